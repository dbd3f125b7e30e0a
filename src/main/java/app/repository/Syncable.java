/*
 * Declares what a synced entity exposes: its uid, its asset list and its last update time.
 */
package app.repository;

import java.util.List;
import org.joda.time.DateTime;

public interface Syncable {
    String getUid();

    List<String> getAssetList();

    DateTime getUpdatedAt();
}
