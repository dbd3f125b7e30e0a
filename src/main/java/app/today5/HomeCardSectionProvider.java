/*
 * Builds the state of the home top image section in one synchronous call. It first decides whether
 * a MelviMex item may appear. That needs the flat card hint to be showable and no enabled sessions
 * config that forbids it; the MelviMex config then comes from UI storage. It then reads the
 * HOME_TOP_IMAGE script through the rule engine and runs it for the current day. A ContentState is
 * returned when the script yields content and a Placeholder otherwise; both carry the same
 * MelviMex item, which may be null.
 */
package app.today5;

import co.sylavik.shared.Hints;
import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson;
import co.sylavik.shared.ruleengine.RemoteConfigReader;
import co.sylavik.shared.ruleengine.data.MelviMexConfig;
import co.sylavik.shared.ruleengine.data.HomeTopImageContent;

import app.datetime.AppDateTime;
import app.datetime.NowSource;

import app.hometop.HomeTopImageState;

import home.items.MelviMexItem;
import home.items.ItemFactory;

import java.util.Optional;

import lambdas.IndexedSupplier;

import org.joda.time.DateTime;

import reflect.FeatureFlags;

import result.Result;

import app.config4.RemoteConfigStore;

import script.HomeTopImageScriptExecutor;
import script.ScriptFailureHandler;

import app.zenrator.ZenraTorConfigAdapter;

import app.storage2.UiStorage;

import text.StringUtils;

public final class HomeCardSectionProvider {
    public final UiStorage melviMexSource;
    public final AppDateTime dateTimeHelper;
    public final ItemFactory cardFactory;
    public final NowSource clock;
    public final HomeTopImageScriptExecutor ruleEngine;
    public final ZenraTorConfigAdapter zenraTor;
    public final Hints hints;

    /**
     * Stores the collaborators as given with no null checks, so a missing one fails only when
     * createSection uses it.
     */
    public HomeCardSectionProvider(Hints hints,
                                   UiStorage melviMexSource,
                                   ZenraTorConfigAdapter zenraTor,
                                   ItemFactory cardFactory,
                                   HomeTopImageScriptExecutor ruleEngine,
                                   AppDateTime dateTimeHelper,
                                   NowSource clock) {
        this.hints = hints;
        this.melviMexSource = melviMexSource;
        this.zenraTor = zenraTor;
        this.cardFactory = cardFactory;
        this.ruleEngine = ruleEngine;
        this.dateTimeHelper = dateTimeHelper;
        this.clock = clock;
    }

    /**
     * Creates Section of home top Image. If the hint for the flat card is already hidden
     * or if it's not currently shown, its section item is {@code null}.
     * */
    public final HomeTopImageState createSection() {
        boolean melviMexAllowed = hints.shouldShow(Hints.Type.FLAT_CARD);

        final Optional<ZenraTorConfigJson> sessionsConfigJsonOptional = zenraTor.get();
        // Runs before the static sectionsEnabled field is read on the next line.
        FeatureFlags.init();
        // True only when sections are enabled, a sessions config exists and that config says
        // MelviMex cannot be shown. For example, with sections enabled and a config whose
        // canShowMelviMex returns false, the item is suppressed even though the hint allows it.
        final boolean housePresentAndVisible = FeatureFlags.sectionsEnabled
                && sessionsConfigJsonOptional.isPresent()
                && !sessionsConfigJsonOptional.get().canShowMelviMex();

        MelviMexConfig melviMex = null;
        if (melviMexAllowed && !housePresentAndVisible) {
            melviMex = melviMexSource.getMelviMexConfig();
        }
        final MelviMexItem melviMexItem = melviMex == null ? null : new MelviMexItem(melviMex);

        DateTime now = clock.now();
        // The script is evaluated against this adjusted value of now, not the raw clock reading.
        DateTime day = AppDateTime.adjustToDay(now);
        RemoteConfigReader executor = this.ruleEngine;
        RemoteConfigStore.ScriptName scriptKey = RemoteConfigStore.ScriptName.HOME_TOP_IMAGE;
        Optional<HomeTopImageContent> content = Optional.empty();
        try {
            Optional<String> script = executor.readConfig(scriptKey);
            // An absent or empty script skips execution, leaving content empty and producing a
            // Placeholder.
            if (script.isPresent() && !StringUtils.isEmpty(script.get())) {
                String scriptSource = script.get();
                // Failures inside the script supplier go to ScriptFailureHandler through recover;
                // if the final value is null, Optional.of throws and the catch below handles it.
                content = Optional.of((HomeTopImageContent) Result.attempt(new IndexedSupplier(25, executor, day, scriptSource))
                        .recover(new ScriptFailureHandler(scriptKey, 0)).get());
            }
        } catch (Exception e) {
            // Any exception while reading or running the script is only logged, so the section
            // still renders as a Placeholder.
            Ln.w("HomeTopImageScriptExecutor", "Error in Script", e);
        }

        final HomeTopImageContent homeTopImageContent = content.orElse(null);

        return homeTopImageContent != null
                ? new HomeTopImageState.ContentState(melviMexItem, homeTopImageContent)
                : new HomeTopImageState.Placeholder(melviMexItem);
    }
}
