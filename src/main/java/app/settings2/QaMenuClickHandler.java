/*
 * Runs QA menu actions chosen by the action number when a debug preference is clicked, and,
 * through accept, shows a list of scheduled push notifications. The accept path ignores the
 * action; QaToolsClickHandler creates this class with action 6 and passes it the List its
 * background task produces. Most actions read services from the shared DebugSettingsFragment, and
 * several show dialogs whose button listeners carry the fragment and an EditText.
 */
package app.settings2;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import co.thefab.mind.R;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.enums.CardType;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.joda.time.DateTime;

import app.analytics3.DispatchCallable;
import app.bottomsheet.BottomSheetLayoutFragment;
import callbacks.Consumer2;
import app.repository.SettingsRepository;
import app.profile.list.DispatchingClickListener;
import app.qamenu.QaViewModel;
import tasks.Task;
import app.tasks2.TaskContinuation;
import app.ui.callbacks2.DialogClickListener;
import app.ui.completehabit.DialogInputClickListener;
import app.ui.completehabit.DialogItemClickListener;
import app.ui.dialogs.TaskDispatcher;
import app.ui.util.SnackbarUtils;

public final class QaMenuClickHandler implements Preference.OnPreferenceClickListener, Consumer2 {
    public final int action;
    public final DebugSettingsFragment fragment;

    public QaMenuClickHandler(DebugSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch(action) {
            case 0:
                // Runs DispatchCallable off the main thread, then continues on the UI thread
                // executor so the follow-up can touch views.
                Task.callInBackground(new DispatchCallable(fragment, 3))
                        .continueWith(
                                new TaskContinuation(fragment, 5),
                                Task.UI_THREAD_EXECUTOR);
                return true;
            case 1:
                // Builds a dismissible offer card stamped with the current time and persists it
                // directly through the repository's database.
                SettingsRepository cardRepository = fragment.repositoryProvider.getCourseRepository();
                DateTime now = fragment.dateTimeProvider.now();
                Card card = new Card();
                card.set(Card.isDismissedColumn, Boolean.FALSE);
                card.setCreatedAt(now);
                card.setUpdatedAt(now);
                card.setType(CardType.BIG_CARD);
                card.set(Card.canDismissColumn, Boolean.TRUE);
                card.set(Card.isOfferColumn, Boolean.TRUE);
                card.set(Card.isOpenColumn, Boolean.FALSE);
                // Test card with a random title so each inserted card can be told apart
                String config = "{\n  \"color\": \"#76AFB5\",\n  \"cta\": \"Check it out\",\n  \"deeplink\": \"{{APPLICATION_ID}}:\\/\\/webViewPremium?url=https:\\/\\/cdn.example\\/premium\\/v1_fssl_2021.html&module=fssl_2021\",\n  \"dismissible\": true,\n  \"id\": \"GoSphere.Card.oneshot.Summer.50.Blackbook\",\n  \"image\": \"image:\\/\\/img_d0_meditate_1\",\n  \"is_offer\": true,\n  \"subtitle\": \"Begin a transformative journey of self-discipline and strong routines. Get the full Sphere experience at 50% off your first year before it's gone.\",\n  \"title\": \"Random bg card ["
                        + new Random().nextInt(1000) + "]\",\n  \"type\": \"BIG_CARD\"\n}";
                // The JSON text goes into the data column; its title ends in a number from 0 to
                // 999.
                card.set(Card.dataColumn, config);
                cardRepository.database.persist(card);
                // RESULT_OK lets the launching screen know a card was added.
                fragment.requireActivity().setResult(Activity.RESULT_OK);
                return true;
            case 2:
                BottomSheetLayoutFragment.BottomSheetLayoutFragmentHelper.show(fragment.requireActivity(),
                        R.layout.layout_bottom_sheet_qa_menu,
                        QaViewModel.class,
                        "QA",
                        null);
                return true;
            case 3:

                // Refetches remote config and handles the outcome on the UI thread; returns false
                // like the other deeplink-style actions.
                fragment.remoteConfigStore.fetchAsync()
                        .continueWith(
                                new TaskDispatcher(fragment, 7), Task.UI_THREAD_EXECUTOR
                        );
                return false;
            case 4:
                final EditText streakEditText = new EditText(fragment.requireActivity());
                // Restricts input to digits; reading and applying the number is left to the OK
                // button's listener.
                streakEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                new AlertDialog.Builder(fragment.requireActivity())
                        .setTitle("Set Streak Days")
                        .setView(streakEditText)
                        .setPositiveButton("OK", new DialogClickListener(2, fragment, streakEditText))
                        .setNegativeButton("Cancel", null)
                        .create()
                        .show();
                return true;
            case 5:
                EditText urlEditText = new EditText(fragment.requireActivity());
                urlEditText.setHint("Url");
                ClipData clip = fragment.clipboardManager.getPrimaryClip();
                if (clip != null) {
                    CharSequence data = clip.getItemAt(0).getText();
                    if (data != null && data.toString().toLowerCase(Locale.ROOT).startsWith("http")) {
                        urlEditText.setText(data, TextView.BufferType.EDITABLE);
                    }
                }

                AlertDialog dialog = new AlertDialog.Builder(fragment.requireActivity()).setTitle("Open Webview premium").setMessage("Paste url of html mustache file").setView(urlEditText)
                        .setPositiveButton("Open", new DialogInputClickListener(1, fragment, urlEditText))
                        .setNeutralButton("Clear", null)
                        .setNegativeButton("Cancel", null)
                        .create();
                // The dialog is shown before getButton because AlertDialog creates its buttons
                // only when it is shown.
                dialog.show();

                Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                // A listener set directly on the button replaces the dialog's own, so Clear no
                // longer dismisses the dialog.
                neutralButton.setOnClickListener(new DispatchingClickListener(urlEditText, 2));
                return true;
            default:
                // When FirebaseAuth's f is null, a login hint is copied in place of a uid.
                fragment.clipboardManager.setPrimaryClip(ClipData.newPlainText("userId",
                        FirebaseAuth.getInstance().f == null ? "CurrentUser is null, login first" : FirebaseAuth.getInstance().f.getUid()));
                SnackbarUtils.showShortSnackbar(fragment.requireActivity(), "Auth ID copied to clipboard");
                return true;
        }
    }

    @Override
    public void accept(Object obj) {
        List scheduledPushNotifications = (List) obj;

        // An empty list shows a snackbar; otherwise each notification becomes a row, and row
        // clicks go to DialogItemClickListener.
        if (scheduledPushNotifications.isEmpty()) {
            SnackbarUtils.showShortSnackbar(
                    fragment.requireActivity(),
                    fragment.getString(R.string.staging_settings_scheduled_push_notifications));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
            ScheduledNotificationAdapter adapter = new ScheduledNotificationAdapter(
                    fragment.requireActivity(),
                    scheduledPushNotifications,
                    fragment.scheduledJobReader,
                    fragment.jsonMapper);
            DialogItemClickListener itemClickListener = new DialogItemClickListener(2, fragment, adapter);
            builder.setAdapter(adapter, itemClickListener);
            builder.create().show();
        }
    }
}
