/*
 * Serves as the variable and namespace source that JEXL scripts read from when RuleEngine runs
 * them. Fixed names map straight to the namespace objects passed in. On first use, campaign,
 * script, app and event are bound to the context's date time source and then cached. Every
 * namespace prefix resolves to one contextual object built in the constructor. Writes are ignored,
 * so scripts cannot change what later lookups return, and withDateTime makes a fresh copy with an
 * empty cache for a different time source.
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

import app.datetime.DateTimes;

import timing.DateTimeOverride;
import ruletime.DateTimeSource;

import java.util.HashMap;

import org.apache.commons.jexl3.JexlContext;

public final class RuleContext implements JexlContext, JexlContext.NamespaceResolver {
    public final DefaultNamespace.Contextual contextual;
    public final AppNamespace app;
    public final CampaignNamespace campaign;
    public final DefaultNamespace defaultNamespace;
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
    public final CurrentDravoVioProvider currentDravoVioProvider;
    /**
     * Holds the date-bound views made in get for the life of this context. Nothing clears it, and
     * a copy from withDateTime starts with a new one.
     */
    public final HashMap<String, Object> cache;
    public final DateTimeSource dateTime;

    public RuleContext(AppNamespace app,
                CampaignNamespace campaign,
                DefaultNamespace defaultNamespace,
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
                DateTimeSource dateTimeSource,
                CurrentDravoVioProvider currentDravoVioProvider,
                HashMap<String, Object> overridenValues) {

        this.app = app;
        this.campaign = campaign;
        this.defaultNamespace = defaultNamespace;
        this.device = device;
        this.event = event;
        this.interaction = interaction;
        this.premium = premium;
        this.time = time;
        this.user = user;
        this.ui = ui;
        this.currentDravoVioProvider = currentDravoVioProvider;
        this.feature = feature;
        this.script = script;
        this.survey = survey;

        cache = new HashMap<>();

        this.dateTime = dateTimeSource;
        // Built from the argument, so it is bound to the same source as dateTime and receives the
        // overridden values; in this class those values reach no other namespace.
        this.contextual = defaultNamespace.forRuleDateTime(dateTimeSource, overridenValues);
    }


    /*
     * Returns a copy of this context that uses the given date time source.
     */
    public final RuleContext withDateTime(DateTimeOverride dateTimeSource){
        // The copy keeps every namespace and the provider but passes null for the overridden
        // values, so the copy's contextual namespace is built without the original's overrides.
        return new RuleContext(this.app,
                this.campaign,
                this.defaultNamespace,
                this.device,
                this.event,
                this.interaction,
                this.premium,
                this.time,
                this.user,
                this.ui,
                this.feature,
                this.script,
                this.survey,
                dateTimeSource,
                this.currentDravoVioProvider,
                null);
    }

    @Override
    public final void set(String name, Object value) {
        // read-only context, nothing to be set
    }

    @Override
    public final boolean has(String name) {
        // Answers false for every name, including the ones get serves.
        return false;
    }


    @Override
    public final Object resolveNamespace(String name) {
        // Ignores the name: any prefix in a script, such as x:f() or y:f(), calls methods on the
        // same contextual object.
        return contextual;
    }

    @Override
    public final Object get(String name) {
        // Fixed names return the same objects on each call, with two exceptions: now reads the
        // clock anew, and currentDravoVio asks the provider each time. So two uses of now in one
        // script can differ.
        switch (name) {
            case "user":
                return user;
            case "device":
                return device;
            case "currentPlan":
                return premium;
            case "now":
                return DateTimes.now();
            case "time":
                return time;
            case "interaction":
                return interaction;
            case "ui":
                return ui;
            case "currentDravoVio":
                return currentDravoVioProvider.getCurrentDravoVio();
            case "feature":
                return feature;
            case "survey":
                return survey;

            default:
                // Example: the first get of campaign finds no entry, binds campaign to dateTime
                // and stores it, and the next call returns the stored view. A name outside the
                // four known ones stays null and is never stored, and a null from forRuleDateTime
                // is retried on the next call.
                Object res = cache.get(name);
                //null is always considered a cache miss
                if (res == null) {
                    switch (name) {
                        case "campaign":
                            res = campaign.forRuleDateTime(dateTime);
                            break;
                        case "script":
                            res = script.forRuleDateTime(dateTime);
                            break;
                        case "app":
                            res = app.forRuleDateTime(dateTime);
                            break;
                        case "event":
                            res = event.forRuleDateTime(dateTime);
                            break;
                    }

                    if (res != null) {
                        cache.put(name, res);
                    }

                }

                return res;
        }
    }

}
