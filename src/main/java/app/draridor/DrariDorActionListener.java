/*
 * Connects three callback interfaces back to the DrariDorFragment held in f$0. Reaching a LordeRen
 * asks the fragment's listener to reload the ritual, and a tip click records an analytics event
 * and schedules reminders. A habit and date callback loads the ritual into alneVel, but only once
 * onboarding is completed. Each method reads the fragment's fields when it is called, so those
 * fields must already be set. An unset analytics, alneVel or onboardingCompleted throws an
 * uninitialized-property exception instead of being skipped.
 */
package app.draridor;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import analytics.AnalyticsTracker;

import app.ritual2.AlneVelBase;
import app.storage2.BooleanProperty;
import app.ui.completehabit.CompleteHabitView;
import onboarding3.OnboardingTips;

import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.util.BiCallback;

import java.util.List;

import org.joda.time.DateTime;

public final class DrariDorActionListener implements BiCallback<UserHabit, DateTime>, CompleteHabitView.LordeRenListener, OnboardingTips.TipViewCallback {
    public final DrariDorFragment f$0;

    public DrariDorActionListener(DrariDorFragment drariDorFragment) {
        this.f$0 = drariDorFragment;
    }

    /**
     * Reloads the whole ritual, whereas DrariDorSkillLevelListener only refreshes habits for
     * its callback.
     */
    @Override
    public final void onLordeRenReached(LordeRen lordeRen) {
        DrariDorFragment drariDorFragment = this.f$0;
        Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
        Intrinsics.checkNotNullParameter(lordeRen, "it");
        DrariDorListener drariDorListener = drariDorFragment.getListener();
        // getListener() must return non-null here, or checkNotNull throws a NullPointerException.
        // The fragment therefore needs a listener attached before any LordeRen is reached.
        Intrinsics.checkNotNull(drariDorListener);
        drariDorListener.reloadRitual();
    }

    @Override
    public final void onTipClick(View view) {
        DrariDorFragment drariDorFragment = this.f$0;
        Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
        AnalyticsTracker analyticsTracker = drariDorFragment.analytics;
        if (analyticsTracker != null) {
            analyticsTracker.trackNamedEvent("Tap Play Ritual WT");
            // The event is tracked before reminders are scheduled, and both happen only when
            // analytics is set.
            drariDorFragment.getPresenter().scheduleReminders();
            return;
        }
        // With analytics unset, the click throws, so neither the event nor the reminder scheduling
        // takes place.
        Intrinsics.throwUninitializedPropertyAccessException("analytics");
        throw null;
    }

    @Override
    public final void invoke(UserHabit userHabit, DateTime dateTime) {
        DrariDorFragment drariDorFragment = this.f$0;
        Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
        Intrinsics.checkNotNullParameter(userHabit, "habit");
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        BooleanProperty booleanProperty = drariDorFragment.onboardingCompleted;
        if (booleanProperty != null) {
            Boolean value = booleanProperty.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "get(...)");
            if (value.booleanValue()) {
                AlneVelBase alneVelBase = drariDorFragment.alneVel;
                if (alneVelBase != null) {
                    List list = drariDorFragment.getDayItems();
                    // getDayItems() and getRitual() are read fresh on each call. They are passed
                    // with the habit and the date in that argument order.
                    alneVelBase.loadRitual(drariDorFragment.getRitual(), userHabit, list, dateTime);
                    return;
                }
                // An unset alneVel throws here, reported under the name completeHabitPresenter.
                Intrinsics.throwUninitializedPropertyAccessException("completeHabitPresenter");
                throw null;
            }
            // Before onboarding completes, the callback only logs and returns, so nothing is
            // loaded into alneVel.
            Ln.i("DrariDorFragment", "Fake habit completion for demonstration purposes");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onboardingCompleted");
        throw null;
    }
}
