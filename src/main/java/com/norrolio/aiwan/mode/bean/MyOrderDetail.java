/*
 * Bundles an order with the product and the service it refers to, each held by reference through
 * plain accessors and null until set; nothing here checks that their ids agree.
 */
package com.norrolio.aiwan.mode.bean;

public class MyOrderDetail {
       private MyOrderItem order;
    private ServiceProduct product;
    private ServiceItem service;

    public ServiceProduct getProduct() {
        return product;
    }

    public void setProduct(ServiceProduct product) {
        this.product = product;
    }

    public ServiceItem getService() {
        return service;
    }

    public void setService(ServiceItem service) {
        this.service = service;
    }

    public MyOrderItem getOrder() {
        return order;
    }

    public void setOrder(MyOrderItem order) {
        this.order = order;
    }

}
