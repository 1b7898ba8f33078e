// Part of the replacement backend for the AiWan app: accounts (SMS codes, register, login, passwords, phone),
// profile, photos and uploads, wallet (balance, recharge, withdrawal, ledger, bank cards), notifications, feedback
// and the app version. SMS codes are not sent anywhere: they are printed and returned as "yzm", as the app expects.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static server.Store.*;

class AccountApi {

	private final Store st;

	AccountApi(Store st) {
		this.st = st;
	}

	void routes(Main m) {
		m.on("api/regist/yzm", this::registerCode);
		m.on("api/regist/ymzCommon", q -> smsCode(q.s("tel")));
		m.on("api/regist/adduser", this::register);
		m.on("api/login/login", this::login);
		m.on("api/login/loginShare", this::loginThird);
		m.on("api/info/insertTel", q -> setTel(q.s("tel"), q.i("uid")));
		m.on("api/info/updateTel", q -> setTel(q.s("tel"), q.i("user_id")));
		m.on("api/login/updatepwd", this::changePwd);
		m.on("api/info/payCode", this::payPwd);
		m.on("api/a4/sendEmail", this::email);
		m.on("api/regist/completeinfo", this::updateInfo);
		m.on("api/imgctrl/upload", this::uploadImg);
		m.on("api/imgctrl/uploadImgFirst", q -> {
			String path = st.saveImage(q.s("img"));
			return path == null ? fail("empty image") : ok("url", path);
		});
		m.on("api/av/upload", this::uploadAv);
		m.on("api/imgctrl/delete", q -> st.photos.remove(byId(st.photos, q.i("img_id"))) ? ok() : fail("照片不存在"));
		m.on("api/info/friendinfo", this::friendInfo);
		m.on("api/info/getAllImgs", q -> arr(photosOf(q.i("uid"))));
		m.on("api/info/balance", q -> {
			JsonObject u = st.user(q.i("id"));
			return u == null ? fail("用户不存在") : ok("balance", d(u, "balance"));
		});
		m.on("api/info/recharge", this::recharge);
		m.on("api/info/drawCash", this::drawCash);
		m.on("api/cash/list", this::cashList);
		m.on("api/info/getBankList", q -> {
			List<JsonObject> cards = new ArrayList<>();
			for (JsonObject c : st.banks)
				if (i(c, "user_id") == q.i("uid"))
					cards.add(c);
			return arr(cards);
		});
		m.on("api/info/addBank", this::addBank);
		m.on("api/notification/getNotificationList", this::notifications);
		m.on("api/complain/insert", q -> complain(q, 0));
		m.on("api/complain/insert4Order", q -> complain(q, q.i("oid")));
		m.on("api/v", q -> st.version);
	}

	private JsonObject smsCode(String tel) {
		String code = String.format("%06d", st.random.nextInt(1000000));
		st.sms.put(tel, code);
		System.out.println("[短信] " + tel + " 验证码: " + code);
		return ok("yzm", code);
	}

	private Object registerCode(Req q) {
		String tel = q.s("value"), lvl = q.s("lvl");
		if (!"tel".equals(q.s("key")) || !isTel(tel))
			return fail("手机号码格式不正确");
		JsonObject u = st.userByTel(tel);
		if (lvl == null && u != null)
			return fail("该手机号已注册");
		// 11/12: applying to be a merchant; 1001: finding a lost password. Both need an account.
		if (("11".equals(lvl) || "12".equals(lvl) || "1001".equals(lvl)) && u == null)
			return fail("该手机号未注册");
		return smsCode(tel);
	}

	private Object register(Req q) {
		String tel = q.s("value"), pwd = q.str("pwd");
		if (!isTel(tel))
			return fail("手机号码格式不正确");
		if (pwd.length() < 6 || pwd.length() > 16)
			return fail("密码长度请保持6到16位");
		if (st.userByTel(tel) != null)
			return fail("该手机号已注册");
		JsonObject u = st.newUser(o("tel", tel, "pwd", pwd, "nickname", "艾玩" + tel.substring(7)));
		st.notify(i(u, "id"), "艾玩最新消息:{base}/show?cls=1", "type", "admin_push_with_alias");
		return st.userJson(u);
	}

	private Object login(Req q) {
		String name = q.str("username"), pwd = q.str("pwd");
		for (JsonObject u : st.users)
			if (!name.isEmpty() && (name.equals(s(u, "tel")) || name.equals(s(u, "aw_id")))
					&& !pwd.isEmpty() && pwd.equals(s(u, "pwd"))) {
				seen(u);
				return st.userJson(u);
			}
		return fail("账号或密码错误");
	}

	private Object loginThird(Req q) {
		String openid = q.str("id"), swch = q.str("swch");
		if (openid.isEmpty() || swch.isEmpty())
			return fail("登录失败");
		for (JsonObject u : st.users)
			if (openid.equals(s(u, "openid")) && swch.equals(s(u, "swch"))) {
				seen(u);
				return st.userJson(u);
			}
		// The platform's avatar is an absolute URL, which the app would prefix with IMAGE_URL: it is not kept.
		String nick = q.has("nickname") ? q.s("nickname") : "艾玩用户";
		return st.userJson(st.newUser(o("swch", swch, "openid", openid, "nickname", nick, "sex", "1".equals(q.s("sex")))));
	}

	private Object setTel(String tel, int uid) {
		JsonObject u = st.user(uid), other = st.userByTel(tel);
		if (u == null)
			return fail("用户不存在");
		if (!isTel(tel))
			return fail("手机号码格式不正确");
		if (other != null && other != u)
			return fail("该手机号已被使用");
		put(u, "tel", tel);
		return ok();
	}

	private Object changePwd(Req q) {
		JsonObject u = q.has("uid") ? st.user(q.i("uid")) : st.userByTel(q.s("tel"));
		if (u == null)
			return fail("用户不存在");
		if (!q.has("pwd"))
			return fail("密码不能为空");
		put(u, "pwd", q.s("pwd"));
		return st.userJson(u);
	}

	private Object payPwd(Req q) {
		JsonObject u = st.user(q.i("user_id"));
		if (u == null)
			return fail("用户不存在");
		if (!q.str("pay_pwd").matches("\\d{6}"))
			return fail("支付密码须为6位数字");
		put(u, "plain_pwd", q.s("pay_pwd"));
		return ok();
	}

	private Object email(Req q) {
		JsonObject u = st.user(q.i("uid"));
		if (u == null || !q.str("receiver").matches("[^@\\s]+@[^@\\s]+"))
			return fail("邮箱格式不正确");
		put(u, "email", q.s("receiver"));
		System.out.println("[邮件] " + q.s("receiver") + " 已绑定到用户 " + i(u, "id"));
		return ok();
	}

	private Object updateInfo(Req q) {
		JsonObject u = st.user(q.i("id"));
		if (u == null)
			return fail("用户不存在");
		for (String k : new String[]{"nickname", "age", "addr", "sign"})
			if (q.s(k) != null)
				put(u, k, q.s(k));
		if (q.s("sex") != null)
			put(u, "sex", "1".equals(q.s("sex")));
		return st.userJson(u);
	}

	private Object uploadImg(Req q) {
		JsonObject u = st.user(q.i("id"));
		if (u == null)
			return fail("用户不存在");
		String path = st.saveImage(q.s("img"));
		if (path == null)
			return fail("empty image");
		if ("tx".equals(q.s("lvl"))) {
			put(u, "img_url", path);
			return ok("img_url", path);
		}
		JsonObject p = add(st.photos, o("user_id", i(u, "id"), "img_url", path, "date", date("yyyy-MM-dd", now()), "desc", q.str("desc")));
		return ok("img_url", path, "id", i(p, "id"));
	}

	private Object uploadAv(Req q) {
		byte[] f = q.files.get("file");
		if (f == null || f.length == 0)
			return fail("没有视频文件");
		String path = "/upload/av/" + UUID.randomUUID() + ".mp4";
		st.files.put(path, f);
		// The app takes the video's path from "message".
		return o("code", 1, "message", path);
	}

	private List<JsonObject> photosOf(int uid) {
		List<JsonObject> mine = new ArrayList<>();
		for (JsonObject p : newest(st.photos))
			if (i(p, "user_id") == uid)
				mine.add(p);
		return mine;
	}

	private Object friendInfo(Req q) {
		JsonObject u = st.user(q.i("uid"));
		if (u == null)
			return fail("用户不存在");
		JsonObject pu = st.publicUser(u);
		put(pu, "has_added", st.isFriend(q.i("uid"), q.i("mid")));
		List<JsonObject> imgs = photosOf(q.i("uid"));
		// The profile screen has four picture slots.
		return o("code", 1, "user", pu, "imgs", arr(imgs.subList(0, Math.min(4, imgs.size()))));
	}

	private Object recharge(Req q) {
		JsonObject u = st.user(q.i("id"));
		double cash = q.d("cash");
		if (u == null)
			return fail("用户不存在");
		if (!(cash > 0))
			return fail("请输入正确的金额");
		st.ledger(u, cash, "充值", 210, "");
		return ok();
	}

	private Object drawCash(Req q) {
		JsonObject u = st.user(q.i("user_id"));
		double cash = q.d("cash");
		if (u == null)
			return fail("用户不存在");
		if (!q.has("ali"))
			return fail("请填写支付宝账号信息");
		if (!(cash > 0) || cash > d(u, "balance"))
			return fail("余额不足");
		st.ledger(u, -cash, "提现", -210, "");
		add(st.withdrawals, o("user_id", i(u, "id"), "ali", q.s("ali"), "cash", cash, "time", now(), "state", "pending"));
		return ok();
	}

	private Object cashList(Req q) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject c : st.ledger)
			if (i(c, "user_id") == q.i("user_id"))
				rows.add(c);
		// Newest first: the bill's month headers group adjacent rows.
		rows.sort((a, b) -> Long.compare(l(b, "time_stamp"), l(a, "time_stamp")));
		return page(rows, q.i("pagecurrent"), q.i("pagesize"));
	}

	private Object addBank(Req q) {
		String no = q.str("bank_card_no").replace(" ", "");
		if (st.user(q.i("uid")) == null)
			return fail("用户不存在");
		if (!no.matches("\\d{16,19}"))
			return fail("银行卡号不正确");
		for (JsonObject c : st.banks)
			if (i(c, "user_id") == q.i("uid") && no.equals(s(c, "bank_card_no")))
				return fail("该银行卡已添加");
		String bank = no.startsWith("622588") || no.startsWith("621483") ? "招商银行" : no.startsWith("622848") ? "中国农业银行"
				: no.startsWith("622202") ? "中国工商银行" : no.startsWith("621700") ? "中国建设银行" : "银行卡";
		// Visa/MasterCard numbers (4.., 5..) are taken as credit cards, UnionPay debit numbers (62..) as debit cards.
		String type = no.startsWith("4") || no.startsWith("5") ? "CC" : "DC";
		add(st.banks, o("user_id", q.i("uid"), "name", q.str("name"), "bank_card_no", no, "bank_name", bank, "card_type", type));
		return ok();
	}

	private Object notifications(Req q) {
		List<JsonObject> mine = new ArrayList<>();
		for (JsonObject n : st.notifications)
			if (i(n, "user_id") == q.i("user_id"))
				mine.add(n);
		mine.sort((a, b) -> Long.compare(l(b, "timestamp"), l(a, "timestamp")));
		List<JsonObject> details = new ArrayList<>();
		for (JsonObject n : mine)
			details.add(o("id", s(n, "id"), "content", s(n, "content").replace("{base}", q.base), "timestamp", l(n, "timestamp")));
		JsonObject page = page(details, q.i("page_current"), q.i("page_size"));
		// Each notification's extras as {id, extras_key, extras_value} rows.
		JsonArray extras = new JsonArray();
		for (int n = 0; n < page.getAsJsonArray("list").size(); n++) {
			JsonObject x = byId(mine, page.getAsJsonArray("list").get(n).getAsJsonObject().get("id").getAsInt());
			for (String k : x.getAsJsonObject("extras").keySet())
				extras.add(o("id", s(x, "id"), "extras_key", k, "extras_value", s(x.getAsJsonObject("extras"), k)));
		}
		page.add("extras", extras);
		return page;
	}

	private Object complain(Req q, int oid) {
		if (!q.has("content"))
			return fail("内容不能为空");
		add(st.complaints, o("uid", q.i("uid"), "content", q.s("content"), "is_tousu", q.s("is_tousu"), "oid", oid, "sid", q.i("sid"), "time", now()));
		return ok();
	}
}
