package com.selrorix.shoppingguide.util;

public class PageStatHelper {

    /**
     * The statistics name of a page: its kind and its own name, e.g. "f_index_category_3".
     */
    public static String buildPageName(String kind, String name) {
        return kind + "_" + name;
    }
}
