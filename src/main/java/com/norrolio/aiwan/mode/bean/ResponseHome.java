/*
 * Holds the home screen response: a list of header image entries, a list of service entries and
 * one active image string; it extends BB.
 */
package com.norrolio.aiwan.mode.bean;

import java.util.List;

public class ResponseHome extends BB{

    /**
     * header_imgs : [{"url":"string","obj_id":206,"channel_id":16,"channel_name":"string","filter":"string"}]
     * service_list : [{"id":189,"user_id":1,"service_shot_description":"string","p_count":2510,"is_in_hot":1,"title":"string","p_price_min":250,"service_img":"string"}]
     */

    private List<HomeHeader> header_imgs;


    /**
     * Both lists are null until set, and the getters return the stored references rather than
     * copies.
     */
    private List<ServiceItem> service_list;
    private String active_img;

    public String getActive_img() {
        return active_img;
    }

    public void setActive_img(String active_img) {
        this.active_img = active_img;
    }

    public List<ServiceItem> getService_list() {
        return service_list;
    }

    public void setService_list(List<ServiceItem> service_list) {
        this.service_list = service_list;
    }

    public List<HomeHeader> getHeader_imgs() {
        return header_imgs;
    }

    public void setHeader_imgs(List<HomeHeader> header_imgs) {
        this.header_imgs = header_imgs;
    }
}
