/*
 * Shows a list of habits in a RecyclerView and lets each row be switched on or off. setItems
 * stores the rows and, when sections are on, marks each position as a section start, a
 * locked-to-unlocked boundary or an ordinary row. onCreateViewHolder inflates one row layout, and
 * onBindViewHolder hands the row data and two section flags to ButterknifeViewHolder.bind. bind
 * fills color, icon, title and subtitle, and in RITUAL_DEFINED mode it also sets the add and
 * remove buttons and their click handlers. toggleHabitState flips the row's active flag, animates
 * the buttons, and persists the change through the listener, which it casts to AddHabitActivity.
 * Every holder shares the adapter's mode, listener and Picasso instance.
 */
package co.sylavik.app.ui.screen.addhabit;

import android.animation.Animator;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.async.ContinuationDispatcher;
import app.async.TaskContinuation;
import tasks.Task;
import app.config4.RitualState;
import app.contentstate.ContentWithFlags;
import app.support3.DispatchingCallback;
import app.ui.dialogs.ClickDispatcher;
import app.ui.dialogs.DispatchClickListener;
import app.ui.dialogs.ViewClickHandler;
import app.ui.util.ColorUtils;
import app.ui.util.HtmlFormatter;
import app.ui.util.SpannableBuilder;
import text.StringUtils;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.createhabit.CreateMedActivity;
import co.sylavik.app.ui.screen.habitdetail.HabitDetailActivity;
import co.sylavik.app.ui.views.RevealImageView;
import co.sylavik.app.ui.views.foreground.ForegroundRelativeLayout;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Habit;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * It has a single view type. Every row is a ButterknifeViewHolder, and onBindViewHolder relies on
 * that cast.
 */
public final class HabitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean sectionsEnabled;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setItems is called. setItems stores
     * the given list itself rather than a copy.
     */
    public List<ContentWithFlags> items;
    /**
     * This array runs in parallel with items. Code 1 marks a first item that is locked, code 2
     * marks the first unlocked item after a locked one, and code 3 marks every other item. The
     * array is null when sections are off.
     */
    public int[] sectionTypes;

    public final Picasso picasso;
    public final RitualState habitMode;
    public final ActionListener listener;

    public HabitAdapter(RitualState habitMode, ActionListener listener, Picasso picasso) {
        this.habitMode = habitMode;
        this.listener = listener;
        this.picasso = picasso;
        items = new ArrayList<>();
    }

    /**
     * Only stores state and does not notify observers, so the caller must refresh the list
     * afterwards. Trace for locked, locked, unlocked, unlocked: position 0 is locked and first,
     * giving 1. Position 1 is still locked, giving 3. Position 2 is unlocked after a locked row,
     * giving 2. Position 3 follows an unlocked row, giving 3. The result is [1, 3, 2, 3]. A list
     * whose first item is unlocked never gets code 1 at position 0.
     */
    public void setItems(List<ContentWithFlags> items, boolean enableSectionHeaders) {
        this.items = items;
        this.sectionsEnabled = enableSectionHeaders;
        if (sectionsEnabled) {
            sectionTypes = items == null ? null : new int[items.size()];
            ContentWithFlags takenHabit = null;
            for (int i = 0; i < sectionTypes.length; i++) {
                ContentWithFlags habit = this.items.get(i);
                if (i == 0 && habit.locked) {
                    sectionTypes[i] = 1;
                } else if (takenHabit != null && takenHabit.locked && !habit.locked) {
                    sectionTypes[i] = 2;
                } else {
                    sectionTypes[i] = 3;
                }
                // Remembers this row so the next position can detect the locked-to-unlocked
                // boundary.
                takenHabit = habit;
            }
        } else {
            sectionTypes = null;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row that moves to another index reports a different
        // id.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row gets that parent's layout params.
        return new ButterknifeViewHolder(inflater.inflate(R.layout.row_habit, parent, false), habitMode, listener, picasso);
    }

    /**
     * The section title shows only for code 1 and the separator only for code 2. Both flags are
     * false when sections are off or no codes exist.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ButterknifeViewHolder) holder).bind(items.get(position), sectionsEnabled && sectionTypes != null && sectionTypes[position] == 1, sectionsEnabled && sectionTypes != null && sectionTypes[position] == 2);
    }

    public static class ButterknifeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Equals 0, the view type RecyclerView.Adapter reports by default. This adapter does not
         * override getItemViewType.
         */
        public static final int defaultViewType = 0;

        /**
         * The data of the row currently shown. bind replaces it when the view is recycled, and
         * toggleHabitState and startHabitEditor read it when a click arrives.
         */
        public ContentWithFlags item;
        @BindView(R.id.habitContainer) ForegroundRelativeLayout habitContainer;
        @BindView(R.id.habitIconImageView) RevealImageView habitIconImageView;
        @BindView(R.id.addHabitButton) TextView addHabitButton;
        @BindView(R.id.habitTitle) TextView habitTitle;
        @BindView(R.id.habitSubtitle) TextView habitSubtitle;
        @BindView(R.id.removeHabitButton) TextView removeHabitButton;
        @BindView(R.id.habitSectionTitle) TextView habitSectionTitle;
        @BindView(R.id.habitSectionSeperator) View habitSectionSeperator;

        public final RitualState habitMode;
        public final ActionListener listener;
        public final Picasso picasso;

        /**
         * These are fetched once per holder so that bind and toggleHabitState can cancel whatever
         * animation is still running on the same two buttons.
         */
        public final ViewPropertyAnimator removeButtonAnimator;
        public final ViewPropertyAnimator addButtonAnimator;

        public ButterknifeViewHolder(View itemView, RitualState habitMode, ActionListener listener, Picasso picasso) {
            super(itemView);
            // Must run before the animate calls below, since the button fields are null until
            // binding fills them.
            ButterKnife.bind(this, itemView);
            addButtonAnimator = addHabitButton.animate();
            removeButtonAnimator = removeHabitButton.animate();
            this.habitMode = habitMode;
            this.listener = listener;
            this.picasso = picasso;
        }

        /**
         * Resets every view a previous row may have changed, because a recycled holder keeps its
         * old visibility, alpha and translation.
         */
        void bind(ContentWithFlags item, boolean showSectionTitle, boolean showLockedSeparator) {
            this.item = item;

            // Stop running animations
            removeButtonAnimator.cancel();
            // Without these cancels, a toggle animation started for the previous item could finish
            // on this row and override the visibility set below.
            addButtonAnimator.cancel();

            // COLOR
            if (!StringUtils.isEmpty(item.content.getColor())) {
                habitIconImageView.setColor(ColorUtils.parseColor(0, item.content.getColor()));
            } else {
                // Color 0 is used when the habit has no color string.
                habitIconImageView.setColor(0);
            }

            // ICON
            final String imageUrl = item.content.getIconUrl();
            // The request is tagged with the view's context, which lets Picasso pause or cancel
            // all icon loads for that screen together.
            picasso
                    .load(imageUrl)
                    .tag(habitIconImageView.getContext())
                    .resizeDimen(R.dimen.icon_size, R.dimen.icon_size)
                    .into(habitIconImageView, null);
            habitIconImageView.setChecked(item.active);


            // TITLE

            String habitName = StringUtils.isEmpty(
                    (String) (item.content.hasTransitory("highlightedName") ? item.content.getTransitory("highlightedName") : null)) ? item.content.getName() : ((String) (item.content.hasTransitory("highlightedName") ? item.content.getTransitory("highlightedName") : null));

            // The title text is the highlightedName transitory value when it is present and
            // non-empty, and the plain name otherwise. It is parsed as HTML and cast to
            // SpannableStringBuilder so the minutes suffix can be appended to it in place.
            final SpannableStringBuilder evaluatedHabitName = (SpannableStringBuilder) HtmlFormatter.fromHtml(habitName);
            // For a countdown habit, a space and the min string are appended, bracketed by two
            // opened spans: jade color and 0.75 relative size. The two closeLastSpan calls match
            // those two opens. The minutes come from integer division of milliseconds: 300000
            // gives 5, and 90000 gives 1.
            if (item.content.get(Habit.countDownEnabled)) {
                SpannableBuilder spannableBuilder = new SpannableBuilder(evaluatedHabitName);
                evaluatedHabitName.append(" ");
                spannableBuilder.openSpan(new ForegroundColorSpan(habitTitle.getResources().getColor(R.color.jade)));
                spannableBuilder.openSpan(new RelativeSizeSpan(0.75f));
                evaluatedHabitName.append(
                        habitTitle
                                .getResources()
                                .getString(
                                        R.string.min,
                                        item.content.get(Habit.countDownValue).intValue() / 60000));
                spannableBuilder.closeLastSpan();
                spannableBuilder.closeLastSpan();

                habitTitle.setText(spannableBuilder.build());
            } else {
                habitTitle.setText(evaluatedHabitName);
            }


            //SUBTITLE
            if (!StringUtils.isEmpty(item.content.getSubtitle())) {
                habitSubtitle.setVisibility(View.VISIBLE);
                String subtitle = StringUtils.isEmpty(
                        (String) (item.content.hasTransitory("highlightedSubtitle") ? item.content.getTransitory("highlightedSubtitle") : null)) ? item.content.getSubtitle() : ((String) (item.content.hasTransitory("highlightedSubtitle") ? item.content.getTransitory("highlightedSubtitle") : null));

                habitSubtitle.setText(HtmlFormatter.fromHtml(subtitle));
            } else {
                habitSubtitle.setVisibility(View.GONE);
            }

            // Alpha and translation are reset to rest values here, because toggleHabitState can
            // leave a button faded and shifted up by its own height.
            if (RitualState.RITUAL_DEFINED.equals(habitMode)) {
                // SECTIONS
                habitSectionTitle.setVisibility(showSectionTitle ? View.VISIBLE : View.GONE);
                habitSectionSeperator.setVisibility(showLockedSeparator ? View.VISIBLE : View.GONE);

                // ADD HABIT BUTTON
                addHabitButton.setVisibility(item.active ? View.INVISIBLE : View.VISIBLE);
                addHabitButton.setAlpha(1f);
                addHabitButton.setTranslationY(0);

                // REMOVE HABIT BUTTON
                removeHabitButton.setVisibility(item.active ? View.VISIBLE : View.INVISIBLE);
                removeHabitButton.setAlpha(1f);
                removeHabitButton.setTranslationY(0);

                // New click handlers are created on every bind so they point at this holder while
                // it shows the current item.
                habitContainer.setOnClickListener(new DispatchClickListener(this, 2));

                removeHabitButton.setOnClickListener(new ViewClickHandler(this, 2));

                addHabitButton.setOnClickListener(new ClickDispatcher(this, 3));

            } else {
                // In other modes only the button visibility follows the active flag. No section
                // views, click handlers or animation resets are applied here.
                addHabitButton.setVisibility(item.active ? View.INVISIBLE : View.VISIBLE);
                removeHabitButton.setVisibility(item.active ? View.VISIBLE : View.INVISIBLE);
            }
        }

        // Opens the habit details inside a defined ritual, otherwise the med editor
        public static void startHabitEditor(ButterknifeViewHolder holder) {
            ContentWithFlags item = holder.item;
            // The listener must actually be an AddHabitActivity. The cast sits outside both try
            // blocks, so a failed cast is not caught by them.
            AddHabitActivity activity = (AddHabitActivity) holder.listener;
            if (RitualState.RITUAL_DEFINED.equals(activity.habitAddMode)) {
                try {
                    long ritualId = activity.ritualId;
                    String habitId = item.content.getUid();
                    Intent intent = new Intent(activity, HabitDetailActivity.class);
                    intent.putExtra("ritualId", ritualId);
                    intent.putExtra("habitId", habitId);
                    // Request code 1 distinguishes the detail screen result from the med editor's
                    // code 5 below.
                    activity.startActivityForResult(intent, 1);
                } catch (Exception e) {
                    // Failures are only logged and no screen opens.
                    Ln.e("AddHabitActivity", e, "Add habit failed");
                }
            } else {
                try {
                    String habitId = item.content.getUid();
                    Intent intent = new Intent(activity, CreateMedActivity.class);
                    intent.putExtra("habitId", habitId);
                    activity.startActivityForResult(intent, 5);
                } catch (Exception e) {
                    Ln.e("AddHabitActivity", e, "Add existent med failed");
                }
            }
        }

        /**
         * First animates the two buttons to match the new state, then persists the change through
         * the activity.
         */
        public void toggleHabitState() {
            Ln.ifTrue(RitualState.RITUAL_UNDEFINED.equals(habitMode)).e("HabitAdapter", "Cannot add remove habit button in undefined ritual mode");

            item.active = !item.active;
            habitIconImageView.setChecked(item.active, true);

            // Cancelling before setting the start values stops an earlier run from moving the
            // buttons toward its old targets.
            removeButtonAnimator.cancel();
            addButtonAnimator.cancel();

            // When the row becomes active, the remove button starts one button height above its
            // resting place, fully transparent, and slides down while fading in over 300 ms. For
            // example, a height of 48 gives a start translation of -48. The add button moves the
            // opposite way.
            if (item.active) {
                removeHabitButton.setAlpha(0f);
                removeHabitButton.setTranslationY(-removeHabitButton.getHeight());
                removeHabitButton.setVisibility(View.VISIBLE);

                removeButtonAnimator
                        .setDuration(300)
                        .translationY(0)
                        .alpha(1f)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                removeHabitButton.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        })
                        .start();

                //HIDE ADD BUTTON
                addHabitButton.setAlpha(1f);
                addHabitButton.setTranslationY(0);

                addButtonAnimator
                        .setDuration(300)
                        .translationY(-addHabitButton.getHeight())
                        .alpha(0f)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // The add button is kept visible while it fades out, so the motion
                                // can be seen.
                                addHabitButton.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The add button ends GONE, unlike bind, which uses INVISIBLE. The
                                // layout may therefore shift after an animated toggle.
                                addHabitButton.setVisibility(View.GONE);
                            }

                            // A cancelled run leaves the button at partial alpha and translation
                            // until the next bind or toggle resets it.
                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        })
                        .start();
            } else {
                // Mirror case: the add button slides down from one height above and fades in,
                // while the remove button slides up and fades out, ending GONE.
                addHabitButton.setAlpha(0f);
                addHabitButton.setTranslationY(-addHabitButton.getHeight());
                addHabitButton.setVisibility(View.VISIBLE);

                addButtonAnimator
                        .setDuration(300)
                        .translationY(0)
                        .alpha(1f)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                addHabitButton.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        })
                        .start();

                // HIDE REMOVE BUTTON
                removeHabitButton.setAlpha(1f);
                removeHabitButton.setTranslationY(0);

                removeButtonAnimator
                        .setDuration(300)
                        .translationY(-removeHabitButton.getHeight())
                        .alpha(0f)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                removeHabitButton.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                removeHabitButton.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        })
                        .start();
            }

            Habit habit = item.content;
            // The same cast rule as in startHabitEditor applies: a listener of any other type
            // fails here.
            AddHabitActivity activity = (AddHabitActivity) listener;
            if (item.active) {
                // Add right away when allowed, otherwise defer the add
                if (activity.addHabitChecker.isAllowed()) {
                    // The continuation runs on the UI thread, since it may touch views and
                    // activity state.
                    activity.presenter.loadHabitsForRitual(habit, false).continueWith(new ContinuationDispatcher(4, activity, item), Task.UI_THREAD_EXECUTOR);
                } else {
                    // The add is queued until the checker allows it, and the same item is passed
                    // so the deferred work acts on this row's data.
                    activity.addHabitChecker.whenAllowed(new TaskContinuation(3, activity, item));
                }
            } else {
                Ln.ifTrue(activity.habitAddMode.equals(RitualState.RITUAL_UNDEFINED))
                        .e("AddHabitActivity", "Cannot access removeUserHabit from Undefined Ritual Mode");
                // Deactivating saves the ritual for this habit, and the result is handled on the
                // UI thread.
                activity.presenter.saveRitual(habit).continueWith(new DispatchingCallback(activity, 5), Task.UI_THREAD_EXECUTOR);
            }
        }
    }

    /**
     * Has no methods. Holders use it only as a reference that they cast to AddHabitActivity.
     */
    public interface ActionListener {
    }
}
