/*
 * Holds one home classify parsed from JSON by from: a numeric cid and a name, with missing keys
 * taking the optInt and optString defaults instead of throwing.
 */
package com.selrorix.shoppingguide.model.db;

import org.json.JSONObject;

/**
 * A home classify: its cid and name.
 */
public class Today_Classify {

    private int cid;
    private String name;

    public static Today_Classify from(JSONObject json) {
        Today_Classify classify = new Today_Classify();
        classify.cid = json.optInt("cid");
        classify.name = json.optString("name");
        return classify;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
