/*
 * Shows one step of a training: its duration, title, optional description, image or fallback
 * background, mute and play/pause icons, progress bar and step counter. The constructor inflates
 * the layout and takes a DurationFormatter from the application component. setImageLoader must be
 * called before bindStep whenever the step or training has an image, because bindStep loads every
 * image through that Picasso instance. Click listeners are attached each time the view is attached
 * to a window. On detach, the last loaded image URL is invalidated in Picasso.
 */
package co.sylavik.app.ui.views;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import co.sylavik.app.R;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.stream.Collectors;

import app.ui.util.ColorUtils;
import databinding.LayoutTrainingStepBinding;
import app.di3.ApplicationComponent;
import app.di3.ComponentLookup;
import app.ui.listeners.ActionClickHandler;
import app.ui.listeners.ScreenClickHandler;
import app.profile.list.DispatchingClickListener;
import skilllevel.ActionClickListener;
import text.StringUtils;
import app.animation2.DurationFormatter;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingStep;

public final class TrainingStepView extends FrameLayout {

    public LayoutTrainingStepBinding binding;

    public DurationFormatter durationFormatter;

    public String currentImageUrl;

    public Picasso imageLoader;

    public static final int INITIAL_STATE = 0;

    public interface TrainingStepListener {

    }

    public TrainingStepListener listener;
    public TrainingStep step;

    public boolean paused = false;
    public boolean muted = false;

    public TrainingStepView(FragmentActivity activity) {
        super(activity, null, 0);
        inflate();
    }

    private void inflate() {
        // bindStep formats every finite duration with this formatter, so it must be set before any
        // step is bound.
        durationFormatter = ((ApplicationComponent) ComponentLookup.componentFromContext(getContext())).getRepository();
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_training_step, this, true, null);
    }

    public void bindClickListeners() {
        // setOnClickListener replaces the previous listener, so rebinding on every attach still
        // leaves one listener per button.
        binding.skipButton.setOnClickListener(new ActionClickListener(this, 11));
        binding.closeButton.setOnClickListener(new DispatchingClickListener(this, 9));
        binding.muteButton.setOnClickListener(new ScreenClickHandler(this, 6));
        binding.playPauseButton.setOnClickListener(new ActionClickHandler(this, 5));
    }

    public void setPauseResume(boolean paused) {
        this.paused = paused;
        // The icon is swapped only when the inflated layout has a progress bar. Paused shows the
        // play icon and playing shows the pause icon.
        if (binding.progressBar != null) {
            if (paused) {
                binding.playPauseButton.setImageResource(R.drawable.ic_play_mmf);
            } else {
                binding.playPauseButton.setImageResource(R.drawable.ic_pause_ritual);
            }
        }
    }

    public void setListener(TrainingStepListener listener) {
        this.listener = listener;
    }

    public void setImageLoader(Picasso imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setProgress(float value) {
        if (binding.progressBar != null) {
            // value is a fraction of the bar: with a max of 1000, 0.25 sets 250, and the int cast
            // truncates.
            binding.progressBar.setProgress((int) (value * binding.progressBar.getMax()));
        }
    }

    public void bindStep(TrainingStep step, boolean muted, List<TrainingStep> allSteps, Training ritual) {
        this.muted = muted;
        this.step = step;
        // Steps longer than a minute are rounded down to whole minutes, so 125000 ms shows as
        // 120000 ms. Durations of 60000 ms or less are shown unchanged, and a step with no
        // duration shows an infinity sign.
        binding.durationText.setText(step.hasNoDuration() ? "\u221E" :
                durationFormatter.format(
                        step.getDuration() > 60000 ?
                                step.getDuration() - step.getDuration() % 60000 : step.getDuration()));
        binding.skipButton.setImageResource(Boolean.TRUE.equals(step.get(TrainingStep.isTextWhite)) ? R.drawable.ic_skip_mmf_training : R.drawable.ic_skip_mmf_training_dark);
        //If it's the last element or we can't skip this ritual
        binding.skipButton.setVisibility(!ritual.get(Training.allowSkipProperty) || allSteps.indexOf(step) == allSteps.size() - 1 ? View.GONE : View.VISIBLE);
        binding.titleText.setText(step.get(TrainingStep.text));
        // Only a non-empty description makes the view visible. Otherwise its visibility is left as
        // it was.
        if (!StringUtils.isEmpty(step.get(TrainingStep.longDescription))) {
            binding.descriptionText.setVisibility(VISIBLE);
            binding.descriptionText.setText(step.get(TrainingStep.longDescription));
        }

        if (StringUtils.isNotEmpty(step.getImageUrl())) {
            // Full-screen step images use a black card and switch to white text only if the step
            // asks for it. Other step images go into the smaller image view on a white card.
            if (new Boolean(true).equals(step.get(TrainingStep.isFullScreen))) {
                binding.fullScreenImage.setVisibility(VISIBLE);
                binding.stepImage.setVisibility(GONE);
                binding.card.setCardBackgroundColor(Color.BLACK);
                currentImageUrl = step.getImageUrl();
                final RequestCreator requestCreator = imageLoader.load(currentImageUrl);
                requestCreator.fit();
                requestCreator.centerInside();
                // NO_CACHE and NO_STORE make Picasso neither read from nor write to its memory
                // cache for this image.
                requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                requestCreator.into(binding.fullScreenImage, null);
                if (new Boolean(true).equals(step.get(TrainingStep.isTextWhite))) {
                    applyWhiteText();
                }

            } else {
                binding.stepImage.setVisibility(VISIBLE);
                binding.card.setCardBackgroundColor(Color.WHITE);
                currentImageUrl = step.getImageUrl();

                final RequestCreator requestCreator = imageLoader.load(currentImageUrl);
                requestCreator.fit();
                requestCreator.centerInside();
                requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                requestCreator.into(binding.stepImage, null);
            }
        } else {

            // Without a step image, the training's big image is used first, with its regular image
            // as the fallback.
            currentImageUrl = StringUtils.isNotEmpty(ritual.getBigImage()) ? ritual.getBigImage() : ritual.getImage();


            if (StringUtils.isNotEmpty(currentImageUrl)) {
                final int backgroundColor = ColorUtils.withAlpha(0, ritual.get(Training.placeholderColorProperty));
                binding.card.setCardBackgroundColor(backgroundColor);
                binding.fullScreenImage.setVisibility(VISIBLE);
                applyWhiteText();
                int baseColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.black);

                int baseAlpha = ColorUtils
                        .scaleAlpha(0.4f, baseColor);
                int endAlpha = ColorUtils
                        .scaleAlpha(0.7f, baseColor);
                // Lays a black gradient over the fallback image from top to bottom, running from
                // black scaled by 0.4 to black scaled by 0.7 through ColorUtils.scaleAlpha. White
                // text is applied to match.
                final GradientDrawable scrim = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{baseAlpha, endAlpha});


                binding.scrim.setVisibility(VISIBLE);
                binding.scrim.setBackground(scrim);
                final RequestCreator requestCreator = imageLoader.load(currentImageUrl);
                requestCreator.fit();
                requestCreator.centerInside();
                requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                requestCreator.into(binding.fullScreenImage, null);
            } else {
                // With no image at all, only the step image view is hidden, and INVISIBLE keeps
                // its space in the layout.
                binding.stepImage.setVisibility(INVISIBLE);
            }

        }

        if (binding.progressBar != null) {
            binding.progressBar.setProgress(0);
        }

        // The mute button shows the unmute icon while muted, the same as setMuted.
        if (muted) {
            binding.muteButton.setImageResource(R.drawable.ic_unmute_mmf);
        } else {
            binding.muteButton.setImageResource(R.drawable.ic_mute_mmf);
        }

        if (Boolean.TRUE.equals(step.get(TrainingStep.isStep))) {
            List<TrainingStep> list = (List<TrainingStep>) android.support.v4.media.session.FilterAndHoldoutHelpers
                    .filter(2, allSteps.stream())
                    .collect(Collectors.toList());
            int stepsCount = list.size();

            // count ends as the 1-based position of this step, matched by uid, among the filtered
            // steps: the third of five gives "3/5". If the uid is not found, count equals the list
            // size.
            int count = 0;
            for (TrainingStep stepInList : list) {
                count++;
                if (stepInList.getUid().equals(step.getUid())) {
                    break;
                }
            }

            // A single counted step shows no counter, but in that case the counter's visibility is
            // left unchanged rather than hidden.
            if (stepsCount > 1) {
                binding.stepCounterText.setVisibility(VISIBLE);
                binding.stepCounterText.setText(String.format("%d/%d", count, stepsCount));
            }
        } else {
            binding.stepCounterText.setVisibility(GONE);
        }
    }

    public void applyWhiteText() {
        binding.durationText.setTextColor(Color.WHITE);
        binding.titleText.setTextColor(Color.WHITE);
        binding.descriptionText.setTextColor(Color.WHITE);
        binding.closeButton.setImageResource(R.drawable.ic_cross);
    }

    public void setStepTitleScale(final float scale) {
        // setTextSize(float) takes scaled pixels, so a scale of 1.5 gives 30sp for both the title
        // and the duration.
        binding.titleText.setTextSize(20f * scale);
        binding.durationText.setTextSize(20f * scale);
    }

    public void setStepTitleAlpha(final float alpha) {
        binding.titleText.setAlpha(alpha);
        binding.durationText.setAlpha(alpha);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindClickListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (imageLoader != null) {
            // Drops the last image loaded by bindStep from Picasso's cache when the view leaves
            // the window.
            imageLoader.invalidate(currentImageUrl);
        }

    }

    public void setMuted(boolean mute) {
        this.muted = mute;
        if (muted) {
            binding.muteButton.setImageResource(R.drawable.ic_unmute_mmf);
        } else {
            binding.muteButton.setImageResource(R.drawable.ic_mute_mmf);
        }
    }
}
