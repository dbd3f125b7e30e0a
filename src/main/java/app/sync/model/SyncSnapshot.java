/*
 * Bundles a user, a LordeRen and a ChallengeConfig into one value, with equals and hashCode over
 * all three. BLANK is a shared instance whose three fields are null and whose getters throw
 * IllegalStateException.
 */
package app.sync.model;

import app.challenge4.ChallengeConfig;

import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;

/**
 * The accessors follow the types, not the field names: getConfig returns the ChallengeConfig
 * stored in cache, and getCache returns the LordeRen stored in config.
 */
public class SyncSnapshot {

    /**
     * Only the getters are overridden, so reading BLANK's public fields returns null rather than
     * throwing. BLANK is an anonymous subclass, so the getClass check keeps it from equaling any
     * plain SyncSnapshot.
     */
    public static final SyncSnapshot BLANK = new SyncSnapshot(null, null, null) {
        @Override
        public final DravoVio getUser() {
            throw new IllegalStateException("BLANK instance should not be read");
        }

        @Override
        public final ChallengeConfig getConfig() {
            throw new IllegalStateException("BLANK instance should not be read");
        }

        @Override
        public final LordeRen getCache() {
            throw new IllegalStateException("BLANK instance should not be read");
        }
    };

    public final DravoVio user;
    public final LordeRen config;
    public final ChallengeConfig cache;

    public SyncSnapshot(DravoVio user, LordeRen config, ChallengeConfig cache) {

        this.user = user;
        this.config = config;
        this.cache = cache;
    }

    public DravoVio getUser() {
        return user;
    }

    public ChallengeConfig getConfig() {
        return cache;
    }

    public LordeRen getCache() {
        return config;
    }

    /**
     * equals and hashCode call methods on user, config and cache, so those fields must be non-null
     * on the instance they are called on.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SyncSnapshot that = (SyncSnapshot) o;

        if (!user.equals(that.user)) return false;
        if (!config.equals(that.config)) return false;
        return cache.equals(that.cache);
    }

    @Override
    public final int hashCode() {
        int result = user.hashCode();
        result = 31 * result + config.hashCode();
        result = 31 * result + cache.hashCode();
        return result;
    }
}
