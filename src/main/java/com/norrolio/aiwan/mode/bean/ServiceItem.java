/*
 * Holds one service listing's display, sales, location and contact data and carries it between
 * Android components as a Parcelable. Callers build it with the empty constructor and setters,
 * then read it through getters. The framework flattens it with writeToParcel and rebuilds it
 * through CREATOR, which calls the Parcel constructor. Those two methods share one fixed field
 * order that must stay in step on both sides. Only the online-count getter changes a value on the
 * way out; every other accessor passes its field through unchanged.
 */
package com.norrolio.aiwan.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable, so an instance can be put into an Intent or Bundle extra and rebuilt on the
 * receiving side.
 */
public class ServiceItem implements Parcelable {

	private int id;
	private int service_id;
	private String face_img;
	private String service_name;
	private String service_description;
	private double rating;
	private String service_parent_name;
	// 历史总销量
	private int has_sales_total_2;
	// 当前销量
	private int has_sales_total_1;
	// 当前价格
	private double price_current;
	// 在线人数
	private int person_online_total;
	// 距离
	private int distance_nearby;
	// 服务类型 人员、 技能、 打法
	private String service_class;
	// 是否已被收藏
	private int has_collected;

	private String av_url;
	private String addr;
	private String av_first_img;
	// 人员id
	private int user_id;
	// 人员电话
	private String server_tel;

	private String channel_id;

	private String channel_name;

	private int service_parent_id;

	private double position_j;
	private double position_w;

	private String img_url;

	/**
	 * Goes through the parcel as a single byte, 1 for true and 0 for false, the same way as the
	 * two margin flags.
	 */
	private boolean sex;

	public boolean getSex() {
		return sex;
	}

	public void setSex(boolean sex) {
		this.sex = sex;
	}

	private boolean margin_personal;// 个人保证金

	public void setMargin_personal(boolean margin_personal) {
		this.margin_personal = margin_personal;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getImg_url() {
		return img_url;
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

	/**
	 * Parcelled as a list whose elements Parcel writes one by one. ImageItem must therefore be a
	 * type Parcel can write, such as a Parcelable.
	 */
	private ArrayList<ImageItem> imgs;

	public ArrayList<ImageItem> getImgs() {
		return imgs;
	}

	public void setImgs(ArrayList<ImageItem> imgs) {
		this.imgs = imgs;
	}

	public int getService_id() {
		return service_id;
	}

	public void setService_id(int service_id) {
		this.service_id = service_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFace_img() {
		return face_img;
	}

	public void setFace_img(String face_img) {
		this.face_img = face_img;
	}

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getService_description() {
		return service_description;
	}

	public void setService_description(String service_description) {
		this.service_description = service_description;
	}

	public double getRating() {
		return rating;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}

	public String getService_parent_name() {
		return service_parent_name;
	}

	public void setService_parent_name(String service_parent_name) {
		this.service_parent_name = service_parent_name;
	}

	public int getHas_sales_total_2() {
		return has_sales_total_2;
	}

	public void setHas_sales_total_2(int has_sales_total_2) {
		this.has_sales_total_2 = has_sales_total_2;
	}

	public int getHas_sales_total_1() {
		return has_sales_total_1;
	}

	public void setHas_sales_total_1(int has_sales_total_1) {
		this.has_sales_total_1 = has_sales_total_1;
	}

	public double getPrice_current() {
		return price_current;
	}

	public void setPrice_current(double price_current) {
		this.price_current = price_current;
	}

	/**
	 * Clamps negative counts to 0, so a stored -3 reads as 0 and a stored 5 stays 5. writeToParcel
	 * sends the raw field, negatives included, so a round trip keeps -3.
	 */
	public int getPerson_online_total() {
		return person_online_total < 0 ? 0 : person_online_total;
	}

	public void setPerson_online_total(int person_online_total) {
		this.person_online_total = person_online_total;
	}

	public int getDistance_nearby() {
		return distance_nearby;
	}

	public void setDistance_nearby(int distance_nearby) {
		this.distance_nearby = distance_nearby;
	}

	public String getService_class() {
		return service_class;
	}

	public void setService_class(String service_class) {
		this.service_class = service_class;
	}

	public int getHas_collected() {
		return has_collected;
	}

	public void setHas_collected(int has_collected) {
		this.has_collected = has_collected;
	}

	public String getAv_url() {
		return av_url;
	}

	public void setAv_url(String av_url) {
		this.av_url = av_url;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getServer_tel() {
		return server_tel;
	}

	public void setServer_tel(String server_tel) {
		this.server_tel = server_tel;
	}

	public double getPosition_j() {
		return position_j;
	}

	public void setPosition_j(double position_j) {
		this.position_j = position_j;
	}

	public double getPosition_w() {
		return position_w;
	}

	public void setPosition_w(double position_w) {
		this.position_w = position_w;
	}

	public String getAv_first_img() {
		return av_first_img;
	}

	public void setAv_first_img(String av_first_img) {
		this.av_first_img = av_first_img;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public int getService_parent_id() {
		return service_parent_id;
	}

	public void setService_parent_id(int service_parent_id) {
		this.service_parent_id = service_parent_id;
	}

	public String getChannel_name() {
		return channel_name;
	}

	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}

	/**
	 * Returns 0 because no field is a file descriptor, so the parcel carries no special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes every field in a fixed order that the Parcel constructor reads back one for one.
	 * Adding, removing or moving a write without the matching read shifts every later value, for
	 * example a double being read where an int was written. Here channel_id, channel_name and
	 * service_parent_id come before has_collected, which is not the declaration order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeInt(this.service_id);
		dest.writeString(this.face_img);
		dest.writeString(this.service_name);
		dest.writeString(this.service_description);
		dest.writeDouble(this.rating);
		dest.writeString(this.service_parent_name);
		dest.writeInt(this.has_sales_total_2);
		dest.writeInt(this.has_sales_total_1);
		dest.writeDouble(this.price_current);
		dest.writeInt(this.person_online_total);
		dest.writeInt(this.distance_nearby);
		dest.writeString(this.service_class);
		dest.writeString(this.channel_id);
		dest.writeString(this.channel_name);
		dest.writeInt(this.service_parent_id);
		dest.writeInt(this.has_collected);
		dest.writeString(this.av_url);
		dest.writeString(this.addr);
		dest.writeString(this.av_first_img);
		dest.writeInt(this.user_id);
		dest.writeString(this.server_tel);
		dest.writeDouble(this.position_j);
		dest.writeDouble(this.position_w);
		dest.writeString(this.img_url);
		// Booleans go out as bytes; the constructor treats any nonzero byte as true.
		dest.writeByte(this.sex ? (byte) 1 : (byte) 0);
		dest.writeByte(this.margin_personal ? (byte) 1 : (byte) 0);
		dest.writeByte(this.margin_company ? (byte) 1 : (byte) 0);
		dest.writeList(this.imgs);
	}

	/**
	 * Empty instance for callers that fill it with setters; numbers start at 0, booleans at false
	 * and references at null.
	 */
	public ServiceItem() {
	}

	/**
	 * Rebuilds an instance from a parcel produced by writeToParcel, reading the fields in exactly
	 * the same order. CREATOR calls it when the framework unparcels.
	 */
	protected ServiceItem(Parcel in) {
		this.id = in.readInt();
		this.service_id = in.readInt();
		this.face_img = in.readString();
		this.service_name = in.readString();
		this.service_description = in.readString();
		this.rating = in.readDouble();
		this.service_parent_name = in.readString();
		this.has_sales_total_2 = in.readInt();
		this.has_sales_total_1 = in.readInt();
		this.price_current = in.readDouble();
		this.person_online_total = in.readInt();
		this.distance_nearby = in.readInt();
		this.service_class = in.readString();
		this.channel_id = in.readString();
		this.channel_name = in.readString();
		this.service_parent_id = in.readInt();
		this.has_collected = in.readInt();
		this.av_url = in.readString();
		this.addr = in.readString();
		this.av_first_img = in.readString();
		this.user_id = in.readInt();
		this.server_tel = in.readString();
		this.position_j = in.readDouble();
		this.position_w = in.readDouble();
		this.img_url = in.readString();
		this.sex = in.readByte() != 0;
		this.margin_personal = in.readByte() != 0;
		this.margin_company = in.readByte() != 0;
		// readArrayList returns an untyped list, so its elements are whatever ImageItem's class
		// loader resolves from the parcel.
		this.imgs = in.readArrayList(ImageItem.class.getClassLoader());
	}

	/**
	 * The Parcelable contract requires this static field; the framework looks it up to rebuild
	 * single instances and arrays of them.
	 */
	public static final Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {
		@Override
		public ServiceItem createFromParcel(Parcel source) {
			return new ServiceItem(source);
		}

		@Override
		public ServiceItem[] newArray(int size) {
			// Only allocates the array; its slots stay null until the framework fills them.
			return new ServiceItem[size];
		}
	};
}
