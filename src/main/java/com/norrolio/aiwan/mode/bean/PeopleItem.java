/*
 * Holds one nearby user: account ids, profile text, sex, avatar, position, online time and state,
 * and a distance string. Each value is stored and returned unchanged through plain getters and
 * setters with no checks.
 */
package com.norrolio.aiwan.mode.bean;

/**
 * "id": 1,                //用户ID
 * "aw_id":"",            //用户账号
 * "shop_id": 1, //对应商家ID
 * "nickname": "",         //用户名称
 * "sign": "",              //个性签名
 * "sex": true,             //性别
 * "img_url": "",          //用户头像
 * "current_position_w": 113.411,  //用户位置纬度
 * "current_position_j": 22.897,     //用户位置经度
 * "online_timestamp": 11456546456, //上线时间戳
 * "online_state": 1,     //在线状态
 * "distance_neaerby": ""    //距离自己位置
 */
public class PeopleItem {
    private int id;
    private String aw_id;
    private int shop_id;
    private String nickname;
    private String sign;
    /**
     * sex is a boolean, so an unset item reads as false; which value stands for which sex is not
     * defined here.
     */
    private boolean sex;
    private String img_url;
    /**
     * Both coordinates are doubles that default to 0.0, so an item never given a position reads as
     * 0,0.
     */
    private double current_position_w;
    private double current_position_j;
    /**
     * A long is needed because the sample value 11456546456 in the key list exceeds int's maximum
     * of 2147483647.
     */
    private long online_timestamp;
    /**
     * online_state is an int code with no named values defined here, and it defaults to 0.
     */
    private int online_state;

    /**
     * The distance is kept as a String and is never parsed here.
     */
    private String distance_neaerby;


    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setOnline_state(int online_state) {
        this.online_state = online_state;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setCurrent_position_w(double current_position_w) {
        this.current_position_w = current_position_w;
    }

    public void setOnline_timestamp(long online_timestamp) {
        this.online_timestamp = online_timestamp;
    }

    public void setDistance_neaerby(String distance_neaerby) {
        this.distance_neaerby = distance_neaerby;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setCurrent_position_j(double current_position_j) {
        this.current_position_j = current_position_j;
    }

    public void setAw_id(String aw_id) {
        this.aw_id = aw_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getOnline_state() {
        return online_state;
    }

    public String getImg_url() {
        return img_url;
    }

    public double getCurrent_position_w() {
        return current_position_w;
    }

    public long getOnline_timestamp() {
        return online_timestamp;
    }

    public String getDistance_neaerby() {
        return distance_neaerby;
    }

    public boolean isSex() {
        return sex;
    }

    public String getNickname() {
        return nickname;
    }



    public String getSign() {
        return sign;
    }

    public double getCurrent_position_j() {
        return current_position_j;
    }

    public String getAw_id() {
        return aw_id;
    }

    public int getId() {
        return id;
    }
}
