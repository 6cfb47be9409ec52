// Stand-in for an analytics service (not rebuilt here): it only logs what the app reports.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {

    public static void onPageStart(String page) {
        Log.i("AnalyticsAgent", "start " + page);
    }

    public static void onPageEnd() {
        Log.i("AnalyticsAgent", "end");
    }

    public static void onEvent(Context context, String event, String label) {
        Log.i("AnalyticsAgent", "event " + event + " " + label);
    }
}
