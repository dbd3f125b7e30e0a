/*
 * Builds the deeplinkdispatch registry once, when the constructor runs. buildEntries walks the
 * static LINKS table, resolves each row's target class by reflection, and marks the row METHOD
 * when a matching static builder exists or CLASS when the target is an Activity. It then emits one
 * DeepLinkEntry per scheme in SCHEMES. BaseRegistry gets the result as an unmodifiable list, in
 * LINKS order and, within a row, in SCHEMES order.
 */
package co.sylavik.app.deeplink;

import android.app.Activity;
import android.content.Context;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The registry of the app's own deep links: every {@link AppDeepLink} path with the screen, or the
 * static method building its intent, that it opens. Paths are registered under the app's scheme
 * (its package name) and under "example.app", the scheme http links are turned into.
 * <p>
 * Targets are looked up by name, so a screen missing from the build only drops its own links. A
 * target method that is not static (a Kotlin companion method without JvmStatic) falls back to
 * opening the target class when it is an activity.
 */
public final class AppDeepLinkModuleRegistry extends BaseRegistry {

    /**
     * Each resolvable row is registered once per scheme here, so with two schemes a row such as
     * "rate" yields two entries, one per scheme prefix.
     */
    private static final String[] SCHEMES = {"co.sylavik.app", "example.app"};

    /** Path (under the scheme), target class, intent-building method (null: the screen has none). */
    private static final String[][] LINKS = {
            {"rate", "co.sylavik.app.deeplink.DeepLinkHandlerActivity$SilentDeepLinkIntents", "getRateAppIntent"},
            {"writereview", "co.sylavik.app.deeplink.DeepLinkHandlerActivity$SilentDeepLinkIntents", "getRateAppIntent"},
            {"addSuperPower?id={id}", "co.sylavik.app.ui.screen.alnotra.AlnoTraActivity", "getDeeplinkAddSuperPower"},
            {"beginChallenge/{EXTRA_CHALLENGE_DRAVOVIO_ID}", "co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity$DeeplinkIntents", "getDeepLinkIntent"},
            {"beginSolneZo/{EXTRA_DEPRECATED_LIVE_CHALLENGE_FEED_ID}", "co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity$DeeplinkIntents", "getDeepLinkIntentForSolneZo"},
            {"internalFeedback", "co.sylavik.app.ui.screen.bug.SendFeedbackActivity", "getInternalDeepLinkIntent"},
            {"circles/create", "co.sylavik.app.ui.screen.circles.create.CreateOrEditCircleActivity$DeepLinkIntents", "getCreateDeepLinkIntent"},
            {"circles/createDorvoZa", "co.sylavik.app.ui.screen.circles.value.CircleCreateValueActivity", null},
            {"circles/discover", "co.sylavik.app.ui.screen.circles.discover.CirclesDiscoverActivity$DeeplinkIntents", "getDeepLinkIntent"},
            {"circles/feed/{KEY_CIRCLE_ID}", "co.sylavik.app.ui.screen.circles.feed.TortaNoActivity$DeeplinkIntents", "getDeepLinkIntent"},
            {"dailyCoaching?type=type", "co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity$DeeplinkIntents", "getDeepLinkIntent"},
            {"script/{EXTRA_SCRIPT_NAME}", "co.sylavik.app.ui.screen.congrat.ScreenFromScriptActivity$DeeplinkIntents", "createDeepLinkIntent"},
            {"trackStart/{trackId}", "co.sylavik.app.ui.screen.dravovio.DravoVioActivity", "getStartIntent"},
            {"ritualSettings/morning", "co.sylavik.app.ui.screen.editritual.EditRitualActivity", "getMorningRitualSettinsIntent"},
            {"ritualSettings/afternoon", "co.sylavik.app.ui.screen.editritual.EditRitualActivity", "getAfternoonRitualSettinsIntent"},
            {"ritualSettings/evening", "co.sylavik.app.ui.screen.editritual.EditRitualActivity", "getEveningRitualSettinsIntent"},
            {"ritualSettings/{ritualTag}", "co.sylavik.app.ui.screen.editritual.EditRitualActivity", "getIntentByRitualTag"},
            {"mmf", "co.sylavik.app.ui.screen.fasttraining.FastTrainingActivity", "getDeeplinkIntent"},
            {"circles/feed/{CIRCLE_ID}/createPost", "co.sylavik.app.ui.screen.feed.createpost.CreatePostActivity$DeeplinkIntents", "createPostDeepLink"},
            {"openPost/{EXTRA_POST_ID}?feedId=feedId", "co.sylavik.app.ui.screen.feed.postdetails.PostDetailsActivity$DeeplinkIntents", "getDeepLinkIntent"},
            {"circles/post/{EXTRA_POST_ID}?circleId=circleId", "co.sylavik.app.ui.screen.feed.postdetails.PostDetailsActivity$DeeplinkIntents", "getCirclesDeepLinkIntent"},
            {"chat", "co.sylavik.app.ui.screen.feedback.FreshChatStartingActivity$Intents", "getChatIntent"},
            {"sendfeedback?isPremium={isPremium}", "co.sylavik.app.ui.screen.feedback.SupportNavigator$Intents", "getDeepLinkIntent"},
            {"garviDex/{EXTRA_COACHING_SERIES_ID}?color={color}", "co.sylavik.app.ui.screen.garvidex.GarviDexActivity$DeepLinkIntents", "getDeepLinkIntent"},
            {"letterCeo", "co.sylavik.app.ui.screen.garvolix.GarvoLixActivity", "getDeepLinkIntentLetterCeo"},
            {"webViewPremium", "co.sylavik.app.ui.screen.garvolix.GarvoLixActivity", "getDeepLinkIntentPremiumWebView"},
            {"goPremium", "co.sylavik.app.ui.screen.garvolix.GarvoLixActivity", "getDeepLinkIntentGoPremium"},
            {"sphere/{urlId}", "co.sylavik.app.ui.screen.garvolix.GarvoLixActivity", "getDeepLinkIntentSphere"},
            {"showInter/{interstitialName}", "co.sylavik.app.ui.screen.interstitial.InterstitialScreenActivity", "getIntentForDeepLink"},
            {"restart", "co.sylavik.app.ui.screen.main.MainActivity", "getIntentFreshStartDialog"},
            {"dialog", "co.sylavik.app.ui.screen.main.MainActivity", "getIntentCustomDialog"},
            {"d", "co.sylavik.app.ui.screen.main.MainActivity", "getIntentCustomDialog"},
            {"editorial", "co.sylavik.app.ui.screen.main.MainActivity", "getDeepLinkEditorial"},
            {"activateFullScreenAlarm/{ritualType}", "co.sylavik.app.ui.screen.main.MainActivity", "getDeepLinkIntentAcivateFullScreen"},
            {"addHabitSilent?habitId={habitId}&ritualType={ritualType}", "co.sylavik.app.ui.screen.main.MainActivity", "getDeeplinkIntentAddHabit"},
            {"deleteLifecycleCard/{lifecycleCardId}", "co.sylavik.app.ui.screen.main.MainActivity", "getDeleteLifecycleCardIntent"},
            {"main?onboarding={onboarding}&force={force}&source={source}&defaultjourney={defaultjourney}&email={email}&solneZoFeedId={solneZoFeedId}&weeklyChallenge={weeklyChallenge}", "co.sylavik.app.ui.screen.main.MainActivity", "getMainIntent"},
            {"pay/{productIdOrAlias}", "co.sylavik.app.ui.screen.main.MainActivity", "getDeepLinkPremiumSubscription"},
            {"restartSilent", "co.sylavik.app.ui.screen.main.MainActivity", "getDeepLinkIntentRestart"},
            {"appinvite", "co.sylavik.app.ui.screen.main.MainActivity", "getIntentAppInviteIntent"},
            {"inAppReview", "co.sylavik.app.ui.screen.main.MainActivity", "getInAppReviewIntent"},
            {"setupbackup", "co.sylavik.app.ui.screen.main.MainActivity", "getSetupBackupIntent"},
            {"challengeList", "co.sylavik.app.ui.screen.main.MainActivity", "getChallengeListDeeplink"},
            {"createPost", "co.sylavik.app.ui.screen.main.MainActivity", "getCreatePostDeepLink"},
            {"addHabit", "co.sylavik.app.ui.screen.main.MainActivity", "getDeeplinkAddHabit"},
            {"openDiscussionTab", "co.sylavik.app.ui.screen.main.MainActivity", "getDeeplinkOpenDiscussionTab"},
            {"addJournalEntry", "co.sylavik.app.ui.screen.main.MainActivity", "getDeepLinkIntent"},
            {"addHabitNote/{habitId}", "co.sylavik.app.ui.screen.notemanaging.NoteManagingActivity", "getDeeplinkNoteIntent"},
            {"cyvoNia", "co.sylavik.app.ui.screen.notification.feed.CyvoNiaActivity$DeeplinkIntents", "getDeepLinkIntent"},
            {"editProfile", "co.sylavik.app.ui.screen.profile.edit.EditProfileActivity$DeepLinkIntents", "getCreateDeepLinkIntent"},
            {"letter/{skillLevelId}", "co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity", "getDeepLinkIntent"},
            {"s/{skillLevelId}", "co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity", "getDeepLinkIntent"},
            {"acceptLetter/{skillLevelId}", "co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity", "getDeepLinkIntentAccept"},
            {"setReminder/{skillLevelId}", "co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity", "getDeepLinkIntentSetReminder"},
            {"currentLetter", "co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity", "getDeepLinkIntentCurrentContent"},
            {"currentGoal", "co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity", "getDeepLinkIntentCurrentGoal"},
            {"qaZenteTor/{EXTRA_CONTENT_ID}", "co.sylavik.app.ui.screen.skilllevel.paged.ZenteTorActivity$DeepLinkIntents", "getDeepLinkIntentQaRc"},
            {"quiz/{EXTRA_CONTENT_ID}", "co.sylavik.app.ui.screen.skilllevel.paged.ZenteTorActivity$DeepLinkIntents", "getDeepLinkIntentQuiz"},
            {"journeyList", "co.sylavik.app.ui.screen.skilltracklist.DravoVioListActivity", "getIntent"},
            {"survey/{EXTRA_SURVEY_ID}", "co.sylavik.app.ui.screen.survey.SurveyActivity$DeeplinkIntents", "createPostDeepLink"},
            {"sydeTor", "co.sylavik.app.ui.screen.sydetor.SydeTorActivity$Intents", "getDeepLinkIntent"},
            {"training/{trainingId}", "co.sylavik.app.ui.screen.training.TrainingActivity", "getDeepLinkIntent"},
            {"payWeb", "co.sylavik.app.ui.screen.webview.PayWebActivity$DeeplinkIntents", "getDeepLinkIntent"},
            {"webview", "co.sylavik.app.ui.screen.webview.WebviewActivity$SilentDeepLinkIntents", "getDeepLinkIntent"},
            {"webview/internal", "co.sylavik.app.ui.screen.webview.WebviewActivity$SilentDeepLinkIntents", "getDeepLinkInternalIntent"},
            {"terms", "co.sylavik.app.ui.screen.webview.WebviewActivity$SilentDeepLinkIntents", "getDeepLinkTerms"}
    };

    public AppDeepLinkModuleRegistry() {
        // The reflection work runs on every construction, and the result is passed straight to
        // BaseRegistry.
        super(buildEntries());
    }

    /**
     * Rows that cannot be resolved are dropped without logging, so the list can hold fewer than
     * two entries per LINKS row.
     */
    private static List<DeepLinkEntry> buildEntries() {
        List<DeepLinkEntry> entries = new ArrayList<>();
        for (String[] link : LINKS) {
            Class<?> target;
            try {
                // Nested targets use their binary names with $, as written in LINKS. Class.forName
                // also initialises the class, so the targets' static initialisers run while the
                // registry is built.
                target = Class.forName(link[1]);
            } catch (ClassNotFoundException | LinkageError e) {
                // A LinkageError such as NoClassDefFoundError or ExceptionInInitializerError drops
                // only this row instead of failing the whole registry.
                continue;
            }
            DeepLinkEntry.Type type;
            String method = null;
            // A static builder takes precedence, so a row whose method resolves becomes a METHOD
            // entry even when the target is also an activity.
            if (hasStaticBuilder(target, link[2])) {
                type = DeepLinkEntry.Type.METHOD;
                method = link[2];
            } else if (Activity.class.isAssignableFrom(target)) {
                type = DeepLinkEntry.Type.CLASS;
            } else {
                // A target that is neither, for example a nested holder class whose named method
                // is an instance method, yields no entries.
                continue;
            }
            for (String scheme : SCHEMES) {
                // The path follows "://", so its first segment becomes the URI host. For example,
                // circles/feed/{KEY_CIRCLE_ID} gives host circles and path /feed/{KEY_CIRCLE_ID},
                // and deeplinkdispatch matches the placeholders and query templates.
                entries.add(new DeepLinkEntry(scheme + "://" + link[0], type, target, method));
            }
        }
        // The list is wrapped as unmodifiable, so the registry's entries cannot be changed through
        // it after construction.
        return Collections.unmodifiableList(entries);
    }

    /**
     * Scans public methods, including inherited ones, and matches by name, static modifier and
     * Context as the first parameter. Further parameters and the return type are not checked, and
     * any one matching overload is enough.
     */
    private static boolean hasStaticBuilder(Class<?> target, String name) {
        try {
            for (Method method : target.getMethods()) {
                if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterTypes().length > 0
                        && method.getParameterTypes()[0] == Context.class) {
                    return true;
                }
            }
        } catch (LinkageError e) {
            // getMethods can throw when a method signature refers to a class that fails to load;
            // the row then falls back to the Activity check.
            return false;
        }
        // Also reached for a null name, because getName().equals(null) is false.
        return false;
    }
}
