package ritual;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;

/**
 * Immutable progress entry for one ritual: the ritual, the reminder found for today (which may be
 * null), and a progress value.
 */
public final class RitualProgression extends RitualStatsPresenter.RitualProgressBase {
    public final Ritual ritual;
    public final Reminder todayAlarm;
    public final float progress;

    public RitualProgression(final Ritual ritual, final Reminder todayAlarm, float progress) {
        // The ritual is required because equals and hashCode dereference it; a null reminder is
        // allowed.
        if (ritual == null) {
            throw new NullPointerException("Null ritual");
        }
        this.ritual = ritual;
        this.todayAlarm = todayAlarm;
        this.progress = progress;
    }

    @Override
    public float getProgress() {
        return progress;
    }

    @Override
    public Ritual getRitual() {
        return ritual;
    }

    @Override
    public Reminder getTodayAlarm() {
        return todayAlarm;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any RitualProgressBase and compares through its getters, so it can
        // match another implementation of the base type.
        if (o instanceof RitualStatsPresenter.RitualProgressBase) {
            RitualStatsPresenter.RitualProgressBase that = (RitualStatsPresenter.RitualProgressBase) o;
            // Progress is compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ,
            // matching hashCode.
            return ritual.equals(that.getRitual())
                    && (todayAlarm == null ? that.getTodayAlarm() == null : todayAlarm.equals(that.getTodayAlarm()))
                    && Float.floatToIntBits(progress) == Float.floatToIntBits(that.getProgress());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in with XOR and multiplied by 1000003, with a null reminder
        // contributing 0, which keeps it consistent with equals.
        int h = (ritual.hashCode() ^ 1000003) * 1000003;
        return (h ^ (todayAlarm == null ? 0 : todayAlarm.hashCode())) * 1000003 ^ Float.floatToIntBits(progress);
    }

    @Override
    public String toString() {
        return "RitualProgression{ritual=" + ritual + ", todayAlarm=" + todayAlarm + ", progress=" + progress + "}";
    }
}
