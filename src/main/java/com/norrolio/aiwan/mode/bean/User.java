/*
 * Holds one account's profile, contact, location, store, deposit and balance data as plain fields,
 * each with one setter and one getter. No accessor validates or converts what it stores or
 * returns. The class is Serializable, so its non-transient fields can be written to and read from
 * a byte stream, and any field type added later must be serializable too. isLogin is the only
 * derived value, and it is computed from id.
 */
package com.norrolio.aiwan.mode.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape; changing its fields
 * can make copies serialized earlier unreadable.
 */
public class User extends BB implements Serializable {

	private String birthday;
	private String tel_int;
	private String qq;
	private String salt;

	private boolean sex;

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setTel_int(String tel_int) {
		this.tel_int = tel_int;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public void setSex(boolean sex) {
		this.sex = sex;
	}

	public void setCurrent_position_j(String current_position_j) {
		this.current_position_j = current_position_j;
	}

	private String sign;

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSign_in_saler_id(String sign_in_saler_id) {
		this.sign_in_saler_id = sign_in_saler_id;
	}

	private String sign_in_saler_id;

	private String aw_id;

	public void setAw_id(String aw_id) {
		this.aw_id = aw_id;
	}

	public void setBill_state(String bill_state) {
		this.bill_state = bill_state;
	}

	private String bill_state;
	private String has_signed;

	public void setHas_signed(String has_signed) {
		this.has_signed = has_signed;
	}

	public void setSign_in_shop_id(String sign_in_shop_id) {
		this.sign_in_shop_id = sign_in_shop_id;
	}

	private String sign_in_shop_id;
	private String weixin;

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public void setCurrent_position_w(String current_position_w) {
		this.current_position_w = current_position_w;
	}

	/**
	 * Coordinates are kept as strings, unlike the doubles in ServiceItem. Any arithmetic needs
	 * parsing first, and a non-numeric value fails at that point rather than here.
	 */
	private String current_position_j;
	private String current_position_w;

	private String img_url;
	private String nickname;
	private String tel;
	private int id;
	private String plain_pwd;
	private String state;
	private String pwd;
	private String addr;
	private String age;
	private String email;

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPlain_pwd(String plain_pwd) {
		this.plain_pwd = plain_pwd;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getTel_int() {
		return tel_int;
	}

	public String getQq() {
		return qq;
	}

	public String getSalt() {
		return salt;
	}

	public boolean getSex() {
		return sex;
	}

	public String getCurrent_position_j() {
		return current_position_j;
	}

	public String getSign() {
		return sign;
	}

	public String getSign_in_saler_id() {
		return sign_in_saler_id;
	}

	public String getAw_id() {
		return aw_id;
	}

	public String getBill_state() {
		return bill_state;
	}

	public String getHas_signed() {
		return has_signed;
	}

	public String getSign_in_shop_id() {
		return sign_in_shop_id;
	}

	public String getWeixin() {
		return weixin;
	}

	public String getCurrent_position_w() {
		return current_position_w;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getNickname() {
		return nickname;
	}

	public String getTel() {
		return tel;
	}

	public int getId() {
		return id;
	}

	public String getPlain_pwd() {
		return plain_pwd;
	}

	public String getState() {
		return state;
	}

	public String getPwd() {
		return pwd;
	}

	public String getAddr() {
		return addr;
	}

	public String getAge() {
		return age;
	}

	public String getEmail() {
		return email;
	}

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * True only for a positive id. A new instance has id 0 and reads as logged out, setId(12)
	 * makes it true, and 0 or any negative id keeps it false. No other field, such as token, is
	 * checked.
	 */
	public boolean isLogin() {
		return id > 0;
	}

	// 当前账号是否在线
	private int online;

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	// 技师所在门店名称
	private String shop_name;

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	private String img_ewm;

	public String getImg_ewm() {
		return img_ewm;
	}

	public void setImg_ewm(String img_ewm) {
		this.img_ewm = img_ewm;
	}

	// 余额
	private double balance;

	/**
	 * Stored as a binary double, so decimal amounts are not exact; for example, 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	private int is_servant;// 是否是技师（0-否，1-是）

	/**
	 * Returns the value unchecked, so anything outside 0 and 1 passes through as it was stored.
	 */
	public int getIs_servant() {
		return is_servant;
	}

	public void setIs_servant(int is_servant) {
		this.is_servant = is_servant;
	}

	private int shop_id;//商户id 0：平台  其余：商户id

	/**
	 * Returns the value as stored; 0 is the platform case described on the field, and no other
	 * value is checked.
	 */
	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	private boolean has_added;

	public boolean isHas_added() {
		return has_added;
	}

	public void setHas_added(boolean has_added) {
		this.has_added = has_added;
	}

	/**
	 * The same pair of deposit flags that ServiceItem carries; here they travel only through Java
	 * serialization, not through a parcel.
	 */
	private boolean margin_personal;// 个人保证金

	public void setMargin_personal(boolean margin_personal) {
		this.margin_personal = margin_personal;
	}

	public boolean isMargin_personal() {
		return margin_personal;
	}

	private boolean margin_company;// 公司保证金

	public void setMargin_company(boolean margin_company) {
		this.margin_company = margin_company;
	}

	public boolean isMargin_company() {
		return margin_company;
	}

}
