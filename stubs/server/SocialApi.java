// Part of the replacement backend for the AiWan app: people (friends, requests, nearby, search, positions),
// chat groups, channels (chat rooms with presence), favourites, events ("活动") and outsourcing packages
// ("分包/接包"). Pushes cannot be sent here: friend requests and answers become notifications.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static server.Store.*;

class SocialApi {

	private final Store st;

	SocialApi(Store st) {
		this.st = st;
	}

	void routes(Main m) {
		m.on("api/a3/getfriendslist", q -> st.peopleList(st.friendsOf(q.i("uid")), where(st.user(q.i("uid")))));
		m.on("api/a3/mybeKnow", this::mayKnow);
		m.on("api/a3/selectPerson", this::searchPeople);
		m.on("api/a3/remove", this::removeFriend);
		m.on("push/beFriends", this::friendRequest);
		m.on("api/a3/befriends", this::friendAnswer);
		m.on("push/feedback", q -> {
			boolean agreed = "1".equals(q.s("feedback"));
			st.notify(q.i("target_id"), q.str("nickname") + (agreed ? "同意了" : "拒绝了") + "您的好友请求", "type", "refresh", "fid", q.str("me_id"));
			return ok();
		});
		m.on("api/a3/getgroups", q -> {
			JsonArray a = new JsonArray();
			for (JsonObject g : st.groups)
				if (contains(g.getAsJsonArray("members"), q.i("id")))
					a.add(chatGroup(g));
			return a;
		});
		m.on("api/group/getGroupNearby", q -> {
			locate(st.user(q.i("uid")), q.pos());
			List<JsonObject> l = new ArrayList<>(st.groups);
			byDistance(l, q.pos(), "position_j", "position_w");
			JsonArray a = new JsonArray();
			for (JsonObject g : l)
				a.add(chatGroup(g));
			return a;
		});
		m.on("api/a3/selectGroup", q -> {
			String k = q.str("keyword");
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject g : st.groups)
				if (s(g, "name").contains(k) || s(g, "description").contains(k))
					l.add(g);
			byDistance(l, q.pos(), "position_j", "position_w");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject g : l)
				rows.add(chatGroup(g));
			return page(rows, q.i("pagecurrent"), q.i("pagesize"));
		});
		m.on("api/a3/create", this::createGroup);
		m.on("api/a3/joingroup", this::joinGroup);
		m.on("api/a3/getinfo", q -> {
			JsonObject g = byId(st.groups, q.i("id"));
			if (g == null)
				return fail("群不存在");
			JsonObject r = chatGroup(g);
			put(r, "has_joined", contains(g.getAsJsonArray("members"), q.i("uid")));
			return r;
		});
		m.on("api/a3/quitGroup", this::quitGroup);
		m.on("api/a3/getgroupuserinfolist", q -> {
			JsonObject g = byId(st.groups, q.i("gid"));
			List<JsonObject> l = new ArrayList<>();
			for (JsonElement e : g == null ? new JsonArray() : g.getAsJsonArray("members"))
				if (st.user(e.getAsInt()) != null)
					l.add(st.user(e.getAsInt()));
			return st.peopleList(l, null);
		});
		m.on("api/a2/getnearbyuserlist", this::nearbyPeople);
		m.on("api/info/userlocation", q -> {
			JsonObject u = st.user(q.i("uid"));
			if (u == null || q.pos() == null)
				return fail("位置不正确");
			locate(u, q.pos());
			return ok();
		});
		m.on("api/a2/getnearbylist", q -> {
			List<JsonObject> l = new ArrayList<>(st.channels);
			byDistance(l, q.pos(), "position_j", "position_w");
			JsonArray a = new JsonArray();
			for (JsonObject c : l)
				a.add(channelItem(c, q.pos(), 0));
			return a;
		});
		m.on("api/a2/getChannelInfo", q -> {
			JsonObject c = st.channel(q.i("cid"));
			if (c == null)
				return fail("频道不存在");
			// Asking for the detail with a uid counts as being in the room.
			if (st.user(q.i("uid")) != null)
				st.presence.computeIfAbsent(i(c, "chatroom_id"), k -> new HashMap<>()).put(q.i("uid"), now());
			return channelItem(c, null, q.i("uid"));
		});
		m.on("api/a2/chatroommember", q -> st.peopleList(st.present(q.i("roomid")), null));
		m.on("api/info/addCollection", this::collect);
		m.on("api/coll/get", this::favourites);
		m.on("api/event/getEventList20", q -> {
			String city = q.str("city"), county = q.str("county");
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject e : newest(st.events))
				if (!city.isEmpty() ? bare(city).equals(bare(s(e, "city_name")))
						: county.isEmpty() || county.equals("-1") || county.equals(s(e, "county_id")))
					l.add(st.groupItem(e));
			return page(l, q.i("pagecurrent"), q.i("pagesize"));
		});
		m.on("api/event/info", this::eventDetail);
		m.on("api/event/join", this::joinEvent);
		m.on("api/event/insert", this::postEvent);
		m.on("api/event/myEvents", q -> {
			int uid = q.i("uid");
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject e : newest(st.events))
				if ("1".equals(q.s("swch")) ? i(e, "publisher_id") == uid : st.joined(e, uid))
					l.add(st.groupItem(e));
			return page(l, q.i("pagecurrent"), q.i("pagesize"));
		});
		m.on("api/sub/add", this::addPackage);
		m.on("api/sub/mylistSubpackage", q -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject p : newest(st.packages))
				if (i(p, "publisher_id") == q.i("publisher_id"))
					l.add(osItem(p, null, 0));
			return page(l, q.i("pagecurrent"), q.i("pagesize"));
		});
		m.on("api/sub/receiveSubpackageList", this::packages);
		m.on("api/sub/detail", q -> {
			JsonObject p = byId(st.packages, q.i("service_subpackage_id"));
			if (p == null)
				return fail("分包不存在");
			JsonObject pub = st.user(i(p, "publisher_id"));
			JsonObject r = o("code", 1, "id", i(p, "id"), "user_id", i(p, "publisher_id"), "publisher_id", i(p, "publisher_id"),
					"nickname", s(pub, "nickname"), "img_url", s(pub, "img_url"), "online_status", pub != null && online(pub) ? 1 : 0,
					"has_received", receiver(p, q.i("receiver_id")) != null, "unit_price", d(p, "unit_price"), "j", d(p, "j"), "w", d(p, "w"));
			for (String k : new String[]{"title", "content", "face_img", "tel", "addr"})
				put(r, k, s(p, k));
			return r;
		});
		m.on("api/sub/receive", this::receivePackage);
		m.on("api/sub/receiverList", q -> {
			JsonObject p = byId(st.packages, q.i("service_subpackage_id"));
			JsonArray a = new JsonArray();
			for (JsonElement e : p == null ? new JsonArray() : p.getAsJsonArray("receivers")) {
				JsonObject rc = e.getAsJsonObject(), u = st.user(i(rc, "receiver_id"));
				a.add(o("id", i(rc, "receiver_id"), "name", s(u, "nickname"), "age", i(u, "age"), "sex", b(u, "sex"),
						"img_url", s(u, "img_url"), "receive_time", l(rc, "receive_time"), "status", s(rc, "status")));
			}
			return a;
		});
		m.on("api/sub/sure", this::confirmReceiver);
	}

	/** A user's last known position, or null. */
	private static double[] where(JsonObject u) {
		double j = d(u, "current_position_j"), w = d(u, "current_position_w");
		return j == 0 && w == 0 ? null : new double[]{j, w};
	}

	private static void locate(JsonObject u, double[] pos) {
		if (u == null || pos == null)
			return;
		put(u, "current_position_j", pos[0]);
		put(u, "current_position_w", pos[1]);
		seen(u);
	}

	/** Everyone else who is not a friend yet, friends of friends first. */
	private Object mayKnow(Req q) {
		int uid = q.i("uid");
		List<JsonObject> near = new ArrayList<>(), rest = new ArrayList<>();
		for (JsonObject u : st.users) {
			int id = i(u, "id");
			if (id == uid || st.isFriend(uid, id))
				continue;
			boolean common = false;
			for (JsonObject f : st.friendsOf(uid))
				common |= st.isFriend(i(f, "id"), id);
			(common ? near : rest).add(u);
		}
		near.addAll(rest);
		return st.peopleList(near, where(st.user(uid)));
	}

	/** By AiWan id or phone (exact) or nickname (part). */
	private Object searchPeople(Req q) {
		String k = q.str("keyword").trim();
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject u : st.users)
			if (!k.isEmpty() && (k.equals(s(u, "aw_id")) || k.equals(s(u, "tel")) || s(u, "nickname").contains(k)))
				l.add(st.people(u, null));
		return page(l, q.i("pagecurrent"), q.i("pagesize"));
	}

	private Object removeFriend(Req q) {
		int a = q.i("mid"), b = q.i("fid");
		if (!st.isFriend(a, b))
			return fail("不是好友");
		st.friends.removeIf(f -> i(f, "a") == a && i(f, "b") == b || i(f, "a") == b && i(f, "b") == a);
		return ok();
	}

	private Object friendRequest(Req q) {
		int me = q.i("me_id"), to = q.i("alias");
		JsonObject u = st.user(me);
		if (u == null || st.user(to) == null || me == to)
			return fail("用户不存在");
		if (st.isFriend(me, to))
			return fail("已是好友");
		String nick = q.has("nickname") ? q.s("nickname") : s(u, "nickname");
		add(st.requests, o("from", me, "to", to, "content", q.str("content"), "status", "pending", "time", now()));
		// The notification list cuts the text at the first "!".
		st.notify(to, nick + "请求添加您为好友!" + q.str("content"), "type", "addFriend", "uid", String.valueOf(me),
				"fid", String.valueOf(to), "content", q.str("content"));
		return ok();
	}

	/** me_id answers the request of friend_id; agree "1" makes them friends. */
	private Object friendAnswer(Req q) {
		int me = q.i("me_id"), from = q.i("friend_id");
		boolean agree = "1".equals(q.s("agree")), found = false;
		for (JsonObject r : st.requests)
			if (i(r, "from") == from && i(r, "to") == me && "pending".equals(s(r, "status"))) {
				put(r, "status", agree ? "agreed" : "rejected");
				found = true;
			}
		if (!found)
			return fail("没有好友请求");
		if (agree && !st.isFriend(me, from))
			st.friends.add(o("a", from, "b", me));
		return ok();
	}

	private Object nearbyPeople(Req q) {
		String sex = q.str("sex");
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject u : st.users)
			if (where(u) != null && (sex.isEmpty() || b(u, "sex") == sex.equals("1")))
				l.add(u);
		byDistance(l, q.pos(), "current_position_j", "current_position_w");
		return st.peopleList(l, q.pos());
	}

	private Object createGroup(Req q) {
		int uid = q.i("uid");
		String name = q.has("name") ? q.s("name") : q.str("groupName");
		if (st.user(uid) == null)
			return fail("请先登录");
		if (name.length() < 4 || name.length() > 19)
			return fail("群名称长度不符合要求");
		JsonArray members = new JsonArray();
		members.add(uid);
		JsonObject g = add(st.groups, o("name", name, "description", q.str("description"), "face_img", q.str("face_img"),
				"addr", q.has("addr") ? q.s("addr") : q.str("address"), "position_j", num(q, "j", "longitude"),
				"position_w", num(q, "w", "latitude"), "owner_id", uid, "members", members));
		return ok("id", i(g, "id"));
	}

	private static double num(Req q, String k, String alias) {
		double v = Double.isNaN(q.d(k)) ? q.d(alias) : q.d(k);
		return Double.isNaN(v) ? 0 : v;
	}

	private Object joinGroup(Req q) {
		JsonObject g = byId(st.groups, q.i("gid"));
		int uid = q.i("uid");
		if (g == null)
			return fail("群不存在");
		if (st.user(uid) == null)
			return fail("请先登录");
		JsonArray members = g.getAsJsonArray("members");
		if (contains(members, uid))
			return fail("已在群中");
		if (members.size() >= 100)
			return fail("群已满");
		members.add(uid);
		return ok();
	}

	private Object quitGroup(Req q) {
		JsonObject g = byId(st.groups, q.i("gid"));
		int uid = q.i("uid");
		JsonArray members = g == null ? new JsonArray() : g.getAsJsonArray("members");
		if (!contains(members, uid))
			return fail("不在群中");
		for (int n = 0; n < members.size(); n++)
			if (members.get(n).getAsInt() == uid)
				members.remove(n--);
		// The owner's place goes to the next member; an empty group is dissolved.
		if (members.size() == 0)
			st.groups.remove(g);
		else if (i(g, "owner_id") == uid)
			put(g, "owner_id", members.get(0).getAsInt());
		return ok();
	}

	private JsonObject channelItem(JsonObject c, double[] pos, int viewer) {
		int d = Math.max(0, dist(pos, c, "position_j", "position_w"));
		JsonObject r = o("id", i(c, "id"), "chatroom_id", i(c, "chatroom_id"), "present", st.present(i(c, "chatroom_id")).size(),
				"position_j", d(c, "position_j"), "position_w", d(c, "position_w"), "distance_nearby", d,
				"distance_neaerby", String.valueOf(d), "has_collected", st.faved(viewer, 10, i(c, "id")) ? 1 : 0);
		for (String k : new String[]{"channel_name", "channel_description", "channel_face_img", "channel_in_img", "advertising_img",
				"advertising_text", "company_addr", "company_do"})
			put(r, k, s(c, k));
		return r;
	}

	/** Classes: 10 channel, 20 service, 30 event. del=1 removes. */
	private JsonObject favObject(int cls, int id) {
		return cls == 10 ? st.channel(id) : cls == 20 ? byId(st.services, id) : cls == 30 ? byId(st.events, id) : null;
	}

	private Object collect(Req q) {
		int uid = q.i("uid"), cls = q.i("cls");
		JsonObject obj = favObject(cls, q.i("cid"));
		if (st.user(uid) == null)
			return fail("请先登录");
		if (obj == null)
			return fail("收藏对象不存在");
		int id = i(obj, "id");
		boolean had = st.favs.removeIf(f -> "1".equals(q.s("del")) && i(f, "user_id") == uid && i(f, "cls") == cls && i(f, "obj_id") == id);
		if ("1".equals(q.s("del")))
			return had ? ok() : fail("未收藏");
		if (st.faved(uid, cls, id))
			return fail("已收藏");
		st.favs.add(o("user_id", uid, "cls", cls, "obj_id", id));
		return ok();
	}

	private Object favourites(Req q) {
		int cls = q.i("switch");
		String[] keys = cls == 10 ? new String[]{"channel_name", "channel_face_img", "channel_description"}
				: cls == 20 ? new String[]{"service_name", "face_img", "service_description"} : new String[]{"title", "face_img", "content"};
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject f : st.favs) {
			JsonObject obj = favObject(cls, i(f, "obj_id"));
			if (i(f, "user_id") == q.i("uid") && i(f, "cls") == cls && obj != null)
				l.add(0, o("obj_id", i(obj, "id"), "obj_name", s(obj, keys[0]), "obj_img", s(obj, keys[1]), "obj_desc", s(obj, keys[2])));
		}
		return page(l, q.i("pagecurrent"), q.i("pagesize"));
	}

	private Object eventDetail(Req q) {
		JsonObject e = byId(st.events, q.i("eid")), g = byId(st.groups, i(e, "group_id"));
		int uid = q.i("uid");
		if (e == null)
			return fail("活动不存在");
		JsonObject r = o("code", 1, "id", s(e, "id"), "sign_up_time_begin", l(e, "sign_up_time_begin"), "imgs", st.imageItems(e),
				"publisher_id", s(e, "publisher_id"), "person_limit", i(e, "person_limit"),
				"person_sign_up", e.getAsJsonArray("participants").size(), "has_joined_event", st.joined(e, uid),
				"has_collected", st.faved(uid, 30, i(e, "id")) ? 1 : 0, "group_id", i(e, "group_id"),
				"has_joined_group", g != null && contains(g.getAsJsonArray("members"), uid));
		for (String k : new String[]{"title", "content", "addr", "city_name", "county_id", "county_name", "face_img", "av_url", "av_first_img", "group_name"})
			put(r, k, s(e, k));
		return r;
	}

	/** join "1" signs up (and enters the event's chat group), "0" cancels. */
	private Object joinEvent(Req q) {
		JsonObject e = byId(st.events, q.i("eid"));
		int uid = q.i("uid");
		if (e == null)
			return fail("活动不存在");
		if (st.user(uid) == null)
			return fail("请先登录");
		JsonArray parts = e.getAsJsonArray("participants");
		if ("0".equals(q.s("join"))) {
			for (int n = 0; n < parts.size(); n++)
				if (i(parts.get(n).getAsJsonObject(), "uid") == uid)
					parts.remove(n--);
			// leaves the event's chat group too, unless it is the group's owner
			JsonObject g = byId(st.groups, i(e, "group_id"));
			if (g != null && i(g, "owner_id") != uid)
				g.getAsJsonArray("members").remove(new JsonPrimitive(uid));
			return ok();
		}
		if (st.joined(e, uid))
			return fail("您已经报名了");
		if (i(e, "person_limit") > 0 && parts.size() >= i(e, "person_limit"))
			return fail("报名人数已满");
		parts.add(o("uid", uid, "tel", q.str("tel"), "des", q.str("des"), "time", now()));
		JsonObject g = byId(st.groups, i(e, "group_id"));
		if (g != null && !contains(g.getAsJsonArray("members"), uid))
			g.getAsJsonArray("members").add(uid);
		return ok();
	}

	private Object postEvent(Req q) {
		int uid = q.i("uid");
		if (st.user(uid) == null)
			return fail("请先登录");
		if (!q.has("title"))
			return fail("活动标题不能为空");
		String county = "";
		for (JsonObject a : st.areas)
			if (s(a, "area_id").equals(q.s("county_id")))
				county = s(a, "area");
		JsonObject e = add(st.events, o("publisher_id", uid, "title", q.s("title"), "content", q.str("desc"), "face_img", q.str("face_img"),
				"imgs", split(q.s("img_arr")), "av_url", q.str("av_url"), "av_first_img", q.str("av_first_img"), "addr", q.str("addr"),
				"province", q.str("province"), "city_name", q.str("city"), "county_id", q.str("county_id"), "county_name", county,
				"j", num(q, "j", "j"), "w", num(q, "w", "w"), "sign_up_time_begin", q.l("begin", 0), "person_limit", 0,
				"participants", new JsonArray(), "time", now()));
		// Each event has its chat group, with the publisher in it.
		JsonArray members = new JsonArray();
		members.add(uid);
		JsonObject g = add(st.groups, o("name", q.s("title"), "description", q.str("desc"), "face_img", q.str("face_img"),
				"addr", q.str("addr"), "position_j", d(e, "j"), "position_w", d(e, "w"), "owner_id", uid, "members", members));
		put(e, "group_id", i(g, "id"));
		put(e, "group_name", s(g, "name"));
		return ok("event_id", s(e, "id"));
	}

	private static JsonObject receiver(JsonObject p, int uid) {
		for (JsonElement e : p.getAsJsonArray("receivers"))
			if (i(e.getAsJsonObject(), "receiver_id") == uid)
				return e.getAsJsonObject();
		return null;
	}

	/** A package as an OutSourcingItem row, with the receive time of receiver (if any). */
	private static JsonObject osItem(JsonObject p, double[] pos, int receiver) {
		JsonObject rc = receiver(p, receiver);
		return o("id", i(p, "id"), "title", s(p, "title"), "content", s(p, "content"), "face_img", s(p, "face_img"),
				"unit_price", d(p, "unit_price"), "person_total", i(p, "person_total"),
				"person_joined", String.valueOf(p.getAsJsonArray("receivers").size()), "status", s(p, "status"),
				"distance_nearby", Math.max(0, dist(pos, p, "j", "w")), "receive_time", rc == null ? 0 : l(rc, "receive_time"));
	}

	private Object addPackage(Req q) {
		int uid = q.i("publisher_id");
		if (st.user(uid) == null)
			return fail("请先登录");
		if (!q.has("title"))
			return fail("标题或描述不能为空");
		if (!(q.d("unit_price") > 0))
			return fail("请填写每个人的价格");
		if (q.i("person_total") < 1)
			return fail("请填写需要的人数");
		// j and w are the text "null" when no address suggestion was picked.
		JsonObject p = add(st.packages, o("publisher_id", uid, "title", q.s("title"), "content", q.str("content"),
				"face_img", q.str("face_img"), "tel", q.str("tel"), "unit_price", q.d("unit_price"), "person_total", q.i("person_total"),
				"province", q.str("province"), "city", q.str("city"), "area_id", q.str("area_id"), "addr", q.str("addr"),
				"j", num(q, "j", "j"), "w", num(q, "w", "w"), "status", "0", "receivers", new JsonArray(), "time", now()));
		return ok("id", i(p, "id"));
	}

	/** Without receiver_id: open packages, nearest first; with it: the packages that user took, latest first. */
	private Object packages(Req q) {
		int rid = q.i("receiver_id");
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject p : newest(st.packages))
			if (q.has("receiver_id") ? receiver(p, rid) != null
					: !"1".equals(s(p, "status")) && p.getAsJsonArray("receivers").size() < i(p, "person_total"))
				found.add(p);
		if (q.has("receiver_id"))
			found.sort((a, b) -> Long.compare(l(receiver(b, rid), "receive_time"), l(receiver(a, rid), "receive_time")));
		else
			byDistance(found, q.pos(), "j", "w");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject p : found)
			rows.add(osItem(p, q.pos(), rid));
		return page(rows, q.i("pagecurrent"), q.i("pagesize"));
	}

	private Object receivePackage(Req q) {
		JsonObject p = byId(st.packages, q.i("service_subpackage_id"));
		int rid = q.i("receiver_id");
		JsonObject u = st.user(rid);
		if (p == null)
			return fail("分包不存在");
		if (u == null)
			return fail("请先登录");
		if (rid == i(p, "publisher_id"))
			return fail("不能接自己发布的分包");
		if (receiver(p, rid) != null)
			return fail("您已经接过此分包");
		if ("1".equals(s(p, "status")) || p.getAsJsonArray("receivers").size() >= i(p, "person_total"))
			return fail("人数已满");
		p.getAsJsonArray("receivers").add(o("receiver_id", rid, "receive_time", now(), "status", "0"));
		st.notify(i(p, "publisher_id"), s(u, "nickname") + "接了您的分包:" + s(p, "title"), "type", "subpackage", "id", s(p, "id"));
		return ok();
	}

	/** The publisher confirms a receiver; with everyone taken and confirmed the package is done. */
	private Object confirmReceiver(Req q) {
		JsonObject p = byId(st.packages, q.i("service_subpackage_id"));
		if (p == null || i(p, "publisher_id") != q.i("publisher_id"))
			return fail("只有发布者可以确认");
		JsonObject rc = receiver(p, q.i("receiver_id"));
		if (rc == null)
			return fail("该用户没有接此分包");
		put(rc, "status", "1");
		boolean all = p.getAsJsonArray("receivers").size() == i(p, "person_total");
		for (JsonElement e : p.getAsJsonArray("receivers"))
			all &= "1".equals(s(e.getAsJsonObject(), "status"));
		if (all)
			put(p, "status", "1");
		return ok();
	}
}
