/*
 * Implements a Guava Predicate whose test, and the type expected for the captured target, both
 * depend on an int kind fixed at construction. Kind 0 asks an InterceptingDeeplinkHandler whether
 * it can process an http or https deeplink string. Kind 1 passes ritual types absent from a
 * captured list. Every other kind passes onboarding items that are not bold.
 */
package co.sylavik.app.deeplink.handler;

import co.sylavik.shared.data.Onboarding;
import co.sylavik.shared.data.enums.RitualType;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList;

import java.util.List;

import onboarding4.OnboardingPresenter2;
import com.google.common.base.Predicate;

// Evaluates the condition selected by kind against the captured target.
public final class DeeplinkFilterPredicate implements Predicate {

    /**
     * Stored as Object and cast on each call to the type that the kind expects, so a mismatched
     * target and kind pair only fails when apply runs.
     */
    public final Object target;
    public final int kind;

    public DeeplinkFilterPredicate(Object singlicatedHandler, int kind) {
        this.kind = kind;
        this.target = singlicatedHandler;
    }

    @Override
    public final boolean apply(Object obj) {
        int i = this.kind;
        Object habit = this.target;
        switch (i) {
            case 0:
                return ((InterceptingDeeplinkHandler) habit).canProcessHttpsOrHttpDeepLink((String) obj);
            case 1:
                return !((List) habit).contains((RitualType) obj);
            default:
                // This cast requires the target to be an OnboardingPresenter2 for any kind other
                // than 0 and 1, or apply throws ClassCastException.
                OnboardingPresenter2 presenter = (OnboardingPresenter2) habit;
                return !((Onboarding) obj).isBold();
        }
    }
}
