/*
 * Holds the serializable state of one LorviTro run: which ritual it belongs to, the current habit,
 * habit timing, and flags for the quit view, navigation and resuming from storage. A Builder
 * collects the ritual identity and start options, and the private constructor copies them while
 * resetting every timing field to fixed starting values. A ritual is identified in one of three
 * ways: a numeric id, a ritual type, or a custom tag. getRitualIdentifier and
 * Builder.setRitualIdentifier convert between those fields and a single PropertyValue. After
 * build, the public setters change the state in place.
 */
package co.sylavik.shared.mvp.lorvitro.domain.model;

import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.util.RuntimeAssert;

import app.lorvitro.LorviTroOutcome;

import value.StringValue;
import value.PropertyValue;
import value.EnumValue;
import value.LongValue;

import java.io.Serializable;

public class LorviTroState implements Serializable {
    /**
     * -1 means "no numeric id", which makes getRitualIdentifier fall back to the type or the tag.
     */
    private static final long DEFAULT_RITUAL_ID = -1;
    /**
     * -1 means no countdown value has been stored yet; isHabitTimerCountDownValueDefault compares
     * against it.
     */
    private static final long HABIT_TIMER_COUNT_DOWN_VALUE_DEFAULT = -1;
    /**
     * Serialized instances stay readable only while this value stays the same; changing it makes
     * older streams fail with InvalidClassException.
     */
    private final static long serialVersionUID = 1385529105572235394L;

    private RitualType ritualType;
    private String ritualTag;
    private String currentHabitId;
    private String firstHabitColor;
    private long habitStartTime;
    private int firstPosition;
    private long habitTimerCountDownValue;
    private long lastHabitVisitTimestamp;
    private long startTime;
    private long ritualId;
    private boolean disableQuitView;
    private LorviTroOutcome lorviTroStartMode;
    private boolean shouldNavigateToHome;
    private boolean habitTimerPaused;
    private boolean resumeFromStorage;
    private String alarmFileName;


    /**
     * Only ritual identity, first position, start mode, first habit color, current habit id,
     * quit-view, navigation, resume and alarm come from the builder; the other fields are reset
     * below.
     */
    private LorviTroState(Builder builder) {
        setRitualId(builder.ritualId);
        setRitualTag(builder.ritualTag);
        setRitualType(builder.ritualType);
        setFirstPosition(builder.firstPosition);
        setLorviTroStartMode(builder.lorviTroStartMode);
        // The timing fields ignore the builder. Start time is -1, habit start time and last visit
        // are 0, the timer is not paused, and the countdown is -1, so
        // isHabitTimerCountDownValueDefault is true right after build.
        setStartTime(-1);
        setFirstHabitColor(builder.firstHabitColor);
        setCurrentHabitId(builder.currentHabitId);
        setHabitStartTime(0);
        setLastHabitVisitTimestamp(0);
        setHabitTimerCountDownValue(-1);
        setDisableQuitView(builder.disableQuitView);
        setShouldNavigateToHome(builder.shouldNavigateToHome);
        setHabitTimerPaused(false);
        setResumeFromStorage(builder.resumeFromStorage);
        alarmFileName = builder.alarmFileName;
    }

    /** The ritual's alarm sound file, for a state started from a reminder; null otherwise. */
    public String getAlarmFileName() {
        return alarmFileName;
    }

    public String getCurrentHabitId() {
        return currentHabitId;
    }

    public String getFirstHabitColor() {
        return firstHabitColor;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public long getHabitStartTime() {
        return habitStartTime;
    }

    public long getHabitTimerCountDownValue() {
        return habitTimerCountDownValue;
    }

    public long getLastHabitVisitTimestamp() {
        return lastHabitVisitTimestamp;
    }

    public LorviTroOutcome getLorviTroStartMode() {
        return lorviTroStartMode;
    }

    @Deprecated
    public long getRitualId() {
        return ritualId;
    }

    /**
     * A numeric id takes priority over the type and the tag. For example, id 42 gives
     * LongValue(42) whatever the type is. With id -1 and a non-CUSTOM type, the result is an
     * EnumValue of that type; with id -1 and type CUSTOM, it is a StringValue of the tag.
     */
    public PropertyValue getRitualIdentifier() {
        PropertyValue ritualIdentifier;

        if (ritualId != DEFAULT_RITUAL_ID) {
            ritualIdentifier = new LongValue(ritualId);
        } else {
            if (ritualType != RitualType.CUSTOM) {
                ritualIdentifier = new EnumValue(ritualType);
            } else {
                ritualIdentifier = new StringValue(ritualTag);
            }
        }

        return ritualIdentifier;
    }

    @Deprecated
    public String getRitualTag() {
        return ritualTag;
    }

    @Deprecated
    public RitualType getRitualType() {
        return ritualType;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isDisableQuitView() {
        return disableQuitView;
    }

    /**
     * Stays true until a countdown value other than -1 is stored through
     * setHabitTimerCountDownValue.
     */
    public boolean isHabitTimerCountDownValueDefault() {
        return habitTimerCountDownValue == HABIT_TIMER_COUNT_DOWN_VALUE_DEFAULT;
    }

    public boolean isHabitTimerPaused() {
        return habitTimerPaused;
    }

    public boolean isResumeFromStorage() {
        return resumeFromStorage;
    }

    public boolean isShouldNavigateToHome() {
        return shouldNavigateToHome;
    }

    public void setCurrentHabitId(String currentHabitId) {
        this.currentHabitId = currentHabitId;
    }

    public void setDisableQuitView(boolean disableQuitView) {
        this.disableQuitView = disableQuitView;
    }

    public void setFirstHabitColor(String firstHabitColor) {
        this.firstHabitColor = firstHabitColor;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    public void setHabitStartTime(long habitStartTime) {
        this.habitStartTime = habitStartTime;
    }

    public void setHabitTimerCountDownValue(long habitTimerCountDownValue) {
        this.habitTimerCountDownValue = habitTimerCountDownValue;
    }

    public void setHabitTimerPaused(boolean habitTimerPaused) {
        this.habitTimerPaused = habitTimerPaused;
    }

    public void setLastHabitVisitTimestamp(long lastHabitVisitTimestamp) {
        this.lastHabitVisitTimestamp = lastHabitVisitTimestamp;
    }

    public void setLorviTroStartMode(LorviTroOutcome lorviTroStartMode) {
        this.lorviTroStartMode = lorviTroStartMode;
    }

    public void setResumeFromStorage(boolean resumeFromStorage) {
        this.resumeFromStorage = resumeFromStorage;
    }

    public void setRitualId(long ritualId) {
        this.ritualId = ritualId;
    }

    public void setRitualTag(String ritualTag) {
        this.ritualTag = ritualTag;
    }

    public void setRitualType(RitualType ritualType) {
        this.ritualType = ritualType;
    }

    public void setShouldNavigateToHome(boolean shouldNavigateToHome) {
        this.shouldNavigateToHome = shouldNavigateToHome;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    public static final class Builder {
        /**
         * The fields are public, so callers can assign them directly; firstHabitColor and
         * disableQuitView have no setter method here and can only be set this way.
         */
        public long ritualId = DEFAULT_RITUAL_ID;
        public String ritualTag;
        public RitualType ritualType;
        public String currentHabitId;
        public String firstHabitColor;
        public int firstPosition = 0;
        public boolean disableQuitView;
        public boolean shouldNavigateToHome;
        public LorviTroOutcome lorviTroStartMode = LorviTroOutcome.NONE;
        public boolean resumeFromStorage;
        public String alarmFileName;


        /**
         * Each kind of identifier sets only its own fields and leaves the others unchanged. A
         * StringValue also forces the type to CUSTOM, so getRitualIdentifier later returns the
         * tag, as long as the id stays -1. A null identifier fails every instanceof test and
         * reaches the crashInDebug branch, leaving the builder unchanged.
         */
        public final Builder setRitualIdentifier(PropertyValue ritualIdentifier) {
            if (ritualIdentifier instanceof LongValue) {
                ritualId = ((LongValue) ritualIdentifier).value;
            } else if (ritualIdentifier instanceof EnumValue) {
                ritualType = ((EnumValue) ritualIdentifier).value;
            } else if (ritualIdentifier instanceof StringValue) {
                ritualType = RitualType.CUSTOM;
                ritualTag = ((StringValue) ritualIdentifier).value;
            } else {
                // we should never fall here.
                RuntimeAssert.crashInDebug("unknown type of RitualIdentifier: " + ritualIdentifier);
            }
            return this;
        }

        public final Builder setShouldNavigateToHome(boolean shouldNavigateToHome) {
            this.shouldNavigateToHome = shouldNavigateToHome;
            return this;
        }

        public final Builder setResumeFromStorage(boolean resumeFromStorage) {
            this.resumeFromStorage = resumeFromStorage;
            return this;
        }

        /** The outcome the player starts in, kept as the state's start mode. */
        public final Builder setOutcome(LorviTroOutcome outcome) {
            this.lorviTroStartMode = outcome;
            return this;
        }

        public final Builder setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
            return this;
        }

        public final Builder setCurrentHabitId(String currentHabitId) {
            this.currentHabitId = currentHabitId;
            return this;
        }

        public final Builder setAlarmFileName(String alarmFileName) {
            this.alarmFileName = alarmFileName;
            return this;
        }

        /**
         * Each call creates a new state from the current field values, so the same builder can
         * produce several states.
         */
        public final LorviTroState build() {
            return new LorviTroState(this);
        }
    }
}
