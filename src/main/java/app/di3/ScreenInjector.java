/*
 * Per-activity injection contract: one inject method per screen or screen-level helper, a getter
 * for the deep-link launcher, and a factory for VideoPlayerComponent. An instance comes from
 * ComponentLookup.getScreenInjector, which takes a fresh ActivityComponentBuilder from the
 * application component, binds the activity and returns the built AppComponentImpl, so
 * AppComponentImpl must implement this interface. Every getScreenInjector call builds a new
 * AppComponentImpl, so objects scoped to it are shared only by callers that keep the same
 * instance. The nested ActivityBinderFactory is the type ComponentLookup casts the builder to
 * before binding.
 */
package app.di3;

import app.settings2.QaSettingsActivity;
import app.tabs.BottomNavigationController;
import app.tabs.TopNavigationPresenter;
import app.ui.dialogs2.DialogsPresenter;
import app.ui.dialogs2.MainFabController;

import camera.MultiTypeHandler;

import co.sylavik.app.deeplink.AndroidDeeplinkLauncher;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.addhabit.AddHabitActivity;
import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity;
import co.sylavik.app.ui.screen.alarm.PopupAlarmActivity;
import co.sylavik.app.ui.screen.backup.BackupRestoreActivity;
import co.sylavik.app.ui.screen.bug.SendFeedbackActivity;
import co.sylavik.app.ui.screen.camera.ExternalCameraActivity;
import co.sylavik.app.ui.screen.challengelist.ChallengeListActivity;
import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity;
import co.sylavik.app.ui.screen.alnotra.AlnoTraActivity;
import co.sylavik.app.ui.screen.circles.create.CircleCoverPickerActivity;
import co.sylavik.app.ui.screen.circles.create.TorsaBexWizardActivity;
import co.sylavik.app.ui.screen.circles.create.CreateOrEditCircleActivity;
import co.sylavik.app.ui.screen.circles.dailypledge.DailyPledgeActivity;
import co.sylavik.app.ui.screen.circles.discover.CirclesDiscoverActivity;
import co.sylavik.app.ui.screen.circles.feed.TortaNoActivity;
import co.sylavik.app.ui.screen.circles.invite.CircleInviteActivity;
import co.sylavik.app.ui.screen.circles.memberlist.FeedMemberListActivity;
import co.sylavik.app.ui.screen.circles.value.CircleCreateValueActivity;
import co.sylavik.app.ui.screen.circles.welcome.WelcomeCirclesActivity;
import co.sylavik.app.ui.screen.circles.welcome.pick.PickInitialCirclesActivity;
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity;
import co.sylavik.app.ui.screen.coaching.video.CynoDexActivity;
import co.sylavik.app.ui.screen.garvidex.GarviDexActivity;
import co.sylavik.app.ui.screen.congrat.CongratReinforceActivity;
import co.sylavik.app.ui.screen.congrat.ScreenFromScriptActivity;
import co.sylavik.app.ui.screen.createhabit.CreateHabitActivity;
import co.sylavik.app.ui.screen.createhabit.CreateMedActivity;
import co.sylavik.app.ui.screen.createritual.CreateRitualActivity;
import co.sylavik.app.ui.screen.editritual.EditRitualActivity;
import co.sylavik.app.ui.screen.fasttraining.FastTrainingActivity;
import co.sylavik.app.ui.screen.feed.createpost.CreatePostActivity;
import co.sylavik.app.ui.screen.feed.postdetails.PostDetailsActivity;
import co.sylavik.app.ui.screen.feedback.FreshBotActivity;
import co.sylavik.app.ui.screen.feedback.FreshChatStartingActivity;
import co.sylavik.app.ui.screen.habitdetail.HabitDetailActivity;
import co.sylavik.app.ui.screen.sydetor.SydeTorActivity;
import co.sylavik.app.ui.screen.interstitial.InterstitialScreenActivity;
import co.sylavik.app.ui.screen.journaleditor.JournalEditorActivity;
import co.sylavik.app.ui.screen.language.LanguageChangeActivity;
import co.sylavik.app.ui.screen.login.LoginActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.main.stat.StatActivity;
import co.sylavik.app.ui.screen.noteList.NoteListActivity;
import co.sylavik.app.ui.screen.notemanaging.NoteManagingActivity;
import co.sylavik.app.ui.screen.notification.feed.CyvoNiaActivity;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.screen.onboarding.OnboardingStandaloneNewDravoVioActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.profile.andsettings.ProfileAndSettingsActivity;
import co.sylavik.app.ui.screen.profile.edit.EditProfileActivity;
import co.sylavik.app.ui.screen.reorderhabit.ReorderHabitActivity;
import co.sylavik.app.ui.screen.ritualcalendar.RitualCalendarActivity;
import co.sylavik.app.ui.screen.draridor.DrariDorActivity;
import co.sylavik.app.ui.screen.galnolia.GalnoLiaActivity;
import co.sylavik.app.ui.screen.ritualtimeline.RitualTimelineActivity;
import co.sylavik.app.ui.screen.selecttraining.SelectTrainingActivity;
import co.sylavik.app.ui.screen.setting.AdvancedSettingsActivity;
import co.sylavik.app.ui.screen.setting.RitualAlarmsActivity;
import co.sylavik.app.ui.screen.setting.SettingsActivity;
import co.sylavik.app.ui.screen.share.GenericShareActivity;
import co.sylavik.app.ui.screen.skill.SkillActivity;
import co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity;
import co.sylavik.app.ui.screen.skilllevel.paged.ZenteTorActivity;
import co.sylavik.app.ui.screen.dravovio.DravoVioActivity;
import co.sylavik.app.ui.screen.skilltracklist.DravoVioListActivity;
import co.sylavik.app.ui.screen.spherebenefits.SphereBenefitsActivity;
import co.sylavik.app.ui.screen.garvolix.GarvoLixActivity;
import co.sylavik.app.ui.screen.survey.SurveyActivity;
import co.sylavik.app.ui.screen.training.TrainingActivity;
import co.sylavik.app.ui.screen.webview.PayWebActivity;
import co.sylavik.app.ui.screen.webview.WebviewActivity;

/**
 * Adding a method here forces AppComponentImpl, and any other implementation, to provide it. A
 * screen with no method here cannot be injected through this interface.
 */
public interface ScreenInjector {
    /**
     * Apart from createVideoComponent, this is the only method that returns something; callers
     * fetch the launcher instead of having it injected.
     */
    AndroidDeeplinkLauncher getDeeplinkLauncher();

    /**
     * This takes a TopNavigationPresenter, which the method name does not spell out, so go by the
     * parameter type. The same holds for injectMfHandler with a MainFabController, injectMfBinding
     * with a DialogsPresenter and injectHfFragment with a BottomNavigationController.
     */
    void injectHfComponent(TopNavigationPresenter present);

    void injectMfHandler(MainFabController handler);

    /**
     * MainActivity and the helpers injected above share objects scoped to one AppComponentImpl
     * only if all of them use the same ScreenInjector instance.
     */
    void injectMainActivity(MainActivity activity);

    /**
     * The returned VideoPlayerComponent uses an AppComponentImpl for its editorial presenter, and
     * each VideoPlayerComponent holds its own supplier fields.
     */
    VideoPlayerComponent createVideoComponent(MultiTypeHandler multiTypeHandler);

    void injectMfBinding(DialogsPresenter binding);

    void injectHfFragment(BottomNavigationController fragment);

    /**
     * From here on there is one method per activity. The parameter names carry no meaning; the
     * parameter type is what the implementation fills.
     */
    void injectTrainingActivity(TrainingActivity dst);

    void injectPayWebActivity(PayWebActivity dst);

    void injectWebviewActivity(WebviewActivity activity);

    void injectPickInitialCirclesActivity(PickInitialCirclesActivity dst);

    void injectCreateMedActivity(CreateMedActivity activity);

    void injectCreateHabitActivity(CreateHabitActivity dst);

    void injectChallengeListActivity(ChallengeListActivity dst);

    void injectSettingsActivity(SettingsActivity dst);

    /**
     * Implemented by ActivityComponentBuilder. bind returns the concrete builder rather than this
     * interface, so ComponentLookup can chain build, which only ActivityComponentBuilder declares.
     */
    interface ActivityBinderFactory {
        ActivityComponentBuilder bind(BaseActivity activity);
    }

    void injectRitualAlarmsActivity(RitualAlarmsActivity dst);

    void injectAdvancedSettingsActivity(AdvancedSettingsActivity dst);

    void injectInterstitialScreenActivity(InterstitialScreenActivity dst);

    void injectRitualTimelineActivity(RitualTimelineActivity dst);

    /**
     * The method name does not match its target, SkillActivity, and callers must use this name.
     */
    void injectCourseActivity(SkillActivity dst);

    /**
     * ZenteTorActivity, from the skilllevel.paged package, has its own method,
     * injectZenteTorActivity, separate from this one.
     */
    void injectSkillLevelActivity(SkillLevelActivity dst);

    void injectCreateRitualActivity(CreateRitualActivity dst);

    void injectDrariDorActivity(DrariDorActivity dst);

    void injectLorviTroActivity(LorviTroActivity dst);

    void injectEditRitualActivity(EditRitualActivity dst);

    void injectChallengeIntroActivity(ChallengeIntroActivity dst);

    void injectAlnoTraActivity(AlnoTraActivity dst);

    void injectHabitDetailActivity(HabitDetailActivity dst);

    void injectLoginActivity(LoginActivity dst);

    void injectAddHabitActivity(AddHabitActivity dst);

    void injectFreshBotActivity(FreshBotActivity dst);

    void injectSurveyActivity(SurveyActivity dst);

    void injectBackupRestoreActivity(BackupRestoreActivity dst);

    void injectOnBoardingActivity(OnBoardingActivity dst);

    void injectStatActivity(StatActivity dst);

    void injectGalnoLiaActivity(GalnoLiaActivity dst);

    void injectOnboardingStandaloneNewDravoVioActivity(OnboardingStandaloneNewDravoVioActivity dst);

    void injectReorderHabitActivity(ReorderHabitActivity dst);

    void injectProfileAndSettingsActivity(ProfileAndSettingsActivity dst);

    void injectEditProfileActivity(EditProfileActivity activity);

    /**
     * FullScreenAlarmActivity here and PopupAlarmActivity further down are the targets from the
     * alarm screen package. The alarm receiver and services go through ApplicationComponent
     * instead.
     */
    void injectFullScreenAlarmActivity(FullScreenAlarmActivity dst);

    void injectExternalCameraActivity(ExternalCameraActivity dst);

    void injectSendFeedbackActivity(SendFeedbackActivity dst);

    void injectGenericShareActivity(GenericShareActivity dst);

    /**
     * QaSettingsActivity is the only activity target imported from outside the co.sylavik
     * packages.
     */
    void injectQaSettingsActivity(QaSettingsActivity dst);

    void injectFastTrainingActivity(FastTrainingActivity activity);

    void injectSelectTrainingActivity(SelectTrainingActivity activity);

    /**
     * Targets SydeTorActivity; the method name drops Live.
     */
    void injectSoldeRexActivity(SydeTorActivity activity);

    void injectDailyPledgeActivity(DailyPledgeActivity activity);

    /**
     * Targets TortaNoActivity; the name orders the words differently.
     */
    void injectFeedInCircleActivity(TortaNoActivity activity);

    void injectWelcomeCirclesActivity(WelcomeCirclesActivity activity);

    void injectTorsaBexWizardActivity(TorsaBexWizardActivity p);

    void injectCircleCoverPickerActivity(CircleCoverPickerActivity activity);

    void injectCreateOrEditCircleActivity(CreateOrEditCircleActivity dst);

    void injectFreshChatStartingActivity(FreshChatStartingActivity activity);

    void injectJournalEditorActivity(JournalEditorActivity activity);

    void injectPopupAlarmActivity(PopupAlarmActivity activity);

    void injectFeedMemberListActivity(FeedMemberListActivity activity);

    void injectCirclesDiscoverActivity(CirclesDiscoverActivity dst);

    void injectCircleCreateValueActivity(CircleCreateValueActivity activity);

    void injectCreatePostActivity(CreatePostActivity activity);

    void injectCyvoNiaActivity(CyvoNiaActivity activity);

    void injectPostDetailsActivity(PostDetailsActivity activity);

    void injectCircleInviteActivity(CircleInviteActivity dst);

    void injectCynoDexActivity(CynoDexActivity activity);

    void injectCoachingAudioActivity(CoachingAudioActivity activity);

    void injectGarviDexActivity(GarviDexActivity activity);

    void injectNoteListActivity(NoteListActivity activity);

    void injectLanguageChangeActivity(LanguageChangeActivity activity);

    void injectGarvoLixActivity(GarvoLixActivity activity);

    void injectNoteManagingActivity(NoteManagingActivity activity);

    void injectCongratReinforceActivity(CongratReinforceActivity activity);

    void injectScreenFromScriptActivity(ScreenFromScriptActivity activity);

    void injectDravoVioActivity(DravoVioActivity activity);

    void injectDravoVioListActivity(DravoVioListActivity activity);

    /**
     * The parameter type is fully qualified because SwitchJourneyActivity is not among the
     * imports.
     */
    void injectSwitchJourneyActivity(co.sylavik.app.ui.screen.switchjourney.SwitchJourneyActivity activity);

    void injectSphereBenefitsActivity(SphereBenefitsActivity activity);

    void injectZenteTorActivity(ZenteTorActivity activity);

    void injectRitualCalendarActivity(RitualCalendarActivity activity);

    void injectDeepLinkHandlerActivity(DeepLinkHandlerActivity activity);
}
