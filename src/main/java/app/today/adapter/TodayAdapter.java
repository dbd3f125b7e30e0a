/*
 * Shows a list of cards in a RecyclerView, drawing them from a TodayAdapterData snapshot.
 * getItemViewType turns each CardData subclass into a view type number; for some classes a card
 * type, action style or plan type also decides the number. onCreateViewHolder turns that number
 * into a BaseViewHolder built from the collaborators given to the constructor, so the two tables
 * must stay in step. Stable ids are hashed from each item's key. Holders hold a reference back to
 * the adapter only while attached to the window. hide removes a card by swapping in a copied
 * snapshot and reporting the removal at the shifted adapter position.
 */
package app.today.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.today3.TodayAdapterData;
import app.dispatch2.LorviTroPresenter;
import app.player.AudioPlayer;
import app.dispatch5.CallbackAdapter;
import home.items.AlarmHeadItem;
import home.items.AlarmSavingModeItem;
import home.items.NoteItem;
import cards.BedtimeItem;
import home.items.CardData;
import cards.CodeFeedItem;
import cards.ConfigCardItem;
import cards.ConfigCardThemeItem;
import cards.ConfigHabitItem;
import home.items.ContentItem;
import home.items.DividerItem;
import cards.DynamicInboxItem;
import cards.DynamicTopicItem;
import home.items.EnableAlarmsItem;
import cards.ExperienceArticleItem;
import home.items.FabulousVoiceItem;
import cards.FeedArticleItem;
import cards.FeedAudioItem;
import home.items.ActiveRitualItem;
import home.items.HabitHeadItem;
import home.items.InternetRequiredItem;
import home.items.MakeMeFabulousItem;
import home.items.PlaceholderItem;
import home.items.DataItem;
import cards.OnboardingHabitItem;
import home.items.RateItem;
import home.items.ReminderItem;
import home.items.RitualItem;
import home.items.GarvoLixItem;
import home.items.SphereReminderItem;
import home.items.SphereSubscribersItem;
import cards.SuperPowerItem;
import cards.TriReminderItem;
import home.items.LifecycleCardItem;
import app.datetime.NowSource;
import co.sylavik.app.ui.screen.main.today.viewholder.AlarmHeadViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.AlarmSavingModeViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.BigCardViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.ContentViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.EnableAlarmsViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.FabulousVoiceViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.GoalViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.HabitHeadViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.InternetRequiredViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.LetterFromFoundersViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.MakeMeFabulousViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.MotivatorViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.NewDravoVioViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.OneDayLeftViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.RateViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.ReminderViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.RitualViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.SphereBulletinViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.GarvoLixViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.SphereReminderViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.SphereSubscribersViewHolder;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.util.RuntimeAssert;
import codefeed.CodeFeedItemViewHolder;
import app.config4.ConfigFeedPair;
import feed.BedtimeCardViewHolder;
import app.feed3.FeedItemFactory;
import app.animation2.DurationFormatter;
import app.today.cards.AudioCollectionViewHolder;
import holders.BannerPlanItemViewHolder;
import holders.ConfigCardInsideViewHolder;
import holders.ConfigCardThemeViewHolder;
import holders.ConfigCardViewHolder;
import holders.ConfigHabitViewHolder;
import app.today.cards.DividerViewHolder;
import holders.DynamicInboxViewHolder;
import holders.DynamicTopicViewHolder;
import holders.ExperienceArticleViewHolder;
import holders.FeedArticleViewHolder;
import holders.FeedAudioViewHolder;
import holders.HorizontalPlanItemViewHolder;
import holders.SpaceViewHolder;
import holders.StartTimeViewHolder;
import holders.SuperPowerViewHolder;
import holders.TriReminderViewHolder;
import holders.VerticalPlanItemViewHolder;
import app.home.HomePresenter;
import app.language.LanguageManager;
import onboarding.OnboardingHabitViewHolder;
import plan.SpaceItem;
import plan.StartTimeItem;
import plan.TodayPlanItem;
import plan.TodayPlanItemType;
import app.audio.AudioDurationProvider;
import app.keyword.KeywordResolver;
import app.storage2.UserStorage;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * All collaborators are public final fields set once in the constructor; only changeCallback and
 * adapterData can be reassigned after construction.
 */
public final class TodayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AudioPlayer audioPlayer;
    public final AudioDurationProvider audioDurationProvider;
    public final KeywordResolver ruleEngine;
    public final FeedItemFactory feedItemFactory;
    public final UserStorage userStorage;
    public final Picasso picasso;
    public final NowSource nowSource;
    public final LorviTroPresenter lorviTroPresenter;
    public final ChallengePictureProvider challengePictureStore;
    public final HomePresenter cardContext;
    public final co.sylavik.shared.config.Feature feature;
    public final LanguageManager motivatorHelper;
    public final DurationFormatter reminderScheduler;
    public final ConfigFeedPair habitMapper;
    /**
     * One instance is shared by every ConfigHabitViewHolder this adapter creates; the constructor
     * builds it from this adapter and the value 25.
     */
    public CallbackAdapter changeCallback;
    /**
     * hide never edits the current instance; it builds a new TodayAdapterData and assigns it here,
     * so anything still holding the old reference sees the old list unchanged.
     */
    public TodayAdapterData adapterData = new TodayAdapterData();

    public TodayAdapter(final UserStorage userStorage,
                        final Picasso picasso, final NowSource nowSource,
                        final LorviTroPresenter lorviTroPresenter,
                        ChallengePictureProvider challengePictureStore,
                        final HomePresenter cardContext,
                        Feature feature,
                        final LanguageManager motivatorHelper,
                        final DurationFormatter reminderScheduler,
                        ConfigFeedPair habitMapper,
                        AudioPlayer audioPlayer,
                        AudioDurationProvider audioDurationProvider,
                        KeywordResolver ruleEngine,
                        FeedItemFactory feedItemFactory) {
        this.userStorage = userStorage;
        this.picasso = picasso;
        this.nowSource = nowSource;
        this.lorviTroPresenter = lorviTroPresenter;
        this.challengePictureStore = challengePictureStore;
        this.cardContext = cardContext;
        this.feature = feature;
        this.motivatorHelper = motivatorHelper;
        this.reminderScheduler = reminderScheduler;
        this.habitMapper = habitMapper;
        this.audioPlayer = audioPlayer;
        this.audioDurationProvider = audioDurationProvider;
        this.ruleEngine = ruleEngine;
        this.feedItemFactory = feedItemFactory;
        // setHasStableIds throws IllegalStateException once the adapter has observers, so calling
        // it here guarantees it runs before any RecyclerView attaches. With stable ids on,
        // RecyclerView matches items across changes by getItemId.
        this.changeCallback = new CallbackAdapter(this, 25);
        setHasStableIds(true);
    }

    /**
     * Positions are adapter positions, which count the extra slot described in getItemCount, so
     * they are not plain indexes into getItems(); every caller in this class checks the result for
     * null before using it.
     */
    public CardData getItem(int position) {
        return adapterData.getItem(position);
    }

    @Override public int getItemCount() {
        // The extra slot when hasMelviMex is true means the count is one more than items.size().
        // getItem must therefore resolve positions up to items.size() in that case.
        int total = adapterData.hasMelviMex() ? 1 : 0;
        return total + adapterData.getItems().size();
    }

    /**
     * The id comes only from the item's key, so RecyclerView treats two items with the same key as
     * the same item, across updates and within one list.
     */
    @Override public long getItemId(int position) {
        CardData item = getItem(position);
        // Every position without an item gets the same id, -1.
        if (item == null) {
            return -1;
        }

        // getKey() must not return null here, since key.length() is called on it.
        String key = item.getKey();
        // 64-bit FNV-1a hash of the item key
        long result = 0xCBF29CE484222325L;
        // Each step XORs in one UTF-16 char, not one byte, and then multiplies by the FNV prime.
        // The long multiply wraps on overflow, which the hash depends on. As a result, ids differ
        // from byte-based FNV-1a for the same text.
        for (int i = 0; i < key.length(); i++) {
            result = (result ^ key.charAt(i)) * 0x100000001B3L;
        }
        return result;
    }

    @Override public int getItemViewType(int position) {
        CardData item = getItem(position);
        // The key and the id are gathered only for the debug log; getItemId hashes the key again
        // each time this runs.
        String itemId = item == null ? "NoID" : item.getKey();

        Ln.d("TodayAdapter", "getItemViewType for position: %d, itemId: %s, adapterId: %s", position, itemId,
                getItemId(position));

        // Checks run top to bottom, so if one listed class extends another, whichever is tested
        // first decides the number; a subclass must sit above its parent. Every number returned
        // here needs a matching case in onCreateViewHolder, which throws for any number it lacks.
        if (item instanceof RitualItem) {
            return 1;
        } else if (item instanceof home.items.CurrentRitualItem) {
            return 7;
        } else if (item instanceof DividerItem) {
            return 0;
        } else if (item instanceof home.items.TodaySectionItem) {
            return 6;
        } else if (item instanceof ContentItem) {
            return 2;
        } else if (item instanceof PlaceholderItem) {
            return 3;
        } else if (item instanceof ReminderItem) {
            return 4;
        } else if (item instanceof ActiveRitualItem) {
            return 5;
        } else if (item instanceof MakeMeFabulousItem) {
            return 8;
        } else if (item instanceof RateItem) {
            return 9;
        } else if (item instanceof AlarmSavingModeItem) {
            return 12;
        } else if (item instanceof FabulousVoiceItem) {
            return 13;
        } else if (item instanceof TriReminderItem) {
            return 14;
        } else if (item instanceof EnableAlarmsItem) {
            return 15;
        } else if (item instanceof HabitHeadItem) {
            return 16;
        } else if (item instanceof InternetRequiredItem) {
            return 17;
        } else if (item instanceof GarvoLixItem) {
            return 18;
        } else if (item instanceof SphereReminderItem) {
            return 19;
        } else if (item instanceof SphereSubscribersItem) {
            return 20;
        } else if (item instanceof AlarmHeadItem) {
            return 21;
        } else if (item instanceof DataItem) {
            return 22;
        } else if (item instanceof SuperPowerItem) {
            return 28;
        } else if (item instanceof LifecycleCardItem) {
           // Sphere bulletin gives 24, one day left gives 25, big card gives 27, and every other
           // card type falls to 26, which onCreateViewHolder builds as
           // LetterFromFoundersViewHolder.
           switch (((LifecycleCardItem) item).card.getType()) {
                case SPHERE_BULLETIN:
                    return 24;
                case ONE_DAY_LEFT:
                    return 25;
                case BIG_CARD:
                    return 27;
                default:
                    return 26;
            }
        } else if (item instanceof BedtimeItem) {
            return 29;
        } else if (item instanceof ExperienceArticleItem) {
            return 31;
        } else if (item instanceof ConfigHabitItem) {
            return 32;
        } else if (item instanceof DynamicInboxItem) {
            return 33;
        } else if (item instanceof DynamicTopicItem) {
            return 34;
        } else if (item instanceof FeedArticleItem) {
            return 38;
        } else if (item instanceof ConfigCardItem) {
            // The INSIDE action style gets 35, built as ConfigCardInsideViewHolder; every other
            // style gets 36, built as ConfigCardViewHolder.
            switch (((ConfigCardItem) item).content.actionStyle) {
                case INSIDE:
                    return 35;
                default:
                    return 36;
            }
        } else if (item instanceof ConfigCardThemeItem) {
            return 37;
        } else if (item instanceof TodayPlanItem) {
            TodayPlanItemType type = ((TodayPlanItem) item).type;
            // The switch is on ordinal(), so the mapping follows the declaration order of
            // TodayPlanItemType. The first constant gives 42 (vertical holder), the second gives
            // 41 (horizontal) and the third gives 43 (banner). Reordering or inserting constants
            // silently changes the holder, and a fourth constant throws.
            switch (type.ordinal()) {
                case 0:
                    return 42;
                case 1:
                    return 41;
                case 2:
                    return 43;
                default:
                    throw new IllegalArgumentException("Unexpected type for TodayPlanItem: " + type);
            }
        } else if (item instanceof SpaceItem) {
            return 39;
        } else if (item instanceof StartTimeItem) {
            return 40;
        } else if (item instanceof NoteItem) {
            return 44;
        } else if (item instanceof FeedAudioItem) {
            return 45;
        } else if (item instanceof OnboardingHabitItem) {
            return 46;
        } else if (item instanceof CodeFeedItem) {
            return 47;
        } else {
            // A null item also lands in this branch, because instanceof is false for null, and the
            // message names it as [null value].
            String name = item != null ? item.getClass().getSimpleName() : "[null value]";
            throw new IllegalArgumentException(
                    "Unknown viewtype for " + name + "; did you forget to register a subtype?");
        }
    }

    /**
     * Every case passes cardContext to its holder; the other collaborators go only to the holders
     * whose constructors take them.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Ln.d("TodayAdapter", "onCreateViewHolder for view type: %d", viewType);

        BaseViewHolder vh = null;

        // These four fields are copied into locals that the cases read; the other collaborators,
        // such as picassoless holders' feature or habitMapper, are read straight from the fields.
        final DurationFormatter reminderScheduler = this.reminderScheduler;
        final NowSource nowSource = this.nowSource;
        UserStorage userStorage = this.userStorage;
        Picasso picasso = this.picasso;

        switch (viewType) {
            case 0:
                vh = new DividerViewHolder(parent, cardContext);
                break;
            case 1:
                vh = new RitualViewHolder(parent, picasso, cardContext, reminderScheduler);
                break;
            case 2:
                vh = new ContentViewHolder(parent, picasso, userStorage, cardContext);
                break;
            case 3:
                vh = new MotivatorViewHolder(parent, picasso, userStorage,
                        cardContext, motivatorHelper);
                break;
            case 4:
                vh = new ReminderViewHolder(parent, cardContext, userStorage, reminderScheduler);
                break;
            case 5:
                vh = new GoalViewHolder(parent, picasso, cardContext, feature);
                break;
            case 8:
                vh = new MakeMeFabulousViewHolder(parent, cardContext);
                break;
            case 9:
                vh = new RateViewHolder(parent, userStorage, cardContext);
                break;
            case 12:
                vh = new AlarmSavingModeViewHolder(parent, cardContext);
                break;
            case 13:
                vh = new FabulousVoiceViewHolder(parent, userStorage, cardContext);
                break;
            case 14:
                vh = new TriReminderViewHolder(parent, cardContext);
                break;
            case 15:
                vh = new EnableAlarmsViewHolder(parent, cardContext);
                break;
            case 16:
                vh = new HabitHeadViewHolder(parent, cardContext);
                break;
            case 17:
                vh = new InternetRequiredViewHolder(parent, cardContext);
                break;
            case 18:
                vh = new GarvoLixViewHolder(parent, userStorage, cardContext);
                break;
            case 19:
                vh = new SphereReminderViewHolder(parent, userStorage, cardContext);
                break;
            case 20:
                vh = new SphereSubscribersViewHolder(parent, userStorage, cardContext);
                break;
            case 21:
                vh = new AlarmHeadViewHolder(parent, cardContext);
                break;
            case 22:
                vh = new NewDravoVioViewHolder(parent, picasso, cardContext);
                break;
            case 24:
                vh = new SphereBulletinViewHolder(parent, userStorage, cardContext);
                break;
            case 25:
                vh = new OneDayLeftViewHolder(parent, userStorage, cardContext);
                break;
            case 26:
                vh = new LetterFromFoundersViewHolder(parent, userStorage, cardContext);
                break;
            case 27:
                vh = new BigCardViewHolder(parent, picasso, lorviTroPresenter,
                        challengePictureStore, userStorage, cardContext);
                break;
            case 28:
                vh = new SuperPowerViewHolder(parent, ruleEngine, cardContext);
                break;
            case 29:
                vh = new BedtimeCardViewHolder(parent, picasso, cardContext);
                break;
            case 31:
                vh = new ExperienceArticleViewHolder(parent, cardContext);
                break;
            case 32:
                // Every config habit holder gets the same changeCallback instance, not a new one.
                vh = new ConfigHabitViewHolder(parent, habitMapper, changeCallback, cardContext);
                break;
            case 33:
                vh = new DynamicInboxViewHolder(parent, picasso, cardContext);
                break;
            case 34:
                vh = new DynamicTopicViewHolder(parent, picasso, nowSource, cardContext);
                break;
            case 35:
                vh = new ConfigCardInsideViewHolder(parent, picasso, nowSource, cardContext);
                break;
            case 36:
                vh = new ConfigCardViewHolder(parent, picasso, nowSource, cardContext);
                break;
            case 37:
                vh = new ConfigCardThemeViewHolder(parent, picasso, audioPlayer, cardContext);
                break;
            case 38:
                vh = new FeedArticleViewHolder(parent, picasso, cardContext);
                break;
            case 39:
                vh = new SpaceViewHolder(parent, picasso, cardContext);
                break;
            case 40:
                vh = new StartTimeViewHolder(parent, picasso, cardContext);
                break;
            case 41:
                vh = new HorizontalPlanItemViewHolder(parent, picasso, cardContext);
                break;
            case 42:
                vh = new VerticalPlanItemViewHolder(parent, picasso, cardContext);
                break;
            case 43:
                vh = new BannerPlanItemViewHolder(parent, picasso, cardContext);
                break;
            case 44:
                vh = new AudioCollectionViewHolder(parent, picasso, cardContext, audioDurationProvider);
                break;
            case 45:
                vh = new FeedAudioViewHolder(parent, picasso, cardContext);
                break;
            case 46:
                vh = new OnboardingHabitViewHolder(parent, cardContext);
                break;
            case 47:
                vh = new CodeFeedItemViewHolder(parent, cardContext, feedItemFactory);
                break;
            // The order of cases has no effect on which one matches; 7 and 6 sit after 47 but are
            // chosen by value like the rest.
            case 7:
                vh = new co.sylavik.app.ui.screen.main.today.viewholder.currentritual.CurrentRitualViewHolder(parent, cardContext);
                break;
            case 6:
                // Unlike changeCallback, each section holder gets its own new
                // AllDailyCoachingDismissing, built around this adapter.
                vh = new app.today.cards.TodaySectionViewHolder(parent, habitMapper, new callbacks.AllDailyCoachingDismissing(this), cardContext);
                break;
        }

        // Reached for any view type without a case above, which includes the unused numbers 10,
        // 11, 23 and 30.
        if (vh == null) {
            throw new RuntimeException("Unknown viewtype");
        }
        return vh;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for holders made by onCreateViewHolder, because every case there assigns
        // a BaseViewHolder.
        BaseViewHolder vh = (BaseViewHolder) holder;
        CardData itemWrapper = getItem(position);

        // A null item skips bind, so the holder keeps whatever content it was last bound to;
        // nothing is cleared.
        if (itemWrapper == null) {
            Ln.d("TodayAdapter", "onBindViewHolder for position: %d is null", position);
            return;
        }

        Ln.d("TodayAdapter", "onBindViewHolder for position: %d, itemId: %s, adapterId: %s", position,
                itemWrapper.getKey(), getItemId(position));

        // An exception from bind does not leave this method. It is handed to
        // RuntimeAssert.crashInDebug with the holder class and the item key, and that call decides
        // what follows.
        try {
            vh.bind(itemWrapper);
        } catch (Exception e) {
            RuntimeAssert.crashInDebug(e, "Cannot bind to the card with type=%s UUID=%s",
                    vh.getClass().getSimpleName(), itemWrapper.getKey());
        }
    }

    /**
     * Holders hold the adapter only while attached; onViewDetachedFromWindow sets the reference
     * back to null, so holder code running while detached must allow for a null adapter.
     */
    @Override public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        ((BaseViewHolder) holder).adapter = this;
    }

    @Override public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        ((BaseViewHolder) holder).adapter = null;
    }

    /** Takes the item out of the list, if it is there, and tells the RecyclerView. */
    public void hide(CardData item) {
        // indexOf matches by equals and returns the first match, so with duplicates only the first
        // is removed. An item that is not in the list changes nothing and sends no notification.
        int index = adapterData.getItems().indexOf(item);
        if (index < 0) {
            return;
        }
        // The list is copied and a new TodayAdapterData is built with the same MelviMex item, so
        // the previous data object keeps its list unchanged.
        List<CardData> items = new ArrayList<>(adapterData.getItems());
        items.remove(index);
        adapterData = new TodayAdapterData(items, adapterData.getMelviMexItem());
        // When the extra slot exists it comes before the list items, so list index and adapter
        // position differ by one. For example, removing list index 2 reports position 3 when
        // hasMelviMex is true, and position 2 otherwise.
        notifyItemRemoved(adapterData.hasMelviMex() ? index + 1 : index);
    }
}
