/*
 * Holds one page of orders as a single list of OrderBean, read and replaced through a plain getter
 * and setter.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean.user;

import java.util.List;

/**
 * A page of orders.
 */
public class OrderListBean {

    private List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }
}
