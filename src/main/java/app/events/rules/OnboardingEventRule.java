package app.events.rules;

import analytics.Analytics.EventProperties;

import app.datetime.NowSource;

import tasks.Task;

import com.google.common.collect.ImmutableList;

/**
 *  👉 class A rule that adds a property that contains current local hour on these events
 */
public final class OnboardingEventRule implements EventRule {
    
    public static final ImmutableList<String> ONBOARDING_EVENTS = ImmutableList.G(
            "Start Onboarding",
            "Onboarding Complete",
            "App Open");
    
    public final NowSource clock;
    
    public OnboardingEventRule(NowSource clock) {
        this.clock = clock;
    }
    
    /**
     * Exact, case-sensitive match against the three listed names; the properties are ignored.
     */
    @Override
    public final boolean matches(String eventName, EventProperties originalSupers) {
        return ONBOARDING_EVENTS.contains(eventName);
    }
    
    /**
     * The hour is read from the clock when facts is called, not later when the deferred result is
     * used.
     */
    @Override
    public final Task<EventProperties> facts(String eventName) {
        return Task.forResult(new EventProperties("LocalHour",
                clock.now().hourOfDay().a()));
    }
}
