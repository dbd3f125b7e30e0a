/*
 * A single Function whose variant, fixed at construction, selects one small mapping: parsing a
 * string into a Uri, reading ids and fields from model objects, unwrapping Optionals, or building
 * a Product from a web plan. The input must match the type the variant casts to, or apply throws
 * ClassCastException. Variants 26, 27 and 28 and the default branch all return the coaching home
 * card config, and the default also catches any value outside 0 to 28, negative ones included.
 */
package app.support3;

import android.net.Uri;

import app.config4.RemoteConfigStore;
import app.circles.db.CachedCircle;
import app.discussion.model.PostModel;
import app.discussion.model.ResolutionModel;
import app.discussion.model.TimedItemModel;
import app.events.rules.EditorialTabRule;
import app.journal2.Choice;
import app.today2.TodayFragment;
import app.ui.callbacks2.MainView;
import app.ui.callbacks2.ToolbarView;
import callbacks.Consumer2;
import circle.CircleConfig;
import co.sylavik.shared.billing.Product;
import co.sylavik.shared.data.CoachingConfig;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.WebPlanJson;
import co.sylavik.shared.feature.circles.mvp.createvalue.data.model.CirclePropositionConfig;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.feature.contentreel.config.model.ContentReelJson;
import co.sylavik.shared.feature.contentreel.config.model.ContentReelsConfigJson;
import co.sylavik.shared.util.ImmutablePair;

import app.circles.model.Circle;
import circlemodel.CircleWithConfig;
import app.editorial.EditorialCardItem;
import app.storage2.UiStorage;
import time.TrialPeriod;
import model.CirclePrivacy;
import live.model.SolneZo;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public final class ValueExtractor implements Function {
    /**
     * Selects the branch in apply; it is never changed after construction.
     */
    public final int variant;

    public ValueExtractor(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                // Used by AppDeepLinkProvider for the stored deferred string.
                return Uri.parse((String) obj);
            case 1:
                return (Consumer2) ((Map.Entry) obj).getValue();
            case 2:
                return ((EditorialCardItem) obj).getContentIdentifier();
            case 3: {
                ToolbarView toolbarView = (MainView) obj;
                int requestCode = TodayFragment.REQUEST_CODE;
                // Read through the ToolbarView type, giving the toolbar's bottom edge as a boxed
                // Integer.
                return Integer.valueOf(toolbarView.getToolbar().getBottom());
            }
            case 4: {
                ImmutablePair pair = (ImmutablePair) obj;
                // Only the first element of the pair is kept.
                return (UserHabit) pair.first;
            }
            case 5:
                return ((Ritual) obj).getName();
            case 6:
                return ((EditorialTabRule.Snapshot) obj).tabId;
            case 7:
                return ((EditorialTabRule.Snapshot) obj).reported;
            case 8:
                return ((List) obj).stream();
            case 9:
                WebPlanJson webPlanJson = (WebPlanJson) obj;
                // Stays zero unless the plan carries both trial fields.
                org.joda.time.Period trialPeriod = org.joda.time.Period.ZERO;
                Product.ProductBuilder productBuilder = new Product.ProductBuilder();
                // The product id is the plan code, and currency and price come from the plan's
                // pricing.
                productBuilder.productId = webPlanJson.getCode();
                productBuilder.currency = webPlanJson.getPricing().getCurrency();
                productBuilder.price = webPlanJson.getPricing().getUnitAmount();
                String trialUnit = webPlanJson.getTrialUnit();
                Integer trialLength = webPlanJson.getTrialLength();
                // The default trialPeriod stays in place unless both a unit that isNullOrEmpty
                // rejects and a length are present.
                if (!com.google.common.base.Strings.isNullOrEmpty(trialUnit) && trialLength != null) {
                    // The unit decides which field the length goes into. For example, "months" with
                    // length 3 gives a period of 3 months.
                    if (trialUnit.equals("years")) {
                        trialPeriod = org.joda.time.Period.years(trialLength.intValue());
                    } else if (trialUnit.equals("months")) {
                        trialPeriod = org.joda.time.Period.months(trialLength.intValue());
                    } else {
                        // Any other unit string, including unrecognised ones, counts the length in
                        // days.
                        trialPeriod = org.joda.time.Period.days(trialLength.intValue());
                    }
                }
                // Always set, so a plan without trial data still gets a TrialPeriod of zero.
                productBuilder.trialPeriod = new TrialPeriod(trialPeriod);
                // A setup fee of exactly 0.0 leaves introPrice unset; any other amount, for
                // example 4.99, becomes the intro price.
                if (webPlanJson.getPricing().getSetupFee() != 0.0d) {
                    productBuilder.introPrice = webPlanJson.getPricing().getSetupFee();
                }
                return new Product(productBuilder);
            case 10:
                return ((WebPlanJson) obj).getCode();
            case 11:
                // Maps to whatever clearAsync returns, without waiting on it.
                return ((RemoteConfigStore) obj).clearAsync();
            case 12:
                return Long.valueOf(((RemoteConfigStore) obj).getLastFetchTime());
            case 13:
                return ((Choice) obj).getName();
            case 14:
                return ((Circle) obj).getId();
            case 15:
                return ((CachedCircle) obj).getCircleId();
            case 16:
                return ((CircleConfig) obj).getId();
            case 17:
                // An empty Optional makes get throw NoSuchElementException, so callers must pass a
                // present value.
                return (CircleWithConfig) ((Optional) obj).get();
            case 18:
                return ((TimedItemModel) obj).getId();
            case 19:
                return Boolean.valueOf(((CircleConfig) obj).isNotificationsByDefault());
            case 20:
                // True for every privacy value except PUBLIC, and also for null, since the
                // comparison is by reference.
                return Boolean.valueOf(((CirclePrivacy) obj) != CirclePrivacy.PUBLIC);
            case 21:
                Integer num = (Integer) obj;
                // Inclusive range: 1 and 75 give true, while 0 and 76 give false; a null Integer
                // throws on unboxing.
                return Boolean.valueOf(num.intValue() >= 1 && num.intValue() <= 75);
            case 22:
                return ((CirclePropositionConfig) obj).toModel();
            case 23: {
                Optional optional = (Optional) obj;
                ResolutionModel photoSize = PostDataMapper.PHOTO_SIZE;
                // As in variant 17, an empty Optional throws here.
                return (PostModel) optional.get();
            }
            case 24:
                return ((SolneZo) obj).getHostingCompany();
            case 25:
                return ((ContentReelJson) obj).id;
            case 26:
                return ((CoachingConfig) obj).getHomeCardConfig();
            case 27:
                return ((CoachingConfig) obj).getHomeCardConfig();
            case 28:
                return ((CoachingConfig) obj).getHomeCardConfig();
            default:
                // Same mapping as variants 26 to 28.
                return ((CoachingConfig) obj).getHomeCardConfig();
        }
    }
}
