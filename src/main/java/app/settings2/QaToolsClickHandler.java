/*
 * Runs QA tool actions chosen by the action number on a preference click. The actions copy IDs,
 * open editor deeplinks, list scheduled notifications, fire a test alarm and toggle premium state.
 * Several chain into the other handlers: the notification list ends in QaMenuClickHandler action
 * 6, and premium enabling reports success through QaDebugClickHandler action 7. The return value
 * tells the preference whether the click was handled.
 */
package app.settings2;

import android.app.Activity;
import android.content.ClipData;

import androidx.preference.Preference;

import co.thefab.mind.R;
import co.sylavik.app.alarm.AlarmHeadService;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import loaders.CircleLoader;
import app.premiumactions.PremiumRevoker;
import tasks.Task;
import app.ui.util.ActivityUtils;
import app.ui.util.SnackbarUtils;
import app.dispatch5.FeedTypeUtils;
import app.dispatch.CallbackDispatcher;

public final class QaToolsClickHandler implements Preference.OnPreferenceClickListener {
    public final int action;
    public final DebugSettingsFragment fragment;

    public QaToolsClickHandler(DebugSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch(action) {
            case 0:
                // Copies a fixed build number string under the label "buildNum".
                fragment.clipboardManager.setPrimaryClip(ClipData.newPlainText("buildNum", "124213"));
                SnackbarUtils.showShortSnackbar(fragment.requireActivity(), "Build number copied to clipboard");
                return true;
            case 1:
                fragment.clipboardManager.setPrimaryClip(ClipData.newPlainText("userId", fragment.userStorage.getUserId()));
                SnackbarUtils.showShortSnackbar(fragment.requireActivity(), "User id copied to clipboard");
                return true;
            case 2:
                ActivityUtils.openDeeplinkByString(fragment.requireActivity(),"{{APPLICATION_ID}}://rcEditor");
                return false;
            case 3:
                // Loads in the background, maps the result with QaSettingsActions action 5, then
                // hands it to QaMenuClickHandler action 6, whose accept expects a List.
                Task.callInBackground(new CircleLoader(fragment, 3))
                        .map(
                                new QaSettingsActions(fragment, 5))
                        .handle(
                                new QaMenuClickHandler(fragment, 6));
                return true;
            case 4:
                boolean showMessage = false;
                Ritual currentInstance;
                // Only the first ritual is used; with no rituals the reminder list stays empty and
                // the no-reminders snackbar appears.
                List<Ritual> rituals = fragment.repositoryProvider.getEventRepository().getAllRituals(false);
                if (rituals.isEmpty()) {
                    currentInstance = null;
                } else {
                    currentInstance = rituals.get(0);
                }

                List<Reminder> reminders = new ArrayList<>();
                if (!rituals.isEmpty()) {
                    reminders = fragment.repositoryProvider.getPreferences().listForOwner(currentInstance);
                }

                if (reminders.isEmpty()) {
                    SnackbarUtils.showShortSnackbar(
                        fragment.requireActivity(),
                        fragment.getString(R.string.staging_show_alarm_no_reminders));
                } else {
                    if (!fragment.deviceInfo.isAlarmEnabled()) {
                        SnackbarUtils.showShortSnackbar(
                            fragment.requireActivity(),
                            fragment.getString(R.string.staging_show_alarm_disabled));
                    } else {
                        // Picks a reminder index in the range zero up to size minus one, so three
                        // reminders give 0, 1 or 2.
                        int randomIndex = new Random().nextInt(reminders.size());

                        AlarmHeadService.startAlarmHead(
                            fragment.getContext(),
                            reminders.get(randomIndex).getId());

                        fragment.requireActivity().setResult(Activity.RESULT_OK);
                        showMessage = true;
                    }
                }
                // True only when an alarm head was started; every snackbar path returns false.
                return showMessage;
            default:
                // Ordinals 0 and 2 enable the sphere, 1 clears the subscription store and resets
                // premium, and any other value changes nothing, yet RESULT_OK is still set.
                int feedType = FeedTypeUtils.ordinalOf(fragment.premiumStatusReader.getState());
                if (feedType == 0) {
                    fragment.premiumGranter.enableSphere(3)
                        .subscribe(
                                new QaDebugClickHandler(fragment, 7),
                                new CallbackDispatcher(18)::handleError);
                } else if (feedType == 1) {
                    PremiumRevoker router = fragment.premiumRevoker;
                    router.subscriptionStore.clear();
                    router.premiumManager.reset();
                } else if (feedType != 2) {
                    // Nothing to do here
                } else {
                    fragment.premiumGranter.enableSphere(3)
                            .subscribe(
                                    new QaDebugClickHandler(fragment, 7),
                                    new CallbackDispatcher(18)::handleError);
                }

                fragment.requireActivity().setResult(Activity.RESULT_OK);
                return true;
        }
    }
}
