/*
 * Holds one nearby channel entry: ids, text fields, image fields, coordinates and collection
 * state, each stored as given through plain getters and setters. Coordinates are doubles and
 * counters and flags are ints, and nothing is computed or validated. Distance is held twice, as
 * the String distance_neaerby and as the int distance_nearby, each with its own accessors.
 */
package com.norrolio.aiwan.mode.bean;

public class NearbyChannelItem {
    /**
     * "id": *  int,//频道ID
     * "chatroom_id": int, //聊天室ID
     * "channel_name": "",  //  会话名称
     * "channel_description":"",    //  会话描述
     * "position_w":  *,  //          纬度
     * "position_j": *, //          经度
     * "geohash":"", //              geohash值
     * "channel_in_img": "",             //会话大图
     * "advertising_img": "",     //      广告图
     * "advertising_text": "",          //广告词
     * "channel_face_img": ""  ,        //头像
     * "company_addr": "",    //公司地址
     * "has_collected": 1,    //是否已收藏
     * "present": 1,          //    提单比例
     */
    private int id;
    /**
     * present is an int, so it holds whole numbers only.
     */
    private int present;

    private String channel_name;
    private String channel_description;
    private String geohash;
    private String channel_in_img;
    private String advertising_img;
    private String advertising_text;
    private String channel_face_img;
    private String company_addr;
    /**
     * company_do is not in the key list above, but it has its own getter and setter like the
     * listed fields.
     */
    private String company_do;
    /**
     * distance_neaerby (String) and distance_nearby (int) are separate fields; setting one leaves
     * the other unchanged, so a reader must use the one that was set.
     */
    private String distance_neaerby;
    /**
     * Both coordinates default to 0.0, so an entry whose position was never set reads as 0,0.
     */
    private double position_w;
    private double position_j;
    private int distance_nearby;

    /**
     * chatroom_id is separate from id, and nothing here ties the two together.
     */
    private int chatroom_id;

    /**
     * has_collected is an int flag, as the sample value 1 above shows, and it reads 0 until set.
     */
    private int has_collected;

    public void setDistance_nearby(int distance_nearby) {
        this.distance_nearby = distance_nearby;
    }

    public int getDistance_nearby() {
        return distance_nearby;
    }

    public void setCompany_addr(String company_addr) {
        this.company_addr = company_addr;
    }

    public String getCompany_addr() {
        return company_addr;
    }

    public void setCompany_do(String company_do) {
        this.company_do = company_do;
    }

    public String getCompany_do() {
        return company_do;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setPosition_w(double position_w) {
        this.position_w = position_w;
    }

    public void setChannel_description(String channel_description) {
        this.channel_description = channel_description;
    }

    public void setPosition_j(double position_j) {
        this.position_j = position_j;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }



    public void setId(int id) {
        this.id = id;
    }

    public void setChannel_in_img(String channel_in_img) {
        this.channel_in_img = channel_in_img;
    }

    public void setAdvertising_img(String advertising_img) {
        this.advertising_img = advertising_img;
    }

    public void setChannel_face_img(String channel_face_img) {
        this.channel_face_img = channel_face_img;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public double getPosition_w() {
        return position_w;
    }


    public String getChannel_description() {
        return channel_description;
    }

    public double getPosition_j() {
        return position_j;
    }


    public String getDistance_neaerby() {
        return distance_neaerby;
    }

    public void setDistance_neaerby(String distance_neaerby) {
        this.distance_neaerby = distance_neaerby;
    }

    public String getGeohash() {
        return geohash;
    }


    public int getId() {
        return id;
    }

    public String getChannel_in_img() {
        return channel_in_img;
    }


    public String getAdvertising_img() {
        return advertising_img;
    }


    public String getChannel_face_img() {
        return channel_face_img;
    }

    public void setAdvertising_text(String advertising_text) {
        this.advertising_text = advertising_text;
    }

    public void setHas_collected(int has_collected) {
        this.has_collected = has_collected;
    }

    public String getAdvertising_text() {
        return advertising_text;
    }


    public int getHas_collected() {
        return has_collected;
    }

    public int getPresent() {
        return present;
    }

    public void setPresent(int present) {
        this.present = present;
    }

    public int getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(int chatroom_id) {
        this.chatroom_id = chatroom_id;
    }


}
