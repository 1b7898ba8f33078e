// Part of the replacement backend for the AiWan app: the home page, service catalogue (categories, areas, filter,
// search, detail, comments, a user's dynamics) and the merchant side (applications, deposits, publishing and
// editing services and their products).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.*;

class ServiceApi {

	private final Store st;

	ServiceApi(Store st) {
		this.st = st;
	}

	void routes(Main m) {
		m.on("api/a1/getservicelist", this::home);
		m.on("api/service/serviceFilter", this::filter);
		m.on("api/service/info", this::info);
		m.on("api/leisure/leisureinfo", q -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject c : st.categories)
				if (i(c, "parent_id") == q.i("lid") && q.i("lid") != 0)
					l.add(o("id", i(c, "id"), "name", s(c, "name")));
			return arr(l);
		});
		m.on("api/city/getAreas", q -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject a : st.areas)
				if (bare(s(a, "city")).equals(bare(q.s("cityname"))) || bare(s(a, "province")).equals(bare(q.s("cityname"))))
					l.add(o("area_id", s(a, "area_id"), "area", s(a, "area")));
			return arr(l);
		});
		m.on("api/a1/selectByKeywords", this::search);
		m.on("api/comment/getList", this::comments);
		m.on("api/info/dynamic", this::dynamic);
		m.on("api/regist/tobeservant", this::apply);
		m.on("api/channel/getComName", q -> {
			JsonObject shop = st.shop(q.s("shop_idcard"));
			return shop == null ? fail("无此企业") : o("code", 1, "message", s(shop, "name"));
		});
		m.on("api/info/degradation", this::degrade);
		m.on("api/a4/getMargin", this::margin);
		m.on("api/a4/marginRecharge", this::marginRecharge);
		m.on("api/info/cashback", this::marginBack);
		m.on("api/info/marginCom", q -> {
			JsonObject u = st.user(q.i("uid"));
			return ok("margin_com", u == null || i(u, "is_servant") != 12 ? 0 : d(byId(st.shops, i(u, "shop_id")), "margin_com"));
		});
		m.on("api/service/insert", this::postService);
		m.on("api/service/seasonprice", this::postProducts);
		m.on("api/service/getServiceList4HasPublish", q -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject s : newest(st.services))
				if (i(s, "user_id") == q.i("uid") && (!q.has("service_parent_id") || i(s, "service_parent_id") == q.i("service_parent_id")))
					l.add(o("id", i(s, "id"), "service_name", s(s, "service_name"), "service_description", s(s, "service_description"), "face_img", s(s, "face_img")));
			return page(l, q.i("pagecurrent"), q.i("pagesize"));
		});
		m.on("api/service/getInfoBeforeUpdate", this::beforeUpdate);
		m.on("api/service/update", this::updateService);
		m.on("api/product/update", this::updateProduct);
		m.on("api/product/soldOut_added", q -> {
			JsonObject p = byId(st.products, q.i("product_id"));
			if (p == null)
				return fail("服务项目不存在");
			put(p, "is_sold_out", q.i("status") == -1 ? -1 : 0);
			return ok("message", q.i("status") == -1 ? "已下架" : "已上架");
		});
	}

	private Object home(Req q) {
		double[] pos = q.pos();
		List<JsonObject> l = newest(st.services);
		byDistance(l, pos, "position_j", "position_w");
		JsonArray list = new JsonArray();
		for (JsonObject s : l.subList(0, Math.min(20, l.size())))
			list.add(st.serviceItem(s, pos, 0));
		// Banner: the newest two services and events, and the channels.
		JsonArray header = new JsonArray();
		for (JsonObject s : newest(st.services).subList(0, Math.min(2, st.services.size())))
			header.add(o("url", s(s, "face_img"), "obj_id", s(s, "id"), "filter", "service"));
		List<JsonObject> events = newest(st.events);
		for (JsonObject e : events.subList(0, Math.min(2, events.size())))
			header.add(o("url", s(e, "face_img"), "obj_id", s(e, "id"), "filter", "event"));
		for (JsonObject c : st.channels)
			header.add(o("url", s(c, "channel_face_img"), "obj_id", s(c, "id"), "channel_id", s(c, "id"), "channel_name", s(c, "channel_name"), "filter", "channel"));
		return ok("header_imgs", header, "service_list", list, "active_img", events.isEmpty() ? "" : s(events.get(0), "face_img"));
	}

	private boolean inArea(JsonObject s, String area) {
		for (JsonObject a : st.areas)
			if (area.equals(s(a, "area_id")))
				return area.equals(s(s, "county_id"));
		return bare(area).equals(bare(s(s, "city"))) || bare(area).equals(bare(s(s, "province")));
	}

	/** Sort 1 nearest (the default), 2 best selling, 3 best rated, 4 cheapest; otherwise newest. */
	private Object filter(Req q) {
		int cls = q.i("service_class");
		String area = q.str("area");
		double[] pos = q.pos();
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject s : newest(st.services))
			if ((cls == 0 || i(s, "service_class") == cls || i(s, "service_parent_id") == cls)
					&& (area.isEmpty() || area.equals("-1") || inArea(s, area)))
				l.add(st.serviceItem(s, pos, 0));
		String order = q.str("order");
		if (order.equals("1"))
			byDistance(l, pos, "position_j", "position_w");
		else if (order.equals("2"))
			l.sort(Comparator.comparingInt((JsonObject x) -> -i(x, "has_sales_total_1")));
		else if (order.equals("3"))
			l.sort(Comparator.comparingDouble((JsonObject x) -> -d(x, "rating")));
		else if (order.equals("4"))
			l.sort(Comparator.comparingDouble((JsonObject x) -> d(x, "price_current")));
		return page(l, q.i("pagecurrent"), q.i("pagesize"));
	}

	private Object info(Req q) {
		JsonObject s = byId(st.services, q.i("sid"));
		if (s == null)
			return fail("服务不存在");
		return ok("service", st.serviceItem(s, null, q.i("uid")), "publisher", st.publicUser(st.user(i(s, "user_id"))),
				"service_price", arr(st.productsOnSale(i(s, "id"))), "imgs", st.imageItems(s));
	}

	private Object search(Req q) {
		String k = q.str("keyword");
		double[] pos = q.pos();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject s : st.services)
			if (s(s, "service_name").contains(k) || s(s, "service_description").contains(k))
				rows.add(st.serviceDynamic(s, pos));
		for (JsonObject e : st.events)
			if (s(e, "title").contains(k) || s(e, "content").contains(k))
				rows.add(st.eventDynamic(e, pos));
		rows.sort((a, b) -> Long.compare(l(b, "time"), l(a, "time")));
		return page(rows, q.i("pagecurrent"), q.i("pagesize"));
	}

	/** The services a user published and the events they published or joined, newest first. */
	private Object dynamic(Req q) {
		int uid = q.i("uid");
		double[] pos = q.pos();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject s : st.services)
			if (i(s, "user_id") == uid)
				rows.add(st.serviceDynamic(s, pos));
		for (JsonObject e : st.events)
			if (i(e, "publisher_id") == uid || st.joined(e, uid))
				rows.add(st.eventDynamic(e, pos));
		rows.sort((a, b) -> Long.compare(l(b, "time"), l(a, "time")));
		return page(rows, q.i("pagecurrent"), q.i("pagesize"));
	}

	/** Comments of service sid ("g" good: rating >= 4, "b" bad: rating <= 2, img=1 with pictures). */
	private Object comments(Req q) {
		int sid = q.i("sid");
		String lvl = q.str("lvl");
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : newest(st.comments)) {
			double r = (d(c, "rating_taidu") + d(c, "rating_zhiliang")) / 2;
			JsonArray imgs = c.getAsJsonArray("imgs");
			if (i(c, "service_id") != sid || lvl.equals("g") && r < 4 || lvl.equals("b") && r > 2
					|| "1".equals(q.s("img")) && imgs.size() == 0)
				continue;
			JsonObject u = st.user(i(c, "user_id"));
			l.add(o("id", i(c, "id"), "nickname", s(u, "nickname"), "img_url", s(u, "img_url"), "comment", s(c, "comment"),
					"date", s(c, "date"), "imgs", imgs, "rating", r));
		}
		return page(l, q.i("current"), q.i("size"));
	}

	/** A merchant application: personal (11) is approved at once; enterprise (12) needs a known shop code. */
	private Object apply(Req q) {
		JsonObject u = st.user(q.i("uid"));
		String lvl = q.str("lvl");
		if (u == null)
			return fail("用户不存在");
		if (!q.has("name") || !q.has("card_id"))
			return fail("请填写正确的姓名和身份证");
		if (lvl.equals("11")) {
			if (i(u, "is_servant") != 1)
				return fail("您已经是商家了");
			put(u, "is_servant", 11);
		} else if (lvl.equals("12")) {
			JsonObject shop = st.shop(q.s("shop_id"));
			if (i(u, "is_servant") != 11)
				return fail("需要申请通过个人商家申请");
			if (shop == null)
				return fail("商家不存在");
			put(u, "is_servant", 12);
			put(u, "shop_id", i(shop, "id"));
			put(u, "shop_name", s(shop, "name"));
		} else
			return fail("申请类型不正确");
		put(u, "apply", o("lvl", lvl, "name", q.s("name"), "card_id", q.s("card_id"), "tel", q.s("tel"), "front", q.s("front"),
				"back", q.s("back"), "alipay", q.s("alipay"), "shop_id", q.s("shop_id"), "time", now()));
		return ok();
	}

	/** One step down: enterprise → personal (lvl 11), personal → ordinary user (lvl 1, the deposit is returned). */
	private Object degrade(Req q) {
		JsonObject u = st.user(q.i("user_id"));
		int lvl = q.i("lvl"), now = i(u, "is_servant");
		if (u == null)
			return fail("用户不存在");
		if (lvl == 11 && now == 12) {
			put(u, "shop_id", 0);
			put(u, "shop_name", "");
		} else if (lvl == 1 && now == 12)
			return fail("只有先注销企业商家才能注销个人商家");
		else if (lvl == 1 && now == 11) {
			if (d(u, "margin") > 0 && !"returned".equals(s(u, "cashback"))) {
				st.ledger(u, d(u, "margin"), "保证金退还", 211, "");
				put(u, "cashback", "returned");
			}
		} else
			return fail("商家状态不正确");
		put(u, "is_servant", lvl);
		return ok();
	}

	private Object margin(Req q) {
		JsonObject u = st.user(q.i("user_id"));
		// This reply's failure text is read from "msg".
		if ("returned".equals(s(u, "cashback")))
			return o("code", -2, "msg", "保证金已退还");
		if (d(u, "margin") <= 0)
			return o("code", -1, "msg", "该用户没有保障金");
		double m = d(u, "margin");
		return o("code", 1, "margin", m == Math.rint(m) ? (Object) (long) m : m, "cashback", u.has("cashback") ? s(u, "cashback") : "none");
	}

	private Object marginRecharge(Req q) {
		JsonObject u = st.user(q.i("user_id"));
		double m = q.d("margin");
		if (u == null)
			return fail("用户不存在");
		if (!(m > 0))
			return fail("金额不正确");
		put(u, "margin", round2(("returned".equals(s(u, "cashback")) ? 0 : d(u, "margin")) + m));
		put(u, "cashback", "none");
		return ok();
	}

	private Object marginBack(Req q) {
		JsonObject u = st.user(q.i("user_id"));
		if (u == null || d(u, "margin") <= 0 || "returned".equals(s(u, "cashback")))
			return fail("没有保证金");
		if ("request".equals(s(u, "cashback")))
			return fail("已申请");
		put(u, "cashback", "request");
		System.out.println("[保证金] 用户 " + i(u, "id") + " 申请提取 " + d(u, "margin"));
		return ok();
	}

	private static Object position(Req q, String k) {
		double v = q.d(k);
		return Double.isNaN(v) ? 0 : v;
	}

	private static String video(String v) {
		return v == null || v.equals("-1") ? "" : v;
	}

	private Object postService(Req q) {
		JsonObject u = st.user(q.i("id"));
		int lv = i(u, "is_servant"), parent = q.i("service_parent_id"), cls = q.i("service_class");
		if (u == null)
			return fail("用户不存在");
		if (lv != 11 && lv != 12)
			return fail("只有商家才能发布服务");
		if (parent == 2 && lv != 12)
			return fail("只有企业商家才能发布互动场所");
		if (!q.has("title"))
			return fail("服务标题不能为空");
		if (byId(st.categories, cls) == null)
			return fail("服务类型不存在");
		JsonObject s = add(st.services, o("user_id", i(u, "id"), "service_name", q.s("title"), "service_description", q.str("desc"),
				"service_class", cls, "service_parent_id", parent, "face_img", q.str("face_img"), "imgs", split(q.s("arr_img")),
				"av_url", video(q.s("av_url")), "av_first_img", video(q.s("av_first_img")), "province", q.str("province"),
				"city", q.str("city"), "county_id", q.str("county_id"), "addr", q.str("addr"), "position_j", position(q, "j"),
				"position_w", position(q, "w"), "rating", 0, "service_status", "1", "time", now()));
		if (parent == 2) {
			// A venue gets its chat room.
			JsonObject c = add(st.channels, o("channel_name", q.s("title") + "频道", "channel_description", q.str("desc"),
					"position_j", position(q, "j"), "position_w", position(q, "w"), "channel_face_img", q.str("face_img"),
					"advertising_img", q.str("face_img"), "advertising_text", q.s("title"), "company_addr", q.str("addr"),
					"company_do", st.category(cls)));
			put(c, "chatroom_id", 9000 + i(c, "id"));
			put(s, "channel_id", s(c, "id"));
			put(s, "channel_name", s(c, "channel_name"));
		}
		// The app takes the new service's id from "message".
		return o("code", 1, "message", s(s, "id"));
	}

	/** The json array sends name, desc, price, num, begin, end and hours, all as strings ("-1" = unset). */
	private Object postProducts(Req q) {
		JsonObject s = byId(st.services, q.i("id"));
		if (s == null)
			return fail("服务不存在");
		JsonArray items;
		try {
			items = JsonParser.parseString(q.str("json")).getAsJsonArray();
		} catch (Exception e) {
			return fail("服务项目格式不正确");
		}
		for (JsonElement e : items) {
			JsonObject p = e.getAsJsonObject();
			add(st.products, o("service_id", i(s, "id"), "item_title", s(p, "name"), "desc", s(p, "desc"), "price", d(p, "price"),
					"total", i(p, "num"), "has_sold_total", 0, "begin", l(p, "begin", -1), "end", l(p, "end", -1),
					"hours", (int) l(p, "hours", -1), "is_sold_out", 0));
		}
		return ok();
	}

	private Object beforeUpdate(Req q) {
		JsonObject s = byId(st.services, q.i("sid"));
		if (s == null)
			return fail("服务不存在");
		JsonObject service = o("service_class", i(s, "service_class"), "position_j", d(s, "position_j"), "position_w", d(s, "position_w"));
		for (String k : new String[]{"service_name", "service_description", "face_img", "av_url", "av_first_img", "province", "city", "county_id", "addr"})
			put(service, k, s(s, k));
		JsonArray imgs = st.imageItems(s);
		while (imgs.size() > 8)
			imgs.remove(8);
		return ok("service", service, "service_price", arr(st.productsOf(i(s, "id"))), "imgs", imgs);
	}

	private Object updateService(Req q) {
		JsonObject s = byId(st.services, q.i("service_id"));
		if (s == null)
			return fail("服务不存在");
		String[][] keys = {{"title", "service_name"}, {"desc", "service_description"}, {"addr", "addr"}, {"province", "province"},
				{"city", "city"}, {"county_id", "county_id"}, {"face_img", "face_img"}};
		for (String[] k : keys)
			if (q.s(k[0]) != null)
				put(s, k[1], q.s(k[0]));
		for (String k : new String[]{"service_class", "service_parent_id"})
			if (q.has(k))
				put(s, k, q.i(k));
		if (!Double.isNaN(q.d("j")) && !Double.isNaN(q.d("w"))) {
			put(s, "position_j", q.d("j"));
			put(s, "position_w", q.d("w"));
		}
		if (q.s("arr_img") != null)
			put(s, "imgs", split(q.s("arr_img")));
		if (q.s("av_url") != null)
			put(s, "av_url", video(q.s("av_url")));
		if (q.s("av_first_img") != null)
			put(s, "av_first_img", video(q.s("av_first_img")));
		return ok();
	}

	private Object updateProduct(Req q) {
		JsonObject p = byId(st.products, q.i("product_id"));
		if (p == null)
			return fail("服务项目不存在");
		if (q.has("name"))
			put(p, "item_title", q.s("name"));
		if (q.s("desc") != null)
			put(p, "desc", q.s("desc"));
		if (!Double.isNaN(q.d("price")))
			put(p, "price", q.d("price"));
		if (q.has("total"))
			put(p, "total", q.i("total"));
		for (String k : new String[]{"begin", "end", "hours"})
			if (q.has(k))
				put(p, k, q.l(k, -1));
		return ok("message", "修改成功");
	}
}
