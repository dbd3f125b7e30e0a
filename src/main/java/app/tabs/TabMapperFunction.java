/*
 * Turns one input into one output through the branch picked by mode, casting source to the
 * collaborator that branch reads from and input to the type it expects. The branches build a
 * bottom-bar TabItem for a tab, resolve a product key to a billing product id, copy a backend
 * circle entry into a CachedCircle row, and find when a GarviDexEntry last had a "Coaching Letter
 * Opened" event. Others build a QuestionChoice, a FiveStringKey, an editorial tab config or a
 * CategoryItem, look up a map value, ask TodayPlanSkillManager for a skill status, or pair source
 * and input. Nothing is stored between calls, so one instance can map many inputs, but a source or
 * input of the wrong type for the mode fails with ClassCastException.
 */
package app.tabs;

import app.circles.db.CachedCircle;

import app.content.model.CategoryItem;

import app.circles.data.CircleMapper;

import co.thefab.mind.R;
import co.sylavik.app.deeplink.handler.StringMatchPredicate;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.TrainingCategory;
import co.sylavik.shared.feature.circles.config.data.model.CircleEntryBackendJson;
import co.sylavik.shared.feature.ritual.data.model.LaunchRitualConfigJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.question.QuestionChoiceJson;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialModalConfig;
import co.sylavik.shared.ruleengine.data.editorial.VideoTrailerMode;

import app.coaching4.GarviDexPresenterImpl;

import app.garvidex.GarviDexListPresenter;

import com.google.common.collect.Maps;

import reflect.FeatureFlags;

import editorial.EditorialDataProvider;

import app.editorial.EditorialTab;
import app.editorial.EditorialTabConfig2;

import kotlin.jvm.internal.Intrinsics;

import app.animation2.DrawableResource;

import app.ui.lambdas.TabItem;

import app.config4.ListCollector;

import app.dravovio.pagemappers.ContentPageMapper;

import app.belmeza.LorviTroInputHolder;

import app.belmeza.LorviTroDependencies;

import app.purchase.UserSettings;
import app.purchase.ValueMatcher;

import app.contentpage.QuestionChoice;

import app.repository.TrainingRepository2;

import app.keys.FiveStringKey;
import app.challenge6.RitualConfigMapper;

import app.dailycheck.TodayPlanSkillManager;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;

import text.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;
import com.yahoo.squidb.data.AbstractModel;

/**
 * Function whose mapping is picked by {@code mode}; {@code source} is the object the mapping works with.
 */
public final class TabMapperFunction implements Function {
    /**
     * Modes 0 to 10 have their own branches; any other value falls to the default, which pairs
     * source and input.
     */
    public final int mode;
    /**
     * Its type must match what the mode's branch casts it to, e.g. a BottomNavigationController
     * for mode 0 or a Map for mode 6.
     */
    public final Object source;

    public TabMapperFunction(Object obj, int mode) {
        this.mode = mode;
        this.source = obj;
    }

    @Override
    public final Object apply(Object input) {
        int mode = this.mode;
        // Read only by mode 9. It stays true when the loop returns on a complete training and is
        // set false only when the ids run out.
        boolean anyActive = true;
        // Never reassigned, so every branch that returns result returns null.
        Object result = null;
        Object target = this.source;
        switch (mode) {
            case 0:
                BottomNavigationController bottomNavigationController = (BottomNavigationController) target;
                Tab tab = (Tab) input;
                TabFragmentFactory tabFragmentFactory = bottomNavigationController.tabFragmentFactory;
                // getClass() dereferences the source, so a null source fails here with
                // NullPointerException; the other branches open the same way.
                tabFragmentFactory.getClass();
                // Rejects a null tab before the map lookup and the switch, with an error that
                // names the parameter "tab".
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                // The name comes from the customTabIcons map and may be null for tabs absent from it.
                // CENTRAL and WEB also leave iconRes null, so DrawableResource can get both as
                // null.
                String iconName = (String) tabFragmentFactory.customTabIcons.get(tab);
                Integer iconRes = null;
                // Each tab gets a fixed drawable. CIRCLES and CIRCLES_WELCOME share one icon, and
                // so do the three EDITORIAL tabs. SPHERE throws IllegalStateException with the
                // message "Illegal tab SPHERE", and the default branch throws for any constant not
                // listed.
                switch (tab) {
                    case HOME:
                        iconRes = Integer.valueOf(R.drawable.ic_tab_home);
                        break;
                    case COACHING:
                        iconRes = Integer.valueOf(R.drawable.ic_tab_coaching);
                        break;
                    case TRAINING:
                        iconRes = Integer.valueOf(R.drawable.ic_mmf);
                        break;
                    case CIRCLES:
                    case CIRCLES_WELCOME:
                        iconRes = Integer.valueOf(R.drawable.ic_tab_circles);
                        break;
                    case JOURNEY:
                        iconRes = Integer.valueOf(R.drawable.ic_start_journey);
                        break;
                    case ROUTINES:
                        iconRes = Integer.valueOf(R.drawable.ic_tab_routines);
                        break;
                    case COMMUNITY:
                        iconRes = Integer.valueOf(R.drawable.ic_tab_community);
                        break;
                    case DISCUSSION:
                        iconRes = Integer.valueOf(R.drawable.ic_tab_discussion);
                        break;
                    case JOURNAL:
                        iconRes = Integer.valueOf(R.drawable.ic_tab_journal);
                        break;
                    case CENTRAL:
                    case WEB:
                        break;
                    case EDITORIAL:
                    case EDITORIAL_1:
                    case EDITORIAL_2:
                        iconRes = Integer.valueOf(R.drawable.ic_tab_editorial);
                        break;
                    case SPHERE:
                        throw new IllegalStateException(Intrinsics.stringPlus("Illegal tab ", tab.name()));
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The icon carries both the custom name and the resource id, e.g. HOME with no
                // entry in customTabIcons gives a null name and ic_tab_home.
                DrawableResource icon = new DrawableResource(iconName, iconRes);
                // The title comes from the factory for each tab, while the color is the
                // controller's single primaryColor, shared by all tabs.
                return new TabItem(tab, tabFragmentFactory.getTitle(tab), bottomNavigationController.primaryColor, icon);
            case 1:
                BillingClient billingClient = (BillingClient) target;
                String productKey = (String) input;
                billingClient.getClass();
                // An empty key, or the exact key "currency", maps to null without touching any
                // settings.
                if (StringUtils.isEmpty(productKey) || productKey.equals("currency")) {
                    return result;
                }
                // The prefix tests below use this lowercased copy, but the "price:" test just
                // after it is case-sensitive and looks anywhere in the original key.
                String lowerCase = productKey.toLowerCase();
                // Takes the first non-empty, trimmed piece after the first colon, e.g. "price: abc
                // | def" gives " abc | def", then "abc", which goes to resolveProductId. If every
                // piece is empty, get(0) throws IndexOutOfBoundsException.
                if (productKey.contains("price:")) {
                    Splitter splitter = Splitter.on(CharMatcher.anyOf("|")).trimResults();
                    // same splitter, but omitting empty strings
                    return billingClient.resolveProductId((String) splitter.omitEmptyStrings().splitToList(productKey.substring(productKey.indexOf(":") + 1)).get(0));
                }
                // The prefix tests run in order and the first match wins, e.g. "normalmonthly_x"
                // gives the normal monthly id.
                boolean startsWith = lowerCase.startsWith("normalmonthly");
                UserSettings userSettings = billingClient.userSettings;
                // Each normal or discount tier passes a config key and one value from userSettings
                // to getProductId; only the normal annual tier uses a dedicated getter.
                if (startsWith || lowerCase.startsWith("normalmonthlyproduct")) {
                    return billingClient.getProductId("product_monthly_normal_id", userSettings.getName());
                }
                if (lowerCase.startsWith("discountmonthly") || lowerCase.startsWith("discountmonthlyproduct")) {
                    return billingClient.getProductId("product_monthly_discount_id", userSettings.getCountry());
                }
                // The negated tests send any key with a "secondary" prefix past all the inner
                // checks to a getter at the end, e.g. "secondarysemester2" fails the monthly and
                // normal or discount semester tests, skips the block at the secondarysemester
                // check and returns getSecondarySemesterProductId.
                if (!lowerCase.startsWith("secondarymonthly")) {
                    if (!lowerCase.startsWith("secondarymonthlyproduct")) {
                        if (lowerCase.startsWith("normalsemester") || lowerCase.startsWith("normalsemesterproduct")) {
                            return billingClient.getProductId("product_semester_normal_id", userSettings.getDeviceId());
                        }
                        if (lowerCase.startsWith("discountsemester") || lowerCase.startsWith("discountsemesterproduct")) {
                            return billingClient.getProductId("product_semester_discount_id", userSettings.getLocale());
                        }
                        if (!lowerCase.startsWith("secondarysemester")) {
                            if (!lowerCase.startsWith("secondarysemesterproduct")) {
                                // Reached only by keys that match no monthly or semester prefix.
                                if (lowerCase.startsWith("normalannual") || lowerCase.startsWith("normalannualproduct")) {
                                    return billingClient.getNormalAnnualProductId();
                                }
                                if (lowerCase.startsWith("discountannual") || lowerCase.startsWith("discountannualproduct")) {
                                    return billingClient.getProductId("product_annual_discount_id", userSettings.getNickname());
                                }
                                if (!lowerCase.startsWith("secondaryannual")) {
                                    if (!lowerCase.startsWith("secondaryannualproduct")) {
                                        // Lifetime and weekly keys are tested against a single
                                        // prefix each, with no "product" variant.
                                        if (lowerCase.startsWith("normallifetime")) {
                                            return billingClient.getProductId("product_lifetime_normal_id", userSettings.getTimezone());
                                        }
                                        if (lowerCase.startsWith("normalweekly")) {
                                            return billingClient.getProductId("product_weekly_normal_id", userSettings.getRegion());
                                        }
                                        if (lowerCase.startsWith("discountweekly")) {
                                            return billingClient.getProductId("product_weekly_discount_id", userSettings.getPhotoUrl());
                                        }
                                        // The fallback checks the FeatureFlags product keys twice
                                        // with different predicates, ValueMatcher for the check
                                        // and StringMatchPredicate mode 2 for the search. If the
                                        // search finds nothing, the result is null even though the
                                        // check passed.
                                        if (FeatureFlags.getProductKeys().stream().anyMatch(new ValueMatcher(lowerCase, 0))) {
                                            Optional findAny = FeatureFlags.getProductKeys().stream().filter(new StringMatchPredicate(lowerCase, 2)).findAny();
                                            return findAny.isPresent() ? billingClient.resolveProductId((String) findAny.get()) : result;
                                        } else if (billingClient.matcher.matchesSku(lowerCase)) {
                                            return lowerCase;
                                        } else {
                                            return result;
                                        }
                                    }
                                }
                                return billingClient.getSecondaryAnnualProductId();
                            }
                        }
                        return billingClient.getSecondarySemesterProductId();
                    }
                }
                return billingClient.getSecondaryMonthlyProductId();
            case 2:
                CircleMapper circleMapper = (CircleMapper) target;
                CircleEntryBackendJson circleEntryBackendJson = (CircleEntryBackendJson) input;
                circleMapper.getClass();
                // Builds a new row on every call; each field of the backend entry is copied into
                // the matching CachedCircle column.
                AbstractModel cachedCircle = new CachedCircle();
                cachedCircle.set(CachedCircle.CIRCLE_ID, circleEntryBackendJson.getId());
                CircleEntryBackendJson.CircleType circleType = circleEntryBackendJson.type;
                // A missing type is stored as null; otherwise the enum constant's name is stored.
                cachedCircle.set(CachedCircle.TYPE, circleType != null ? circleType.name() : (String) result);
                cachedCircle.set(CachedCircle.DISPLAY_NAME, circleEntryBackendJson.displayName);
                cachedCircle.set(CachedCircle.DESCRIPTION, circleEntryBackendJson.description);
                // The stored cover URL comes from resolveName, given the entry's URL and its id.
                cachedCircle.set(CachedCircle.COVER_PHOTO_URL, circleMapper.resolveName(circleEntryBackendJson.coverPhotoUrl, circleEntryBackendJson.getId()));
                cachedCircle.set(CachedCircle.START_DATE, circleEntryBackendJson.startDate);
                cachedCircle.set(CachedCircle.MEMBERS_COUNT, circleEntryBackendJson.membersCount);
                // The three user lists are stored as single strings joined with ";", e.g. ["a",
                // "b"] becomes "a;b".
                cachedCircle.set(CachedCircle.ADMIN_USERS, StringUtils.join(circleEntryBackendJson.adminUsers, ";"));
                cachedCircle.set(CachedCircle.BLOCKED_USERS, StringUtils.join(circleEntryBackendJson.blockedUsers, ";"));
                cachedCircle.set(CachedCircle.REPRESENTATIVES, StringUtils.join(circleEntryBackendJson.representatives, ";"));
                return cachedCircle;
            case 3:
                GarviDexPresenterImpl garviDexPresenter2 = (GarviDexPresenterImpl) target;
                GarviDexEntry garviDexEntry = (GarviDexEntry) input;
                garviDexPresenter2.getClass();
                // -1 stands for no recorded event, which maps to null; any other value is read by
                // DateTime as milliseconds since the epoch.
                long openedAt = garviDexPresenter2.preferences.getLastEventTimeForId("Coaching Letter Opened", garviDexEntry.getUid());
                if (openedAt == -1) {
                    return null;
                }
                return new DateTime(openedAt);
            case 4:
                ContentPageMapper contentPageMapper = (ContentPageMapper) target;
                QuestionChoiceJson questionChoiceJson = (QuestionChoiceJson) input;
                contentPageMapper.getClass();
                QuestionChoice.Builder builder = new QuestionChoice.Builder();
                String choiceId = questionChoiceJson.id;
                // A choice without an id throws NullPointerException "Null id". Otherwise the
                // title is resolved through textFormatter, the score is copied, and the choice
                // starts unselected.
                if (choiceId != null) {
                    builder.id = choiceId;
                    builder.title = contentPageMapper.textFormatter.resolve(questionChoiceJson.title);
                    builder.score = questionChoiceJson.score;
                    builder.selected = Boolean.FALSE;
                    return builder.build();
                }
                throw new NullPointerException("Null id");
            case 5:
                RitualConfigMapper ritualConfigMapper = (RitualConfigMapper) target;
                LaunchRitualConfigJson launchRitualConfigJson = (LaunchRitualConfigJson) input;
                ritualConfigMapper.getClass();
                // Passes the five config fields in this order: title, details resource path, text
                // color, button top color, button bottom color.
                return new FiveStringKey(launchRitualConfigJson.title, launchRitualConfigJson.ritualDetailsResourcePath, launchRitualConfigJson.ritualDetailsTextColor, launchRitualConfigJson.ritualDetailsButtonTopColor, launchRitualConfigJson.ritualDetailsButtonBottomColor);
            case 6:
                // Only a non-empty value passes through; anything else becomes the empty string,
                // so callers get no null from this branch.
                String value = (String) ((Map) target).get((String) input);
                return !StringUtils.isNotEmpty(value) ? "" : value;
            case 7:
                // Delegates straight to the manager for the given skill level.
                return ((TodayPlanSkillManager) target).getSkillStatus((SkillLevel) input);
            case 8:
                EditorialDataProvider editorialDataProvider = (EditorialDataProvider) target;
                EditorialModalConfig editorialModalConfig = (EditorialModalConfig) input;
                EnumSet enumSet = EditorialDataProvider.bigAndSmallTypes;
                editorialDataProvider.getClass();
                ArrayList arrayList = new ArrayList();
                for (EditorialCardCollectionConfig collection : editorialModalConfig.collateCollections()) {
                    // Each collated collection is built with the modal's display settings and
                    // version; only builds whose Optional result is present are handed to the
                    // ListCollector over arrayList.
                    editorialDataProvider.buildCollection(collection, editorialModalConfig.getFullBleedActionStyle(), editorialModalConfig.getVersion(), editorialModalConfig.shouldShowSubtitlesInInferredCards(), editorialModalConfig.shouldShowButtonInBigChallengeCards(), editorialModalConfig.shouldShowLabelsInInferredCards()).ifPresent(new ListCollector(arrayList, 1));
                }
                // All built collections go into one tab with an empty title and the modal's id.
                EditorialTab editorialTab = new EditorialTab(arrayList, "", null, null, editorialModalConfig.getId(), false, null);
                // Wraps the single tab in a scrolling config that uses the default trailer mode,
                // plus the modal's version, accent color and title.
                return new EditorialTabConfig2(Collections.singletonList(editorialTab), editorialModalConfig.getVersion(), EditorialConfig.TabMode.SCROLL, VideoTrailerMode.defaultMode(), editorialModalConfig.getAccentColor(), editorialModalConfig.getModalTitle());
            case 9:
                GarviDexListPresenter garviDexListPresenter = (GarviDexListPresenter) target;
                TrainingCategory trainingCategory = (TrainingCategory) input;
                TrainingRepository2 trainingRepository = garviDexListPresenter.operation.getTrainingRepositoryLegacy();
                trainingRepository.getClass();
                // A category with no training ids fails this check with "Trainings ids list cannot
                // be empty", so the loop always has at least one id.
                FeatureFlags.checkArgument(!trainingCategory.getTrainingIds().isEmpty(), "Trainings ids list cannot be empty");
                Iterator<String> iterator = trainingCategory.getTrainingIds().iterator();
                // true as soon as one training of the category is active
                while (true) {
                    if (iterator.hasNext()) {
                        // Incomplete trainings are skipped. The first complete one leaves the if
                        // and reaches the return with anyActive still true, e.g. ids [a, b] with
                        // only b complete return true after looking at b.
                        if (!trainingRepository.isComplete(trainingRepository.getTrainingByUid(iterator.next()))) {
                            continue;
                        }
                    } else {
                        // Reached only when no training in the category was complete.
                        anyActive = false;
                    }
                    return new CategoryItem(trainingCategory, anyActive);
                }
            case 10:
                LorviTroDependencies lorviTroDependencies = (LorviTroDependencies) target;
                LorviTroInputHolder.LorviTroInput ritualInput = (LorviTroInputHolder.LorviTroInput) input;
                lorviTroDependencies.getClass();
                ritualInput.getClass();
                return result;
            default:
                // Any mode without its own branch returns an immutable entry whose key is source
                // and whose value is input.
                return Maps.immutableEntry(target, input);
        }
    }
}
