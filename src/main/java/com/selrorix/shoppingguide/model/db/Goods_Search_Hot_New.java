/*
 * Holds one search word, built either from a server JSON object by from or field by field through
 * the setters. SearchHistoryDb uses the setters when it rebuilds history entries from stored
 * names.
 */
package com.selrorix.shoppingguide.model.db;

import org.json.JSONObject;

/**
 * A search word: a hot word, a search category or a history entry.
 */
public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    /**
     * Absent keys do not throw: act falls back to 0, and the two text fields take optString's
     * fallback.
     */
    public static Goods_Search_Hot_New from(JSONObject json) {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.act = json.optInt("act");
        word.name = json.optString("name");
        word.describe = json.optString("describe");
        return word;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
