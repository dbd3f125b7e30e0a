/*
 * A single Predicate class whose test is chosen by the integer type fixed at construction. Each
 * case casts the captured arg and the tested object to the types that case expects, so a wrong arg
 * or element type throws ClassCastException. The cases cover onboarding steps, tagged floating
 * buttons, SKU and product matching, subscription keys, operations, circle descriptions, coaching
 * types, editorial buttons, content pages, journeys, card types, property names, skill levels,
 * downloads, dates, top-bar buttons and settings items. Any type outside 0 to 19 treats arg as a
 * Collection and tests membership.
 */
package onboarding3;

import app.config4.StepType;

import app.ui.model.CardType;
import circle.CircleConfig;

import co.thefab.mind.R;
import co.sylavik.app.ui.views.FloatingActionButton;
import co.sylavik.shared.billing.Product;
import co.sylavik.shared.billing.ProductListLoader;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.TopBarConfig;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.mvp.setting.data.model.SettingsSectionItemJson;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.util.RuntimeAssert;

import app.download.GarviDexEntryDownloadManager;
import app.feedback2.ContentPageFeedback;
import app.contentpage.AutoValueBase;
import app.coaching6.DailyCoachingItemFactory;
import editorial.stacked.EditorialStackButtonInfo;
import app.sync.notify.NewContentNotifier;
import purchase.ProductFilterContext;
import app.purchase.SubscriptionKeys;
import app.subscription2.SubscriptionHolder;
import app.settings5.SettingItem;
import app.dailycheck.DefaultSkillManager;
import dravovio.sync.DravoVioSyncSource;
import text.StringUtils;
import app.datetime.DateTimeComparisons;
import home.items.DatedItem;
import app.tabs4.TabsConfig;
import app.settings.UserPropertyKeys;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import org.joda.time.DateTime;

public final class FilterPredicate implements Predicate {
    /**
     * Selects the test in the switch below: 20 numbered cases, 0 to 19, plus a default for every
     * other value.
     */
    public final int type;
    /**
     * Context object for the chosen case; its required class depends on type, and most cases cast
     * it.
     */
    public final Object arg;

    /**
     * Takes arg before type, the reverse of the field order, so callers must pass them in this
     * order.
     */
    public FilterPredicate(Object arg, int type) {
        this.type = type;
        this.arg = arg;
    }

    @Override
    public final boolean test(Object obj) {
        boolean result = false;
        switch (type) {
            case 0:
                EnergyOnboardingManager manager = (EnergyOnboardingManager) arg;
                StepType step = (StepType) obj;
                // A step passes only if the manager's own step list holds it and it is not one of
                // the fixed ONBOARDING_STEPS; a step in both lists is rejected.
                result = manager.steps.contains(step) && !EnergyOnboardingManager.ONBOARDING_STEPS.contains(step);
                break;
            case 1:
                FloatingActionButton fab = (FloatingActionButton) obj;
                // A button passes when it carries any value under the tag_id view tag; the tag's
                // value is not inspected.
                result = fab.getTag(R.id.tag_id) != null;
                break;
            case 2:
                ProductListLoader loader = (ProductListLoader) arg;
                String sku = (String) obj;
                // The SKU decision is left entirely to the loader's dependency.
                result = loader.dependency.matchesSku(sku);
                break;
            case 3:
                ProductFilterContext context = (ProductFilterContext) arg;
                Product product = (Product) obj;
                // Substring match, not equality: a product passes when its id contains the billing
                // SKU anywhere inside it.
                result = product.productId.contains(context.billing.getSku());
                break;
            case 4:
                SubscriptionHolder holder = (SubscriptionHolder) arg;
                String str = (String) obj;
                SubscriptionKeys keys = holder.subscriptionStore;
                // A key passes if it starts with the subscriptions key, or with the series name
                // followed by ".item".
                result = str.startsWith(keys.getSubsKey());
                boolean isItem = str.startsWith(keys.getSeriesName().concat(".item"));
                result = result || isItem;
                break;
            case 5:
                // Relies on Operation.equals; a null operation from the holder throws
                // NullPointerException instead of failing.
                result = ((OperationHolder) obj).getOperation().equals((Operation) arg);
                break;
            case 6:
                CircleConfig config = (CircleConfig) arg;
                String str2 = (String) obj;
                // Null and empty strings always fail; any other string passes unless it equals the
                // circle config's description.
                result = !StringUtils.isNullOrEmpty(str2) && !str2.equals(config.getDescription());
                break;
            case 7:
                DailyCoachingItemFactory factory = (DailyCoachingItemFactory) arg;
                DailyCoachingType coachingType = (DailyCoachingType) obj;
                // Series coaching types always fail. A non-series type is mapped to a config name
                // and passes only when that feature flag evaluates true; a type with no mapped
                // name crashes in debug builds and otherwise fails.
                boolean isSeries = coachingType.isSeriesType();
                if (!isSeries) {
                    String configName = (String) DailyCoachingItemFactory.coachingTypeNames.get(coachingType);
                    if (configName == null) {
                        RuntimeAssert.crashInDebug("Unrecognised coaching type: " + coachingType.toString());
                        isSeries = false;
                    } else {
                        isSeries = factory.feature.evaluateFlag(configName);
                    }
                } else {
                    isSeries = false;
                }
                result = isSeries;
                break;
            case 8:
                // Unwraps arg with Optional.get, so an empty Optional throws
                // NoSuchElementException; a button passes when its uid is in the wrapped list.
                result = ((List<String>) ((Optional<?>) arg).get())
                        .contains(((EditorialStackButtonInfo) obj).getUid());
                break;
            case 9:
                AutoValueBase page = (AutoValueBase) obj;
                // Every content page passes except feedback pages.
                result = !(page instanceof ContentPageFeedback);
                break;
            case 10:
                DravoVioSyncSource source = (DravoVioSyncSource) arg;
                DravoVio dravoVio = (DravoVio) obj;
                // Keeps an entry only while the scheduler holds no challenge entry with the same
                // uid.
                result = !source.scheduler.hasChallengeEntry(dravoVio.getUid());
                break;
            case 11:
                DravoVio journey = ((NewContentNotifier) arg).challengeStore.findByUid((String) obj);
                // A uid missing from the challenge store, or an entry with no type, fails instead
                // of throwing; only journey types pass.
                result = journey != null && journey.getType() != null && journey.getType().isJourney();
                break;
            case 12:
                // Keeps map entries whose list value holds the card type in arg. A null value
                // throws.
                result = ((List<?>) ((Map.Entry<?, ?>) obj).getValue())
                        .contains((CardType) arg);
                break;
            case 13:
                // Passes strings listed among the user property names.
                result = ((UserPropertyKeys) arg).propertyNames
                        .contains((String) obj);
                break;
            case 14:
                DefaultSkillManager manager2 = (DefaultSkillManager) arg;
                SkillLevel skillLevel = (SkillLevel) obj;
                LordeRen lordeRen = skillLevel.getLordeRen();
                // A skill level without a LordeRen keeps result false; otherwise it passes only if
                // the user repository holds every one of its habit ids.
                if (lordeRen != null) {
                    result = manager2.repositories.getUserRepository().allUidsExist(lordeRen.getHabitIds());
                }
                break;
            case 15:
                // Keeps entries the download manager reports as not downloadable.
                result = !((GarviDexEntryDownloadManager) arg)
                        .isDownloadable((GarviDexEntry) obj);
                break;
            case 16:
                // Strictly later only: an item at exactly the time in arg compares as 0 and fails.
                result = DateTimeComparisons.compare(((DatedItem) obj).getTime(), (DateTime) arg) > 0;
                break;
            case 17:
                TabsConfig config2 = (TabsConfig) arg;
                TopBarConfig.ButtonConfig buttonConfig = (TopBarConfig.ButtonConfig) obj;
                // UPGRADE needs the top_bar_upgrade_button flag on and a non-premium user;
                // NOTIFICATION_FEED needs an authenticated user; every other button type passes.
                switch (buttonConfig.getButtonType()) {
                    case UPGRADE:
                        result = config2.feature.evaluateFlag("top_bar_upgrade_button")
                                && !config2.userStorage.isPremium();
                        break;
                    case NOTIFICATION_FEED:
                        result = config2.userAuthManager.isAuthenticated();
                        break;
                    default:
                        result = true;
                        break;
                }
                break;
            case 18:
                DravoVio syvaLix = (DravoVio) arg;
                DravoVio quaviLix = (DravoVio) obj;
                // Excludes the journey in arg by uid even when it is in progress, and of the rest
                // keeps only completed or in-progress journeys.
                result = !quaviLix.getUid().equals(syvaLix.getUid())
                        && (quaviLix.getState() == LockState.COMPLETED
                        || quaviLix.getState() == LockState.IN_PROGRESS);
                break;
            case 19:
                // Compares the item's type with arg through equals.
                result = ((SettingsSectionItemJson) obj).getType()
                        .equals((SettingItem) arg);
                break;
            default:
                // Membership test on arg as a Collection, reached by any type value other than 0
                // to 19.
                result = ((Collection<?>) arg).contains(obj);
        }
        return result;
    }
}
