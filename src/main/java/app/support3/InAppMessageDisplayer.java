/*
 * Shows in-app content for a BaseActivity host: a fixed new-letter dialog, deep links opened as
 * activities, and server-defined in-app messages. showInAppMessage is the entry point for
 * messages. When the activity is a CompleteHabitHost, it hands a kind-0 TaskRunnable to
 * postWhenReady, and that runnable calls displayInAppMessage with the same arguments. Any other
 * activity shows the message at once. Picasso goes to the dialog builders for image loading.
 */
package app.support3;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.QueuedAction;

import app.inappmessage.InAppMessageBuilder;
import app.skill.goal.LordeRenView;
import app.ui.completehabit.CompleteHabitView;
import app.ui.dialogs.AlertDialogs;
import app.ui.util.DimensionUtils;
import app.ui.util.MessageDialogBuilder;
import co.thefab.mind.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.shared.data.DeepLinkMessage;
import co.sylavik.shared.data.inappmessage.InAppMessage;
import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.Map;

public final class InAppMessageDisplayer implements LordeRenView {

    public final BaseActivity activity;
    public final Picasso picasso;
    public final AlertDialogs dialogs;

    public InAppMessageDisplayer(BaseActivity activity, Picasso picasso, AlertDialogs dialogs) {
        this.activity = activity;
        this.picasso = picasso;
        this.dialogs = dialogs;
    }

    @Override
    public void dismissMessage() {
        // Builds a header with the new-letter image, then content with a title at size 24 and body
        // text 4 dp below it, and shows the dialog; its only button is the upper-cased got-it
        // label in teal blue.
        Context context = activity;
        MessageDialogBuilder builder = new MessageDialogBuilder(context);
        builder.picasso = picasso;
        String gotIt = context.getString(R.string.got_it);
        // Locale.ROOT keeps the upper-casing independent of the device locale; under Turkish
        // rules, for example, i would otherwise become a dotted capital.
        String positiveText = gotIt.toUpperCase(Locale.ROOT);
        builder.positiveText = positiveText;
        builder.setPositiveTextColor(R.color.teal_blue);
        // HeaderSectionBuilder is an inner class of the builder, hence the builder.new form;
        // toContent moves on to the content section of the same dialog.
        MessageDialogBuilder.HeaderSectionBuilder header = builder.new HeaderSectionBuilder(builder);
        header.titleColor = ContextCompat.getColor(context, R.color.teal_blue);
        header.imageRes = R.drawable.img_new_letter_tomorrow;
        MessageDialogBuilder.ContentBuilder content = header.toContent();
        content.addSizedText(context.getString(R.string.dialog_new_letter_tomorrow_title), ContextCompat.getColor(context, R.color.teal_blue), 24);
        String text = context.getString(R.string.dialog_new_letter_tomorrow_content);
        content.addText(0, DimensionUtils.dpToPx(4), text);
        content.buildDialog().show();
    }

    public final String getScreenName() {
        return activity.getScreenName();
    }

    @Override
    public final void openDeepLink(DeepLinkMessage message) {
        // The deep-link intent builder is fetched from the app component on every call, and it
        // receives the message value as the link.
        Intent intent = SylaVikApplication.getAppComponent(activity)
                .deeplinkIntentBuilderProvider
                .get()
                .buildDeeplinkIntent(
                        activity,
                        message.getValue()
                );
        activity.startActivity(intent);
    }

    /**
     * Builds the message dialog with the given placeholder mappings and shows it right away; its
     * dismiss action is a QueuedAction bound to this displayer.
     */
    public final void displayInAppMessage(InAppMessage message, Map<String, String> mappings) {
        InAppMessageBuilder inAppMessageBuilder = new InAppMessageBuilder(activity);
        InAppMessageBuilder.MessageDialog messageDialog = inAppMessageBuilder.new MessageDialog(message);
        messageDialog.withMappings(mappings);
        messageDialog.dismissAction = new QueuedAction(this, 17);
        messageDialog.show();
    }

    @Override
    public final void showInAppMessage(InAppMessage message, com.google.common.collect.ImmutableMap mappings) {
        if (activity instanceof CompleteHabitView.CompleteHabitHost) {
            CompleteHabitView.CompleteHabitHost cohActivity = (CompleteHabitView.CompleteHabitHost) activity;
            // When postWhenReady returns true the message is also shown here directly; when it
            // returns false, the message appears only if the host runs the posted runnable.
            if (cohActivity.postWhenReady(new TaskRunnable(0, this, message, mappings))) {
                displayInAppMessage(message, mappings);
            }
            return;
        }
        // Activities that are not a CompleteHabitHost show the message immediately.
        displayInAppMessage(message, mappings);
    }

    public interface Callback {
        void invoke();
    }
}
