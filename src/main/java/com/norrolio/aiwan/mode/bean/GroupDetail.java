/*
 * Plain data holder for one group activity's detail view. Every field is stored and read back
 * unchanged through paired getters and setters, with no validation, defaults or derived values.
 * Most field names copy the snake_case keys listed in the comment below, and the boolean flags are
 * read through is-prefixed getters. Images are kept as an ArrayList of ImageItem. A few fields are
 * declared after their accessors, which Java permits.
 */
package com.norrolio.aiwan.mode.bean;

import java.util.ArrayList;

/**
 * content : 组队简介
 * addr : 组队活动地址
 * title : string 组队活动名称
 * id : string 组队活动Id
 * county_name : string 组队所在区县
 * has_joined_group : boolean 当前用户是否已经加入该组队
 * sign_up_time_begin : string 组队开始时间
 * city_name : string  城市名
 * imgs : JsonArray     组队简介图片集合
 * person_sign_up : Number 当前已报名，即已加入该组队的人数
 * has_collected : Number 当前用户是否已经对该组队收藏
 */

public class GroupDetail {
    private String content ;
    private String addr;
    private String title;
    /**
     * id is a String here while group_id below is an int; they are separate fields and nothing
     * keeps them equal.
     */
    private String id;
    private String county_name;
    /**
     * The two join flags are independent booleans, both false until set; has_joined_event does not
     * appear in the key list above.
     */
    private boolean has_joined_group;
    private boolean has_joined_event;
    private String sign_up_time_begin;
    private String city_name ;
    private ArrayList<ImageItem> imgs;
    private String av_url;
    private String county_id;
    /**
     * has_collected is an int rather than a boolean, matching the Number type in the key list, so
     * it reads 0 until set.
     */
    private int has_collected;

    private String group_name;
    private int group_id;
    private String av_first_img;

    public String getPublisher_id() {
        return publisher_id;
    }

    public void setPublisher_id(String publisher_id) {
        this.publisher_id = publisher_id;
    }

    private String publisher_id;
    public String getFace_img() {
        return face_img;
    }

    public void setFace_img(String face_img) {
        this.face_img = face_img;
    }

    private String face_img ;

    public int getPerson_limit() {
        return person_limit;
    }

    public void setPerson_limit(int person_limit) {
        this.person_limit = person_limit;
    }

    /**
     * person_limit and person_sign_up are separate ints and no check ties them, so a limit of 10
     * and a sign-up count of 12 are both stored as given.
     */
    private int person_limit;

    public int getPerson_sign_up() {
        return person_sign_up;
    }

    public void setPerson_sign_up(int person_sign_up) {
        this.person_sign_up = person_sign_up;
    }

    private int person_sign_up;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCounty_name() {
        return county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCounty_id() {
        return county_id;
    }

    public void setCounty_id(String county_id) {
        this.county_id = county_id;
    }

    public String getAv_url() {
        return av_url;
    }

    public void setAv_url(String av_url) {
        this.av_url = av_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getHas_collected() {
        return has_collected;
    }

    public void setHas_collected(int has_collected) {
        this.has_collected = has_collected;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getSign_up_time_begin() {
        return sign_up_time_begin;
    }

    public void setSign_up_time_begin(String sign_up_time_begin) {
        this.sign_up_time_begin = sign_up_time_begin;
    }

    public boolean isHas_joined_group() {
        return has_joined_group;
    }

    public void setHas_joined_group(boolean has_joined_group) {
        this.has_joined_group = has_joined_group;
    }

    public boolean isHas_joined_event() {
        return has_joined_event;
    }

    public void setHas_joined_event(boolean has_joined_event) {
        this.has_joined_event = has_joined_event;
    }

    /**
     * Returns the stored list itself, so adding or removing images through it changes this object;
     * it is null until setImgs is called.
     */
    public ArrayList<ImageItem> getImgs() {
        return imgs;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setImgs(ArrayList<ImageItem> imgs) {
        this.imgs = imgs;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getAv_first_img() {
        return av_first_img;
    }

    public void setAv_first_img(String av_first_img) {
        this.av_first_img = av_first_img;
    }

}
