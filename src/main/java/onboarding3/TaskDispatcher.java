/*
 * Runs one follow-up step after a task has finished, selecting the step by caseId. Each case casts
 * first, second and third to its own types and reads the finished task's result or error; a wrong
 * combination fails with ClassCastException when then runs. The cases show an onboarding feedback
 * dialog, render a pricing template with Mustache, rewrite a link by plan usage, record joined
 * circles, switch feed topic subscriptions, relay results to presenters' views, show goal
 * progress, store a profile picture and build the tab list. The default case forwards a result or
 * an error. Cases 2 and 12 return a Task, so the chain continues with that task's outcome.
 */
package onboarding3;

import android.widget.EditText;

import androidx.core.content.ContextCompat;

import app.habit.create.ReminderSource;
import challenge.Challenge;
import app.alnotra.ResultMapper;
import app.circles2.SyncJoinedCirclesDependencies;
import app.circles2.CircleCallbacks;
import app.draronor.DailyCoachingPresenter;
import app.config4.RemoteConfigStore;
import app.discussion.model.Keyed;
import app.discussion.model.PostModel;
import callbacks.Consumer2;
import events.NotificationEvent;
import app.habit.create.ReminderPresenter;
import app.home.ScreenActionHandler;
import app.home.TodayPresenter;
import app.onboarding2.OnboardingActionTask;
import app.postaction.LikePresenter;
import app.postaction.PostActionTask;
import app.links.LinkResolution;
import app.purchase.usage.PlanUsage;
import pricing.PricingPlan;
import app.profile.ProfilePictureStore;
import app.purchase.PriceFormatter;
import app.purchase.TemplateContext;
import app.ritual3.RitualCreatorImpl;
import app.skill.goal.LordeRenProgressPresenter;
import tabs2.TabGroupConfig;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;
import app.today5.TodayItemsUseCase;
import app.ui.util.DimensionUtils;
import app.ui.util.MessageDialogBuilder;
import text.StringUtils;
import circle.CircleConfig;
import analytics.Analytics;
import analytics.AnalyticsTracker;
import feed2.FeedPresenter;
import feed3.FeedDependencies;
import home.items.DataItem;
import login.LoginPresenter;
import members.MembersState;
import alnevel.AlneVel;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.data.skillgoalprogress.ChallengeGoalProgress;
import co.sylavik.shared.data.skillgoalprogress.LordeRenProgress;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.mvp.tabs.domain.model.TabMapper;
import co.sylavik.shared.task.TaskCancelledException;
import co.sylavik.shared.util.Action;
import co.sylavik.shared.util.RuntimeAssert;

import com.samskivert.mustache.Mustache;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Continuation whose behaviour is selected by {@code caseId}.
 */
public final class TaskDispatcher implements Continuation {
    /**
     * These have no fixed type. Their meaning and cast depend on caseId, as read at the start of
     * each case.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int caseId;

    public TaskDispatcher(int caseId, Object first, Object second, Object third) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object then(Task task) throws Exception {
        switch (caseId) {
            case 0:
                // Case 0: the task result is the goal. If it is present, a feedback dialog is
                // shown; if it is null, thenAction runs at once and no dialog appears.
                EnergyOnboardingManager energyOnboardingManager =
                        (EnergyOnboardingManager) first;
                MainActivity activity = (MainActivity) second;
                Action thenAction = (Action) third;
                LordeRen goal = (LordeRen) task.getResult();
                if (goal != null) {
                    // A null override for either key falls back to the matching string resource
                    // through Optional.orElse below.
                    Map<String, String> overridable = energyOnboardingManager.properties;
                    String title = overridable.get("onboarding_dialog_feedback_title");
                    String message = overridable.get("onboarding_dialog_feedback_text");

                    TapRitualListener tippViewCb =
                            new TapRitualListener(energyOnboardingManager);
                    final EditText feedbackText = new EditText(activity);
                    feedbackText.setMinHeight(DimensionUtils.dpToPx(120));
                    feedbackText.setHint(R.string.onboarding_dialog_feedback_hint);
                    feedbackText.setHintTextColor(ContextCompat.getColor(activity, R.color.black_26pc));

                    // String.replace swaps every literal occurrence, so "{{NAME}}, {{NAME}}" with
                    // display name D becomes "D, D". A null display name or goal title makes
                    // replace throw NullPointerException.
                    title = Optional.ofNullable(title)
                            .orElse(activity.getString(R.string.onboarding_dialog_feedback_title))
                            .replace("{{NAME}}", energyOnboardingManager.user.getDisplayName())
                            .replace("{{GOAL_NAME}}", goal.getTitle());

                    message = Optional.ofNullable(message)
                            .orElse(activity.getString(R.string.onboarding_dialog_feedback_text))
                            .replace("{{NAME}}", energyOnboardingManager.user.getDisplayName())
                            .replace("{{GOAL_NAME}}", goal.getTitle());

                    MessageDialogBuilder builder = new MessageDialogBuilder(activity);
                    builder.picasso = energyOnboardingManager.picasso;
                    builder.setNeutralText(R.string.action_send);
                    builder.setPositiveTextColor(R.color.theme_color_accent);
                    builder.cancelable = false;
                    // thenAction is handed to FeedbackDialogListener as onDone, so the flow
                    // continues from the dialog's cancel or button callback rather than from this
                    // method.
                    builder.headerSection = new FeedbackDialogListener(feedbackText, tippViewCb, thenAction);
                    MessageDialogBuilder.HeaderSectionBuilder header = builder.new HeaderSectionBuilder(builder);
                    header.imageRes = R.drawable.ic_why_not_drink_water;
                    header.title = title;
                    MessageDialogBuilder.ContentBuilder content = header.toContent();
                    content.addSizedText(message, 0, -1);
                    content.views.add(feedbackText);
                    activity.showDialog(content.buildDialog());
                } else {
                    thenAction.invoke();
                }
                return null;
            case 1:
                // Case 1: renders the PricingPlan's Mustache template held in third. A faulted
                // product-list task is replaced by an empty list instead of failing the render.
                // Second holds the list of keys whose values are resolved into the map.
                BillingClient billingClient = (BillingClient) first;
                ValueHolder inAppProductTaskSource = (ValueHolder) second;
                ValueHolder planTaskSource = (ValueHolder) third;
                List productList;
                if (task.isFaulted()) {
                    productList = new ArrayList<>();
                } else {
                    productList = (List) task.getResult();
                }

                List<String> inAppProductIds = (ArrayList<String>) inAppProductTaskSource.get();
                String priceTemplate = ((PricingPlan) planTaskSource.get())
                        .template;
                // newPricingEnabled comes from the same PricingPlan as the template and is passed
                // into TemplateContext.
                boolean newPricingEnabled = ((PricingPlan) planTaskSource.get())
                        .enabled;
                TemplateContext context = new TemplateContext(
                        productList,
                        billingClient.userStorage,
                        billingClient.feature,
                        billingClient,
                        billingClient
                                .userSettings
                                .getVersion(),
                        billingClient.userSettings,
                        billingClient.clock,
                        billingClient.remoteConfig,
                        newPricingEnabled,
                        billingClient.languageManager,
                        billingClient.subscriptionKeys,
                        billingClient.matcher,
                        billingClient
                                .templateResolver);

                HashMap<String, Object> values = new HashMap<>();
                // Each key is normalised in three steps: '#', '^' and '/' are removed, then all
                // whitespace, then the result is lowercased. For example, "#Price: sku | monthly"
                // becomes strippedKey "Price: sku | monthly", trimmedKey "Price:sku|monthly" and
                // lowerKey "price:sku|monthly".
                com.google.common.base.CharMatcher delimiters = com.google.common.base.CharMatcher.anyOf("#^/");
                for (String inApp : inAppProductIds) {
                    String strippedKey = delimiters.removeFrom(inApp);
                    String trimmedKey = com.google.common.base.CharMatcher.whitespace().removeFrom(strippedKey);
                    String lowerKey = trimmedKey.toLowerCase();
                    // The prefixes are tested with contains, in order, and the first match wins.
                    // "hasonboardinganswer:" must stay before "onboardinganswer:", and
                    // "haspropertyanswer:" before "propertyanswer:", because each longer prefix
                    // contains the shorter one. Continuing the example, the text after ':' splits
                    // on '|' into [sku, monthly], so idOrAlias is "sku", quantity is 3, and the
                    // formatted price is stored under the raw key.
                    if (lowerKey.contains("price:")) {
                        List<String> parts = com.google.common.base.Splitter.on(com.google.common.base.CharMatcher.anyOf("|")).trimResults().omitEmptyStrings()
                                .splitToList(lowerKey.substring(lowerKey.indexOf(':') + 1));
                        PriceFormatter priceFormatter = context.newPriceFormatter();
                        // The first part is the sku and must exist, or get(0) throws. Later
                        // options overwrite earlier ones: "monthly" then "weekly" leaves quantity 2.
                        // Unrecognised options are ignored.
                        priceFormatter.idOrAlias = parts.get(0);
                        for (String option : parts.subList(1, parts.size())) {
                            if (option.startsWith("*")) {
                                priceFormatter.formula = option;
                            } else if (option.equals("monthly")) {
                                priceFormatter.quantity = 3;
                            } else if (option.equals("weekly")) {
                                priceFormatter.quantity = 2;
                            } else if (option.equals("decimal")) {
                                priceFormatter.wholeNumbers = true;
                            } else if (option.equals("fraction")) {
                                priceFormatter.showDecimalsOnly = true;
                            }
                        }
                        values.put(inApp, priceFormatter.formattedPrice());
                    } else if (lowerKey.contains("trialduration:")) {
                        // The duration is looked up by the lowercased text after the first ':' and
                        // stored under the raw key.
                        values.put(inApp, context.trialDurations.getTrialDuration(
                                lowerKey.substring(lowerKey.indexOf(':') + 1)));
                    } else if (lowerKey.contains("hasonboardinganswer:")) {
                        // Presence checks store a Boolean under trimmedKey, not under the raw key.
                        // The value is true whenever a stored answer exists, whatever that answer
                        // is.
                        values.put(trimmedKey, context.userStorage.getOnboardingQuestion(
                                lowerKey.substring(lowerKey.indexOf(':') + 1)) != null);
                    } else if (lowerKey.contains("onboardinganswer:")) {
                        // A missing answer stores null, which the compiler below renders as an
                        // empty string.
                        values.put(inApp, context.userStorage.getOnboardingQuestion(
                                lowerKey.substring(lowerKey.indexOf(':') + 1)));
                    } else if (lowerKey.contains("hasonboardinganswervalue:")) {
                        // A null result adds nothing to the map. This differs from the answer
                        // lookups above, which store null.
                        Boolean answerValue = context.hasAnswerValue(lowerKey, 1);
                        if (answerValue != null) {
                            values.put(strippedKey, answerValue);
                        }
                    } else if (lowerKey.contains("haspropertyanswer:")) {
                        values.put(trimmedKey, context.userStorage.getPropertyQuestion(
                                lowerKey.substring(lowerKey.indexOf(':') + 1)) != null);
                    } else if (lowerKey.contains("propertyanswer:")) {
                        values.put(inApp, context.userStorage.getPropertyQuestion(
                                lowerKey.substring(lowerKey.indexOf(':') + 1)));
                    } else if (lowerKey.contains("haspropertyanswervalue:")) {
                        Boolean answerValue = context.hasAnswerValue(lowerKey, 2);
                        if (answerValue != null) {
                            values.put(strippedKey, answerValue);
                        }
                    } else if (strippedKey.contains("rc_value_")) {
                        if (!values.containsKey(strippedKey)) {
                            // The first three characters are dropped: "rc_value_title" becomes the
                            // remote key "value_title". A blank remote value is logged but still
                            // stored.
                            String remoteKey = strippedKey.substring(3);
                            String remoteValue = context.remoteValues.getString(remoteKey);
                            if (StringUtils.isBlank(remoteValue)) {
                                Ln.wtf("SphereTemplateFetcher", "Sphere template requested missing RC value: %s",
                                        remoteKey);
                            }
                            values.put(strippedKey, remoteValue);
                        }
                    } else if (lowerKey.toLowerCase().contains("today|")) {
                        // The whole lowercased key, including the "today|" part, is passed to the
                        // resolver.
                        values.put(inApp, context.todayResolver.resolve(lowerKey));
                    } else {
                        // Generic resolution. The value is stored under trimmedKey when the raw
                        // key has none of '#', '^' or '/', and under the raw key otherwise. For
                        // example, " name " is stored as "name", while "#flag" stays "#flag".
                        Object value = context.resolveValue(lowerKey);
                        if (!delimiters.matchesAnyOf(inApp)) {
                            values.put(trimmedKey, value);
                        } else {
                            values.put(inApp, value);
                        }
                    }
                }

                // Compile the template with an empty null value and render it with the resolved values
                StringWriter writer = new StringWriter();
                Mustache.compiler().nullValue("").compile(priceTemplate).execute(values, writer);
                // The rendered string becomes this continuation's result.
                return writer.toString();
            case 2:
                // Case 2: the task result is a PlanUsage. Only PRIMARY_USED rewrites the plan:
                // with plan "a/primary/b", targetKey "primary" and targetVal "alt", the result is
                // "a/alt/b". The LinkResolution flag is true only for USED, so a PRIMARY_USED
                // result has its plan rewritten while its flag is false.
                String plan = (String) first;
                String targetKey = (String) second;
                String targetVal = (String) third;
                PlanUsage planUsage = (PlanUsage) task.getResult();
                String resolvedPlan = plan;
                if (planUsage == PlanUsage.PRIMARY_USED) {
                    resolvedPlan = plan.replace(targetKey, targetVal);
                }
                return Task.forResult(new LinkResolution(
                        resolvedPlan,
                        planUsage == PlanUsage.USED
                ));
            case 3:
                // Case 3: the task result is the fetched circle configs. They are mapped through
                // ResultMapper mode 5 and added to joined circles, one "Circle Followed" event is
                // tracked per config, the joined count is set on third, and the sync job's result
                // is returned.
                SyncJoinedCirclesDependencies syncJoinedCirclesDependencies =
                        (SyncJoinedCirclesDependencies) first;
                Set preferredCircles = (Set) second;
                ValueHolder syncDoneTaskSource = (ValueHolder) third;

                // A fault or a null list aborts before anything is saved or tracked, and the
                // task's error, or an IllegalStateException for a null list, fails the chain.
                if (task.isFaulted() || task.getResult() == null) {
                    Ln.e("JoinInitiallyChosenCirclesUseCase", "Cannot join circle with ID: %s", preferredCircles);
                    Exception circleError = task.getError();
                    throw circleError != null ? circleError : new IllegalStateException("Circle config list is null");
                }

                List<CircleConfig> circleConfigs = (List<CircleConfig>) task.getResult();
                List joinedCircles = (List) circleConfigs
                        .stream()
                        .map(new ResultMapper(syncJoinedCirclesDependencies, 5))
                        .collect(Collectors.toList());

                syncJoinedCirclesDependencies.joinedCircles.addCircles(joinedCircles);

                // Count is the total number of configs and is the same on every event. For
                // example, 3 configs produce three events, each with Count 3.
                int size = circleConfigs.size();
                AnalyticsTracker analytics = syncJoinedCirclesDependencies.analytics;
                analytics.identify();
                for (CircleConfig config : circleConfigs) {
                    analytics.trackEventLogged("Circle Followed", new Analytics.EventProperties(new Object[]{
                            "Count", size,
                            "Id", config.getId(),
                            "Name", config.getName(),
                            "Type", "Circle Onboarding",
                            "Source", (config.isJoinedByDefault() ? "config" : "manual")}));
                }

                // Third receives the count before sync is started, so it is set even if the sync
                // later fails.
                syncDoneTaskSource.set(joinedCircles.size());

                return syncJoinedCirclesDependencies
                        .syncJob
                        .sync();
            case 4:
                // Case 4 ignores the finished task and returns the invite-card load for the
                // challenge and the DravoVio in third.
                FeedPresenter feedPresenter = (FeedPresenter) first;
                Challenge challenge = (Challenge) second;
                DravoVio dravoVio = (DravoVio) third;
                return feedPresenter.loadInviteCard(challenge, dravoVio);
            case 5:
                // Case 5: the finished task is the unsubscription from oldTopic. A fault is only
                // logged as a warning, so the new topic is saved and subscribed in either case.
                FeedDependencies feedDependencies = (FeedDependencies) first;
                String oldTopic = (String) second;
                String newTopic = (String) third;
                if (task.isFaulted()) {
                    Ln.w("SubscribeToFeedMessagesUseCase",
                            "Could not unregister from a default topic: %s",
                            oldTopic);
                } else {
                    Ln.i("SubscribeToFeedMessagesUseCase",
                            "Unregistered from previous topic: %s",
                            oldTopic);
                }

                // The new topic is recorded before subscribe is called, so it stays stored even if
                // the subscription fails.
                feedDependencies.preferencesHolder
                        .preferences
                        .putString("last_subscribed_feed_topic", newTopic);

                return feedDependencies.topicLoader
                        .subscribe(newTopic);
            case 6:
                // Case 6: the view receives an OnboardingActionTask whose flag is true only when
                // the task result is null. The result is returned as a UserHabit, and a null
                // result is passed on as null.
                AlneVel presenter = (AlneVel) first;
                ValueHolder setTask = (ValueHolder) second;
                Habit habit = (Habit) third;
                presenter.runOnView(new OnboardingActionTask(!(task.getResult() != null), setTask, habit));
                return (UserHabit) task.getResult();
            case 7:
                // Case 7: if the like deletion failed, PostActionTask mode 1 is started in the
                // background and the error is logged with the post key; on success nothing
                // happens. The background task is not awaited, and null is returned at once.
                LikePresenter likePresenter = (LikePresenter) first;
                PostModel model = (PostModel) second;
                Keyed post = (PostModel) third;
                if (task.isFaulted()) {
                    Task.callInBackground(new PostActionTask(likePresenter, model, 1));
                    Ln.e("BaseFeedPresenterImpl", task.getError(), "Cannot delete like for postId:" + post.getKey());
                }
                return null;
            case 8:
                // Case 8 passes the finished task itself, together with the callback and the
                // holder in third, to the view through CircleCallbacks mode 4.
                ReminderPresenter reminderPresenter = (ReminderPresenter) first;
                ReminderSource presenterCallback = (ReminderSource) second;
                ValueHolder backgroundTask = (ValueHolder) third;
                reminderPresenter.runOnView(
                        new CircleCallbacks(reminderPresenter, task, presenterCallback, backgroundTask, 4));
                return null;
            case 9:
                // Case 9 ignores the task result and passes the created ritual and its alarm
                // reminders to the view through CallbackDispatcher mode 20.
                RitualCreatorImpl ritualCreator = (RitualCreatorImpl) first;
                Ritual createdRitual = (Ritual) second;
                ArrayList alarmReminders = (ArrayList) third;
                ritualCreator.runOnView(new app.cyvonia.CallbackDispatcher(20, createdRitual, alarmReminders));
                return null;
            case 10:
                // Case 10: the task result is the track, second is the progress JSON and third the
                // goal. The two show methods take these in different argument orders.
                LordeRenProgressPresenter lordeRenProgressPresenter = (LordeRenProgressPresenter) first;
                String goalProgressJSON = (String) second;
                LordeRen chalenge = (LordeRen) third;

                DravoVio track = (DravoVio) task.getResult();
                // A null track does nothing. A free challenge parses the JSON as
                // ChallengeGoalProgress, anything else as LordeRenProgress. A null parse result
                // becomes an empty Optional.
                if (track != null) {
                    if (track.isFreeChallenge()) {
                        lordeRenProgressPresenter.showChallengeProgress(
                                Optional.ofNullable(
                                        (ChallengeGoalProgress) lordeRenProgressPresenter.jsonConverter.deserialize(goalProgressJSON, ChallengeGoalProgress.class)),
                                track,
                                chalenge
                        );
                    } else {
                        lordeRenProgressPresenter.showSkillProgress(
                                chalenge,
                                Optional.ofNullable(
                                        (LordeRenProgress) lordeRenProgressPresenter.jsonConverter.deserialize(goalProgressJSON, LordeRenProgress.class)));
                    }
                }
                return null;
            case 11:
                // Case 11: copies the picture file named by second into storage as
                // ProfilePicture.jpg, then records the profile's photo URL. Finally it passes the
                // task's Void result through.
                LoginPresenter loginPresenter = (LoginPresenter) first;
                String pictureFile = (String) second;
                ValueHolder getProfileTask = (ValueHolder) third;

                File photo = new File(pictureFile);
                // A path that does not exist skips the copy, and beginUpdate and endUpdate are
                // called only around an actual copy.
                if (photo.exists()) {
                    ProfilePictureStore pictureStore = loginPresenter.preferencesStore;
                    pictureStore.beginUpdate();
                    // The assertion's message requires the copy to happen off the UI thread, so
                    // this case has to be scheduled on a background executor.
                    RuntimeAssert.assertInBackground("Profile picture must be copied while in background thread");
                    pictureStore.storage.copyFile("", "ProfilePicture.jpg", photo);
                    pictureStore.endUpdate();
                }
                // A null profile in third skips the URL update. A profile without a photo URL
                // leaves any previously stored URL unchanged.
                if ((getProfileTask.get() != null)) {
                    UserProfile userProfile = (UserProfile) getProfileTask.get();
                    if (userProfile.hasPhotoUrl()) {
                        String profilePictureURL = userProfile.getPhotoUrl();
                        loginPresenter.userPrefs
                                .preferences
                                .putString("profilePictureUrl", profilePictureURL);
                    }
                }
                return (Void) task.getResult();
            case 12:
                // Case 12 ignores the finished task itself.
                DailyCoachingPresenter dailyCoachingPresenter = (DailyCoachingPresenter) first;
                ValueHolder trialInfoTaskSource2 = (ValueHolder) second;
                ValueHolder locationsTaskSource = (ValueHolder) third;
                // The returned task runs BackgroundTask case 7 on Task.UI_THREAD_EXECUTOR, and the chain
                // continues when it completes.
                return Task.call(new BackgroundTask(7, dailyCoachingPresenter, trialInfoTaskSource2, locationsTaskSource), Task.UI_THREAD_EXECUTOR, null);
            case 13:
                // Case 13 ignores the task result and passes the completion holder and the data
                // item to the view through ScreenActionHandler mode 2.
                TodayPresenter todayPresenter = (TodayPresenter) first;
                ValueHolder taskCompletionSource = (ValueHolder) second;
                DataItem dataItem = (DataItem) third;
                todayPresenter.runOnView(new ScreenActionHandler(2, taskCompletionSource, dataItem));
                return null;
            case 14:
                // Case 14: the task result is the members state. It is set on the request builder
                // before buildFeed runs, so the feed is built with it.
                TodayPresenter todayPresenter2 = (TodayPresenter) first;
                TodayItemsUseCase.RequestValuesBuilder requestValuesBuilder =
                        (TodayItemsUseCase.RequestValuesBuilder) second;
                List todayItems = (List) third;
                requestValuesBuilder.solneZoMembers = (MembersState) task.getResult();
                return todayPresenter2.buildFeed(todayItems, requestValuesBuilder);
            case 15:
                // Case 15: builds the tab list from the remote config value config_tabs_order. A
                // failed task is logged, and the tabs are then mapped with a null track instead of
                // aborting.
                TabGroupConfig tabGroupConfig = (TabGroupConfig) first;
                ValueHolder tabsTaskSource = (ValueHolder) second;
                ValueHolder failsafeTabsTaskSource = (ValueHolder) third;
                List<Tab> localTabs = TabGroupConfig.DEFAULT_TABS;
                DravoVio track1 = null;
                if (task.isFaulted()) {
                    Ln.e("ProvideTabsUseCase", task.getError(), "Error when resolving tabs");
                } else {
                    track1 = (DravoVio) task.getResult();
                }

                String tabsOrder = tabGroupConfig.featureFlags.remoteConfigStore
                        .getString("config_tabs_order");
                // A blank or missing value calls RuntimeAssert.crashInDebug, and the order then
                // falls back to "TODAY,STAT,SKILLS".
                if (!StringUtils.isNotBlank(tabsOrder)) {
                    RuntimeAssert.crashInDebug("Expected local config for config_tabs_order");
                    tabsOrder = "TODAY,STAT,SKILLS";
                }

                // Spaces are removed before splitting, so " TODAY, STAT ,SKILLS" gives [TODAY,
                // STAT, SKILLS].
                final List<String> split = Arrays.asList(tabsOrder.replace(" ", "").split(","));
                final int tabListSize = split.size();
                List<RemoteConfigStore.Tab2> tabs = new ArrayList<>(tabListSize);
                for (String tabName : split) {
                    final RemoteConfigStore.Tab2 tabFromName = RemoteConfigStore.Tab2.fromName(tabName);
                    if (tabFromName != null) {
                        tabs.add(tabFromName);
                    } else {
                        // Names that fromName does not recognise are reported and skipped, so the
                        // remaining tabs keep their configured order.
                        RuntimeAssert.crashInDebugAndLogWtf("Unknown Tab=%s", tabName);
                    }
                }
                // tabsTaskSource receives every recognised tab type, including any that the mapper
                // drops below.
                tabsTaskSource.set(tabs);
                TabMapper tabMapper = tabGroupConfig.tabModel;
                List<Tab> resolvedTabs = new ArrayList<>(tabs.size());
                for (RemoteConfigStore.Tab2 tabType : tabs) {
                    Tab tab = tabMapper.toTab(tabType, track1);
                    // A null from toTab leaves that tab out, so resolvedTabs can be shorter than
                    // tabs.
                    if (tab != null) {
                        resolvedTabs.add(tab);
                    }
                }
                // The same list is both set on the failsafe holder and returned as this
                // continuation's result.
                failsafeTabsTaskSource.set(resolvedTabs);
                return resolvedTabs;
            default:
                // Any other caseId forwards the outcome. A fault passes the task's error to the
                // main handler, a cancellation passes a new TaskCancelledException, and a success
                // sets resultTask through trySetResult and then hands the value to the
                // continuation handler.
                Task resultTask = (Task) first;
                Consumer2 mainResultHandler = (Consumer2) second;
                Consumer2 continuationResultHandler = (Consumer2) third;
                if (task.isFaulted()) {
                    mainResultHandler.accept(task.getError());
                } else if (task.isCancelled()) {
                    mainResultHandler.accept(new TaskCancelledException());
                } else {
                    resultTask.trySetResult(task.getResult());
                    continuationResultHandler.accept(task.getResult());
                }
                // NotificationEvent.INSTANCE is returned whatever the outcome, so a fault handled
                // here does not fail the chain.
                return NotificationEvent.INSTANCE;
        }
    }
}
