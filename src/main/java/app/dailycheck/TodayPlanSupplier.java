/*
 * Serves as a two-way Supplier picked by kind. Kind 0 turns a TodayPlanDependencies into a fresh
 * TodayPlanSkillManager and records it in that holder's viewModel. Any other kind returns the
 * labels of an EditorialCardMapper. The source must be the type its kind expects, or get() fails
 * with a ClassCastException.
 */
package app.dailycheck;

import co.sylavik.shared.mvp.main.today.config.model.TodayPlanConfigJson;
import editorial.EditorialCardMapper;

import java.util.Optional;
import java.util.function.Supplier;

public final class TodayPlanSupplier implements Supplier {
   /**
    * 0 selects the manager build. Every other value, negative ones included, falls to the labels
    * branch.
    */
   public final int kind;
   public final Object source;

   public TodayPlanSupplier(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      switch(kind) {
        case 0:
            // Builds the manager from the dependencies and caches it on them
            TodayPlanDependencies dependencies = (TodayPlanDependencies) source;
            // Config is read once per build. An empty result becomes null and the manager receives
            // that null, and later changes reach it only through the preferences spec passed
            // below.
            TodayPlanConfigJson config = (TodayPlanConfigJson) dependencies.preferences.get().orElse(null);
            TodayPlanSkillManager manager = new TodayPlanSkillManager(
                    dependencies.planManager,
                    dependencies.planRepository,
                    dependencies.configStore,
                    dependencies.userStore,
                    dependencies.goalManager,
                    dependencies.habitManager,
                    dependencies.reminderManager,
                    dependencies.calendar,
                    dependencies.tracker,
                    dependencies.sessionManager,
                    dependencies.resourceProvider,
                    dependencies.analytics,
                    dependencies.ratingManager,
                    dependencies.navigator,
                    dependencies.stringResolver,
                    dependencies.eventBus::get,
                    dependencies.feature,
                    dependencies.timeProvider,
                    dependencies.contentRepository,
                    dependencies.subscriptionManager,
                    dependencies.preferences,
                    dependencies.dateUtil,
                    config,
                    dependencies.picturePicker,
                    dependencies.experimentManager
            );
            // Each call replaces any manager stored by an earlier call on the same holder, so the
            // holder keeps only the latest one.
            dependencies.viewModel = Optional.of(manager);
            return manager;
          default:
              // Returns the mapper's card labels.
              return ((EditorialCardMapper) this.source).labels;
      }
   }
}
