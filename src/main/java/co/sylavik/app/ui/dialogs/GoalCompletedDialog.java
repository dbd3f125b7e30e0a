/*
 * Shows a goal-completed dialog that plays a seven-step animation sequence once it appears, then
 * offers a follow-up action. onShow starts the sequence by creating stepIterator and calling
 * runNextStep; each call takes the next step number and starts that step's animations. Step 1
 * alternates animateGoalImage and animateDot in a chain across the three goal images and two dot
 * groups, then calls runNextStep again. The Wi-Fi state and contentMissing choose both the texts
 * set in onCreate and what onClickPositive does: download, open system settings, or dismiss and
 * notify positiveClickListener.
 */
package co.sylavik.app.ui.dialogs;

import app.ui.dialogs.GoalCompletedAnimatorEndListener;
import app.ui.dialogs.GoalCompletedAnimatorListener;
import app.ui.dialogs.IndeterminateTintListener;
import app.ui.dialogs.TaskDispatcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.sylavik.app.R;
import co.sylavik.shared.Ln;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import animation.AnimationInterpolators;
import text.StringUtils;
import reveal.RevealAnimator;
import events.NotificationEvent;
import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;
import app.ui.util.RevealAnimations;
import app.di3.ApplicationComponent;
import app.di3.ComponentLookup;
import tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class GoalCompletedDialog extends androidx.appcompat.app.AlertDialog {

    /**
     * Step numbers that runNextStep dispatches on, in order; each value is consumed once per show
     * through stepIterator.
     */
    public static final ImmutableList<Integer> STEPS = ImmutableList.of(
            1, 2, 3, 4, 5, 6, 7
    );

    /**
     * Filled by the component injection in the constructor, so it is not null by the time
     * animateGoalImage loads an image.
     */
    @Inject
    public Picasso picasso;

    /**
     * The two four-dot groups are collected into groupedDots in onCreate and revealed one dot at a
     * time between goal images.
     */
    @BindView(R.id.firstGroupedFirstDot)
    ImageView firstGroupedFirstDot;
    @BindView(R.id.firstGroupedSecondDot)
    ImageView firstGroupedSecondDot;
    @BindView(R.id.firstGroupedThirdDot)
    ImageView firstGroupedThirdDot;
    @BindView(R.id.firstGroupedFourthDot)
    ImageView firstGroupedFourthDot;

    @BindView(R.id.secondGroupedFirstDot)
    ImageView secondGroupedFirstDot;
    @BindView(R.id.secondGroupedSecondDot)
    ImageView secondGroupedSecondDot;
    @BindView(R.id.secondGroupedThirdDot)
    ImageView secondGroupedThirdDot;
    @BindView(R.id.secondGroupedFourthDot)
    ImageView secondGroupedFourthDot;

    /**
     * Collected into goalImages in onCreate; their order is the order in which animateGoalImage
     * shows them.
     */
    @BindView(R.id.firstGoalImage)
    ImageView firstGoalImage;
    @BindView(R.id.secondGoalImage)
    ImageView secondGoalImage;
    @BindView(R.id.thirdGoalImage)
    ImageView thirdGoalImage;

    @BindView(R.id.goalsImagesLayout)
    LinearLayout goalsImagesLayout;

    @BindView(R.id.congratulationTitle)
    TextView congratulationTitle;

    @BindView(R.id.congratulationText)
    TextView congratulationText;

    @BindView(R.id.layoutSpace)
    Space layoutSpace;

    @BindView(R.id.newLetterHeader)
    ImageView newLetterHeader;

    @BindView(R.id.newLetterTitle)
    TextView newLetterTitle;

    @BindView(R.id.newLetterText)
    TextView newLetterText;

    @BindView(R.id.goalCompletePositive)
    Button goalCompletePositive;

    @BindView(R.id.goalCompleteNegative)
    Button goalCompleteNegative;

    @BindView(R.id.revealCongrat)
    LinearLayout revealCongrat;

    /**
     * Set in onCreate and released in onDetachedFromWindow; after unbind the bound view fields are
     * cleared, which is what the null checks in runNextStep guard against.
     */
    public Unbinder unbinder;

    /**
     * Two groups of four dots; group i is animated after goal image i, so its size must stay one
     * less than goalImages for the chain to reach the last image.
     */
    public ArrayList<List<ImageView>> groupedDots;
    public ArrayList<ImageView> goalImages;

    public final String goalName;
    public final String imageUrl;
    public final String tintColor;
    /**
     * Auto-unboxed in onCreate and onClickPositive, so passing null to the constructor fails there
     * rather than being treated as false.
     */
    public Boolean contentMissing = Boolean.FALSE;

    /**
     * Null until the dialog is shown; a new iterator is created on every show, so showing again
     * restarts at step 1.
     */
    public UnmodifiableIterator<Integer> stepIterator;

    /**
     * Optional; when null, the download branch of onClickPositive still shows the progress dialog
     * but starts no task continuation.
     */
    public DownloadHandler downloadHandler;

    /**
     * Created lazily on the first download click and reused on later clicks.
     */
    public ProgressDialog progressDialog;

    /**
     * Theme id 0 is passed to AlertDialog; injection runs before the fields are assigned, so
     * picasso is ready before any view work.
     */
    public GoalCompletedDialog(Context context, String imageUrl, String tintColor, Boolean contentMissing, String goalName) {
        super(context, 0);
        ComponentLookup.<ApplicationComponent>providedComponent(context.getApplicationContext()).injectGoalCompletedDialog(this);

        this.goalName = goalName;
        this.contentMissing = contentMissing;
        this.imageUrl = imageUrl;
        this.tintColor = tintColor;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ln.i("GoalCompletedDialog", "GoalCompletedDialog onCreate");

        setContentView(R.layout.dialog_goal_complete_congrat);
        // Binds against the decor view because setContentView has just inflated the layout into
        // the window, not into a separate root view.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        //bindings for dots
        groupedDots = new ArrayList<>();
        goalImages = new ArrayList<>();
        // Each goal image except the last is followed by the dot group with the same index, so
        // these lists must line up by position.
        groupedDots.add(Arrays.asList(firstGroupedFirstDot, firstGroupedSecondDot, firstGroupedThirdDot, firstGroupedFourthDot));
        groupedDots.add(Arrays.asList(secondGroupedFirstDot, secondGroupedSecondDot, secondGroupedThirdDot, secondGroupedFourthDot));
        goalImages.addAll(Arrays.asList(firstGoalImage, secondGoalImage, thirdGoalImage));

        if (contentMissing) {
            newLetterTitle.setText(getContext().getString(R.string.goal_missing_content_title));
            newLetterTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_hot_pink));
            newLetterHeader.setImageResource(R.drawable.ic_need_internet);
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the Wi-Fi network is checked, so a device on mobile data is treated as not
            // connected and gets the settings path.
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean connected = info != null && info.isConnected();
            if(connected) {
                newLetterText.setText(getContext().getString(R.string.goal_missing_content_text_download));
                goalCompletePositive.setText(getContext().getString(R.string.download_now).toUpperCase());
                goalCompleteNegative.setVisibility(View.GONE);
            }else {
                newLetterText.setText(getContext().getString(R.string.goal_missing_content_text));
                goalCompletePositive.setText(R.string.go_to_settings);
                goalCompleteNegative.setText(R.string.goal_missing_content_negative);
                // INVISIBLE rather than GONE keeps the button's space and marks it for the fade-in
                // in step 7, which only animates a negative button that is INVISIBLE.
                goalCompleteNegative.setVisibility(View.INVISIBLE);
            }
            goalCompletePositive.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_hot_pink));
        }
        //content is not missing
        else{
            newLetterTitle.setText(getContext().getString(R.string.goal_missing_content_title));
            newLetterTitle.setText(getContext().getString(R.string.goal_new_letter_title));
            newLetterText.setText(getContext().getString(R.string.goal_new_letter_text));
            newLetterHeader.setImageResource(R.drawable.ic_new_letter_header);
            goalCompletePositive.setText(R.string.goal_new_letter_button);
            // With content present the negative button is GONE, so step 7 skips it and only the
            // positive button appears.
            goalCompleteNegative.setVisibility(View.GONE);
        }

        // The sequence starts on show rather than in onCreate because the step animations use view
        // positions and sizes that exist only after layout.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (layoutSpace != null) {
                    // Reserves a third of the screen height, e.g. 1920 px gives a minimum of 640
                    // px.
                    layoutSpace.setMinimumHeight(DimensionUtils.getScreenHeight(getContext()) / 3);
                    stepIterator = STEPS.iterator();
                    runNextStep();
                }
            }
        });
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding here clears the bound views once the window is gone, so late animation
        // callbacks see nulls instead of detached views.
        unbinder.unbind();
    }

    /**
     * Does nothing once the iterator is exhausted or before the dialog is shown. Each call runs
     * exactly one step; steps 2 to 7 hand a listener built with this dialog to their animators,
     * and step 1 calls back here itself when its image chain ends.
     */
    public final void runNextStep() {
        if (stepIterator != null && stepIterator.hasNext()) {
            switch (stepIterator.next()) {
                case 1:
                    // Trace with three images and two dot groups: image 0, dots of group 0, image
                    // 1, dots of group 1, image 2, then runNextStep.
                    if(groupedDots.size() !=0 && goalImages.size() != 0) {
                        animateGoalImage(0);
                    }
                    break;
                case 2:
                    if (congratulationTitle != null && goalsImagesLayout != null) {
                        applyTintColor(congratulationTitle);
                        congratulationTitle.setAlpha(0);
                        AnimatorSet operationPool = new AnimatorSet();
                        operationPool.setInterpolator(AnimationInterpolators.STANDARD);
                        operationPool.setDuration(500);
                        // Single-value animators run from the current property value. For a title
                        // 40 px tall the title moves to -30 px (integer math, -40*3/4) while
                        // fading in and growing from 80 % scale; a 200 px image row moves up 100
                        // px.
                        operationPool.playTogether(
                                ObjectAnimator.ofFloat(congratulationTitle, View.TRANSLATION_Y, (congratulationTitle.getTop() - congratulationTitle.getBottom()) * 3 / 4),
                                ObjectAnimator.ofFloat(congratulationTitle, View.ALPHA, 0f, 1f),
                                ObjectAnimator.ofFloat(congratulationTitle, View.SCALE_X, 0.8f, 1f),
                                ObjectAnimator.ofFloat(congratulationTitle, View.SCALE_Y, 0.8f, 1f),
                                ObjectAnimator.ofFloat(goalsImagesLayout, View.TRANSLATION_Y, (goalsImagesLayout.getTop() - goalsImagesLayout.getBottom()) / 2)
                        );
                        operationPool.addListener(new OperationPool(this));
                        operationPool.start();
                    }
                    break;
                case 3:
                    // Returning rather than breaking has the same effect here, since nothing
                    // follows the switch.
                    if (goalsImagesLayout == null) {
                        return;
                    }
                    // Waits two seconds with the images on screen, then fades the image row out
                    // over 300 ms.
                    goalsImagesLayout
                            .animate()
                            .setStartDelay(2000)
                            .setDuration(300)
                            .alpha(0)
                            .setListener(new GoalCompletedAnimatorListener(this))
                            .start();

                    break;
                case 4:
                    if (congratulationText != null && congratulationTitle != null && goalsImagesLayout != null) {
                        congratulationText.setAlpha(0);
                        congratulationText.setText(getContext().getString(R.string.goal_congratulation_text, goalName));
                        // Starts the text 15 dp above its laid-out place, so the later translation
                        // to minus its own height moves it further up.
                        congratulationText.setTranslationY(DimensionUtils.dpToPx(-15));
                        // Moves the title to the top of the image row, adjusted by a quarter of
                        // the title's height: the row's top minus the title's bottom, plus
                        // height/4. E.g. row top 300, title top 40 and bottom 80 gives 220 + 10 =
                        // 230 px.
                        congratulationTitle
                                .animate()
                                .setInterpolator(AnimationInterpolators.STANDARD)
                                .setDuration(300)
                                .translationY((goalsImagesLayout.getTop() - congratulationTitle.getBottom()) + (congratulationTitle.getBottom() - congratulationTitle.getTop()) / 4)
                                .start();
                        // Delayed 200 ms so the text fades in while the title is still moving; the
                        // listener is attached only here, to the later of the two animations.
                        congratulationText
                                .animate()
                                .setInterpolator(AnimationInterpolators.STANDARD)
                                .setStartDelay(200)
                                .setDuration(300)
                                .alpha(1)
                                .translationY(congratulationText.getTop() - congratulationText.getBottom())
                                .setListener(new RuleEngineHelper(this))
                                .start();
                    }
                    break;
                case 5:
                    if (revealCongrat != null && congratulationTitle != null && congratulationText != null && newLetterHeader != null) {

                        // Centre of revealCongrat from its left, right, top and bottom bounds,
                        // which are relative to its parent.
                        int cx = (revealCongrat.getLeft() + revealCongrat.getRight()) / 2;
                        int cy = (revealCongrat.getTop() + revealCongrat.getBottom()) / 2;
                        // The larger side as end radius, e.g. 300 x 200 px gives 300.
                        int radius = Math.max(revealCongrat.getWidth(), revealCongrat.getHeight());

                        RevealAnimator reveal = RevealAnimations.startReveal(revealCongrat, cx, cy, 0.0f, radius);
                        reveal.setInterpolator(AnimationInterpolators.STANDARD);
                        reveal.setDuration(300);
                        // Keeps the congratulation text on screen for three seconds before the
                        // reveal begins.
                        reveal.setStartDelay(3000);
                        reveal.addRevealListener(new GoalCompletedAnimationListener(this));
                        reveal.start();
                    }
                    break;
                case 6:
                    if (revealCongrat == null || newLetterHeader == null) {
                        return;
                    }
                    // Given newLetterHeader's measured height as its single value; the update
                    // listener built with this dialog receives the animated values.
                    final ValueAnimator valueAnimator = ValueAnimator.ofInt(newLetterHeader.getHeight());
                    valueAnimator.setDuration(300);
                    valueAnimator.setInterpolator(AnimationInterpolators.STANDARD);
                    valueAnimator.addUpdateListener(new ChallengeIntroDialog(this));
                    valueAnimator.addListener(new GoalCompletedAnimatorEndListener(this));
                    valueAnimator.start();
                    break;
                case 7:
                    // Staggered fades: title at 100 ms, text at 200 ms, positive button at 300 ms
                    // and the negative button at 400 ms, each lasting 300 ms.
                    if(newLetterTitle != null && newLetterText != null && goalCompletePositive != null) {
                        newLetterTitle.setAlpha(0);
                        newLetterTitle
                                .animate()
                                .setStartDelay(100)
                                .setDuration(300)
                                .setInterpolator(AnimationInterpolators.STANDARD)
                                .translationY(DimensionUtils.dpToPx(10))
                                .alpha(1)
                                .setListener(new TitleAnimatorListener(this))
                                .start();
                        newLetterText.setAlpha(0);
                        newLetterText.animate().
                                setDuration(300).
                                setInterpolator(AnimationInterpolators.STANDARD)
                                .setStartDelay(200).
                                translationY(DimensionUtils.dpToPx(10)).
                                alpha(1).
                                setListener(new RuleDateTime(this)).
                                start();
                        goalCompletePositive.setAlpha(0);
                        goalCompletePositive
                                .animate()
                                .setDuration(300)
                                .setStartDelay(300)
                                .alpha(1)
                                .setListener(new PurchaseManager(this))
                                .start();
                        // Only the content-missing, no-Wi-Fi layout sets the negative button to
                        // INVISIBLE, so only that case fades it in.
                        if(goalCompleteNegative.getVisibility() == View.INVISIBLE) {
                            goalCompleteNegative.setAlpha(0);
                            goalCompleteNegative
                                    .animate()
                                    .setDuration(300)
                                    .setStartDelay(400)
                                    .alpha(1)
                                    .setListener(new NegativeAnimatorListener(this))
                                    .start();
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Loads imageUrl into the image at index, tints it, and fades and scales it in from 40 %. On
     * end it continues with dot group index while one exists, otherwise it resumes the step
     * sequence; an index past the list end throws.
     */
    public final void animateGoalImage(final int index) {
        final ImageView imageView = goalImages.get(index);
        if (imageView == null) {
            return;
        }
        // Picasso loads asynchronously with fit() sizing the image to the view, so the fade may
        // begin before the bitmap arrives.
        RequestCreator requestCreator = picasso.load(imageUrl);
        requestCreator.fit();
        requestCreator.into(imageView, null);
        applyTintColor(imageView);
        imageView.setAlpha(0);
        animateFadeScale(imageView, 300, new float[]{0f, 1f}, new float[]{0.4f, 1f}, new float[]{0.4f, 1f})
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (imageView != null) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // With three images, indexes 0 and 1 lead to dot groups 0 and 1; index 2
                        // is the last and calls runNextStep.
                        if (index < goalImages.size() - 1) {
                            animateDot(index, 0);
                        } else {
                            runNextStep();
                        }
                    }
                })
                .start();
    }

    /**
     * Sets each property to element 0 and animates it to element 1; each array needs at least two
     * values. The delay parameter is used as the animation duration in milliseconds.
     */
    public static ViewPropertyAnimator animateFadeScale(ImageView imageView, int delay, float[] alpha, float[] scaleX, float[] scaleY) {
        imageView.setAlpha(alpha[0]);
        imageView.setScaleX(scaleX[0]);
        imageView.setScaleY(scaleY[0]);
        return imageView.animate()
                .setInterpolator(AnimationInterpolators.STANDARD)
                .setDuration(delay)
                .alpha(alpha[1])
                .scaleX(scaleX[1])
                .scaleY(scaleY[1]);
    }

    /**
     * No-op when tintColor is empty. Buttons are TextViews, so they get a text color; any other
     * view type is left unchanged.
     */
    public final void applyTintColor(View view) {
        if(StringUtils.isEmpty(tintColor)) {
            return;
        }
        if(view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            // The parsed color becomes a color filter over the whole drawable.
            imageView.setColorFilter(ColorUtils.parseColor(Color.TRANSPARENT, tintColor));
        }
        else if(view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor(ColorUtils.parseColor(Color.TRANSPARENT, tintColor));
        }
    }

    /**
     * Fades and scales in one dot from 50 % over 100 ms and chains to the next dot in the same
     * group. After the group's last dot it moves on to the goal image with the next index.
     */
    public final void animateDot(final int groupIndex, final int dotIndex) {
        final ImageView dot = groupedDots.get(groupIndex).get(dotIndex);
        if (dot == null) {
            return;
        }
        applyTintColor(dot);
        dot.setAlpha(0);
        animateFadeScale(dot, 100, new float[]{0f, 1f}, new float[]{0.5f, 1f}, new float[]{0.5f, 1f})
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (dot != null) {
                            dot.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // With four dots per group, dot indexes 0 to 2 chain to the next dot and
                        // index 3 hands over to image groupIndex + 1.
                        if (dotIndex < groupedDots.get(groupIndex).size() - 1) {
                            animateDot(groupIndex, dotIndex + 1);
                        } else {
                            animateGoalImage(groupIndex + 1);
                        }
                    }
                })
                .start();
    }

    /**
     * Wi-Fi is checked again at click time, so the action can differ from the label chosen in
     * onCreate if the connection changed.
     */
    @OnClick(R.id.goalCompletePositive)
    public void onClickPositive(){
        if (contentMissing) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean connected = info != null && info.isConnected();
            if (connected) {
                Context context = getContext();
                // The theme wrapper uses the dialog context's own theme, so the spinner matches
                // this dialog.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(new ContextThemeWrapper(context, context.getTheme()));
                }
                progressDialog.setMessage(context.getString(R.string.download_progress));
                // Not cancelable, so the spinner stays up until code dismisses it, presumably once
                // the task completes.
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setOnShowListener(new IndeterminateTintListener(this, context));
                progressDialog.show();
                // The continuation is run on Task.UI_THREAD_EXECUTOR so any view work it does
                // happens on the main thread.
                if (downloadHandler != null)
                {
                    downloadHandler.getTask().continueWith(new TaskDispatcher(this, 0), Task.UI_THREAD_EXECUTOR);
                }
            } else {
                // Dismissed before starting the settings activity, so the dialog is closed when
                // the user returns.
                dismiss();
                getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        }
        else {
            // The listener gets the positive button's view id as its "which" argument, not one of
            // the DialogInterface button constants.
            dismiss();
            if (positiveClickListener != null) {
                positiveClickListener.onClick(this, R.id.goalCompletePositive);
            }
        }
    }

    /**
     * isShowing guards against dismissing a dialog that is already closed.
     */
    @OnClick(R.id.goalCompleteNegative)
    public void onClickNegative(){
        if(isShowing()) {
            dismiss();
        }
    }

    /**
     * Optional callback used only when content is not missing, after the dialog dismisses itself.
     */
    public DialogInterface.OnClickListener positiveClickListener;

    /**
     * Supplies the download task that onClickPositive continues on the UI thread; onDownloadResult
     * takes the dialog and a finished flag.
     */
    public interface DownloadHandler
    {
        Task<NotificationEvent> getTask();

        void onDownloadResult(GoalCompletedDialog dialog, boolean isFinished);
    }
}
