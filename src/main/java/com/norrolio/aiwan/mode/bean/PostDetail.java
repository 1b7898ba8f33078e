/*
 * Serializable holder for a post being composed. Its public fields are set once by one of two
 * constructors: one takes a project list, the other a time string.
 */
package com.norrolio.aiwan.mode.bean;

import java.io.Serializable;
import java.util.List;

public class PostDetail implements Serializable {
    public String title;
    public String desc;
    public String[] photoPaths;
    public String facePath;
    public String videPath;
    public List<PostServiceItemProject> projectList;
    public String address;
    public String time;
    public String detailAddress;

    /**
     * This form fills projectList and leaves time null.
     */
    public PostDetail(String title, String desc, String facePath, String videPath, String[] photoPaths, List<PostServiceItemProject> projectList, String address, String detailAddress) {
        this.title = title;
        this.desc = desc;
        this.facePath = facePath;
        this.videPath = videPath;
        this.photoPaths = photoPaths;
        this.projectList = projectList;
        this.address = address;
        this.detailAddress = detailAddress;
    }

    /**
     * This form fills time and leaves projectList null, so readers must check which of the two is
     * present.
     */
    public PostDetail(String title,String desc,String facePath,String videPath,String[] photoPaths,String time,String address,String detailAddress) {
        this.title = title;
        this.desc = desc;
        this.facePath = facePath;
        this.videPath = videPath;
        this.photoPaths = photoPaths;
        this.address = address;
        this.time = time;
        this.detailAddress = detailAddress;
    }
}
