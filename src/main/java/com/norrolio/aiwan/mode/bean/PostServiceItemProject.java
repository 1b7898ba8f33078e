/*
 * Serializable record of one service project entered for a post; all seven values, including
 * price, count and hours, are kept as public Strings.
 */
package com.norrolio.aiwan.mode.bean;

import java.io.Serializable;

public class PostServiceItemProject implements Serializable {
    public String name;
    public String desc;
    public String price;
    public String num;
    public String begin;
    public String end;
    public String hours;

    /**
     * The parameters decs and number fill the fields desc and num.
     */
    public PostServiceItemProject(String name, String decs, String price, String number, String begin, String end, String hours) {
        this.name = name;
        this.desc = decs;
        this.price = price;
        this.num = number;
        this.begin = begin;
        this.end = end;
        this.hours = hours;
    }
}
