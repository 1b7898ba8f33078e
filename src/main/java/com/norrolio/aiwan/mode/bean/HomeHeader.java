/*
 * Holds one header image entry of the home response: an image url plus object, channel and filter
 * fields, all kept as Strings and passed through plain accessors with no conversion.
 */
package com.norrolio.aiwan.mode.bean;

public class HomeHeader {
    /**
     * url : 图片地址
     * obj_id : 206
     * channel_id : 16
     * channel_name : string
     * filter : string
     */
    private String url;
    /**
     * obj_id and channel_id are Strings even though the sample values above are numbers, so
     * comparing them with int ids needs a conversion first.
     */
    private String obj_id;
    private String channel_id;
    private String channel_name;
    private String filter;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
