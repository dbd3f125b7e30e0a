/*
 * Holds the whole reels configuration as read from JSON: the reels plus a countdown duration.
 * Equality covers all three fields. Validation cascades: each reel checks its own items, and then
 * reel ids must be unique across the configuration.
 */
package co.sylavik.shared.feature.contentreel.config.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;
import java.util.Objects;

public class ContentReelsConfigJson implements Validatable {
    public int id;
    public List<ContentReelJson> reels;
    public int autoStartCountdownDuration;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContentReelsConfigJson)) {
            return false;
        }
        ContentReelsConfigJson that = (ContentReelsConfigJson) o;
        return autoStartCountdownDuration == that.autoStartCountdownDuration && id == that.id && reels.equals(that.reels);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, reels, autoStartCountdownDuration);
    }

    @Override
    public void validate() throws RuntimeException {
        // Each reel is validated before the id check, so a bad item fails first with its own
        // message; item ids may repeat across different reels.
        reels.forEach(reelJson -> {
            reelJson.validate();
        });
        CommonUtils.checkUniqueFields(reels, (contentReelJson) -> contentReelJson.id, "id");
    }
}
