// Stand-in for the ironSource SDK's IronSourceUtils (not served): only the event time stamp.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {

    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }
}
