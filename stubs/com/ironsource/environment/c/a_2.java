// Stand-in for the ironSource SDK's device parameters holder (R8 name a_2; the SDK is not
// served): a(key, value) stores a parameter; b is set while a fetch is running.
package com.ironsource.environment.c;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    public final Map<String, Object> a = new ConcurrentHashMap<>();
    public final AtomicBoolean b = new AtomicBoolean(false);

    public void a(String key, Object value) {
        a.put(key, value);
    }
}
