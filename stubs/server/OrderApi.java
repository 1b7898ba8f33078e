// Part of the replacement backend for the AiWan app: orders and their states (-1 cart, 110 placed, 120 paid,
// 130 consumed, 140 commented, 501 refund asked, 500 refund agreed; a cancelled refund request goes back to 120), balance payment,
// consumption by code, comments, extra payments, refunds and the merchant's monthly statistics. The WeChat "sign"
// reply is well formed but no real payment can follow it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Store.*;

class OrderApi {

	private final Store st;

	OrderApi(Store st) {
		this.st = st;
	}

	void routes(Main m) {
		m.on("api/order/buy", this::buy);
		m.on("api/order/list", this::list);
		m.on("api/order/getOrderDetail", q -> {
			JsonObject od = byId(st.orders, q.i("oid"));
			if (od == null)
				return fail("订单不存在");
			return ok("order", od, "product", byId(st.products, i(od, "product_id")),
					"service", st.serviceItem(byId(st.services, i(od, "service_id")), null, 0));
		});
		m.on("api/order/updateOrderStatus", this::updateStatus);
		m.on("api/info/userBalance", this::payByBalance);
		m.on("api/weixin/sign", this::wxSign);
		m.on("api/order/userByPWD", this::consume);
		m.on("api/order/delOrder", q -> {
			JsonObject od = byId(st.orders, q.i("order_id"));
			if (od == null || i(od, "status") != -1 && i(od, "status") != 110)
				return fail("只能删除未付款的订单");
			st.orders.remove(od);
			return ok();
		});
		m.on("api/order/insertComment", this::comment);
		m.on("api/order/addCash", this::addCash);
		m.on("api/order/refundApply", this::refundApply);
		m.on("api/order/refundAgree", this::refundAgree);
		m.on("api/order/selectRefundReason", q -> {
			JsonObject od = byId(st.orders, q.i("order_id"));
			return od == null ? fail("订单不存在") : o("code", 1, "message", s(od, "refund_reason"), "reason", s(od, "refund_reason"), "time", l(od, "refund_time"));
		});
		m.on("api/order/refundCancel", q -> {
			JsonObject od = byId(st.orders, q.i("order_id"));
			if (od == null || i(od, "status") != 501)
				return fail("订单不在退款申请中");
			// Back to paid: the app then offers "申请退款" again and lists the order under 待消费 (120).
			put(od, "status", 120);
			put(od, "time_app_need", l(od, "pay_time"));
			return ok();
		});
		m.on("api/order/getOrderList", this::statistics);
		m.on("api/order/getTotalMonth", q -> arr(months(q.i("server_id"), "yyyy-MM").values()));
	}

	private static double total(JsonObject od) {
		return round2(d(od, "order_price_now") * i(od, "num") + d(od, "order_add_cash"));
	}

	/** Moves an order to a state; time_app_need is the time of its current state. */
	private static void state(JsonObject od, int status) {
		put(od, "status", status);
		put(od, "time_app_need", now());
	}

	private Object buy(Req q) {
		JsonObject buyer = st.user(q.i("uid")), p = byId(st.products, q.i("product_id"));
		JsonObject s = byId(st.services, i(p, "service_id")), seller = st.user(i(s, "user_id"));
		int num = q.i("num");
		boolean cart = "1".equals(q.s("cart"));
		if (buyer == null)
			return fail("请先登录");
		if (p == null || s == null || seller == null)
			return fail("服务项目不存在");
		if (seller == buyer)
			return fail("您不能购买自己的服务");
		if (num < 1)
			return fail("购买数量不正确");
		if (i(p, "is_sold_out") != 0)
			return fail("该服务项目已下架");
		if (i(p, "total") - i(p, "has_sold_total") < num)
			return fail("库存不足");
		JsonObject od;
		if (q.has("oid")) {
			od = byId(st.orders, q.i("oid"));
			if (od == null || i(od, "user_id") != i(buyer, "id") || i(od, "status") != -1 && i(od, "status") != 110)
				return fail("订单不能修改");
		} else
			od = add(st.orders, o("user_id", i(buyer, "id"), "server_id", i(seller, "id"), "product_id", i(p, "id"), "service_id", i(s, "id"),
					"order_name", s(p, "item_title"), "order_desc", s(p, "desc"), "order_price", d(p, "price"), "order_add_cash", 0.0,
					"addr", s(s, "addr"), "server_name", s(seller, "nickname"),
					"shop_name", i(seller, "shop_id") > 0 ? s(seller, "shop_name") : s(seller, "nickname"), "server_tel", s(seller, "tel"),
					"user_tel", s(buyer, "tel"), "service_img", s(s, "face_img"), "service_begin_time", String.valueOf(l(p, "begin", -1)),
					"service_end_time", String.valueOf(l(p, "end", -1)), "order_time", now(), "pay_time", "0", "pwd", "", "ewm", "",
					"time_add_cart", cart ? now() : 0));
		put(od, "num", num);
		put(od, "order_price_now", d(p, "price"));
		put(od, "beizhu", q.str("beizhu"));
		state(od, cart ? -1 : 110);
		return ok("id", s(od, "id"), "order_name", s(od, "order_name"));
	}

	private Object list(Req q) {
		int uid = q.i("uid"), cls = q.i("parent_cls");
		boolean server = "server".equals(q.s("role"));
		int shop = i(st.user(uid), "shop_id");
		List<Integer> states = new ArrayList<>();
		for (String x : q.str("status").split(","))
			if (!x.trim().isEmpty())
				states.add(Integer.parseInt(x.trim()));
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject od : newest(st.orders)) {
			// A merchant sees its own orders, an enterprise merchant those of its whole shop.
			boolean mine = server ? i(od, "server_id") == uid || shop > 0 && i(st.user(i(od, "server_id")), "shop_id") == shop
					: i(od, "user_id") == uid;
			if (mine && (states.isEmpty() || states.contains(i(od, "status")))
					&& (cls == 0 || i(byId(st.services, i(od, "service_id")), "service_parent_id") == cls))
				l.add(od);
		}
		return page(l, q.i("pagecurrent"), q.i("pagesize"));
	}

	/** Paid: a consumption code (8 digits) and its picture, stock and the seller told. */
	private void paid(JsonObject od) {
		String code;
		do
			code = String.valueOf(10000000 + st.random.nextInt(90000000));
		while (findByCode(code) != null);
		state(od, 120);
		put(od, "pay_time", now());
		put(od, "pwd", code);
		put(od, "ewm", "/qr/" + code + ".png");
		JsonObject p = byId(st.products, i(od, "product_id"));
		if (p != null)
			put(p, "has_sold_total", i(p, "has_sold_total") + i(od, "num"));
		st.notify(i(od, "server_id"), "您有新的订单:" + s(od, "order_name"), "type", "order", "oid", s(od, "id"));
	}

	private JsonObject findByCode(String code) {
		for (JsonObject od : st.orders)
			if (!code.isEmpty() && code.equals(s(od, "pwd")))
				return od;
		return null;
	}

	/** Marks an order paid after a WeChat/Alipay payment (also the Alipay notify URL); only status 120 is accepted. */
	private Object updateStatus(Req q) {
		JsonObject od = byId(st.orders, q.i("oid"));
		if (od == null)
			return fail("订单不存在");
		if (q.i("status") != 120)
			return fail("不支持的订单状态");
		if (i(od, "status") == 120)
			return ok();
		if (i(od, "status") != -1 && i(od, "status") != 110)
			return fail("订单状态不正确");
		paid(od);
		return ok();
	}

	private Object payByBalance(Req q) {
		JsonObject od = byId(st.orders, q.i("oid")), u = st.user(q.i("uid"));
		if (od == null || u == null || i(od, "user_id") != i(u, "id"))
			return fail("订单不存在");
		if (i(od, "status") != -1 && i(od, "status") != 110)
			return fail("订单状态不正确");
		if (s(u, "plain_pwd").isEmpty() || !s(u, "plain_pwd").equals(q.s("pwd")))
			return fail("支付密码错误");
		double amount = total(od);
		if (d(u, "balance") < amount)
			return fail("余额不足");
		st.ledger(u, -amount, s(od, "order_name"), 120, s(od, "service_img"));
		paid(od);
		return ok();
	}

	private Object wxSign(Req q) {
		Map<String, String> p = new LinkedHashMap<>();
		p.put("appid", "wx0000000000000000");
		p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
		p.put("package", "Sign=WXPay");
		p.put("partnerid", "1900000000");
		// Unlike WeChat Pay, where the prepayid comes back from WeChat's unified-order call, here
		// it is made up from the current time and the order id; the appid, partnerid and the key
		// appended before the MD5 are fixed values, so the reply has the shape of a WeChat
		// app-payment signature but matches no real merchant account.
		p.put("prepayid", "wx" + now() + q.str("oid"));
		p.put("timestamp", String.valueOf(now() / 1000));
		StringBuilder b = new StringBuilder();
		for (Map.Entry<String, String> e : p.entrySet())
			b.append(e.getKey()).append('=').append(e.getValue()).append('&');
		System.out.println("[微信支付] 订单 " + q.s("oid") + " " + q.s("order_price") + "分 " + q.s("product_name") + " prepayid " + p.get("prepayid"));
		JsonObject r = st.gson.toJsonTree(p).getAsJsonObject();
		put(r, "packageX", p.get("package"));
		put(r, "sign", md5(b + "key=aiwanstubkey").toUpperCase());
		return r;
	}

	private static String md5(String s) {
		try {
			byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, h));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The merchant types or scans the buyer's code; the seller is paid. */
	private Object consume(Req q) {
		JsonObject od = findByCode(q.str("pwd"));
		if (od == null)
			return fail("消费码无效");
		if (i(od, "status") != 120 && i(od, "status") != 502)
			return fail("订单状态不可消费");
		JsonObject seller = st.user(i(od, "server_id"));
		if (q.has("shop_id") ? i(seller, "shop_id") != q.i("shop_id") : i(od, "server_id") != q.i("server_id"))
			return fail("这不是您的订单");
		state(od, 130);
		put(od, "consume_time", now());
		st.ledger(seller, total(od), s(od, "order_name"), 130, s(od, "service_img"));
		st.notify(i(od, "user_id"), "您的订单" + s(od, "order_name") + "已消费", "type", "order", "oid", s(od, "id"));
		return ok();
	}

	private Object comment(Req q) {
		JsonObject od = byId(st.orders, q.i("oid"));
		if (od == null || i(od, "user_id") != q.i("uid"))
			return fail("订单不存在");
		if (i(od, "status") != 130)
			return fail("该订单不能评论");
		if (!q.has("comment"))
			return fail("评论的内容不能为空");
		double taidu = q.d("rating_taidu"), zhiliang = q.d("rating_zhiliang");
		add(st.comments, o("order_id", i(od, "id"), "service_id", i(od, "service_id"), "product_id", i(od, "product_id"),
				"server_id", i(od, "server_id"), "user_id", q.i("uid"), "comment", q.s("comment"),
				"rating_taidu", Double.isNaN(taidu) ? 0 : taidu, "rating_zhiliang", Double.isNaN(zhiliang) ? 0 : zhiliang,
				"hide", q.str("hide"), "date", q.has("date") ? q.s("date") : date("yyyy-MM-dd HH:mm:ss", now()), "imgs", split(q.s("imgs"))));
		state(od, 140);
		return ok();
	}

	/** An extra amount on a paid order; from=1 takes it from the buyer's balance. The seller gets it. */
	private Object addCash(Req q) {
		JsonObject od = byId(st.orders, q.i("order_id"));
		double cash = q.d("cash");
		if (od == null)
			return fail("订单不存在");
		if (!Arrays.asList(120, 130, 140).contains(i(od, "status")))
			return fail("订单状态不正确");
		if (!(cash > 0))
			return fail("请输入金额");
		JsonObject buyer = st.user(i(od, "user_id")), seller = st.user(i(od, "server_id"));
		if ("1".equals(q.s("from"))) {
			if (d(buyer, "balance") < cash)
				return fail("余额不足");
			st.ledger(buyer, -cash, "追加:" + s(od, "order_name"), 120, s(od, "service_img"));
		}
		put(od, "order_add_cash", round2(d(od, "order_add_cash") + cash));
		if (!od.has("add_notes"))
			od.add("add_notes", new JsonArray());
		od.getAsJsonArray("add_notes").add(o("cash", cash, "content", q.str("content"), "time", now()));
		st.ledger(seller, cash, "追加:" + s(od, "order_name"), 130, s(od, "service_img"));
		return ok();
	}

	private Object refundApply(Req q) {
		JsonObject od = byId(st.orders, q.i("order_id"));
		if (od == null || i(od, "status") != 120 && i(od, "status") != 502)
			return fail("该订单不能申请退款");
		state(od, 501);
		put(od, "refund_reason", q.str("reason"));
		put(od, "refund_time", now());
		st.notify(i(od, "server_id"), "订单" + s(od, "order_name") + "申请退款", "type", "order", "oid", s(od, "id"));
		return ok();
	}

	/** The buyer gets the whole amount back on the balance. */
	private Object refundAgree(Req q) {
		JsonObject od = byId(st.orders, q.i("order_id"));
		if (od == null || i(od, "status") != 501)
			return fail("订单不在退款申请中");
		state(od, 500);
		JsonObject p = byId(st.products, i(od, "product_id"));
		if (p != null)
			put(p, "has_sold_total", Math.max(0, i(p, "has_sold_total") - i(od, "num")));
		st.ledger(st.user(i(od, "user_id")), total(od), "退款:" + s(od, "order_name"), 500, s(od, "service_img"));
		st.notify(i(od, "user_id"), "订单" + s(od, "order_name") + "退款成功", "type", "order", "oid", s(od, "id"));
		return ok();
	}

	/** Per month of the seller's paid orders: the count, and the total of the consumed (130/140) ones. */
	private Map<String, JsonObject> months(int seller, String pattern) {
		Map<String, JsonObject> r = new LinkedHashMap<>();
		for (JsonObject od : sellerOrders(seller)) {
			JsonObject m = r.computeIfAbsent(date(pattern, l(od, "order_time")), k -> o("month", k, "order_num_total", 0, "cash_total", 0.0));
			put(m, "order_num_total", i(m, "order_num_total") + 1);
			if (i(od, "status") == 130 || i(od, "status") == 140)
				put(m, "cash_total", round2(d(m, "cash_total") + total(od)));
		}
		return r;
	}

	private List<JsonObject> sellerOrders(int seller) {
		List<JsonObject> sold = new ArrayList<>();
		for (JsonObject od : st.orders)
			if (i(od, "server_id") == seller && PAID.contains(i(od, "status")))
				sold.add(od);
		sold.sort((a, b) -> Long.compare(l(b, "order_time"), l(a, "order_time")));
		return sold;
	}

	/** Months as "yy-MM" (the app groups orders by that text) and a page of orders with the buyer's avatar. */
	private Object statistics(Req q) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject od : sellerOrders(q.i("server_id")))
			rows.add(o("order_price", total(od), "order_name", s(od, "order_name"), "order_time", s(od, "order_time"),
					"img_url", s(st.user(i(od, "user_id")), "img_url")));
		return ok("months", arr(months(q.i("server_id"), "yy-MM").values()), "orders", page(rows, q.i("pageCurrent"), q.i("pageSize")));
	}
}
