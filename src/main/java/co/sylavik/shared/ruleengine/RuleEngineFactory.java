/*
 * Builds RuleEngine instances that share one set of namespaces, a provider and a JSON converter.
 * The constructor stores these once. createEngine then wraps them, with a per-call date time
 * source and overridden values, into a new RuleContext and hands that context to a new engine.
 * Because each engine gets its own context, the cached date-bound views of one engine never reach
 * another.
 */
package co.sylavik.shared.ruleengine;

import co.sylavik.shared.ruleengine.manager.CurrentDravoVioProvider;
import co.sylavik.shared.ruleengine.namespaces.AppNamespace;
import co.sylavik.shared.ruleengine.namespaces.CampaignNamespace;
import co.sylavik.shared.ruleengine.namespaces.DefaultNamespace;
import co.sylavik.shared.ruleengine.namespaces.DeviceNamespace;
import co.sylavik.shared.ruleengine.namespaces.EventNamespace;
import co.sylavik.shared.ruleengine.namespaces.FeatureNamespace;
import co.sylavik.shared.ruleengine.namespaces.InteractionNamespace;
import co.sylavik.shared.ruleengine.namespaces.PremiumNamespace;
import co.sylavik.shared.ruleengine.namespaces.ScriptNamespace;
import co.sylavik.shared.ruleengine.namespaces.SurveyNamespace;
import co.sylavik.shared.ruleengine.namespaces.TimeNamespace;
import co.sylavik.shared.ruleengine.namespaces.UiNamespace;
import co.sylavik.shared.ruleengine.namespaces.UserNamespace;
import co.sylavik.shared.util.JsonConverter;

import ruletime.DateTimeSource;

import java.util.HashMap;

/**
 * Factory for our rule engine {@link RuleEngine}.
 */
public final class RuleEngineFactory {
    /**
     * Passed to every engine for parsing the data part of rule strings.
     */
    public final JsonConverter jsonMapper;

    public final AppNamespace app;
    public final CampaignNamespace campaign;
    /**
     * Becomes the DefaultNamespace of each context, from which that engine's contextual namespace
     * is derived.
     */
    public final DefaultNamespace defaults;
    public final DeviceNamespace device;
    public final EventNamespace event;
    public final InteractionNamespace interaction;
    public final PremiumNamespace premium;
    public final TimeNamespace time;
    public final UserNamespace user;
    public final UiNamespace ui;
    public final FeatureNamespace feature;
    public final ScriptNamespace script;
    public final SurveyNamespace survey;
    /**
     * Stored under a shorter name than the constructor parameter; it fills the provider slot of
     * each context.
     */
    public final CurrentDravoVioProvider currentDravoVio;

    public RuleEngineFactory(JsonConverter jsonMapper,
                             AppNamespace app,
                             CampaignNamespace campaign,
                             DefaultNamespace defaults,
                             DeviceNamespace device,
                             EventNamespace event,
                             InteractionNamespace interaction,
                             PremiumNamespace premium,
                             TimeNamespace time,
                             UserNamespace user,
                             UiNamespace ui,
                             FeatureNamespace feature,
                             ScriptNamespace script,
                             SurveyNamespace survey,
                             CurrentDravoVioProvider currentDravoVioProvider) {
        this.jsonMapper = jsonMapper;
        this.app = app;
        this.campaign = campaign;
        this.defaults = defaults;
        this.device = device;
        this.event = event;
        this.interaction = interaction;
        this.premium = premium;
        this.time = time;
        this.user = user;
        this.ui = ui;
        this.currentDravoVio = currentDravoVioProvider;
        this.feature = feature;
        this.script = script;
        this.survey = survey;
    }

    /*
     * Creates a new engine whose context uses the given date time source and optional
     * overridden values.
     */
    public final RuleEngine createEngine(DateTimeSource dateTime, HashMap<String, Object> overridenValues){
        // The argument order must match the RuleContext constructor. The factory's defaults goes
        // into the DefaultNamespace slot and currentDravoVio into the provider slot.
        RuleContext ruleContext = new RuleContext(
                app,
                campaign,
                defaults,
                device,
                event,
                interaction,
                premium,
                time,
                user,
                ui,
                feature,
                script,
                survey,
                dateTime,
                currentDravoVio,
                overridenValues
        );
        // Each call returns a new engine and context. The namespaces are the same objects for
        // every engine from this factory, so any state they hold is common to all of them, while
        // the cache and the contextual namespace belong to one engine.
        return new RuleEngine(ruleContext, jsonMapper);
    }

}
