package co.sylavik.app.ui.screen.lorvitro;

import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import text.StringUtils;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.CountDownTimerView;
import co.sylavik.app.ui.views.FloatingActionButton;
import co.sylavik.app.ui.views.StreakView;
import co.sylavik.app.ui.views.foreground.ForegroundLinearLayout;
import co.sylavik.app.ui.views.html.HtmlTextView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.util.ImmutablePair;

import com.google.common.base.MoreObjects;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import itemclick.ItemClickListener;
import app.dispatch5.CallbackAdapter2;
import app.lorvitro.LorviTroInput;
import app.ui.dialogs.ClickDispatcher;
import app.ui.dialogs.ViewClickHandler;
import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;
import app.ui.util.HtmlFormatter;
import app.util.support.HabitHeadController;

import playhabit.HabitLoader;
import synoro.PlayHabitClickListener;
import synoro.PlayHabitCountDownListener;
import synoro.PlayHabitNoteClickListener;
import playhabit.PlayHabitPageType;
import synoro.TouchHighlightListener;

import org.joda.time.LocalDate;

import home.items.DailyCoachingItem;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import onboarding.trainingdata.TrainingDataItem;

import databinding.LayoutPlayHabitDailyCoachingBinding;

import viewpost.ViewPostTask;

/**
 * Supplies the pages of a habit play screen to an AdapterView. A HabitLoader, built in the
 * constructor from the training item count, whether coaching is present and whether notes were
 * given, fixes the ordered list of page types; getView inflates and fills the view for the type at
 * each position. Each page type has its own layout and holder. The holder is stored as the view's
 * tag on first inflation and read back from the tag when a view is reused, which relies on
 * getItemViewType returning the type's ordinal. Clicks are forwarded to listener objects built
 * with this adapter and an integer code.
 */
public final class PlayHabitAdapter extends BaseAdapter {

    /**
     * Passed to each TouchHighlightListener created in getView.
     */
    public static final int DEFAULT_VALUE = 0;
    public final UserHabit habit;
    public final Picasso picasso;
    /**
     * Never null: a null list from the caller becomes an empty list, so size() and isEmpty() need
     * no null check.
     */
    public final List<TrainingDataItem> items;
    public final Listener listener;
    public final String tip;
    public final Optional<DailyCoachingItem> coaching;
    public final LocalDate today;
    /**
     * Holds the constructor's padding argument, but getView applies it as the layout height of the
     * coaching page and, when there is no coaching, of the content page.
     */
    public final int height;
    public final HabitHeadController countDownTimer;
    public final boolean isCompletedMode;
    public final List<ImmutablePair<LocalDate, Float>> streakPoints;
    public final int streakLength;
    /**
     * Not final, so it can be replaced after construction and is read again on each bind of the
     * notes page; whether it was null at construction already fixed the page list.
     */
    public LorviTroInput notes;
    public final HabitLoader layout;
    public final boolean showStreak;
    /**
     * Optional timer end text, read on each bind of the control page; null or empty falls back to
     * the default string there.
     */
    public String endMessage;
    public final boolean showButtons;

    /**
     * coaching must be a non-null Optional, since isPresent is called on it here and in getView.
     * The page list is computed once from items.size(), coaching presence and notes != null, so
     * later changes to notes do not add or remove pages.
     */
    public PlayHabitAdapter(Picasso picasso,
                            int padding,
                            HabitHeadController countDownTimer,
                            Listener listener,
                            UserHabit habit,
                            LocalDate today,
                            String tip,
                            List<TrainingDataItem> items,
                            List<ImmutablePair<LocalDate, Float>> streakPoints,
                            int streakLength,
                            boolean isCompletedMode,
                            Optional<DailyCoachingItem> coaching,
                            boolean showButtons,
                            boolean showStreak,
                            LorviTroInput notes) {
        this.picasso = picasso;
        this.items = MoreObjects.firstNonNull(items, Collections.emptyList());
        this.streakPoints = streakPoints;
        this.streakLength = streakLength;
        this.listener = listener;
        this.today = today;
        this.countDownTimer = countDownTimer;
        this.habit = habit;
        this.height = padding;
        this.tip = tip;
        this.isCompletedMode = isCompletedMode;
        this.coaching = coaching;
        this.notes = notes;
        this.showButtons = showButtons;
        this.showStreak = showStreak;
        boolean hasCoaching = coaching.isPresent();
        boolean hasNotes = notes != null;
        this.layout = new HabitLoader(this.items.size(), hasCoaching, hasNotes);

    }

    @Override
    public int getCount() {
        // One row per page in the HabitLoader list, not one per training item.
        return this.layout.pages.size();
    }

    @Override
    public Object getItem(int i) {
        // No backing item object exists; getView builds every page from adapter fields.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // The page type's ordinal is the view type, so the AdapterView only passes back a
        // convertView inflated for the same page type, which keeps the tag casts in getView valid.
        return this.layout.pages.get(position).ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every ordinal getItemViewType can return, so it is the number of
        // PlayHabitPageType constants.
        return PlayHabitPageType.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayHabitPageType pageType = layout.pages.get(position);
        switch (pageType) {
            case HABIT_CONTENT: {
                HabitDetailHolder holder;
                // A new view stores its holder as the tag and a reused view returns it, so the
                // ButterKnife lookups happen once per inflated view.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_play_habit_first_page, parent, false);
                    holder = new HabitDetailHolder(convertView);
                    // The height is forced only when no coaching page exists; with coaching, the
                    // layout's own height is kept.
                    if (!coaching.isPresent()) {
                        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                        layoutParams.height = height;
                        convertView.setLayoutParams(layoutParams);
                    }

                    convertView.setTag(holder);
                } else {
                    holder = (HabitDetailHolder) convertView.getTag();
                }

                // tip is final, so every bind of this adapter takes the same branch.
                if (tip == null) {
                    holder.habitTipContainer.setVisibility(View.GONE);
                } else {
                    holder.habitTip.setHtmlFromString(tip);
                }

                // The scroll-up arrow shows here only without coaching; with coaching, the
                // coaching page shows its own arrow instead. Clicks go to PlayHabitClickListener
                // code 0, and a ViewPostTask with code 1 is posted to the parent so it runs later
                // on the UI thread, not inside getView.
                if (!coaching.isPresent()) {
                    final View view = holder.scrollUpImageView;
                    view.setOnTouchListener(new TouchHighlightListener(DEFAULT_VALUE));
                    view.setOnClickListener(new PlayHabitClickListener(this, 0));
                    parent.post(new ViewPostTask(view, 1));
                } else {
                    holder.scrollUpImageView.setVisibility(View.GONE);
                }

                // The separator follows the streak view's visibility in both branches.
                if (showStreak) {
                    holder.streakView.setVisibility(View.VISIBLE);
                    holder.separator.setVisibility(View.VISIBLE);
                    holder.streakView.setProgress(today, streakPoints, streakLength, false);
                    holder.streakView.animateToday();
                } else {
                    holder.streakView.setVisibility(View.GONE);
                    holder.separator.setVisibility(View.GONE);
                }

                break;
            }
            case DAILY_COACHING: {
                LayoutPlayHabitDailyCoachingBinding binding;
                // Unlike the content page, this page always takes the height field as its layout
                // height.
                if (convertView == null) {
                    binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.layout_play_habit_daily_coaching,
                            parent,
                            false,
                            null);
                    convertView = binding.getRoot();
                    ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                    layoutParams.height = height;
                    convertView.setLayoutParams(layoutParams);

                    // The data binding object itself, not a holder class, serves as the tag for
                    // this page type.
                    convertView.setTag(binding);
                } else {
                    binding = (LayoutPlayHabitDailyCoachingBinding) convertView.getTag();
                }
                if (coaching.isPresent()) {
                    final DailyCoachingItem coachingItem = coaching.get();

                    // One listener with code 3 and the coaching item serves both the play button
                    // and the whole card, so both taps act the same.
                    ItemClickListener itemClickListener = new ItemClickListener(3,
                            this,
                            coachingItem);
                    binding.title.setText(coachingItem.title);


                    binding.subtitle.setText(coachingItem.subtitle);

                    TouchHighlightListener touchListener = new TouchHighlightListener(DEFAULT_VALUE);
                    binding.scrollUpView.setOnTouchListener(touchListener);
                    binding.scrollUpView.setOnClickListener(new PlayHabitClickListener(this, 0));
                    parent.post(new ViewPostTask(binding.scrollUpView, 1));

                    binding.playButton.setOnClickListener(itemClickListener);
                    binding.coachingCard.setOnClickListener(itemClickListener);

                    // Only FOCUS and NIGHTLY change colours, and any other state keeps the layout
                    // defaults. NIGHTLY darkens the background, changes the button and icon tints
                    // and lightens both texts.
                    switch (coachingItem.state) {
                        case FOCUS:
                            binding.playButton.setBackgroundTintList(ContextCompat.getColorStateList(binding.playButton.getContext(), R.color.light_orange));
                            break;
                        case NIGHTLY:
                            final int backgroundColor = ContextCompat.getColor(binding.playButton.getContext(), R.color.black_three);
                            binding.background.setBackgroundColor(backgroundColor);
                            binding.playButton.setBackgroundTintList(
                                    ContextCompat.getColorStateList(binding.playButton.getContext(),
                                            R.color.aqua_marine_two));
                            binding.playButton.setImageTintList(ContextCompat.getColorStateList(binding.playButton.getContext(),
                                    R.color.black));
                            final int textColor = ContextCompat.getColor(binding.title.getContext(), R.color.very_light_pink_three);
                            binding.title.setTextColor(textColor);
                            binding.subtitle.setTextColor(textColor);
                    }
                }

                break;
            }
            case HABIT_CONTROL: {
                HabitControlHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_play_habit_second_page, parent, false);
                    holder = new HabitControlHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HabitControlHolder) convertView.getTag();
                }

                // INVISIBLE rather than GONE keeps the space of skip and snooze in the layout. The
                // bottom background drawable is set only in the shown case.
                if (showButtons) {
                    holder.mButtonHabitSkip.setVisibility(View.VISIBLE);
                    holder.mButtonHabitSnooze.setVisibility(View.VISIBLE);
                    holder.secondPageBackground.setBackground(
                            ContextCompat.getDrawable(convertView.getContext(), R.drawable.background_play_ritual_bottom));
                } else {
                    holder.mButtonHabitSkip.setVisibility(View.INVISIBLE);
                    holder.mButtonHabitSnooze.setVisibility(View.INVISIBLE);
                }

                if (habit.isCountDownEnabled()) {
                    // An endMessage that is null or empty falls back to the default end message
                    // resource.
                    holder.habitTimer.setEndMessage(StringUtils.isEmpty(endMessage) ? holder.habitTimer.getResources().getString(R.string.timer_end_message_default) : endMessage);
                    holder.habitTimer.setVisibility(View.VISIBLE);
                    holder.habitTimer.setCountDownTimer(countDownTimer);
                    // Play and pause events come back through this adapter, via CallbackAdapter2
                    // with code 23 and PlayHabitCountDownListener.
                    holder.habitTimer.setOnPlayListener(new CallbackAdapter2(this, 23));
                    holder.habitTimer.setOnPauseListener(new PlayHabitCountDownListener(this));

                    // timerStarted lives on the holder, so start() runs once per inflated control
                    // view; later binds of that view attach the controller and listeners again
                    // without restarting.
                    if (!holder.timerStarted) {
                        holder.timerStarted = true;
                        holder.habitTimer.start();
                    }

                    holder.separator.setVisibility(View.VISIBLE);
                } else {
                    holder.habitTimer.setVisibility(View.GONE);
                    holder.separator.setVisibility(View.GONE);
                }

                // Skip uses note-click code 0, done uses ViewClickHandler code 27 and snooze uses
                // ClickDispatcher code 29; they are set on each bind, even when skip and snooze
                // are invisible.
                PlayHabitNoteClickListener clickListener = new PlayHabitNoteClickListener(this, 0);
                holder.mButtonHabitSkip.setOnClickListener(clickListener);
                holder.mButtonHabitDone.setOnClickListener(new ViewClickHandler(this, 27));
                holder.mButtonHabitSnooze.setOnClickListener(new ClickDispatcher(this, 29));

                break;
            }
            case HABIT_NOTES: {
                HabitNoteHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_play_habit_note_page, parent, false);
                    holder = new HabitNoteHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HabitNoteHolder) convertView.getTag();
                }
                // The habit's colour string, parsed by ColorUtils, tints the foreground of the
                // note layout.
                holder.noteMainLayout.setForegroundTint(ColorUtils.parseColor(0, habit.getHabit().getColor()));

                // notes is dereferenced without a null check, while the constructor told
                // HabitLoader whether notes was non-null. An existing habit note shows the edit
                // icon; otherwise the add icon is shown.
                boolean addNoteState = notes.habit != null;
                if (addNoteState) {
                    holder.addNote.setImageResource(R.drawable.ic_edit);
                } else {
                    holder.addNote.setImageResource(R.drawable.ic_add);
                }

                // The description is shown as formatted HTML only when notes.habit exists and has
                // a non-null description; otherwise the whole description block is hidden.
                final String description = notes.habit != null ? notes.habit.getDescription() : null;
                if (description != null) {
                    final Spanned descriptionFormatted = HtmlFormatter.fromHtml(notes.habit != null ? notes.habit.getDescription() : null);
                    holder.description.setText(descriptionFormatted);
                    holder.descriptionLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.descriptionLayout.setVisibility(View.GONE);
                }

                String noteTitle = notes.label;
                // A null label falls back to the default custom-prompt title.
                if (noteTitle == null) {
                    noteTitle = holder.title.getResources()
                            .getString(R.string.add_habit_note_custom_prompt_title);
                }
                holder.title.setText(noteTitle);

                // Disabled notes stay visible at 30% opacity with no click listener, so taps on
                // them do nothing.
                if (notes.enabled) {
                    holder.habitNotes.setAlpha(1.0f);
                    holder.habitNotes.setEnabled(true);
                    holder.habitNotes.setOnClickListener(new PlayHabitClickListener(this, 1));
                } else {
                    holder.habitNotes.setAlpha(0.3f);
                    holder.habitNotes.setEnabled(false);
                    holder.habitNotes.setOnClickListener(null);
                }

                // The add icon and the main block share one listener with note-click code 1.
                PlayHabitNoteClickListener clickListener = new PlayHabitNoteClickListener(this, 1);
                holder.addNote.setOnClickListener(clickListener);
                holder.noteMainBlock.setOnClickListener(clickListener);
                break;
            }
            case TRAINING: {
                TrainingHolder holder;
                // Maps the page position to an index in items by subtracting the index
                // layout.positionOf gives for TRAINING; for example, if that is 2, page 4 reads
                // items[2].
                int trainingPosition = position - layout.positionOf(PlayHabitPageType.TRAINING);
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.layout_play_habit_third_page, parent, false);
                    holder = new TrainingHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (TrainingHolder) convertView.getTag();
                }
                // With no items, nothing is filled and the inflated layout is returned as it is.
                if (!items.isEmpty()) {
                    final TrainingDataItem trainingDataItem = items.get(trainingPosition);
                    final boolean durationDisabled = !trainingDataItem.getHasDuration();
                    final String subtitle = trainingDataItem.getSubtitle();
                    // The subtitle string is what Picasso loads as the image. When it is empty, no
                    // load happens: the image is only tinted with the item's placeholder colour,
                    // if it has one, and the item is logged as an error.
                    if (StringUtils.isEmpty(subtitle)) {
                        if (!StringUtils.isEmpty(trainingDataItem.getPlaceholderColor())) {
                            holder.imageView.setColorFilter(
                                    ColorUtils.parseColor(0, trainingDataItem.getPlaceholderColor()));
                        }
                        Ln.e("PlayHabitAdapter", "Training image is null or empty:" + trainingDataItem.toString());
                    } else {
                        int placeHolderColor;
                        // The placeholder colour comes from the item when present, else from the
                        // 12% black resource, and fills the view until the image arrives.
                        if (!StringUtils.isEmpty(trainingDataItem.getPlaceholderColor())) {
                            placeHolderColor = ColorUtils.parseColor(0, trainingDataItem.getPlaceholderColor());
                        } else {
                            placeHolderColor = holder.imageView.getResources().getColor(R.color.black_12pc);
                        }
                        ColorDrawable placeholderColorDrawable = new ColorDrawable(placeHolderColor);
                        RequestCreator creator = picasso.load(subtitle);
                        creator.placeholder(placeholderColorDrawable);
                        // NO_CACHE skips the memory cache lookup and NO_STORE keeps the result out
                        // of it, so each bind loads the image again; fit and centerCrop scale it
                        // to fill the view's bounds.
                        creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                        creator.fit();
                        creator.centerCrop();
                        creator.into(holder.imageView, null);
                    }

                    // Premium items show the sphere, and completed mode swaps its image; other
                    // items hide it.
                    if (trainingDataItem.isPremium()) {
                        holder.trainingSphere.setVisibility(View.VISIBLE);
                        if (isCompletedMode) {
                            holder.trainingSphere.setImageResource(R.drawable.ic_triforce_completed);
                        }
                    } else {
                        holder.trainingSphere.setVisibility(View.GONE);
                    }
                    holder.trainingTitle.setText(trainingDataItem.getName());
                    holder.trainingSubtitle.setText(trainingDataItem.getGradientColor());
                    if (durationDisabled) {
                        holder.trainingDuration.setVisibility(View.GONE);
                    } else {
                        // For 150000 ms, 150000 - 150000 % 60000 = 120000, and dividing by 60000
                        // gives 2. For 45000 ms, or exactly 60000 ms, the value used is 60000,
                        // which gives 1.
                        long mTrainingDuration = trainingDataItem.getDurationMillis();
                        // whole minutes, rounded down, but never less than one
                        holder.trainingDuration.setText(holder.trainingDuration
                                .getResources()
                                .getString(R.string.min, (int) ((mTrainingDuration > 60000
                                        ? mTrainingDuration - mTrainingDuration % 60000 : 60000) / 60000)
                                )
                                .toLowerCase()
                        );
                    }
                    // A card tap sends code 4 with this training item.
                    holder.trainingCardView.setOnClickListener(new ItemClickListener(4,
                            this,
                            trainingDataItem));
                }
            }
        }
        // The last page, whatever its type, gets 17 dp of bottom padding converted to pixels; the
        // other three sides keep their current padding.
        if (convertView != null) {
            if (position == getCount() - 1) {
                convertView.setPadding(convertView.getPaddingLeft(),
                        convertView.getPaddingTop(),
                        convertView.getPaddingRight(),
                        DimensionUtils.dpToPx(17));
            }
        }
        return convertView;
    }

    /**
     * A marker type with no methods; the adapter stores it but calls nothing on it.
     */
    public interface Listener { }

    public static class TrainingHolder {
        @BindView(R.id.trainingImageView)
        ImageView imageView;
        @BindView(R.id.trainingTitle)
        TextView trainingTitle;
        @BindView(R.id.trainingDuration)
        TextView trainingDuration;
        @BindView(R.id.trainingSubtitle)
        TextView trainingSubtitle;
        @BindView(R.id.trainingCardView)
        CardView trainingCardView;
        @BindView(R.id.trainingSphere)
        ImageView trainingSphere;

        public final View rootView;

        public TrainingHolder(View view) {
            this.rootView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of the notes page, filled by ButterKnife.bind from the root view given to
     * the constructor.
     */
    public static class HabitNoteHolder {
        @BindView(R.id.action_add_note)
        ImageView addNote;
        @BindView(R.id.action_show_habit_notes)
        ImageView habitNotes;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.habit_description)
        TextView description;
        @BindView(R.id.description_layout)
        View descriptionLayout;
        @BindView(R.id.noteMainLayout)
        ForegroundLinearLayout noteMainLayout;
        @BindView(R.id.noteMainBlock)
        ForegroundLinearLayout noteMainBlock;

        public final View rootView;

        public HabitNoteHolder(View view) {
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of the control page plus the timerStarted flag, which getView checks so the
     * timer is started only once for this view.
     */
    public static class HabitControlHolder {
        @BindView(R.id.habitTimer)
        CountDownTimerView habitTimer;
        @BindView(R.id.buttonHabitSkip)
        Button mButtonHabitSkip;
        @BindView(R.id.buttonHabitDone)
        FloatingActionButton mButtonHabitDone;
        @BindView(R.id.buttonHabitSnooze)
        Button mButtonHabitSnooze;
        @BindView(R.id.separator)
        View separator;
        @BindView(R.id.secondPageBackground)
        View secondPageBackground;

        /**
         * False until getView first starts the timer for this holder, then stays true for the
         * holder's life.
         */
        public boolean timerStarted;

        public final View rootView;

        public HabitControlHolder(View view) {
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of the content page: tip, streak, separator, stats container and scroll-up
     * arrow, bound by ButterKnife from the root view.
     */
    public static class HabitDetailHolder {
        @BindView(R.id.habitTip)
        HtmlTextView habitTip;
        @BindView(R.id.habitTipContainer)
        RelativeLayout habitTipContainer;
        @BindView(R.id.streakView)
        StreakView streakView;
        @BindView(R.id.separator)
        View separator;
        @BindView(R.id.habitStatsContainer)
        View habitStatsContainer;
        @BindView(R.id.scrollUpImageView)
        ImageView scrollUpImageView;

        public final View rootView;

        public HabitDetailHolder(View view) {
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
