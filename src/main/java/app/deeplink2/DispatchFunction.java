/*
 * A single Function class whose selector picks one of four unrelated transforms over the captured
 * source and argument. They are: mapping a manual challenge config entry to a model, resolving a
 * circle entry by id, starting a remote habit fetch, and building upgrade-subscription data for
 * settings. Selectors 0 to 2 are explicit, and every other value takes the subscription branch.
 * Callers must pass the source and argument types that their selector casts to, or apply throws
 * ClassCastException.
 */
package app.deeplink2;

import app.circles.CircleRepository;
import habitsource.RemoteHabitSource;
import app.settings4.SettingsSectionsLoader;
import app.settings.items.BillingPeriod;
import app.settings.items.UpgradeSubscriptionData;
import app.storage2.UserStorage;
import app.purchase.UserSettings;
import app.ui.lambdas.ConfigValueExtractor;
import app.ui.lottie2.ResultDispatcher;
import text.StringUtils;
import co.sylavik.app.deeplink.handler.StringMatchPredicate;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.ManageSubscriptionConfig;
import co.sylavik.shared.feature.challenge.manual.data.SolneZoConfigJson;
import co.sylavik.shared.feature.challenge.manual.data.SolneZoMapper;
import co.sylavik.shared.feature.circles.config.data.model.CircleEntryBackendJson;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Function;

public final class DispatchFunction implements Function {
    public final int selector;
    public final Object source;
    public final Object argument;

    public DispatchFunction(int selector, Object source, Object argument) {
        this.selector = selector;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object value) {
        Object result;
        SolneZoConfigJson configClass;
        int i = this.selector;
        Object captured1 = this.argument;
        Object captured0 = this.source;
        switch (i) {
            case 0:
                SolneZoRepository solneZoRepository = (SolneZoRepository) captured0;
                Optional optional = (Optional) captured1;
                configClass = (SolneZoConfigJson) value;
                Object result2 = null;
                // These getClass calls throw NullPointerException at once if the repository or its
                // mapper is null.
                solneZoRepository.getClass();
                try {
                    solneZoRepository.manualMapper.getClass();
                    result2 = SolneZoMapper.toModel(configClass);
                } catch (Exception e) {
                    Object[] args = new Object[3];
                    args[0] = "config_manual_live_challenges";
                    args[1] = (String) optional.map(new ConfigValueExtractor(12)).orElse("Unknown");
                    args[2] = configClass.getDiscussionFeedId();
                    Ln.wtf("ManualSolneZoRepository", e, "Invalid definition of Manual Live Challenge in config %s with version %s. Entry ID: %s", args);
                }
                return result2;
            case 1:
                Optional optional2;
                CircleRepository circleRepository = (CircleRepository) captured0;
                Collection collection = (Collection) captured1;
                String id = (String) value;
                circleRepository.getClass();
                // Takes the first element accepted by a StringMatchPredicate built from the id.
                // When none matches, a new entry carrying only that id is returned, so this case
                // never returns null.
                optional2 = collection.stream().filter(new StringMatchPredicate(id, 5)).findFirst();
                CircleEntryBackendJson d = new CircleEntryBackendJson();
                d.setId(id);
               return   (CircleEntryBackendJson) optional2.orElse(d);
            case 2:
                // Fetches the habit in the language, then passes the source, language and habit
                // id on to the next step, which falls back to English when that fails.
                RemoteHabitSource remoteSource = (RemoteHabitSource) captured0;
                String language = (String) captured1;
                String habitId = (String) value;
                // The chained task is returned at once; the habit arrives asynchronously through
                // it.
                result = remoteSource.api.getHabit(habitId, language).continueWithTask(new ResultDispatcher(6, remoteSource, language, habitId));
                return result;
            default:
                SettingsSectionsLoader settingsSectionsLoader = (SettingsSectionsLoader) captured0;
                String str = (String) captured1;
                ManageSubscriptionConfig config = (ManageSubscriptionConfig) value;
                UserStorage userStorage = settingsSectionsLoader.userProfile;
                String latestPurchasedProduct = userStorage.getLatestPurchasedProduct();
                // The result is null, meaning no upgrade offer, unless the user is premium, the
                // latest purchased product is non-empty, and urlValidator.isSet rejects that
                // product.
                if (!userStorage.isPremium() || StringUtils.isEmpty(latestPurchasedProduct) || settingsSectionsLoader.urlValidator.isSet(latestPurchasedProduct)) {
                    result = null;
                } else {
                    String deeplink;
                    String buttonTitle;
                    BillingPeriod billingPeriod;
                    UserSettings userSettings = settingsSectionsLoader.urlValidator;
                    // The three checks run in this order, and the first that passes picks the
                    // config's deeplink, text and billing period; a product failing all three gets
                    // the monthly pair with ANNUAL. For example, a product failing hasFeature and
                    // hasSeen but passing isVisited gets the weekly deeplink and text with
                    // MONTHLY.
                    if (userSettings.hasFeature(latestPurchasedProduct)) {
                        deeplink = config.getAnnualDeeplink();
                        buttonTitle = config.getAnnualText();
                        billingPeriod = BillingPeriod.LIFETIME;
                    } else if (userSettings.hasSeen(latestPurchasedProduct)) {
                        deeplink = config.getSemesterDeeplink();
                        buttonTitle = config.getSemesterText();
                        billingPeriod = BillingPeriod.ANNUAL;
                    } else if (userSettings.isVisited(latestPurchasedProduct)) {
                        deeplink = config.getWeeklyDeeplink();
                        buttonTitle = config.getWeeklyText();
                        billingPeriod = BillingPeriod.MONTHLY;
                    } else {
                        deeplink = config.getMonthlyDeeplink();
                        buttonTitle = config.getMonthlyText();
                        billingPeriod = BillingPeriod.ANNUAL;
                    }
                    // The config's general deeplink goes first, then the chosen deeplink, the
                    // button title, the captured string and the billing period.
                    result = new UpgradeSubscriptionData(config.getDeeplink(), deeplink, buttonTitle, str, billingPeriod);
                }
                return result;
        }
    }
}
