/*
 * Immutable Holdout value that HoldoutRepository builds from stored settings. Equality and hashing
 * use all four fields, with nulls allowed for the strings and the time, and equals accepts any
 * Holdout, not only this class.
 */
package holdout;

import android.support.v4.media.session.FilterAndHoldoutHelpers;

import org.joda.time.DateTime;

import app.dispatch5.FeedTypeUtils;

public final class HoldoutConfig extends Holdout {
    public final String holdoutKey;
    public final String holdoutName;
    public final DateTime lastFetchTime;
    public final int state;

    /**
     * State 0 is rejected with a NullPointerException, so every instance has a non-zero state;
     * name, key and time may be null. readCachedConfig maps a stored state of 0 to 1 before
     * building one.
     */
    public HoldoutConfig(String holdoutName, int state, String holdoutKey, DateTime lastFetchTime) {
        this.holdoutName = holdoutName;
        if (state == 0) {
            throw new NullPointerException("Null state");
        } else {
            this.state = state;
            this.holdoutKey = holdoutKey;
            this.lastFetchTime = lastFetchTime;
        }
    }

    @Override
    public final String getHoldoutKey() {
        return this.holdoutKey;
    }

    @Override
    public final String getHoldoutName() {
        return this.holdoutName;
    }

    @Override
    public final DateTime getLastFetchTime() {
        return this.lastFetchTime;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final String toString() {
        String name = this.holdoutName;
        // The state prints through holdoutStateText rather than as a raw number.
        return "HoldoutConfig{holdoutName=" + name + ", state=" + FilterAndHoldoutHelpers.holdoutStateText(this.state) + ", holdoutKey=" + this.holdoutKey + ", lastFetchTime=" + this.lastFetchTime + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof Holdout) {
                Holdout holdout = (Holdout) obj;
                String name = this.holdoutName;
                if (name == null ? holdout.getHoldoutName() == null : name.equals(holdout.getHoldoutName())) {
                    int ownState = this.state;
                    // State is compared through FeedTypeUtils.areEqual; the other three fields use
                    // equals, with null matching only null.
                    if (FeedTypeUtils.areEqual(ownState, holdout.getState())) {
                        String key = this.holdoutKey;
                        if (key == null ? holdout.getHoldoutKey() == null : key.equals(holdout.getHoldoutKey())) {
                            DateTime dateTime = this.lastFetchTime;
                            if (dateTime == null ? holdout.getLastFetchTime() == null : dateTime.equals(holdout.getLastFetchTime())) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int nameHash;
        int keyHash;
        String name = this.holdoutName;
        int timeHash = 0;
        if (name == null) {
            nameHash = 0;
        } else {
            nameHash = name.hashCode();
        }
        // Each step XORs in one field's hash and multiplies by 1000003, wrapping on int overflow.
        // With a null name the first product is 1000003 × 1000003, which wraps to -721379959
        // before the state hash is XORed in.
        int withState = (((nameHash ^ 1000003) * 1000003) ^ FeedTypeUtils.hash(this.state)) * 1000003;
        String key = this.holdoutKey;
        if (key == null) {
            keyHash = 0;
        } else {
            keyHash = key.hashCode();
        }
        int withKey = (withState ^ keyHash) * 1000003;
        DateTime dateTime = this.lastFetchTime;
        // A null time contributes 0.
        if (dateTime != null) {
            timeHash = dateTime.hashCode();
        }
        return withKey ^ timeHash;
    }
}
