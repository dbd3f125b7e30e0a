/*
 * Shows and dismisses the main screen's dialogs and the sync snackbar for the presenter held in
 * view. Each dialog-showing method builds a non-cancelable dialog on the host activity with
 * MessageDialogBuilder and keeps the result in a field. The matching dismiss method must therefore
 * run only after its show method has run. Button taps lead back either to the presenter directly
 * or, through ClickAction, to this object.
 */
package app.ui.dialogs2;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.feedback.ClickAction;
import app.keyword.KeywordResolver;
import app.ui.util.DimensionUtils;
import app.ui.util.MessageDialogBuilder;
import app.ui.util.SnackbarUtils;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.skilltracklist.DravoVioListActivity;
import co.sylavik.app.ui.views.ProgressButton;

import com.squareup.picasso.Picasso;

import maindialogs.MainDialogsPresenter;
import maindialogs.MainDialogsView;

public final class DialogsPresenter implements MainDialogsView {
    public MainDialogsPresenter view;
    public androidx.appcompat.app.AlertDialog languageDialog;
    public androidx.appcompat.app.AlertDialog dravoVioDialog;
    public KeywordResolver keywordResolver;
    public MainActivity host;
    public DialogsListener activity;
    public Picasso picasso;

    @Override
    public final String getScreenName() {
        return null;
    }

    @Override
    public final void showIncompatibleDravoVioDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(host);
        builder.cancelable = false;
        builder.setNeutralText(R.string.dialog_incompatible_dravovio_positive_button);
        builder.setPositiveTextColor(R.color.theme_color_accent);
        // The callback casts activity to MainActivity, so the listener must be that activity. It
        // opens the track list for a result with request code 8, then tells the presenter the list
        // was opened.
        builder.headerSection = new MessageDialogBuilder.DialogCallbacks() {
                        @Override
                        public final void onButtonClick(DialogInterface dialog) {
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.startActivityForResult(
                                    new Intent(mainActivity, DravoVioListActivity.class), 8);
                            view.onDravoVioListOpened();
                        }
                    };

        MessageDialogBuilder.TextMessageBuilder contentBuilder = builder.new TextMessageBuilder(24, builder);
        contentBuilder.setText(R.string.dialog_incompatible_dravovio_content);
        // Kept so dismissDravoVioDialog can close it. Dismissing before any show throws on the
        // null field.
        dravoVioDialog = contentBuilder.buildDialog();
        dravoVioDialog.show();
    }

    @Override
    public final void dismissDravoVioDialog() {
        dravoVioDialog.dismiss();
    }

    @Override
    public final void showSyncResult(boolean success) {
        // Anchors the snackbar to the navigation router's root layout and picks the completion or
        // failure text from success.
        SnackbarUtils.showShortSnackbar(host.navigationRouter.getRootLayout(),
                success ? host.getString(R.string.advanced_settings_sync_complete)
                        : host.getString(R.string.sync_failed));
    }

    @Override
    public final void showLanguageDialog() {
        // Wrap-size params with a 24 dp top margin and end gravity place the button below the text
        // at the trailing edge.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DimensionUtils.dpToPx(24);
        layoutParams.gravity = Gravity.END;

        // The themed context wrapper gives the button its raised style at construction; text and
        // progress indicator share one color.
        ProgressButton button = new ProgressButton(new ContextThemeWrapper(host, R.style.AppCompat_Button_Raised_Lipstick));
        button.setLayoutParams(layoutParams);
        button.setText(R.string.dialog_new_language_positive_button);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        button.setTextColor(ContextCompat.getColor(host, R.color.white_87pc));
        button.setProgressColor(ContextCompat.getColor(host, R.color.white_87pc));

        MessageDialogBuilder builder = new MessageDialogBuilder(host);
        builder.cancelable = false;
        builder.picasso = picasso;
        // The header carries the image and title; toContent then moves to the body, which gets the
        // resolved text followed by the button.
        MessageDialogBuilder.HeaderSectionBuilder headerSectionBuilder = builder.new HeaderSectionBuilder(builder);
        headerSectionBuilder.imageRes = R.drawable.img_on_you_own;
        headerSectionBuilder.setTitle(R.string.dialog_new_language_title);
        MessageDialogBuilder.ContentBuilder contentBuilder = headerSectionBuilder.toContent();
        contentBuilder.addSizedText(
                keywordResolver.resolve(host.getString(R.string.dialog_new_language_content)), 0, 16);
        contentBuilder.addView(button);
        // Kept so dismissLanguageDialog can close it; dismissing before any show throws on the
        // null field.
        languageDialog = contentBuilder.buildDialog();

        // Wired after the dialog is built and stored, passing this object and the button to the
        // click action.
        button.setOnClickListener(new ClickAction(3, this, button));
        languageDialog.show();
    }

    @Override
    public final void dismissLanguageDialog() {
        languageDialog.dismiss();
    }
}
