/*
 * Static event-tracking hub: helpers such as trackRitual or trackHabit turn app objects into
 * string-keyed property maps and pass them through trackEvent into trackInternal, stamped with the
 * current time. Listeners planted in trees get no event until updateTrees copies them into the
 * copy-on-write listeners list, which dispatch walks without locking. Background work, whether
 * queued listener dispatch, identify or flush, goes to one worker thread, so those tasks run one
 * at a time in submission order. The rootTree and timedTracker listeners let callers track through
 * the listener interface; timedTracker turns its last argument into a Duration property.
 */
package analytics;

import app.events.rules.RuleSet;
import app.storage2.UserStorage;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.data.enums.LockState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Event tracking: events go to every active listener (planted in {@link #trees}, made active by
 * {@link #updateTrees()}). Synchronous listeners get an event at once, the others on a background
 * thread. Dev (internal) events go only to listeners that can handle them.
 */
public final class Analytics {
    /**
     * Log tag for the dispatch failures caught in trackInternal and trackPending.
     */
    private static final String TAG = "Analytics";

    /**
     * Volatile, so a write on one thread is seen by reads on other threads without locking.
     */
    public static volatile UserStorage userStorage;
    public static volatile RuleSet ruleSet;
    public static volatile AnalyticsState analyticsState;

    /** Listeners added by the app; become active with updateTrees(). */
    public static final List<AnalyticsListener> trees = new ArrayList<>();
    /** The active listeners. */
    public static final CopyOnWriteArrayList<AnalyticsListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * A single worker runs each task after the ones submitted before it, so a flush queued after a
     * track runs after that track's queued dispatch. The daemon flag keeps this thread from
     * holding up JVM exit.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Analytics");
        thread.setDaemon(true);
        return thread;
    });

    /** Dispatches to every active listener; tracked events get the time they were tracked. */
    public static final AnalyticsListener rootTree = new AnalyticsListener() {
        @Override
        public boolean canHandleDevEvents() {
            // True, so events marked internal are never filtered out before reaching this
            // listener.
            return true;
        }

        @Override
        public void flush() {
            // Delegates to the static flush, which only queues the work on the worker thread.
            Analytics.flush();
        }

        @Override
        public void identify() {
            Analytics.identify();
        }

        @Override
        public boolean isSynchronous() {
            // Not synchronous, so when active it is handed events on the worker thread.
            return false;
        }

        @Override
        public void track(String name, EventProperties properties, String forcedUser, UserTraitsBuilder.PropertyCollector collector, long timestamp) {
            // A negative timestamp means unset and is replaced: -1 becomes
            // System.currentTimeMillis(), while 0 is kept as given. isInternal is false, so no
            // listener filters the event out.
            trackInternal(timestamp < 0 ? System.currentTimeMillis() : timestamp, properties, collector, name, forcedUser, false);
        }
    };

    /**
     * The same object as rootTree, so tracking through either behaves identically.
     */
    public static final AnalyticsListener tracker = rootTree;

    /** Tracks events whose last argument is a duration (ms) instead of a timestamp. */
    public static final AnalyticsListener timedTracker = new AnalyticsListener() {
        @Override
        public boolean canHandleDevEvents() {
            return true;
        }

        @Override
        public void flush() {
            Analytics.flush();
        }

        @Override
        public void identify() {
            Analytics.identify();
        }

        @Override
        public boolean isSynchronous() {
            return false;
        }

        @Override
        public void track(String name, EventProperties properties, String forcedUser, UserTraitsBuilder.PropertyCollector collector, long duration) {
            // Copies into a new map so adding Duration leaves the caller's map unchanged; null
            // properties copy from EMPTY, giving a map holding only Duration. E.g. {Name=x} with
            // 1500 becomes {Name=x, Duration=1500}.
            EventProperties withDuration = new EventProperties(properties == null ? EventProperties.EMPTY : properties);
            withDuration.put("Duration", duration);
            // The last argument is a duration here, so the event time is always the moment of the
            // call.
            trackInternal(System.currentTimeMillis(), withDuration, collector, name, forcedUser, false);
        }
    };

    /**
     * No instances: every member is static.
     */
    private Analytics() {
    }

    /**
     * A receiver of tracked events.
     */
    public interface AnalyticsListener {
        /**
         * Returning false keeps events tracked with isInternal true away from this listener.
         */
        boolean canHandleDevEvents();

        void flush();

        void identify();

        /**
         * True makes trackInternal call track on the caller's thread; false defers the call to the
         * worker thread.
         */
        boolean isSynchronous();

        /**
         * timestamp is in epoch milliseconds; forcedUser and collector may be null, as trackEvent
         * passes them.
         */
        void track(String name, EventProperties properties, String forcedUser, UserTraitsBuilder.PropertyCollector collector, long timestamp);
    }

    /**
     * Event properties, built from alternating keys and values.
     */
    public static class EventProperties extends HashMap<String, Object> {
        /**
         * Shared empty instance that timedTracker copies from when it gets null properties.
         */
        public static final EventProperties EMPTY = new EventProperties();

        public EventProperties() {
        }

        /**
         * Copies every entry of properties; null gives an empty map.
         */
        public EventProperties(Map<String, ?> properties) {
            if (properties != null) {
                putAll(properties);
            }
        }

        /**
         * Keys and values alternate: ("Type", "A", "Id", 5) gives {Type=A, Id=5}. A null array
         * gives an empty map and an odd count such as ("Type") throws IllegalArgumentException.
         * Keys go through String.valueOf, so a null key is stored as "null", and a repeated key
         * keeps its last value.
         */
        public EventProperties(Object... keyValues) {
            // A lone Object[] argument, as when an array arrives wrapped as one element, is
            // unwrapped and read as the pairs themselves.
            if (keyValues != null && keyValues.length == 1 && keyValues[0] instanceof Object[]) {
                keyValues = (Object[]) keyValues[0];
            }
            if (keyValues == null) {
                return;
            }
            if (keyValues.length % 2 != 0) {
                throw new IllegalArgumentException("Properties must be key/value pairs");
            }
            for (int i = 0; i < keyValues.length; i += 2) {
                put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        }

        /**
         * Fixed arity of exactly three pairs, so the odd-count error cannot arise.
         */
        public static final class ThreeProperties extends EventProperties {
            public ThreeProperties(String key1, Object value1, String key2, Object value2, String key3, Object value3) {
                super(key1, value1, key2, value2, key3, value3);
            }
        }
    }

    /**
     * Builds its map with the same alternating key/value rule as EventProperties.
     */
    public static final class Properties extends EventProperties {
        public Properties(Object... keyValues) {
            super(keyValues);
        }
    }

    public static final class Params extends EventProperties {
        public Params(Object... keyValues) {
            super(keyValues);
        }
    }

    /**
     * Event names of user actions: HABIT_COMPLETE is "Habit Complete".
     */
    public static final class ActionEvents {
        private ActionEvents() {
        }

        /**
         * Null and NONE have no event name and yield null, which makes trackAction skip the event.
         */
        public static String nameOf(ActionType actionType) {
            if (actionType == null || actionType == ActionType.NONE) {
                return null;
            }
            return ActionEventsWords.of(actionType.name());
        }
    }

    /** Makes the planted trees the active listeners. */
    public static void updateTrees() {
        // Holds the trees lock so the list cannot change mid-copy under code that locks it too.
        synchronized (trees) {
            // addAllAbsent appends only trees not yet active, and retainAll drops active listeners
            // no longer planted, so each planted tree ends up active once and those already active
            // keep their place: active [A, B] with trees [B, C] becomes [B, C].
            listeners.addAllAbsent(trees);
            listeners.retainAll(trees);
        }
    }

    public static void identify() {
        // Returns at once; the identify task runs later on the worker thread, after any tasks
        // already queued.
        executor.submit(new IdentifyDispatchTask());
    }

    /**
     * update, updateUserProperties, refresh and refreshUserIdentity each just call identify.
     */
    public static void update() {
        identify();
    }

    public static void updateUserProperties() {
        identify();
    }

    public static void refresh() {
        identify();
    }

    public static void refreshUserIdentity() {
        identify();
    }

    public static void flush() {
        // Queued like identify, so it runs only after dispatch tasks submitted earlier.
        executor.submit(new FlushOrLookupTask(0));
    }

    public static void track(String name) {
        // A fresh empty map, so each event gets its own properties.
        trackEvent(name, new EventProperties(), true);
    }

    public static void trackNamed(String name) {
        track(name);
    }

    public static void track(String name, EventProperties properties, boolean useEntangled) {
        trackEvent(name, properties, useEntangled);
    }

    public static void trackEventWithProperties(String name, EventProperties properties, boolean useEntangled) {
        trackEvent(name, properties, useEntangled);
    }

    public static void logEvent(String name, EventProperties properties, boolean useEntangled) {
        trackEvent(name, properties, useEntangled);
    }

    public static void trackEvent(String name, EventProperties properties, boolean useEntangled) {
        // A null map becomes a new empty one. The time is now, with no forced user or collector,
        // and isInternal is false, so no active listener filters the event out.
        trackInternal(System.currentTimeMillis(), properties == null ? new EventProperties() : properties, null, name, null, false);
    }

    /**
     * Hands the event to the active listeners: synchronous ones now, the others (collected in a
     * list) on the background thread.
     */
    public static void trackInternal(long timestamp, EventProperties properties, UserTraitsBuilder.PropertyCollector forcedUserProps, String eventName, String forcedUser, boolean isInternal) {
        // Collects the non-synchronous listeners so they share one background task instead of one
        // each.
        ArrayList<AnalyticsListener> queued = new ArrayList<>();
        // Iterates a snapshot of the copy-on-write list, so an updateTrees running meanwhile
        // neither throws ConcurrentModificationException here nor changes which listeners this
        // event reaches.
        for (AnalyticsListener listener : listeners) {
            // Listeners that refuse dev events are skipped only when the event is internal.
            if (isInternal && !listener.canHandleDevEvents()) {
                continue;
            }
            if (listener.isSynchronous()) {
                // A listener's Exception is logged and dispatch goes on to the rest, so one
                // failing listener neither stops the others nor reaches the caller; Errors are not
                // caught.
                try {
                    listener.track(eventName, properties, forcedUser, forcedUserProps, timestamp);
                } catch (Exception e) {
                    Ln.e(TAG, e, "Failed to dispatch " + eventName + " to " + listener);
                }
            } else {
                queued.add(listener);
            }
        }
        // No task is submitted when the active list is empty or its listeners were all synchronous
        // or filtered out.
        if (!queued.isEmpty()) {
            executor.submit(new TrackTask(eventName, properties, forcedUser, forcedUserProps, queued, timestamp));
        }
    }

    /** Tracks an event on the given listeners; runs on the background thread. */
    public static void trackPending(String eventName, EventProperties properties, String forcedUser, UserTraitsBuilder.PropertyCollector forcedUserProps, Collection queued, long timestamp) {
        // Listeners run one after another in the order trackInternal collected them, which is the
        // active list's order.
        for (Object item : queued) {
            AnalyticsListener listener = (AnalyticsListener) item;
            // Same per-listener isolation as the synchronous path: an Exception is logged and the
            // loop continues.
            try {
                listener.track(eventName, properties, forcedUser, forcedUserProps, timestamp);
            } catch (Exception e) {
                Ln.e(TAG, e, "Failed to dispatch " + eventName + " to " + listener);
            }
        }
    }

    /**
     * action is the event name itself. The ritual fields, Action and IsReview appear only when
     * their source is non-null, and Type holds the ritual type as text.
     */
    public static void trackRitual(String action, Boolean isReview, Ritual ritual, ActionType actionType) {
        EventProperties properties = new EventProperties();
        if (ritual != null) {
            properties.put("Name", ritual.getName());
            properties.put("Type", String.valueOf(ritual.getType()));
            properties.put("Id", ritual.getId());
        }
        if (actionType != null) {
            properties.put("Action", actionType.name());
        }
        if (isReview != null) {
            properties.put("IsReview", isReview);
        }
        trackEvent(action, properties, true);
    }

    /** Tracks a ritual action under its action event name; source is the screen it came from. */
    public static void trackAction(String source, Boolean isReview, Ritual ritual, ActionType actionType) {
        // Screen is always set, holding null when source is null.
        EventProperties properties = new EventProperties("Screen", source);
        if (ritual != null) {
            properties.put("Name", ritual.getName());
            properties.put("Type", String.valueOf(ritual.getType()));
            properties.put("Id", ritual.getId());
        }
        if (isReview != null) {
            properties.put("IsReview", isReview);
        }
        // With a null or NONE action type the properties are built but no event is tracked.
        String name = ActionEvents.nameOf(actionType);
        if (name == null) {
            return;
        }
        trackEvent(name, properties, true);
    }

    public static void logAction(String source, Boolean isReview, Ritual ritual, ActionType actionType) {
        trackAction(source, isReview, ritual, actionType);
    }

    public static void trackHabit(String action, UserHabit habit, ActionType actionType, long duration, Optional<Integer> completeCount, Boolean isReview, Boolean isAnticipated) {
        EventProperties properties = new EventProperties();
        if (habit != null) {
            properties.put("Name", habit.getName());
            properties.put("Id", habit.getHabitId());
        }
        if (actionType != null) {
            properties.put("Action", actionType.name());
        }
        // A negative duration means none: -1 leaves Duration out, while 0 gives Duration=0.
        if (duration >= 0) {
            properties.put("Duration", duration);
        }
        // A null or empty completeCount leaves Count out.
        if (completeCount != null && completeCount.isPresent()) {
            properties.put("Count", completeCount.get());
        }
        if (isReview != null) {
            properties.put("IsReview", isReview);
        }
        if (isAnticipated != null) {
            properties.put("IsAnticipated", isAnticipated);
        }
        trackEvent(action, properties, true);
    }

    public static void trackSubscription(CardType cardType, String subscriptionType, String trialDuration, String trigger) {
        // Type is always present, holding null when subscriptionType is null; the card type's name
        // goes under Source.
        EventProperties properties = new EventProperties("Type", subscriptionType);
        if (cardType != null) {
            properties.put("Source", cardType.name());
        }
        if (trialDuration != null) {
            properties.put("TrialDuration", trialDuration);
        }
        if (trigger != null) {
            properties.put("Trigger", trigger);
        }
        trackEvent("Subscription", properties, true);
    }

    public static void trackSubscriptionSelected(CardType subscriptionType, String trialDuration, String trigger) {
        // Here the card type's name is the Type, or null without a card type.
        EventProperties properties = new EventProperties("Type", subscriptionType == null ? null : subscriptionType.name());
        if (trialDuration != null) {
            properties.put("TrialDuration", trialDuration);
        }
        if (trigger != null) {
            properties.put("Trigger", trigger);
        }
        trackEvent("Subscription Selected", properties, true);
    }

    public static void trackCard(CardType cardType, String id, String screen, String value) {
        // Type is the card type's name or null; only the optional fields that are non-null are
        // added.
        EventProperties properties = new EventProperties("Type", cardType == null ? null : cardType.name());
        if (id != null) {
            properties.put("Id", id);
        }
        if (screen != null) {
            properties.put("Screen", screen);
        }
        if (value != null) {
            properties.put("Value", value);
        }
        trackEvent("Card Clicked", properties, true);
    }

    public static void trackCardPosted(CardType cardType, String id, String product) {
        // Type and Id are always keys, possibly holding null; product goes under Value.
        EventProperties properties = new EventProperties("Type", cardType == null ? null : cardType.name(), "Id", id);
        if (product != null) {
            properties.put("Value", product);
        }
        trackEvent("Card Posted", properties, true);
    }

    public static void trackSkillLevelStarted(SkillLevel skillLevel, boolean solneZoEnded) {
        // skillLevel must not be null, since its uid is read with no check. The boolean argument
        // goes under Value.
        trackEvent("Skill Level Started", new EventProperties("Id", skillLevel.getUid(),
                "Type", String.valueOf(skillLevel.getType()), "Name", skillLevel.getContentTitle(),
                "Value", solneZoEnded), true);
    }

    public static void trackHeadlineSent(SkillLevel skillLevel, Boolean fromNotification) {
        // Same precondition on skillLevel; Value holds null when fromNotification is null.
        trackEvent("Skill Level Headline Sent", new EventProperties("Id", skillLevel.getUid(),
                "Type", String.valueOf(skillLevel.getType()), "Value", fromNotification), true);
    }

    /** Tracks a goal's state change, e.g. LockState.COMPLETED as "Skill Goal Completed". */
    public static void trackLordeRenState(LordeRen lordeRen, LockState state, SkillLevel skillLevel, Integer progress, Object startDate, Object feature, Boolean userConfig) {
        // Id and State are always keys, each holding null when its source is null.
        EventProperties properties = new EventProperties("Id", lordeRen == null ? null : lordeRen.getUid(),
                "State", state == null ? null : state.name());
        if (skillLevel != null) {
            properties.put("ParentId", skillLevel.getUid());
            properties.put("ParentType", String.valueOf(skillLevel.getType()));
        }
        if (progress != null) {
            properties.put("Value", progress);
        }
        if (startDate != null) {
            // startDate and feature go through String.valueOf, so a value of any type is recorded
            // as its text.
            properties.put("StartDate", String.valueOf(startDate));
        }
        if (feature != null) {
            properties.put("Feature", String.valueOf(feature));
        }
        if (userConfig != null) {
            properties.put("Config", userConfig);
        }
        // A null state gives the event name Skill Goal Changed; otherwise the state's words
        // follow, so a constant X_Y gives Skill Goal X Y.
        String stateName = state == null ? "Changed" : ActionEventsWords.of(state.name());
        trackEvent("Skill Goal " + stateName, properties, true);
    }

    private static final class ActionEventsWords {
        /**
         * Splits on underscores, keeps each word's first character as it is, lowercases the rest
         * and joins the words with spaces, so SKILL_LEVEL gives Skill Level.
         */
        static String of(String constant) {
            StringBuilder name = new StringBuilder();
            // split drops trailing empty pieces, but a leading or doubled underscore yields an
            // empty word, on which charAt(0) throws, so names must have neither.
            for (String word : constant.split("_")) {
                if (name.length() > 0) {
                    name.append(' ');
                }
                name.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.US));
            }
            return name.toString();
        }
    }
}
