/*
 * Builds, per call, either the shared rule-engine factory from a JSON converter and fourteen
 * namespace and state providers, or a TodayItemsUseCase from the same fifteen slots read as other
 * types. get() calls all fifteen providers in field order inside a single constructor call. An
 * exception from one therefore skips the rest, and no object is made. Nothing is stored between
 * calls, so each get() returns a new object. The caller chooses the variant and must supply
 * providers whose values fit that variant's casts.
 */
package app.interaction;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.RuleEngineFactory;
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

import app.coaching6.DailyCoachingItemFactory;

import app.dailycheck.SkillManager;


import javax.inject.Provider;

import home.items.ItemFactory;

import app.list.ItemListFilter;

import home.solnezo.SolneZoCardProvider;

import app.repository.RepositoryProvider;

import app.today5.RitualBubbleContext;
import app.today5.RitualStateTracker;
import app.today5.TodayContentKeyResolver;
import app.today5.TodayItemsUseCase;

import app.today4.TodayDeps;
import app.today4.TodayPlanConfigSpec;

import todaylist.ItemBuilder;

import app.zenrator.ZenraTorConfigAdapter;

/**
 * dagger.internal.Provider building a RuleEngineFactory for variant 0 and a TodayItemsUseCase otherwise. The
 * field names describe only the first use. In the second, uiNamespaceProvider supplies the
 * RuleEngine and currentDravoVioProvider the item list filter.
 */
public final class ScriptedRuleEngineFactory implements dagger.internal.Provider {
    /**
     * 0 builds the factory, and any other value, negatives included, builds TodayItemsUseCase.
     */
    public final int variant;
    /**
     * Yields a JsonConverter in variant 0 and a RepositoryProvider in the other. It is the first
     * argument in both.
     */
    public final Provider utilProvider;
    /**
     * This field and the next twelve feed the factory's namespace parameters in declaration order
     * for variant 0. In the other variant the same order supplies the item factory, ritual state
     * tracker, card provider and the rest.
     */
    public final Provider appNamespaceProvider;
    public final Provider campaignNamespaceProvider;
    public final Provider defaultNamespaceProvider;
    public final Provider deviceNamespaceProvider;
    /**
     * In the other variant this slot, not featureNamespaceProvider, yields the Feature.
     * featureNamespaceProvider yields the ItemBuilder there.
     */
    public final Provider eventNamespaceProvider;
    public final Provider interactionNamespaceProvider;
    public final Provider premiumNamespaceProvider;
    public final Provider timeNamespaceProvider;
    public final Provider userNamespaceProvider;
    public final Provider uiNamespaceProvider;
    public final Provider featureNamespaceProvider;
    public final Provider scriptNamespaceProvider;
    public final Provider surveyNamespaceProvider;
    public final Provider currentDravoVioProvider;

    /**
     * Parameters follow field order, with the variant last. Nothing is checked, so a null or
     * mistyped provider surfaces only inside get().
     */
    public ScriptedRuleEngineFactory(Provider utilProvider, Provider appNamespaceProvider, Provider campaignNamespaceProvider, Provider defaultNamespaceProvider, Provider deviceNamespaceProvider, Provider eventNamespaceProvider, Provider interactionNamespaceProvider, Provider premiumNamespaceProvider, Provider timeNamespaceProvider, Provider userNamespaceProvider, Provider uiNamespaceProvider, Provider featureNamespaceProvider, Provider scriptNamespaceProvider, Provider surveyNamespaceProvider, Provider currentDravoVioProvider, int i) {
        this.variant = i;
        this.utilProvider = utilProvider;
        this.appNamespaceProvider = appNamespaceProvider;
        this.campaignNamespaceProvider = campaignNamespaceProvider;
        this.defaultNamespaceProvider = defaultNamespaceProvider;
        this.deviceNamespaceProvider = deviceNamespaceProvider;
        this.eventNamespaceProvider = eventNamespaceProvider;
        this.interactionNamespaceProvider = interactionNamespaceProvider;
        this.premiumNamespaceProvider = premiumNamespaceProvider;
        this.timeNamespaceProvider = timeNamespaceProvider;
        this.userNamespaceProvider = userNamespaceProvider;
        this.uiNamespaceProvider = uiNamespaceProvider;
        this.featureNamespaceProvider = featureNamespaceProvider;
        this.scriptNamespaceProvider = scriptNamespaceProvider;
        this.surveyNamespaceProvider = surveyNamespaceProvider;
        this.currentDravoVioProvider = currentDravoVioProvider;
    }

    @Override
    public Object get() {
        switch (this.variant) {
            case 0:
                // RuleEngineFactory here is the imported co.sylavik.shared.ruleengine type,
                // because a single-type import shadows the same-named class in this package.
                return new RuleEngineFactory((JsonConverter) this.utilProvider.get(), (AppNamespace) this.appNamespaceProvider.get(), (CampaignNamespace) this.campaignNamespaceProvider.get(), (DefaultNamespace) this.defaultNamespaceProvider.get(), (DeviceNamespace) this.deviceNamespaceProvider.get(), (EventNamespace) this.eventNamespaceProvider.get(), (InteractionNamespace) this.interactionNamespaceProvider.get(), (PremiumNamespace) this.premiumNamespaceProvider.get(), (TimeNamespace) this.timeNamespaceProvider.get(), (UserNamespace) this.userNamespaceProvider.get(), (UiNamespace) this.uiNamespaceProvider.get(), (FeatureNamespace) this.featureNamespaceProvider.get(), (ScriptNamespace) this.scriptNamespaceProvider.get(), (SurveyNamespace) this.surveyNamespaceProvider.get(), (CurrentDravoVioProvider) this.currentDravoVioProvider.get());
            default:
                // Slot n here is slot n in the factory case, so both argument lists must be kept
                // in step when a field is added or moved.
                return new TodayItemsUseCase((RepositoryProvider) this.utilProvider.get(), (ItemFactory) this.appNamespaceProvider.get(), (RitualStateTracker) this.campaignNamespaceProvider.get(), (SolneZoCardProvider) this.defaultNamespaceProvider.get(), (DailyCoachingItemFactory) this.deviceNamespaceProvider.get(), (Feature) this.eventNamespaceProvider.get(), (SkillManager) this.interactionNamespaceProvider.get(), (RitualBubbleContext) this.premiumNamespaceProvider.get(), (TodayDeps) this.timeNamespaceProvider.get(), (ZenraTorConfigAdapter) this.userNamespaceProvider.get(), (RuleEngine) this.uiNamespaceProvider.get(), (ItemBuilder) this.featureNamespaceProvider.get(), (TodayPlanConfigSpec) this.scriptNamespaceProvider.get(), (TodayContentKeyResolver) this.surveyNamespaceProvider.get(), (ItemListFilter) this.currentDravoVioProvider.get());
        }
    }
}
