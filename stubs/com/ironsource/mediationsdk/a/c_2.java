// Stand-in for the ironSource SDK's event data (R8 name c_2; the SDK is not served): an event id,
// its time stamp and its additional data as a JSON string.
package com.ironsource.mediationsdk.a;

public class c_2 {

    private final int eventId;
    private final long timeStamp;
    private final String additionalData;

    public c_2(int eventId, long timeStamp, String additionalData) {
        this.eventId = eventId;
        this.timeStamp = timeStamp;
        this.additionalData = additionalData;
    }

    /** The event id. */
    public int a() {
        return eventId;
    }

    /** The time stamp in milliseconds. */
    public long b() {
        return timeStamp;
    }

    /** The additional data, a JSON object as a string, or empty. */
    public String c() {
        return additionalData;
    }
}
