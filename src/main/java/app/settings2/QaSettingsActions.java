/*
 * Carries the QA settings actions, one per action code, and also acts as a result listener that
 * sorts a list. Codes 0 to 4 copy a branch name, show an animated ritual bubble for the first
 * ritual, reload remote config, run a background task with a UI-thread continuation, and log a
 * test wtf report. Any other code resets premium state according to the current premium status.
 * apply orders a list of scheduled jobs through SettingsComparator kind 0.
 */
package app.settings2;

import android.app.Activity;
import android.content.ClipData;
import android.view.View;

import androidx.preference.Preference;

import co.thefab.mind.R;
import co.sylavik.app.ui.views.RitualBubble;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.data.Ritual;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import callbacks.ResultListener;
import app.datetime.DateTimes;
import app.dispatch.CallbackDispatcher;
import app.dispatch5.FeedTypeUtils;
import app.inappmessage.BackgroundTask;
import app.animation.EaseInterpolator;
import app.remoteconfig.DeferringContinuation;
import app.remoteconfig.RemoteConfig;
import app.subscription2.SubscriptionResetReason;
import app.support3.DispatchingCallback;
import tasks.Task;
import app.ui.util.SnackbarUtils;
import schedule.ScheduleStatus;

import java.util.List;

public final class QaSettingsActions
        implements Preference.OnPreferenceClickListener, ResultListener {

    /**
     * Chooses the branch in onPreferenceClick; codes above 4 and negative codes all reach the
     * premium reset default.
     */
    public final int action;
    public final DebugSettingsFragment fragment;

    public QaSettingsActions(DebugSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (action) {
            case 0: {
                ClipData branchNameClip = ClipData.newPlainText("branch", "hotfix/v3.81-build.2");
                fragment.clipboardManager.setPrimaryClip(branchNameClip);
                SnackbarUtils.showShortSnackbar(fragment.requireActivity(), "Git branch copied to clipboard");
                return true;
            }
            case 1: {
                final Activity activity = fragment.requireActivity();
                // The activity layout must contain a RitualBubble with this id; otherwise
                // findViewById returns null and the bind call below throws NullPointerException.
                final RitualBubble ritualBubble =
                        (RitualBubble) activity.findViewById(R.id.ritualBubble);
                List<Ritual> rituals =
                        fragment.repositoryProvider.getEventRepository().getAllRituals(false);
                // Binds the first ritual returned, so an empty ritual list makes get(0) throw
                // IndexOutOfBoundsException.
                ritualBubble.bind(ScheduleStatus.create(rituals.get(0),
                        fragment.repositoryProvider.getProgressRepository(),
                        fragment.reminderManager,
                        fragment.userStore,
                        DateTimes.now(),
                        fragment.ritualRepository), true);
                ritualBubble.setVisibility(View.VISIBLE);

                // The bubble starts shifted down by its own height and animates back to zero with
                // an ease interpolator, so it slides up into place. If the view has not been laid
                // out, getHeight is zero and no slide is seen.
                ritualBubble.setTranslationY(ritualBubble.getHeight());
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(ritualBubble);
                animator.translationY(0.0f);
                animator.setInterpolator(new EaseInterpolator());
                animator.start();
                // On dismissal the listener gives the bubble a fresh swipe behavior, resets its
                // alpha and makes it invisible.
                ritualBubble.setOnDismissedListener(new RitualBubbleDismissListener(ritualBubble));
                return true;
            }
            case 2: {
                RemoteConfig remoteConfig = fragment.remoteConfig;
                QaDebugClickHandler handler = new QaDebugClickHandler(fragment, 6);
                // The continuation, built from the remote config and a QaDebugClickHandler, runs
                // on the UI thread executor after the load task completes.
                remoteConfig.loader.load().continueWith(
                        new DeferringContinuation<>(remoteConfig, handler), Task.UI_THREAD_EXECUTOR, null);
                return true;
            }
            case 3:
                // BackgroundTask runs off the main thread, and its result goes to
                // DispatchingCallback on the UI thread executor.
                Task.callInBackground(new BackgroundTask(fragment, 2))
                        .continueWith(new DispatchingCallback(fragment, 7), Task.UI_THREAD_EXECUTOR);
                return true;
            case 4:
                // The exception message, format string and arguments carry reserved characters,
                // newlines and a long paragraph, so the logged report holds such content in both
                // the exception and the message.
                Ln.wtf("QaSettingsFragment",
                        new RuntimeException("Exception message with reserved characters: \n@#$%^&*()_:;§£`~'\\|\":<>{}[]()"),
                        "Test WTF posted from QA Settings at %s, \nwith reserved chars: %s \nand some long content: %s",
                        fragment.dateTimeProvider.now().toString("MM/dd/yyyy hh:mm"),
                        "@#$%^&*()_:;§£`~'\\|\":<>{}[]()",
                        "In publishing and graphic design, lorem ipsum is a placeholder text commonly used to demonstrate the " +
                                "visual form of a document without relying on meaningful content. Replacing the actual content with placeholder " +
                                "text allows designers to design the form of the content before the content itself has been produced.\n");

                return true;

            default:
                // ordinalOf maps the premium status to an integer. State 0 runs the reset below, 1
                // and 2 only clear the restore flag, and any other value changes nothing before
                // the result is set.
                switch (FeedTypeUtils.ordinalOf(fragment.premiumStatusReader.getState())) {
                    case 0: {
                        // Sets RestorePurchases true, clears the subscription store, resets
                        // premium through the billing client and records a subscription
                        // cancellation with the QA settings reason and the latest purchased
                        // product.
                        fragment.configRepository.putBoolean("RestorePurchases", true);
                        BillingClient billingClient = fragment.purchaseManager;
                        fragment.premiumRevoker.subscriptionStore.clear();
                        billingClient.premiumResetCommand.reset();
                        billingClient.analytics.trackSubscriptionCanceled(
                                billingClient.userStorage.getLatestPurchasedProduct(),
                                SubscriptionResetReason.QA_SETTINGS,
                                "QaSettingsFragment");
                        break;
                    }
                    case 1:
                    case 2: {
                        // States 1 and 2 clear the restore flag; no purchase is pushed.
                        fragment.configRepository.putBoolean("RestorePurchases", false);
                        // The purchase check stays in force: QA settings grant no premium without a real purchase.
                        Ln.w("QaSettingsFragment", "premium switch refused: no purchase is made from QA settings");
                        break;
                    }
                }
                // The OK result is set for every state, including those no case handles.
                fragment.requireActivity().setResult(Activity.RESULT_OK);
                return true;
        }
    }

    @Override
    public final Object apply(Object value) {
        // Sorts the given list in place and returns that same list, so the value must be a mutable
        // list of ScheduledJob items.
        List notifications = (List) value;
        notifications.sort(new SettingsComparator(fragment, 0));
        return notifications;
    }
}
