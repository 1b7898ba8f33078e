/*
 * Groups a service with its publisher, its list of priced products and its images, each held by
 * reference through plain accessors; it extends BB.
 */
package com.norrolio.aiwan.mode.bean;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetail extends BB{
    private User publisher;

    public User getPublisher() {
        return publisher;
    }

    public void setPublisher(User publisher) {
        this.publisher = publisher;
    }

    public ServiceItem getService() {
        return service;
    }

    public void setService(ServiceItem service) {
        this.service = service;
    }

    public List<ServiceProduct> getService_price() {
        return service_price;
    }

    public void setService_price(List<ServiceProduct> service_price) {
        this.service_price = service_price;
    }

    private ServiceItem service ;

    /**
     * service_price holds ServiceProduct entries rather than a number, and like imgs it stays null
     * until its setter runs.
     */
    private List<ServiceProduct>  service_price;

    public ArrayList<ImageItem> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<ImageItem> imgs) {
        this.imgs = imgs;
    }

    private ArrayList<ImageItem> imgs;
}
