/*
 * Holds one favorite entry with a name, an image, a description and a numeric object id, each read
 * and written through an unchecked getter and setter.
 */
package com.norrolio.aiwan.mode.bean;

/**
 * "obj_name":"string" 收藏名称
 * "obj_img":"string" 收藏主图片
 * "obj_desc":"string" 收藏说明
 * "obj_id": number  收藏对象对标识符
 */

public class MyFav {
   /**
    * These fields have package access, so classes in the same package can read or set them without
    * the accessors.
    */
   String obj_name;
   String obj_img;
   String obj_desc;
   int obj_id;


    public String getObj_desc() {
        return obj_desc;
    }

    public void setObj_desc(String obj_desc) {
        this.obj_desc = obj_desc;
    }

    public int getObj_id() {
        return obj_id;
    }

    public void setObj_id(int obj_id) {
        this.obj_id = obj_id;
    }

    public String getObj_img() {
        return obj_img;
    }

    public void setObj_img(String obj_img) {
        this.obj_img = obj_img;
    }

    public String getObj_name() {
        return obj_name;
    }

    public void setObj_name(String obj_name) {
        this.obj_name = obj_name;
    }



}
