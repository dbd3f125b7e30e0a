/*
 * Writes a callback value into a property map, with kind choosing the entry: kind 0 takes a String
 * as the advertising id, and any other kind takes an Integer as the screen width.
 */
package app.support3;

import java.util.function.Consumer;

import co.sylavik.shared.util.PropertyMap;

public final class DeviceInfoConsumer implements Consumer {
    public final int kind;
    public final PropertyMap sink;

    public DeviceInfoConsumer(PropertyMap sink, int kind) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public void accept(Object obj) {
        // A value whose type does not match its kind throws ClassCastException.
        switch (kind) {
            case 0:
                sink.put((String) obj, "aaid");
                break;
            case 1:
            default:
                sink.put((Integer) obj, "deviceScreenWidth");
                break;
        }
    }
}
