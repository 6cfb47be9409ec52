/*
 * Holds one goods item parsed from a JSON object by from and read back through getters.
 * GoodsListAdapter subtracts the coupon from the price to show the price after coupon.
 */
package com.selrorix.shoppingguide.model;

import org.json.JSONObject;

/**
 * A goods item of a list: title, price, coupon and sales.
 */
public class GoodsBean {

    private String title;
    private double price;
    private int coupon;
    private int sales;

    /**
     * Missing keys do not throw; each field takes its opt default instead, which for price is NaN.
     */
    public static GoodsBean from(JSONObject json) {
        GoodsBean goods = new GoodsBean();
        goods.title = json.optString("title");
        goods.price = json.optDouble("price");
        goods.coupon = json.optInt("coupon");
        goods.sales = json.optInt("sales");
        return goods;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public int getCoupon() {
        return coupon;
    }

    public int getSales() {
        return sales;
    }
}
