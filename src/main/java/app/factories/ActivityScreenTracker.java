/*
 * Keeps one InAppMessageDisplayer attached to the presenter for the qualifying screen that was
 * resumed most recently, and removes it when that screen stops. When a MainActivity,
 * QaSettingsActivity or CompleteHabitHost resumes, it becomes currentActivity, any previous
 * displayer is detached, and a new one built for that screen is attached. Stopping that same
 * activity clears both fields, which are the only state the two callbacks share.
 */
package app.factories;

import android.app.Activity;

import app.skill.goal.LordeRenPresenter;
import mvp.BasePresenter;
import app.settings2.QaSettingsActivity;
import app.support3.InAppMessageDisplayer;
import app.ui.completehabit.CompleteHabitView;
import app.ui.dialogs.AlertDialogs;
import app.ui.util.ActivityLifecycleAdapter;

import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.main.MainActivity;

import com.squareup.picasso.Picasso;

public final class ActivityScreenTracker implements ActivityLifecycleAdapter {
    public BaseActivity currentActivity;
    public InAppMessageDisplayer messageDisplayer;
    public final LordeRenPresenter presenter;
    public final Picasso picasso;
    public final AlertDialogs alertDialogs;

    public ActivityScreenTracker(LordeRenPresenter presenter, Picasso picasso, AlertDialogs alertDialogs) {
        this.presenter = presenter;
        this.picasso = picasso;
        this.alertDialogs = alertDialogs;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Other activities are ignored, so resuming one leaves the earlier screen's displayer
        // attached.
        if ((activity instanceof MainActivity) || (activity instanceof QaSettingsActivity) || (activity instanceof CompleteHabitView.CompleteHabitHost)) {
            this.currentActivity = (BaseActivity) activity;
            BasePresenter basePresenter = this.presenter;
            if (this.messageDisplayer != null) {
                // The previous displayer is detached before the field is overwritten, because
                // afterwards its reference is lost.
                basePresenter.detachView(this.messageDisplayer);
            }
            this.messageDisplayer = new InAppMessageDisplayer(this.currentActivity, this.picasso, this.alertDialogs);
            basePresenter.attachView(this.messageDisplayer);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // The comparison is by identity. If a later resume has already replaced this activity, its
        // stop does nothing and cannot clear the newer screen.
        if (activity == this.currentActivity) {
            this.currentActivity = null;
            if (this.messageDisplayer != null) {
                this.presenter.detachView(this.messageDisplayer);
                this.messageDisplayer = null;
            }
        }
    }
}
