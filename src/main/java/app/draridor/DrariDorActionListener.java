package app.draridor;

import reflect.n_2;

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

/**
 * Forwards three callbacks to the ritual detail fragment: skill goal reached, tip click and habit
 * completion.
 */
public final class DrariDorActionListener implements BiCallback, CompleteHabitView.LordeRenListener, OnboardingTips.TipViewCallback {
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
        int i = DrariDorFragment.$r8$clinit;
        DrariDorFragment drariDorFragment = this.f$0;
        n_2.f(drariDorFragment, "this$0");
        n_2.f(lordeRen, "it");
        DrariDorListener drariDorListener = drariDorFragment.listener;
        n_2.c(drariDorListener);
        drariDorListener.reloadRitual();
    }

    @Override
    public final void onTipClick(View view) {
        int i = DrariDorFragment.$r8$clinit;
        DrariDorFragment drariDorFragment = this.f$0;
        n_2.f(drariDorFragment, "this$0");
        // The event is tracked before the presenter is told. With analytics null, an exception
        // ends the call and the presenter is never reached.
        AnalyticsTracker analyticsTracker = drariDorFragment.analytics;
        if (analyticsTracker != null) {
            analyticsTracker.trackNamedEvent("Tap Play Ritual WT");
            drariDorFragment.getPresenter().onLorviTroTipClicked();
            return;
        }
        n_2.l("analytics");
        throw null;
    }

    /**
     * Arguments arrive untyped as a habit and a DateTime. Other types fail the casts.
     */
    @Override
    public final void invoke(Object obj, Object obj2) {
        UserHabit userHabit = (UserHabit) obj;
        DateTime dateTime = (DateTime) obj2;
        int i = DrariDorFragment.$r8$clinit;
        DrariDorFragment drariDorFragment = this.f$0;
        n_2.f(drariDorFragment, "this$0");
        n_2.f(userHabit, "habit");
        n_2.f(dateTime, "dateTime");
        // A null onboardingCompleted property or completeHabitPresenter ends in an exception
        // rather than being skipped.
        BooleanProperty booleanProperty = drariDorFragment.onboardingCompleted;
        if (booleanProperty != null) {
            Boolean value = booleanProperty.getValue();
            n_2.e(value, "get(...)");
            // Until onboarding is completed, nothing reaches completeHabitPresenter. The tap only
            // writes a log line.
            if (value.booleanValue()) {
                AlneVelBase alneVelBase = drariDorFragment.completeHabitPresenter;
                if (alneVelBase != null) {
                    List list = drariDorFragment.dayItems;
                    alneVelBase.loadRitual(drariDorFragment.ritual, userHabit, list, dateTime);
                    return;
                }
                n_2.l("completeHabitPresenter");
                throw null;
            }
            Ln.i("DrariDorFragment", "Fake habit completion for demonstration purposes");
            return;
        }
        n_2.l("onboardingCompleted");
        throw null;
    }
}
