/*
 * Static helpers that show the onboarding walkthrough's tips and dialogs over the main activity.
 * The letter and ritual tips find a card in the home RecyclerView, pause or resume the activity's
 * journey state source around the tip, and report taps through the TipViewCallback interface
 * declared at the end. The ritual tip is shown at once when its card is fully visible; otherwise
 * the card is aligned into view and the same arguments go to MainActivityTask after a short delay.
 * The embark and commit-to-goal dialogs are built with MessageDialogBuilder, accept text overrides
 * keyed by name, and run caller callbacks together with analytics events.
 */
package onboarding3;

import analytics.Analytics;

import app.animation4.TipViewBuilder;
import app.ui.dialogs.DialogDismissListener;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.BounceInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.views.AnimatedGoalView;
import co.sylavik.app.ui.views.TopImageRecyclerViewWrapper;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.util.Callback;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import app.ui.util.MessageDialogBuilder;
import tasks.Task;
import app.today.adapter.TodayAdapter;
import home.items.CardData;
import home.items.RitualItem;
import app.today.cards.TodayPlanInProgressViewHolder;
import app.today.model.JourneyItem;
import app.today.model.TodayPlanItem;
import app.storage2.UserStorage;
import app.ui.viewutil.ViewLayoutCallbackListener;
import co.sylavik.shared.data.enums.LockState;
import kotlin.Unit;
import app.ui.viewutil.ViewExtensionsKt;

public final class OnboardingTips {

    /**
     * Returns an already-completed task: TRUE once the tip is shown over the letter view, FALSE
     * when no letter view is found.
     */
    public static Task<Boolean> showLetterTip(final MainActivity activity, final TipViewCallback callback, final RecyclerView recyclerView) {
        final View letterView = findCardLetterView(recyclerView);
        if (letterView != null) {
            TipViewBuilder tipViewBuilder = new TipViewBuilder(activity);
            // Highlights the letter view with a target radius of 40 and catches clicks, so taps
            // reach ViewTipClickListener, which replays the click on the letter view itself.
            tipViewBuilder.target = letterView;
            tipViewBuilder.catchClicks = true;
            tipViewBuilder.targetRadius = 40;
            tipViewBuilder.tipHighlighted = true;
            tipViewBuilder.callback = new ViewTipClickListener(letterView, callback, activity);
            tipViewBuilder.build().show(activity);
            return Task.forResult(Boolean.TRUE);
        } else {
            // No tip exists on this path, so the source is resumed here rather than by a tip
            // listener.
            activity.journeyStateSource.resume();
            return Task.forResult(Boolean.FALSE);
        }
    }

    /**
     * Pauses the journey state source before either path, whether the tooltip is shown now or
     * after layout.
     */
    public static void showTipWhenMeasured(final View view, final TipViewCallback callback, final MainActivity activity, final String text) {
        activity.journeyStateSource.pause();
        ShowTooltipAction action = new ShowTooltipAction(view, callback, activity, text);
        // Show right away when the view is already measured, otherwise after the next layout pass
        if (view.getMeasuredWidth() > 0) {
            action.invoke();
        } else {
            // The lambda returns Unit.INSTANCE because the layout callback is a Kotlin function
            // type.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutCallbackListener(view, laidOut -> {
                action.invoke();
                return Unit.INSTANCE;
            }));
        }
    }

    /**
     * The tip text fills {{NAME}} with the display name and {{GOAL_NAME}} with the LordeRen title;
     * an onboarding_tip_ritual_text override, when present, replaces textTemplate.
     */
    public static void showRitualTip(final MainActivity activity, String textTemplate, Map<String, String> dialogTextOverrides, final UserStorage userStorage, LordeRen lordeRen, final TipViewCallback callback) {
        final TopImageRecyclerViewWrapper topImageRecyclerViewWrapper = activity.navigationRouter.getHomeFragment().binding.topImageWrapper;
        final RecyclerView recyclerView = topImageRecyclerViewWrapper.getRecyclerView();
        final View ritualCard = recyclerView.findViewById(R.id.ritualCard);
        TodayAdapter adapter = ((TodayAdapter) recyclerView.getAdapter());
        List<CardData> itemList = adapter.adapterData.getItems();

        // Finds the first RitualItem in the adapter data; the position stays -1 when the list
        // holds none.
        int ritualPosition = -1;
        for (int i = 0; i < itemList.size(); i += 1) {
            if (itemList.get(i) instanceof RitualItem) {
                ritualPosition = i;
                break;
            }
        }

        final RecyclerView wrappedRecyclerView = topImageRecyclerViewWrapper.getRecyclerView();
        int wantedPosition = 0;
        // Fast path: the ritual card view exists and its holder is fully visible in the wrapper,
        // so the tip is shown without any scrolling.
        if (ritualCard != null) {
            RecyclerView.ViewHolder ritualHolder = wrappedRecyclerView.findViewHolderForAdapterPosition(ritualPosition);
            if (ritualHolder != null && ritualHolder.itemView != null
                    && topImageRecyclerViewWrapper.isViewFullyVisible(ritualHolder.itemView)) {
                Optional<String> customTextOptional = Optional.ofNullable(dialogTextOverrides.get("onboarding_tip_ritual_text"));
                // For example, with the override "Hi {{NAME}}" and display name "Ana", the text
                // becomes "Hi Ana" and the default template is ignored.
                String customTextTemplate = customTextOptional.isPresent() ? customTextOptional.get() : textTemplate;
                final String text = customTextTemplate
                        .replace("{{NAME}}", userStorage.getDisplayName())
                        .replace("{{GOAL_NAME}}", lordeRen.getTitle());
                RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
                // An item animator's isRunning listener defers the tip until running item
                // animations finish, and RecyclerView calls it at once when nothing is animating.
                if (animator != null) {
                    animator.isRunning(() -> showTipWhenMeasured(ritualCard, callback, activity, text));
                } else {
                    showTipWhenMeasured(ritualCard, callback, activity, text);
                }
                // Returning here keeps the delayed retry below from also running.
                return;
            }
        }
        RecyclerView.ViewHolder ritualHolder = wrappedRecyclerView.findViewHolderForAdapterPosition(ritualPosition);
        // Slow path: when the holder is missing or not fully visible, alignTopImage brings it into
        // view, and its return value becomes the delay; with no holder the delay stays 0.
        if (ritualHolder == null || ritualHolder.itemView == null
                || !topImageRecyclerViewWrapper.isViewFullyVisible(ritualHolder.itemView)) {
            RecyclerView.ViewHolder holder = wrappedRecyclerView.findViewHolderForAdapterPosition(ritualPosition);
            if (holder != null && holder.itemView != null) {
                wantedPosition = topImageRecyclerViewWrapper.alignTopImage(holder.itemView, 0, 0);
            }
        }

        // The delay is capped at 500, so a returned value of 800 waits 500; MainActivityTask then
        // runs on the UI thread with the original arguments.
        Task.delay(Math.min(wantedPosition, 500)).continueWith(
                new MainActivityTask(activity, textTemplate, dialogTextOverrides, userStorage, lordeRen, callback, 0),
                Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Prefers a view with the cardLetterImage id. Failing that, it scans attached children for a
     * view type 42 holder whose journey card is in progress and returns that holder's whole item
     * view, or null when none matches.
     */
    public static View findCardLetterView(RecyclerView recyclerView) {
        View letterView = recyclerView.findViewById(R.id.cardLetterImage);
        if (letterView != null) {
            return letterView;
        } else {
            for (int i = 0; i < recyclerView.getChildCount(); i += 1) {
                View child = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                // The cast relies on view type 42 being bound only to
                // TodayPlanInProgressViewHolder.
                if (holder.getItemViewType() == 42) {
                    TodayPlanInProgressViewHolder todayPlanHolder = (TodayPlanInProgressViewHolder) holder;
                    TodayPlanItem cardHolderItem = (TodayPlanItem) todayPlanHolder.item;

                    if (cardHolderItem instanceof JourneyItem) {
                        // Only journey items in progress qualify; other plan items and other lock
                        // states are skipped.
                        if (((JourneyItem) cardHolderItem).journeyCard.getState() == LockState.IN_PROGRESS) {
                            return todayPlanHolder.itemView;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Shows the closing dialog: its button tracks "Tap Embark WT" and then runs embarkRunnable,
     * and the body text is formatted with the user's display name.
     */
    public static void showEmbarkDialog(MainActivity activity,
                                        UserStorage userStorage,
                                        Picasso picasso,
                                        Callback embarkRunnable) {

        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(activity);
        dialogBuilder.picasso = picasso;
        dialogBuilder.onDismissListener = new DialogDismissListener(activity, 1);
        dialogBuilder.headerSection = new MessageDialogBuilder.DialogCallbacks() {
            @Override
            public void onButtonClick(DialogInterface dialog) {
                Analytics.track("Tap Embark WT");
                embarkRunnable.invoke();
            }
        };
        dialogBuilder.setNeutralText(R.string.onboarding_dialog_end_button);
        dialogBuilder.setPositiveTextColor(R.color.theme_color_accent);
        MessageDialogBuilder.HeaderSectionBuilder headerBuilder = dialogBuilder.new HeaderSectionBuilder(dialogBuilder);
        headerBuilder.imageRes = R.drawable.img_on_you_own;
        headerBuilder.setTitle(R.string.onboarding_dialog_end_title);
        MessageDialogBuilder.TextMessageBuilder builder = headerBuilder.toTextMessage();
        String text = activity.getString(R.string.onboarding_dialog_end_text, userStorage.getDisplayName());
        builder.text = text;
        activity.showDialog(builder.buildDialog());
    }

    /**
     * Each override in dialogTextOverrides replaces the matching default string. Button labels are
     * upper-cased with the given locale, and {{NAME}} in the top and bottom override texts becomes
     * the display name.
     */
    public static void showCommitToGoalDialog(Skill skill, Map<String, String> dialogTextOverrides, MainActivity activity, Picasso picasso, UserStorage userStorage, Callback onCommit, Callback onNotReady, Locale locale) {
        String icon = skill.getIcon();
        String fillColor = skill.getColor();

        Optional<String> topTextOptional = Optional.ofNullable(dialogTextOverrides.get("onboarding_dialog_commit_to_goal_top_text"));
        Optional<String> bottomTextOptional = Optional.ofNullable(dialogTextOverrides.get("onboarding_dialog_commit_to_goal_bottom_text"));
        Optional<String> positiveButtonTextOptional = Optional.ofNullable(dialogTextOverrides.get("onboarding_dialog_commit_to_goal_positive_button"));
        Optional<String> neutralButtonTextOptional = Optional.ofNullable(dialogTextOverrides.get("onboarding_dialog_commit_to_goal_neutral_button"));

        final AnimatedGoalView goalView = new AnimatedGoalView(activity);
        // The goal view shows the skill's icon and colour, sits between the two text blocks, and
        // is handed to the show and dismiss listeners.
        goalView.setGoal(1, icon, fillColor);

        // Create dialog
        MessageDialogBuilder dialog = new MessageDialogBuilder(activity);
        dialog.picasso = picasso;
        {
            // For example, the override "commit now" becomes "COMMIT NOW" in the given locale, and
            // without an override the default string resource is upper-cased the same way.
            String positiveButtonString = positiveButtonTextOptional.isPresent() ? positiveButtonTextOptional.get().toUpperCase(locale) : activity.getString(R.string.onboarding_dialog_commit_postive_button).toUpperCase(locale);
            String negativeButtonString = neutralButtonTextOptional.isPresent() ? neutralButtonTextOptional.get().toUpperCase(locale) : activity.getString(R.string.onboarding_dialog_commit_neutral_button).toUpperCase(locale);
            dialog.positiveText = positiveButtonString;
            dialog.neutralText = negativeButtonString;
            dialog.setPositiveTextColor(R.color.theme_color_accent);
            dialog.cancelable = false;
            dialog.headerSection = new MessageDialogBuilder.DialogCallbacks() {
                @Override
                public void onButtonClick(DialogInterface dialog) {
                    // Each callback runs before its analytics event, onCommit on the button and
                    // onNotReady on dismiss.
                    onCommit.invoke();
                    Analytics.track("Tap Commit Tomorrow WT");
                }

                @Override
                public void onDismiss(DialogInterface dialog) {
                    onNotReady.invoke();
                    Analytics.track("Tap Not Ready Commit WT");
                }
            };
            dialog.onShowListener = new DialogShowListener(goalView, 0);
            dialog.onDismissListener = new DismissHandler(goalView, 0);

            //HEADER
            MessageDialogBuilder.HeaderSectionBuilder headerBuilder = dialog.new HeaderSectionBuilder(dialog);
            headerBuilder.imageRes = R.drawable.ic_8am_remind;
            headerBuilder.setTitle(R.string.dialog_onboarding_all_set);

            // CONTENT
            MessageDialogBuilder.ContentBuilder contentBuilder = headerBuilder.toContent();

            // The default top text takes no name, whereas the default bottom text below receives
            // the display name as a format argument.
            String topText = topTextOptional.isPresent() ? topTextOptional.get().replace("{{NAME}}", userStorage.getDisplayName()) : activity.getString(R.string.onboarding_dialog_commit_text);
            contentBuilder.addSizedText(topText, 0, -1);
            contentBuilder.views.add(goalView);

            String bottomText = bottomTextOptional.isPresent() ? bottomTextOptional.get().replace("{{NAME}}", userStorage.getDisplayName()) : activity.getString(R.string.onboarding_dialog_commit_ask_for_commit, userStorage.getDisplayName());
            contentBuilder.addSizedText(bottomText, 0, -1);

            activity.showDialog(contentBuilder.buildDialog());
        }
    }

    /**
     * Receives the tapped view when the user taps a tip's highlighted target.
     */
    public interface TipViewCallback {
        void onTipClick(View view);
    }
}
