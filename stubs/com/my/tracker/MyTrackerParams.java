package com.my.tracker;

/**
 * Stand-in for the parameters of MyTracker, an ad-tracking service.
 */
public class MyTrackerParams {

    public void setBufferingPeriod(int seconds) {
    }
}
