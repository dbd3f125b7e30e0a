/*
 * Builds its children in code: a full-size picture, then a bottom-aligned column of title,
 * progress bar and progress text added after it so it draws on top. Picasso arrives by field
 * injection from the app's component in the constructor. setBackgroundImage loads the picture
 * through Picasso into the background view.
 */
package co.sylavik.app.ui.views.drawer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.di3.ApplicationComponent;
import app.di3.ComponentLookup;
import app.ui.util.DimensionUtils;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * The current journey's card in the profile: the journey's picture behind its title, a progress
 * bar and the progress text. The screen fills progressText, progressBar and progress itself.
 */
public class MaterialJourney extends FrameLayout {
    @Inject
    public Picasso picasso;
    public final TextView progressText;
    public final ProgressBar progressBar;
    public int progress;
    private final ImageView backgroundImage;
    private final TextView titleView;

    public MaterialJourney(Context context) {
        this(context, null);
    }

    public MaterialJourney(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout editor has no app component, so injection is skipped there and picasso stays
        // null, which setBackgroundImage handles by clearing the picture.
        if (!isInEditMode()) {
            ((ApplicationComponent) ComponentLookup.componentFromContext(context)).injectMaterialJourney(this);
        }
        backgroundImage = new ImageView(context);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so the text column added later is drawn over it.
        addView(backgroundImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DimensionUtils.dpToPx(16);
        content.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        content.addView(titleView);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress values are on a 0 to 100 scale.
        progressBar.setMax(100);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = DimensionUtils.dpToPx(8);
        content.addView(progressBar, barParams);
        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        content.addView(progressText);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // At least 160dp tall, so the picture shows above the text column even when the parent
        // only wraps content.
        setMinimumHeight(DimensionUtils.dpToPx(160));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Loads the journey's picture from its path (a url or a local file). */
    public void setBackgroundImage(String imagePath) {
        if (picasso != null && !TextUtils.isEmpty(imagePath)) {
            // fit() sizes the request to the image view, waiting for its layout if needed, and
            // centerCrop then fills it.
            picasso.load(imagePath).fit().centerCrop().into(backgroundImage);
        } else {
            // Clearing on a missing path or loader keeps an earlier journey's picture from staying
            // visible.
            backgroundImage.setImageDrawable(null);
        }
    }
}
