package com.my.tracker;

import android.app.Application;

/**
 * Stand-in for MyTracker, an ad-tracking service that sends nothing here.
 */
public class MyTracker {

    private static MyTrackerParams params;

    public static void createTracker(String trackerId, Application application) {
        params = new MyTrackerParams();
    }

    public static MyTrackerParams getTrackerParams() {
        return params;
    }

    public static void initTracker() {
    }
}
