/*
 * Order record that Android components can pass to each other as a Parcelable. Fields are filled
 * through setters or the tabId constructor. writeToParcel flattens a fixed set of them in a fixed
 * order, and the protected Parcel constructor reads them back in exactly that order. CREATOR
 * connects the two for the platform. Prices are doubles, ids and counts are ints, and times are
 * Strings in the formats noted beside their fields.
 */
package com.norrolio.aiwan.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyOrderItem implements Parcelable {
    private int user_id   ;  //购买用户Id
    private int server_id; //  服务提供商ID
    private int product_id; //    服务产品Id
    private int service_id; //    服务Id
    private int id;         //     订单ID
    private int num;        //    购买数量
    private String addr; //   发生地点/交通状况
    private String service_begin_time  ;//   服务开始时间,格式yyyy-mm-dd
    private String service_end_time ; //   服务结束时间格式yyyy-mm-dd
    private String order_desc; //   服务产品描述
    private String order_name ; //   服务产品名称
    private double order_price; //    产品原价
    private double order_price_now  ;//    产品现价
    private String beizhu ;//备注
    /**
     * status is a plain int code with no named values defined here, and any value is accepted.
     */
    private int status  ;//  订单状态
    /**
     * tabId has no key comment; it is the only field the one-argument constructor sets, and it is
     * the first value written to the parcel.
     */
    private String tabId;
    private double order_add_cash;

    /**
     * Stores the added cash amount as a double that starts at 0.0; the matching reader is
     * getOder_add_cash.
     */
    public void setOrder_add_cash(double order_add_cash) {
        this.order_add_cash = order_add_cash;
    }
    public double getOder_add_cash() {
        return order_add_cash;
    }

    /**
     * Declares three String fields in one statement, and each has its own getter and setter below.
     */
    private String server_name ,shop_name,server_tel; //  服务名称
    private String user_tel ;//    #user_tel

    private String order_time;  //  #下单时间string" 格式 2015-10-10 10:10:10"
    private String pay_time ; //   支付时间" 格式 2015-10-10 10:10:10"
    private String ewm  ;//   订单二维码图片的地址路径
    private String pwd ;  //   二维码加上密码的内容

    public String getService_img() {
        return service_img;
    }

    public void setService_img(String service_img) {
        this.service_img = service_img;
    }

    private String service_img,time_app_need;

    public String getTime_add_cart() {
        return time_add_cart;
    }

    public void setTime_add_cart(String time_add_cart) {
        this.time_add_cart = time_add_cart;
    }

    private String time_add_cart;

    public String getTabId() {
        return tabId;
    }

    /**
     * Creates an order carrying only tabId; every other field keeps its default (0, 0.0 or null)
     * until set.
     */
    public MyOrderItem(String tabId) {
        this.tabId = tabId;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * This int overload widens the value to double. A call such as setOrder_price(5) picks it,
     * while a fractional price like 5.5 goes to the double overload below; both store into the
     * same field.
     */
    public void setOrder_price(int order_price) {
        this.order_price = order_price;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setService_begin_time(String service_begin_time) {
        this.service_begin_time = service_begin_time;
    }

    public void setService_end_time(String service_end_time) {
        this.service_end_time = service_end_time;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrder_desc(String order_desc) {
        this.order_desc = order_desc;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }


    /**
     * Same widening as setOrder_price(int): an int argument lands here, and a double argument uses
     * the overload further down.
     */
    public void setOrder_price_now(int order_price_now) {
        this.order_price_now = order_price_now;
    }


    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }


    public String getAddr() {
        return addr;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getService_begin_time() {
        return service_begin_time;
    }

    public String getService_end_time() {
        return service_end_time;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getOrder_desc() {
        return order_desc;
    }

    public String getOrder_name() {
        return order_name;
    }



    public int getServer_id() {
        return server_id;
    }

    public int getService_id() {
        return service_id;
    }

    public int getStatus() {
        return status;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public double getOrder_price() {
        return order_price;
    }

    public void setOrder_price(double order_price) {
        this.order_price = order_price;
    }

    public double getOrder_price_now() {
        return order_price_now;
    }

    public void setOrder_price_now(double order_price_now) {
        this.order_price_now = order_price_now;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getEwm() {
        return ewm;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getServer_tel() {
        return server_tel;
    }

    public void setServer_tel(String server_tel) {
        this.server_tel = server_tel;
    }

    /**
     * No-argument constructor, needed next to the tabId one because declaring any constructor
     * removes Java's implicit default.
     */
    public MyOrderItem() {
    }

    public String getTime_app_need() {
        return time_app_need;
    }

    public void setTime_app_need(String time_app_need) {
        this.time_app_need = time_app_need;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted. The sequence below is the parcel format, and only the fields written
     * here survive a round trip; any other field returns to its default after createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so the Parcel constructor must read the same types in
        // this same sequence. If two lines are swapped on one side, every later value shifts; for
        // example, an int would be read where a double was written.
        dest.writeString(this.tabId);
        dest.writeString(this.addr);
        dest.writeDouble(this.order_price);
        dest.writeInt(this.product_id);
        dest.writeString(this.service_begin_time);
        dest.writeString(this.service_end_time);
        dest.writeString(this.beizhu);
        dest.writeInt(this.id);
        dest.writeInt(this.num);
        dest.writeString(this.order_desc);
        dest.writeString(this.order_name);
        dest.writeDouble(this.order_price_now);
        dest.writeInt(this.server_id);
        dest.writeInt(this.service_id);
        dest.writeInt(this.status);
        dest.writeInt(this.user_id);
        dest.writeString(this.server_tel);
        dest.writeString(this.service_img);
        dest.writeString(this.server_name);
        dest.writeString(this.shop_name);
        dest.writeString(this.time_app_need);
        dest.writeString(this.user_tel);
        dest.writeString(this.order_time);
        dest.writeString(this.pay_time);
        dest.writeString(this.ewm);
        dest.writeString(this.pwd);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Because it is protected,
     * code outside the package and outside subclasses reaches it through CREATOR.
     */
    protected MyOrderItem(Parcel in) {
        this.tabId = in.readString();
        this.addr = in.readString();
        this.order_price = in.readDouble();
        this.product_id = in.readInt();
        this.service_begin_time = in.readString();
        this.service_end_time = in.readString();
        this.beizhu = in.readString();
        this.id = in.readInt();
        this.num = in.readInt();
        this.order_desc = in.readString();
        this.order_name = in.readString();
        this.order_price_now = in.readDouble();
        this.server_id = in.readInt();
        this.service_id = in.readInt();
        this.status = in.readInt();
        this.user_id = in.readInt();
        this.server_tel = in.readString();
        this.service_img = in.readString();
        this.server_name = in.readString();
        this.shop_name = in.readString();
        this.time_app_need = in.readString();
        this.user_tel = in.readString();
        this.order_time = in.readString();
        this.pay_time = in.readString();
        this.ewm = in.readString();
        this.pwd = in.readString();
    }

    /**
     * Android looks up a public static field named exactly CREATOR when it rebuilds a Parcelable,
     * and createFromParcel here delegates to the Parcel constructor.
     */
    public static final Creator<MyOrderItem> CREATOR = new Creator<MyOrderItem>() {
        @Override
        public MyOrderItem createFromParcel(Parcel source) {
            return new MyOrderItem(source);
        }

        @Override
        public MyOrderItem[] newArray(int size) {
            return new MyOrderItem[size];
        }
    };
}
