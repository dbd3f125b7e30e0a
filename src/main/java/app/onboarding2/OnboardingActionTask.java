/*
 * Carries two objects, a flag and a kind code, and reads them differently for each interface it
 * implements: a presenter view action (run), a result listener (onResult), an activity
 * animation-end action (show) and a Task success continuation (then). run switches on kind over
 * feed, habit, deep-link card and home-day cases. onResult, show and then ignore kind and cast
 * first and second to their own types. All four fields are final, so an instance keeps one fixed
 * pairing, and calling a method whose casts do not match that pairing fails with
 * ClassCastException.
 */
package app.onboarding2;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.OnboardingStepJourneyPlan;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import app.ritual4.LormeRenTask;
import app.ritual5.ActionDispatcher;
import app.ritual5.HomeView;
import app.ritual5.PresenterCallback;
import app.ritual5.DrariDorPresenter;
import app.ritual6.RitualView;
import app.keys.FiveStringKey;
import app.challenge6.RitualConfigMapper;
import app.tabs.TabMapperFunction;
import app.tortano.TortaNoPresenter;
import text.StringUtils;
import feed2.FeedCallable;
import feed2.FeedPresenter;
import feed2.FeedView;
import paging.PagedResults;
import tasks.ValueHolder;
import callbacks.ResultListener;
import mvp.BasePresenter;
import mvp.View2;
import feed.FeedId;
import app.days.DayItem;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import app.storage2.UiStorage;
import app.solnezo.pairs.ConfigPair;

/**
 * Shared action whose behaviour is selected by {@code kind}.
 */
public final class OnboardingActionTask implements OnBoardingActivity.AnimationEndAction, ResultListener, BasePresenter.ViewAction, SuccessContinuation {
   /**
    * Selects the branch in run: 2 for the feed, 3 for the habit, 4 for the deep-link card, and any
    * other value, including the 6 set below, for the home day view.
    */
   public final int kind;
   public final Object first;
   public final boolean flag;
   public final Object second;

   /**
    * Sets flag to true, so then always stores the container in the cache before returning it.
    */
   public OnboardingActionTask(ConfigCacheClient ptc2, ConfigContainer result) {
      this.kind = 6;
      this.first = ptc2;
      this.flag = true;
      this.second = result;
   }

   @Override
   public final void run(View2 view) {
      int kind = this.kind;
      boolean flag = this.flag;
      Object second = this.second;
      Object first = this.first;
      switch (kind) {
         case 2: {
            FeedPresenter presenter = (FeedPresenter) first;
            List posts = (List) second;
            FeedView feedView = (FeedView) view;
            // The flag chooses between showPosts (true) and showNewPosts (false) for the same list
            // of posts.
            if (!flag) {
               feedView.showNewPosts(posts);
            } else {
               feedView.showPosts(posts);
            }
            PagedResults paginationState = presenter.paginationState;
            // An empty list with nothing more to page starts a background FeedCallable and a
            // network load; otherwise the feed has content to come and the empty state is hidden.
            if (paginationState.items.isEmpty() && !paginationState.hasMore()) {
               tasks.Task.callInBackground(new FeedCallable(presenter, 1));
               // An empty feed id skips the network load and is reported through
               // RuntimeAssert.crashInDebug instead.
               if (StringUtils.isEmpty(presenter.feed.getId())) {
                  RuntimeAssert.crashInDebug("Cannot perform next page load, feedId is empty");
               } else {
                  presenter.loadPostsFromNetwork(presenter.feed.getId(), false);
               }
            } else {
               feedView.hideEmptyState();
            }
            return;
         }
         case 3: {
            ValueHolder holder = (ValueHolder) first;
            Habit habit = (Habit) second;
            alnevel.RitualView ritualView = (alnevel.RitualView) view;
            // With flag false this branch does nothing. Otherwise the error is shown only when the
            // holder is set and holds Boolean true; an unset holder or false shows the
            // habit_per_ritual title instead.
            if (flag) {
               if (holder.isSet() && (Boolean) holder.get()) {
                  ritualView.showError(habit.getUid());
               } else {
                  ritualView.showRitualTitle("habit_per_ritual");
               }
            }
            return;
         }
         case 4: {
            FeedId card = (FeedId) first;
            Optional optional = (Optional) second;
            ((RitualView) view).showDeepLinkCard(card, optional);
            return;
         }
         default: {
            DrariDorPresenter presenter = (DrariDorPresenter) first;
            DayItem dayData = (DayItem) second;
            HomeView homeView = (HomeView) view;
            boolean hasItems;
            // hasItems is true for one or more habits. An empty day shows the error and hides
            // navigation below, and the value is also passed to LormeRenTask.
            if (dayData.habits.size() != 0) {
               hasItems = true;
            } else {
               hasItems = false;
            }
            homeView.showDayItem(dayData.habits.size(), dayData);
            boolean isToday = dayData.today;
            // With flag true, today shows reminders and hides the header, while other days hide
            // the ritual. With flag false the stored preference is read with a default of true:
            // the first run passes true to setEnabled and writes false, so every later run passes
            // false.
            if (flag) {
               if (isToday) {
                  homeView.showReminders();
                  homeView.hideHeader();
               } else {
                  homeView.hideRitual();
               }
            } else {
               UiStorage preferenceStore = presenter.preferenceStore;
               if (preferenceStore.storage.getBoolean("show_go_previous_day_button_animation", true)) {
                  homeView.setEnabled(true);
                  preferenceStore.storage.putBoolean("show_go_previous_day_button_animation", false);
               } else {
                  homeView.setEnabled(false);
               }
            }
            if (!hasItems) {
               homeView.showError();
               homeView.hideNavigation();
            }
            if (isToday) {
               // The continuation hands the task's result to PresenterCallback(presenter, 1); days
               // other than today dispatch ActionDispatcher(1) to the view instead.
               tasks.Task.call(new LormeRenTask(presenter, hasItems, 1)).continueWith((tasks.Continuation) completed -> { new PresenterCallback(presenter, 1).accept(completed.getResult()); return null; });
            } else {
               presenter.runOnView(new ActionDispatcher(1));
            }
            if (isToday) {
               ConfigPair tutorialFlags = presenter.tutorialFlags;
               Optional optional = tutorialFlags.cache.getCurrent();
               RitualConfigMapper dataSource = tutorialFlags.dataSource;
               Objects.requireNonNull(dataSource);
               // When the cache holds no current config, a freshly built FiveStringKey is shown in
               // place of the mapped value.
               homeView.showBanner((FiveStringKey) optional.map(new TabMapperFunction(dataSource, 5)).orElse(new FiveStringKey()));
               homeView.hideProgress();
               homeView.showNavigation();
               // For today with habits, the empty state is shown. The streak is shown only when
               // the add_habits flag is on and config_habit_add_mode equals RITUAL_DEFINED
               // ignoring case; every other case hides the navigation that was just shown.
               if (hasItems) {
                  homeView.showEmptyState();
                  if (presenter.features.evaluateFlag("add_habits")) {
                     if (presenter.profileProvider.getString("config_habit_add_mode", presenter.screenName).equalsIgnoreCase("RITUAL_DEFINED")) {
                        homeView.showStreak();
                     } else {
                        homeView.hideNavigation();
                     }
                  } else {
                     homeView.hideNavigation();
                  }
               }
            } else {
               // Days other than today always end with navigation hidden, whatever hasItems is.
               homeView.showError();
               homeView.showSnackbar();
               homeView.showDialog();
               homeView.hideNavigation();
            }
            return;
         }
      }
   }

   /**
    * The posts are stored in the holder before chaining. flag true continues with the current
    * circle's setup card; false gives a completed task holding an empty Optional.
    */
   @Override
   public final Object onResult(Object object) {
      TortaNoPresenter presenter = (TortaNoPresenter) this.first;
      ValueHolder holder = (ValueHolder) this.second;
      List posts = (List) object;
      holder.set(posts);
      if (this.flag) {
         return presenter.setupWizardLoader.loadTorsaBexWizard(presenter.currentCircleId);
      } else {
         return tasks.Task.forResult(Optional.empty());
      }
   }

   @Override
   public final void show() {
      // first must be the activity and second the journey plan; flag is passed through unchanged.
      OnBoardingActivity activity = (OnBoardingActivity) this.first;
      OnboardingStepJourneyPlan journeyPlan = (OnboardingStepJourneyPlan) this.second;
      activity.showJourneyPlan(journeyPlan, this.flag);
   }

   @Override
   public final Task then(Object object) {
      ConfigCacheClient store = (ConfigCacheClient) this.first;
      boolean flag = this.flag;
      ConfigContainer result = (ConfigContainer) this.second;
      if (flag) {
         // The cache write is synchronized on the store. The same container is returned in a
         // completed Task whether or not it was cached.
         synchronized (store) {
            store.cachedContainerTask = Tasks.forResult(result);
         }
      }
      return Tasks.forResult(result);
   }

   /**
    * General constructor, with parameters in the order first, second, flag, kind. The caller must
    * pair kind with objects of the types the method that will run casts to.
    */
   public OnboardingActionTask(Object object, Object object2, boolean bl, int n) {
      this.kind = n;
      this.first = object;
      this.second = object2;
      this.flag = bl;
   }

   /**
    * Fixes kind 3 for the habit branch of run, with the ValueHolder as first and the Habit as
    * second.
    */
   public OnboardingActionTask(boolean flag, ValueHolder holder, Habit habit) {
      this.kind = 3;
      this.flag = flag;
      this.first = holder;
      this.second = habit;
   }
}
