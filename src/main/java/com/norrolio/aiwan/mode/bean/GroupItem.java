/*
 * Summary entry for one group in a list: six fields held as given, each read and written through a
 * plain getter and setter with no checks.
 */
package com.norrolio.aiwan.mode.bean;

public class GroupItem {

    /**
     * id : 组队ID（int型）
     * title : 组队标题
     * face_img : 组队封面图片路径
     * sign_up_time_begin : 组队开始时间
     * addr : 组队活动地址
     * person_sign_up : 当前已报名人数
     */
    private int id;
    private String title;
    private String face_img;
    private String sign_up_time_begin;
    private String addr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFace_img() {
        return face_img;
    }

    public void setFace_img(String face_img) {
        this.face_img = face_img;
    }

    public String getSign_up_time_begin() {
        return sign_up_time_begin;
    }

    public void setSign_up_time_begin(String sign_up_time_begin) {
        this.sign_up_time_begin = sign_up_time_begin;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPerson_sign_up() {
        return person_sign_up;
    }

    public void setPerson_sign_up(String person_sign_up) {
        this.person_sign_up = person_sign_up;
    }

    /**
     * Declared as a String, while GroupDetail keeps the same count as an int, so arithmetic on it
     * needs parsing first, and a null or non-numeric value must be handled.
     */
    private String person_sign_up;

}
