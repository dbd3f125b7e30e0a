/*
 * Immutable value that carries the input for a deeplink launch: the raw deeplink, its launch
 * parameters, an id and an optional feed id. The constructor rejects every null argument, so
 * equals and hashCode call methods on each field directly. An absent feed id is an empty Optional,
 * never null.
 */
package app.deeplink;

import feed.DravoVioFeedId;
import app.deeplink3.DeeplinkParams;

import java.util.Optional;

public final class DeeplinkInputValue extends DeeplinkLauncher.Input {
    public final String deeplink;
    public final DeeplinkParams deeplinkLaunchData;
    public final String dravoVioId;
    public final Optional<DravoVioFeedId> feedId;

    public DeeplinkInputValue(String deeplink,
                       DeeplinkParams deeplinkLaunchData,
                       String dravoVioId,
                       Optional<DravoVioFeedId> feedId
    ) {
        // Each check names the offending field in the exception, e.g. "Null dravoVioId".
        if (deeplink == null) {
            throw new NullPointerException("Null deeplink");
        }
        this.deeplink = deeplink;
        if (deeplinkLaunchData == null) {
            throw new NullPointerException("Null deeplinkLaunchData");
        }
        this.deeplinkLaunchData = deeplinkLaunchData;
        if (dravoVioId == null) {
            throw new NullPointerException("Null dravoVioId");
        }
        this.dravoVioId = dravoVioId;
        if (feedId == null) {
            throw new NullPointerException("Null feedId");
        }
        this.feedId = feedId;
    }

    @Override
    public final String getDeeplink() {
        return deeplink;
    }

    @Override
    public final DeeplinkParams getDeeplinkLaunchData() {
        return deeplinkLaunchData;
    }

    @Override
    public final Optional<DravoVioFeedId> getFeedId() {
        return feedId;
    }

    @Override
    public final String getDravoVioId() {
        return dravoVioId;
    }

    @Override
    public final String toString() {
        // The text starts with "Input{", the name of the abstract parent, not of this class.
        return "Input{"
                + "deeplink=" + deeplink + ", "
                + "deeplinkLaunchData=" + deeplinkLaunchData + ", "
                + "dravoVioId=" + dravoVioId + ", "
                + "feedId=" + feedId
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DeeplinkLauncher.Input can match, compared through its getters, so equality holds
        // across implementations that have the same four values.
        if (o instanceof DeeplinkLauncher.Input) {
            DeeplinkLauncher.Input that = (DeeplinkLauncher.Input) o;
            return (this.deeplink.equals(that.getDeeplink()))
                    && (this.deeplinkLaunchData.equals(that.getDeeplinkLaunchData()))
                    && (this.dravoVioId.equals(that.getDravoVioId()))
                    && (this.feedId.equals(that.getFeedId()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in
        // that field's hash; reordering the steps changes the results.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.deeplink.hashCode();
        h$ *= 1000003;
        h$ ^= this.deeplinkLaunchData.hashCode();
        h$ *= 1000003;
        h$ ^= this.dravoVioId.hashCode();
        h$ *= 1000003;
        h$ ^= this.feedId.hashCode();
        return h$;
    }

}
