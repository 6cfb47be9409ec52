package com.selrorix.shoppingguide.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A rush-buy round: its time, the text shown for it and its status (0 ended, 1 running, 2 coming).
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;
    private int status;

    public static RushBuyRoundBean from(JSONObject json) {
        RushBuyRoundBean bean = new RushBuyRoundBean();
        bean.round = json.optString("round");
        bean.round_show = json.optString("round_show");
        bean.status = json.optInt("status");
        return bean;
    }

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
