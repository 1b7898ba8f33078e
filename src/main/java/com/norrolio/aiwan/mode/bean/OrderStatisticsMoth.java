/*
 * Holds one month's order statistics: the month as a String in the form shown in the comment
 * below, an int order count and a double cash total, all passed through plain accessors.
 */
package com.norrolio.aiwan.mode.bean;

/**
 * "month","2015-10"月份
 "order_num_total","23"月份内订单总数(含其他状态)
 "cash_total","2631" 月份内完成订单总金额
 */
public class OrderStatisticsMoth {
    private String month;
    private int order_num_total;
    private double cash_total;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getOrder_num_total() {
        return order_num_total;
    }

    public void setOrder_num_total(int order_num_total) {
        this.order_num_total = order_num_total;
    }

    public double getCash_total() {
        return cash_total;
    }

    public void setCash_total(double cash_total) {
        this.cash_total = cash_total;
    }
}
