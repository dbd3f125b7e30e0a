/*
 * Activity with no layout of its own. onCreate shows an AlertDialog holding the cover picker view,
 * and its choose button launches the system content picker for images. The result is set to
 * RESULT_CANCELED up front, so every exit other than a successful pick (cancel button, back, no
 * gallery app, an empty reply) reports cancellation. source is read from the intent and, in this
 * class, only logged.
 */
package co.sylavik.app.ui.screen.circles.create;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import app.ui.dialogs.ShowListener;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.shared.Ln;
import databinding.DialogCircleCoverPickerBinding;

/**
 * Lets the user pick a circle cover image. The answer is RESULT_OK with the picked image's Uri as
 * the result intent's data, or RESULT_CANCELED. "EXTRA_KEY_SOURCE" tells which screen asked,
 * "EXTRA_KEY_PRE_SELECT_URI" is the current cover and "EXTRA_KEY_PROGRESS_TEXT" the wizard's
 * progress title, shown as the dialog title.
 */
public class CircleCoverPickerActivity extends BaseActivity implements ComponentProvider<ScreenInjector> {
    public static final int $stable = 0;
    public static final String EXTRA_KEY_SOURCE = "EXTRA_KEY_SOURCE";
    public static final String EXTRA_KEY_PRE_SELECT_URI = "EXTRA_KEY_PRE_SELECT_URI";
    public static final String EXTRA_KEY_PROGRESS_TEXT = "EXTRA_KEY_PROGRESS_TEXT";
    /**
     * Request code for the image pick; onActivityResult acts only on this code.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    /** The screens that open the picker. */
    public enum Source {
        CREATE_OR_EDIT_CIRCLE,
        CIRCLE_SETUP_WIZARD_CARD,
        CIRCLE_SETUP_WIZARD_FLOW
    }

    public ScreenInjector activityComponent;
    public Source source;
    public Uri preSelectUri;
    private AlertDialog dialog;

    @Override
    public void setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectCircleCoverPickerActivity(this);
        }
    }

    @Override
    public ScreenInjector provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public String getScreenName() {
        return "CircleCoverPickerActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra returns null when the extra is missing, so source may be null.
        this.source = (Source) getIntent().getSerializableExtra(EXTRA_KEY_SOURCE);
        this.preSelectUri = getIntent().getParcelableExtra(EXTRA_KEY_PRE_SELECT_URI);
        // Set first so that finishing from any path without a picked image reports cancellation.
        setResult(Activity.RESULT_CANCELED);
        // Inflated without a parent because the dialog, not the activity, hosts the view.
        DialogCircleCoverPickerBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_circle_cover_picker, null, false);
        // Pressing the positive button also dismisses the dialog, so the activity waits with
        // nothing on screen until onActivityResult. The negative button and a cancel both finish
        // the activity.
        this.dialog = new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra(EXTRA_KEY_PROGRESS_TEXT))
                .setView(binding.getRoot())
                .setPositiveButton(R.string.image_picker_choose_photo, (d, which) -> pickImage())
                .setNegativeButton(R.string.cancel, (d, which) -> finish())
                .setOnCancelListener(d -> finish())
                .create();
        this.dialog.setOnShowListener(new ShowListener(this, 1));
        this.dialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialog's window is not leaked when the activity is destroyed while
        // it is still showing.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        super.onDestroy();
    }

    /** Called once the picker dialog is on screen. */
    public void onDialogShown() {
        Ln.d("CircleCoverPickerActivity", "Cover picker shown for %s", this.source);
    }

    private void pickImage() {
        // Asks for any image the user can open as a stream, from whichever app handles the
        // request.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.no_gallery_app, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code go only to the superclass and do not finish the
        // activity.
        if (requestCode == REQUEST_PICK_IMAGE) {
            // Only an OK reply that carries a Uri counts, and that Uri is returned as the data of
            // a fresh intent. Otherwise the RESULT_CANCELED set in onCreate stands.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                setResult(Activity.RESULT_OK, new Intent().setData(data.getData()));
            }
            // Finishes after every reply to the pick request, whether or not an image was picked.
            finish();
        }
    }
}
