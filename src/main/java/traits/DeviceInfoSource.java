package traits;

import java.util.Map;

import app.storage2.StorageWithTracker;

/**
 * The trait "experiments": every entry of the device's experiments storage.
 */
public final class DeviceInfoSource extends TraitSource {
    public final StorageWithTracker deviceStore;

    public DeviceInfoSource(StorageWithTracker deviceStore) {
        super("experiments");
        this.deviceStore = deviceStore;
    }

    @Override
    public Map getFontFeatures() {
        return deviceStore.storage.toMap();
    }
}
