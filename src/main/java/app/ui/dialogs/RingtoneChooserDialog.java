/*
 * Builds an alert dialog for choosing a sound. It has a custom title and a list of default
 * ringtones from RingtoneCatalog. When premium ringtones are given, a header, separator and spacer
 * follow, then those entries, each bound with !isUserPremium as its third argument. The entry
 * matching selected is checked, and the button handlers are attached in onShow, since AlertDialog
 * only returns its buttons after it is shown. Each button press dismisses the dialog before
 * notifying the optional Listener, and every dismissal clears the list's sampler listener.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.legacy.widget.Space;

import app.animation2.RingtoneCatalog;
import app.di3.ApplicationComponent;
import app.di3.ComponentLookup;
import app.scene.AssetRegistry;
import app.ui.util.DimensionUtils;
import text.StringUtils;
import co.thefab.mind.R;
import co.sylavik.app.ui.views.RingtoneItem;
import co.sylavik.app.ui.views.RingtoneListView;
import co.sylavik.shared.data.Ringtone;
import androidx.core.content.ContextCompat;

import java.util.Iterator;
import java.util.List;

public final class RingtoneChooserDialog extends AlertDialog {

    /**
     * List container that holds the ringtones map and every row; the OK handler reads the checked
     * title and file back from it.
     */
    public final RingtoneListView ringtoneListView;
    /**
     * Resolved once in the constructor and applied to the OK and Cancel button text in onShow.
     */
    public final int accentColor;
    public final int blackColor;

    public RingtoneChooserDialog(FragmentActivity activity, String selected, Listener listener, List premiumRingtones, boolean isUserPremium) {
        super(activity, 0);
        ((ApplicationComponent) ComponentLookup.providedComponent(activity.getApplicationContext())).injectRingtoneChooserDialog(this);
        TextView titleTextView = new TextView(activity);
        titleTextView.setTextSize(20);
        titleTextView.setPadding(DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(21), 0, 0);
        titleTextView.setText(R.string.choose_your_sound);
        titleTextView.setTextColor(ContextCompat.getColor(activity, R.color.black_87pc));
        titleTextView.setTypeface(StringUtils.getTypeface());
        accentColor = activity.getResources().getColor(R.color.theme_color_accent);
        blackColor = activity.getResources().getColor(R.color.black);
        View view = View.inflate(activity, R.layout.dialog_choose_ringtone, null);
        view.findViewById(R.id.headerbar)
            .setElevation(20);
        ringtoneListView = (RingtoneListView) view.findViewById(R.id.ringtoneListView);
        // Add the default ringtones, keyed by file with their titles as values.
        com.google.common.collect.ImmutableMap<String, String> defaultRingtones = RingtoneCatalog.getRingtones(ringtoneListView.getContext());
        // The map is stored on the list before any rows are built, and each default row's title is
        // then read back from it by its file key.
        ringtoneListView.ringtones = defaultRingtones;
        Iterator iterator = defaultRingtones.keySet().iterator();
        while (iterator.hasNext()) {
            String file = (String) iterator.next();
            RingtoneItem item = new RingtoneItem(ringtoneListView.getContext());
            item.setListener(ringtoneListView);
            // Default rows always get false as the third bind argument, whatever isUserPremium is.
            item.bind(ringtoneListView.ringtones.get(file), file, false);
            ringtoneListView.addView(item);
        }

        // Add premium ones
        if (premiumRingtones != null && premiumRingtones.size() != 0) {
            // Pixel sizes converted once from dp for the header padding; for example, dp24 sets
            // the header's left and right padding and dp15 sets its top padding.
            final int dp15 = DimensionUtils.dpToPx(15);
            final int dp8 = DimensionUtils.dpToPx(8);
            final int dp6 = DimensionUtils.dpToPx(6);
            final int dp24 = DimensionUtils.dpToPx(24);
            // The premium header shows the premium icon tinted greyish brown to the left of its
            // text, and it is added before the separator, spacer and premium rows so that it sits
            // between the two groups.
            final TextView premiumHeaderView = new TextView(ringtoneListView.getContext());
            premiumHeaderView.setTypeface(StringUtils.getTypeface());
            final Drawable premiumIcon = ContextCompat.getDrawable(ringtoneListView.getContext(), R.drawable.ic_action_premium);
            premiumIcon.setColorFilter(ContextCompat.getColor(ringtoneListView.getContext(), R.color.greyish_brown_two), PorterDuff.Mode.SRC_IN);
            premiumHeaderView.setCompoundDrawablesWithIntrinsicBounds(premiumIcon, null, null, null);
            premiumHeaderView.setCompoundDrawablePadding(dp6);
            premiumHeaderView.setText(premiumHeaderView.getResources().getString(R.string.premium));
            premiumHeaderView.setTextColor(ContextCompat.getColor(ringtoneListView.getContext(), R.color.greyish_brown_two));
            premiumHeaderView.setTextSize(14);
            premiumHeaderView.setPadding(dp24, dp15, dp24, dp8);
            ringtoneListView.addView(premiumHeaderView);

            final View separator = new View(ringtoneListView.getContext());
            final int lineMargin = DimensionUtils.dpToPx(16);
            final int lineTopMargin = DimensionUtils.dpToPx(2);
            // WRAP_CONTENT size with 16dp side margins and a 2dp top margin; setMinimumHeight(1)
            // below gives the separator a height of at least one pixel.
            final ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(lineMargin, lineTopMargin, lineMargin, 0);
            separator.setLayoutParams(params);
            separator.setMinimumHeight(1);
            separator.setBackgroundColor(Color.LTGRAY);
            final Space spaceView = new Space(ringtoneListView.getContext(), null);
            spaceView.setMinimumHeight(DimensionUtils.dpToPx(8));
            ringtoneListView.addView(separator);
            ringtoneListView.addView(spaceView);

            // Each element is cast to Ringtone, so a list holding any other type throws
            // ClassCastException here.
            for (Object element : premiumRingtones) {
                Ringtone ringtone = (Ringtone) element;
                RingtoneItem item = new RingtoneItem(ringtoneListView.getContext());
                item.setListener(ringtoneListView);
                // The file is resolved through AssetRegistry.resolve, while default items use their
                // map key as the file.
                item.bind(ringtone.get(Ringtone.nameProperty), AssetRegistry.resolve(Ringtone.class, ringtone.get(Ringtone.fileProperty)), !isUserPremium);
                ringtoneListView.addView(item);
            }
        }

        // Runs after every row, default and premium, has been added to the list.
        ringtoneListView.setCheckedRingtone(selected);

        setView(view);
        setCustomTitle(titleTextView);
        // Both buttons get no DialogInterface listener; DialogShowListener later sets View click
        // listeners on the Button objects, replacing AlertDialog's own click handling.
        setButton(BUTTON_POSITIVE, activity.getString(R.string.set), (android.content.DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), (android.content.DialogInterface.OnClickListener) null);

        setOnShowListener(new DialogShowListener(this, listener));
        // The dismiss listener runs on every way the dialog closes: OK, Cancel, back press or
        // outside touch.
        setOnDismissListener(new DialogDismissListener(this));
    }

    /**
     * Detaches the list's ringtone sampler listener when the dialog is dismissed.
     */
    private static final class DialogDismissListener implements DialogInterface.OnDismissListener {
        private final RingtoneChooserDialog dialog;

        public DialogDismissListener(RingtoneChooserDialog dialog) {
            this.dialog = dialog;
        }

        public void onDismiss(DialogInterface dialog) {
            RingtoneChooserDialog d = this.dialog;
            d.ringtoneListView.setRingtoneSamplerListener(null);
        }
    }

    private static final class DialogShowListener implements DialogInterface.OnShowListener {
        private final Listener listener;
        private final RingtoneChooserDialog dialog;

        public DialogShowListener(RingtoneChooserDialog dialog, Listener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        public void onShow(DialogInterface dialogInterface) {
            // -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE; getButton returns them only once
            // the dialog has been shown, which is why this code runs in onShow.
            Button okButton = dialog.getButton(-1);
            okButton.setTextColor(dialog.accentColor);
            okButton.setOnClickListener(new DialogOkListener(dialog, listener));
            Button cancelButton = dialog.getButton(-2);
            cancelButton.setTextColor(dialog.blackColor);
            cancelButton.setOnClickListener(new DialogCancelListener(dialog, listener));
        }
    }

    /**
     * Dismisses the dialog, then calls onCancelled only if a listener was supplied; with a null
     * listener the press just closes the dialog.
     */
    private static final class DialogCancelListener implements View.OnClickListener {
        private final RingtoneChooserDialog dialog;
        private final Listener listener;

        public DialogCancelListener(RingtoneChooserDialog dialog, Listener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        public void onClick(View view) {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancelled();
            }
        }
    }

    /**
     * Dismisses the dialog, then passes the checked row's title and file to onRingtoneSelected;
     * with a null listener the choice goes nowhere.
     */
    private static final class DialogOkListener implements View.OnClickListener {
        private final Listener listener;
        private final RingtoneChooserDialog dialog;

        public DialogOkListener(RingtoneChooserDialog dialog, Listener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        public void onClick(View view) {
            dialog.dismiss();
            if (listener != null) {
                RingtoneChooserDialog d = dialog;
                listener.onRingtoneSelected(d.ringtoneListView.getCheckedRingtoneTitle(),
                                            d.ringtoneListView.getCheckedRingtoneFile());
            }
        }
    }

    /**
     * Outcome callbacks; in this dialog, onCancelled and onRingtoneSelected are called only from
     * the Cancel and OK handlers, each after dismiss.
     */
    public interface Listener {

        void onCancelled();

        /**
         * Receives the checked row's title as name and its file, as reported by the list view, as
         * path.
         */
        void onRingtoneSelected(String name, String path);

        /** A locked ringtone was chosen; the dialog stays open. Listeners that can unlock it override this. */
        default void onLockedRingtoneSelected() {
        }
    }
}
