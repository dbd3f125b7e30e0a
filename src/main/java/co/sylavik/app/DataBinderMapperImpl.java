/*
 * Maps Android layout resource ids to the data-binding classes made for them, and builds the
 * matching binding object for an inflated view. A static SparseIntArray first turns each R.layout
 * id into a local id from 1 to 233, with no gaps. getDataBinder then picks a block of fifty ids
 * with (id - 1) / 50. It matches ids 1 to 100 in its own nested switches and passes ids 101 to 233
 * to three static block methods. Every branch compares the root view's tag with the expected
 * "layout/<name>_0" string before it builds anything, and throws when they differ. A second
 * getDataBinder handles layouts bound from several root views, collectDependencies returns four
 * more mappers, and a nested table turns BR ids back into variable names.
 */
package co.sylavik.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityBackupRestoreBinding;
import databinding.ActivityChallengeIntroActivityBinding;
import databinding.ActivityChallengeListBinding;
import databinding.ActivityChallengeOnboardingBinding;
import databinding.ActivityCircleCreateValueBinding;
import databinding.ActivityCircleFeedBinding;
import databinding.ActivityCircleInviteBinding;
import databinding.ActivityCircleSetupWizardBinding;
import databinding.ActivityCirclesDiscoverBinding;
import databinding.ActivityCirclesPickInitialBinding;
import databinding.ActivityCoachingBinding;
import databinding.ActivityCongratReinforceBinding;
import databinding.ActivityCreateCircleBinding;
import databinding.ActivityCreatePostBinding;
import databinding.ActivityDailyPledgeBinding;
import databinding.ActivityDeeplinkAnalysisBinding;
import databinding.ActivityDeeplinkHandlerBinding;
import databinding.ActivityEditProfileBinding;
import databinding.ActivityFeedMemberListBinding;
import databinding.ActivityFeedbackBinding;
import databinding.ActivityFullscreenAlarmBinding;
import databinding.ActivityGenericShareBinding;
import databinding.ActivityLoginBinding;
import databinding.ActivityMainBinding;
import databinding.ActivityNoteEditingBinding;
import databinding.ActivityNoteListBinding;
import databinding.ActivityNotificationFeedBinding;
import databinding.ActivityPayWebBinding;
import databinding.ActivityPostDetailsBinding;
import databinding.ActivityProfileAndSettingsBinding;
import databinding.ActivityRitualDetailBinding;
import databinding.ActivitySolvvyBinding;
import databinding.ActivitySphereLetterBinding;
import databinding.ActivityWebviewBinding;
import databinding.ActivityWelcomeCirclesBinding;
import databinding.CardDailyCoachingBinding;
import databinding.CardDividerBinding;
import databinding.CardFeedNotificationTextAndPhotoBinding;
import databinding.CardFeedPostListDailyPledgeBinding;
import databinding.CardFeedPostListItemBinding;
import databinding.CardLiveChallengeStatsBinding;
import databinding.CardPickInterestBinding;
import databinding.CardRitualBinding;
import databinding.CardRitualCheckboxBinding;
import databinding.CardSuperPowerBinding;
import databinding.CardTodaySectionBinding;
import databinding.DialogCircleCoverPickerBinding;
import databinding.DialogHabitUncheckBinding;
import databinding.DialogInternetRequiredBinding;
import databinding.DialogRollTheDiceBinding;
import databinding.DialogSwitchJourneyBinding;
import databinding.FragmentAggregatedFeedBinding;
import databinding.FragmentBoldOnboardingEndBinding;
import databinding.FragmentBoldOnboardingJourneyPlanBinding;
import databinding.FragmentBoldOnboardingQuestionBinding;
import databinding.FragmentBottomSheetLayoutBinding;
import databinding.FragmentBottomSheetMenuBinding;
import databinding.FragmentChallengeAutomatedContentBinding;
import databinding.FragmentChallengeCompletedBinding;
import databinding.FragmentChallengeContractBinding;
import databinding.FragmentChallengePlanBinding;
import databinding.FragmentChallengeShareBinding;
import databinding.FragmentChooseDaysBinding;
import databinding.FragmentChooseTimeBinding;
import databinding.FragmentCircleCreateValueBinding;
import databinding.FragmentCircleFeedBinding;
import databinding.FragmentCirclesDiscoverBinding;
import databinding.FragmentCirclesInviteBinding;
import databinding.FragmentCirclesPickInitialBinding;
import databinding.FragmentCommunityBinding;
import databinding.FragmentCongratBinding;
import databinding.FragmentContentBinding;
import databinding.FragmentContentVideoBinding;
import databinding.FragmentCreateCircleBinding;
import databinding.FragmentCreatePostBinding;
import databinding.FragmentCreatingHostedChallengeBinding;
import databinding.FragmentDialogCircleSetupWizardBinding;
import databinding.FragmentEditProfileBinding;
import databinding.FragmentEditorialBinding;
import databinding.FragmentFeedPostListBinding;
import databinding.FragmentFullSphereDialogBinding;
import databinding.FragmentHomeWebViewBinding;
import databinding.FragmentHostedChallengeCreatedBinding;
import databinding.FragmentLoginBinding;
import databinding.FragmentLoginPictureBinding;
import databinding.FragmentMissedBinding;
import databinding.FragmentNewRitualNameBinding;
import databinding.FragmentOnboardingDownloadBinding;
import databinding.FragmentOnboardingGoalChoiceBinding;
import databinding.FragmentOnboardingGoalChoiceBoldBinding;
import databinding.FragmentOnboardingGoalChoiceBoldItemBinding;
import databinding.FragmentOnboardingGoalChoiceItemBinding;
import databinding.FragmentOnboardingJourneyPlanBinding;
import databinding.FragmentOnboardingLoadingBinding;
import databinding.FragmentOnboardingPickInterestBinding;
import databinding.FragmentOnboardingQuestionBinding;
import databinding.FragmentOnboardingSignContractBinding;
import databinding.FragmentOnboardingStepWritingBinding;
import databinding.FragmentOnboardingVideoBinding;
import databinding.FragmentPayWebviewBinding;
import databinding.FragmentPlayRitualBinding;
import databinding.FragmentPostDetailsBinding;
import databinding.FragmentProfileSetupBinding;
import databinding.FragmentRegularWebViewBinding;
import databinding.FragmentRitualDetailBinding;
import databinding.FragmentRitualDetailDayViewBinding;
import databinding.FragmentSceneCongratsBinding;
import databinding.FragmentSceneDailyPledgeConfirmBinding;
import databinding.FragmentSceneDynamicBinding;
import databinding.FragmentSceneGoalProgressBinding;
import databinding.FragmentSceneLayerBinding;
import databinding.FragmentSceneShareQuoteBinding;
import databinding.FragmentSceneStreakBinding;
import databinding.FragmentSceneVideoBinding;
import databinding.FragmentSendFeedbackBinding;
import databinding.FragmentSkillBinding;
import databinding.FragmentSkillTrackBinding;
import databinding.FragmentSkillTrackCompleteBinding;
import databinding.FragmentSkilltrackListBinding;
import databinding.FragmentSphereLetterBinding;
import databinding.FragmentSuperPowerListBinding;
import databinding.FragmentTodayBinding;
import databinding.FragmentTrainingBinding;
import databinding.IncludeHostChipBinding;
import databinding.IncludeOnboardingBoldCtaBinding;
import databinding.LayoutAllDailyCoachingCardCollectionBinding;
import databinding.LayoutAvatarItemBinding;
import databinding.LayoutAvatarsBinding;
import databinding.LayoutBottomSheetMenuItemBinding;
import databinding.LayoutBottomSheetQaMenuBinding;
import databinding.LayoutChallengeListChallengeTileBinding;
import databinding.LayoutChallengeListGroupContentsBinding;
import databinding.LayoutChallengeListGroupTitleBinding;
import databinding.LayoutChallengeListHostBinding;
import databinding.LayoutCircleCreateValueHeaderBinding;
import databinding.LayoutCircleInviteOptionItemBinding;
import databinding.LayoutCircleInviteOptionsBinding;
import databinding.LayoutCircleMemberOnMemberListBinding;
import databinding.LayoutCircleSetupCardBinding;
import databinding.LayoutCircleTileBinding;
import databinding.LayoutCircleTopBarBinding;
import databinding.LayoutCircleValueItemBinding;
import databinding.LayoutCirclesDiscoverSectionHeaderBinding;
import databinding.LayoutCirclesDiscoverTileRowBinding;
import databinding.LayoutCirclesDiscoverTopBarBinding;
import databinding.LayoutCirclesMyCirclesTopBarBinding;
import databinding.LayoutCloseButtonBinding;
import databinding.LayoutCoachingHeaderViewBinding;
import databinding.LayoutCurrentRitualBinding;
import databinding.LayoutDailyCoachingCardBinding;
import databinding.LayoutDailyPledgeCelebrationConfettiBinding;
import databinding.LayoutDeeplinkAnalysisRecordBinding;
import databinding.LayoutDiscussionTopBarBinding;
import databinding.LayoutEditorialBigCardBinding;
import databinding.LayoutEditorialBigCardCollectionBinding;
import databinding.LayoutEditorialFullBleedCardBinding;
import databinding.LayoutEditorialFullBleedCardActionBelowBinding;
import databinding.LayoutEditorialFullImageCardBinding;
import databinding.LayoutEditorialLiveChallengeBadgeBinding;
import databinding.LayoutEditorialNumberedCardBinding;
import databinding.LayoutEditorialSectionFooterBinding;
import databinding.LayoutEditorialSectionTitleBinding;
import databinding.LayoutEditorialSmallCardBinding;
import databinding.LayoutEditorialSmallCardCollectionBinding;
import databinding.LayoutEditorialStackedCardButtonBinding;
import databinding.LayoutEditorialStackedCardButtonsCollectionBinding;
import databinding.LayoutEmptyRitualBinding;
import databinding.LayoutFeedSectionHeaderBinding;
import databinding.LayoutHomeDailyPledgeBinding;
import databinding.LayoutJourneyPlanHabitsBinding;
import databinding.LayoutJourneyPlanHeaderBinding;
import databinding.LayoutLetterBinding;
import databinding.LayoutLikeBinding;
import databinding.LayoutLoadingFeedFailedBinding;
import databinding.LayoutLoadingShareBinding;
import databinding.LayoutLoginStepBinding;
import databinding.LayoutOnboardingBoldRowBinding;
import databinding.LayoutOnboardingCongratFullBinding;
import databinding.LayoutOnboardingCongratSimpleBinding;
import databinding.LayoutOnboardingJourneyPlanHabitsRowBinding;
import databinding.LayoutOnboardingJourneyPlanHabitsRowHeaderBinding;
import databinding.LayoutPickInterestHeaderBinding;
import databinding.LayoutPlayHabitDailyCoachingBinding;
import databinding.LayoutPostDetailsCommentBinding;
import databinding.LayoutPostDetailsCommentCoreBinding;
import databinding.LayoutPostDetailsDailyPledgeBinding;
import databinding.LayoutPostDetailsHeaderCoreBinding;
import databinding.LayoutPostDetailsMainBinding;
import databinding.LayoutPostDetailsMainBottomButtonsBinding;
import databinding.LayoutPostDetailsMainCoreBinding;
import databinding.LayoutPostDetailsMainLikeCommentTextBinding;
import databinding.LayoutPostDetailsOutgoingCommentBinding;
import databinding.LayoutPostFeedbackBinding;
import databinding.LayoutProfileAccountSmallBinding;
import databinding.LayoutProfileJourneyCardBinding;
import databinding.LayoutScheduledNotificationBinding;
import databinding.LayoutSimpleBottomNavigationBinding;
import databinding.LayoutSimpleBottomNavigationItemBinding;
import databinding.LayoutSkillTrackListSectionBinding;
import databinding.LayoutSkillTrackListSkillTrackBinding;
import databinding.LayoutSkillTrackListSkillTrackOnboardingBinding;
import databinding.LayoutSkillTrackListSubsectionBinding;
import databinding.LayoutSpherePlanButtonBinding;
import databinding.LayoutTipViewBinding;
import databinding.IncludeAlnotraBackgroundBinding;
import databinding.IncludeAlnotraCtaBinding;
import databinding.IncludeAlnotraLabelBinding;
import databinding.LayoutTodayPlanChampionAnimationViewBinding;
import databinding.LayoutTodayPlanChampionSectionViewBinding;
import databinding.LayoutTodayPlanCompletedViewBinding;
import databinding.LayoutTodayPlanCompletionAnimationBinding;
import databinding.LayoutTodayPlanInProgressViewBinding;
import databinding.LayoutTodayPlanLockedViewBinding;
import databinding.LayoutTrainingStepBinding;
import databinding.LayoutWebviewOfflineStateBinding;
import databinding.LayoutWebviewOverlayBinding;
import databinding.LayoutSphereLetterFloatingSubprintBinding;
import databinding.LayoutSphereLetterToolbarBinding;
import databinding.LayoutPayWebviewContentBinding;
import databinding.LayoutWhyAmIDoingChallengeBinding;
import databinding.MenuItemCoachingNotificationsBinding;
import databinding.RitualBubbleBinding;
import databinding.RowSkillTrackSectionHeaderBinding;
import databinding.RowTrainingBinding;
import databinding.RowUserhabitReorderBinding;
import databinding.SpinnerFullScreenBinding;
import databinding.JourneyInfoBinding;
import databinding.LayoutCongratSceneBinding;
import databinding.LayoutSolneZoBadgeBinding;
import databinding.LayoutTodoHabitBinding;
import databinding.ToolbarActionbarBinding;
import databinding.WidgetAlarmheadBinding;
import databinding.WidgetChatheadBinding;

/**
 * Subclasses the androidx DataBinderMapper, whose three overridden methods below are the entry
 * points; the constants, sLayoutIds and the createBindingBlock methods exist to serve them. Static
 * initializers fill all the lookup tables, so they are complete before the first call, and no
 * shown code writes to them later. The class has no instance fields, so separate instances behave
 * the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats any result not above 0 as a layout this mapper does not know. Starting at
   * 1 also lines up the block formula: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0, so each block holds
   * exactly fifty ids in a row.
   */
  private static final int LAYOUT_ACTIVITYBACKUPRESTORE = 1;

  /**
   * The values rise by one with no gaps up to 233. The value, not the name, decides which switch
   * must hold a constant's case. Renumbering would move ids such as 50, 100, 150 and 200 into the
   * next block, whose switch has no case for them, and getDataBinder would then return null for
   * those layouts.
   */
  private static final int LAYOUT_ACTIVITYCHALLENGEINTROACTIVITY = 2;

  private static final int LAYOUT_ACTIVITYCHALLENGELIST = 3;

  private static final int LAYOUT_ACTIVITYCHALLENGEONBOARDING = 4;

  private static final int LAYOUT_ACTIVITYCIRCLECREATEVALUE = 5;

  private static final int LAYOUT_ACTIVITYCIRCLEFEED = 6;

  private static final int LAYOUT_ACTIVITYCIRCLEINVITE = 7;

  private static final int LAYOUT_ACTIVITYCIRCLESETUPWIZARD = 8;

  private static final int LAYOUT_ACTIVITYCIRCLESDISCOVER = 9;

  private static final int LAYOUT_ACTIVITYCIRCLESPICKINITIAL = 10;

  private static final int LAYOUT_ACTIVITYCOACHING = 11;

  private static final int LAYOUT_ACTIVITYCONGRATREINFORCE = 12;

  /**
   * activity_create_circle is one of the layouts whose binding class is built from a View array.
   * The single-view getDataBinder wraps the lone view in a one-element array for it. The
   * multi-view getDataBinder passes the caller's array through unchanged. Both places compare the
   * same tag string.
   */
  private static final int LAYOUT_ACTIVITYCREATECIRCLE = 13;

  private static final int LAYOUT_ACTIVITYCREATEPOST = 14;

  private static final int LAYOUT_ACTIVITYDAILYPLEDGE = 15;

  private static final int LAYOUT_ACTIVITYDEEPLINKANALYSIS = 16;

  private static final int LAYOUT_ACTIVITYDEEPLINKHANDLER = 17;

  /**
   * Like LAYOUT_ACTIVITYCREATECIRCLE, this id has a View-array binding, so it has a case in both
   * getDataBinder overloads. (18 - 1) / 50 = 0 keeps it in the inline block 0 switch of the
   * single-view method.
   */
  private static final int LAYOUT_ACTIVITYEDITPROFILE = 18;

  private static final int LAYOUT_ACTIVITYFEEDMEMBERLIST = 19;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 20;

  private static final int LAYOUT_ACTIVITYFULLSCREENALARM = 21;

  private static final int LAYOUT_ACTIVITYGENERICSHARE = 22;

  private static final int LAYOUT_ACTIVITYLOGIN = 23;

  /**
   * Id 24 is an ordinary entry: its binding takes a single View. Only the single-view
   * getDataBinder builds it, and the multi-view overload returns null for it.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 24;

  private static final int LAYOUT_ACTIVITYNOTEEDITING = 25;

  private static final int LAYOUT_ACTIVITYNOTELIST = 26;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONFEED = 27;

  private static final int LAYOUT_ACTIVITYPAYWEB = 28;

  private static final int LAYOUT_ACTIVITYPOSTDETAILS = 29;

  private static final int LAYOUT_ACTIVITYPROFILEANDSETTINGS = 30;

  private static final int LAYOUT_ACTIVITYRITUALDETAIL = 31;

  private static final int LAYOUT_ACTIVITYSOLVVY = 32;

  private static final int LAYOUT_ACTIVITYSPHERELETTER = 33;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 34;

  /**
   * Ids 1 to 35 belong to the activity_ layouts and follow the alphabetical order of their
   * resource names. The card_ layouts continue at 36 with no gap, which the block arithmetic
   * needs.
   */
  private static final int LAYOUT_ACTIVITYWELCOMECIRCLES = 35;

  /**
   * The card_ layouts take ids 36 to 46. (36 - 1) / 50 = 0 and (46 - 1) / 50 = 0, so all of them
   * stay in getDataBinder's inline block 0 switch.
   */
  private static final int LAYOUT_CARDDAILYCOACHING = 36;

  private static final int LAYOUT_CARDDIVIDER = 37;

  private static final int LAYOUT_CARDFEEDNOTIFICATIONTEXTANDPHOTO = 38;

  private static final int LAYOUT_CARDFEEDPOSTLISTDAILYPLEDGE = 39;

  private static final int LAYOUT_CARDFEEDPOSTLISTITEM = 40;

  private static final int LAYOUT_CARDLIVECHALLENGESTATS = 41;

  private static final int LAYOUT_CARDPICKINTEREST = 42;

  private static final int LAYOUT_CARDRITUAL = 43;

  private static final int LAYOUT_CARDRITUALCHECKBOX = 44;

  private static final int LAYOUT_CARDSUPERPOWER = 45;

  private static final int LAYOUT_CARDTODAYSECTION = 46;

  /**
   * The dialog_ layouts take ids 47 to 51 and cross a block edge. Ids 47 to 50 give block 0, while
   * 51 gives (51 - 1) / 50 = 1 and is matched by the inline block 1 switch.
   */
  private static final int LAYOUT_DIALOGCIRCLECOVERPICKER = 47;

  private static final int LAYOUT_DIALOGHABITUNCHECK = 48;

  private static final int LAYOUT_DIALOGINTERNETREQUIRED = 49;

  /**
   * 50 is the highest id of block 0, since (50 - 1) / 50 = 0. Its case is the last one in the case
   * 0 switch of getDataBinder, just before that switch's break.
   */
  private static final int LAYOUT_DIALOGROLLTHEDICE = 50;

  /**
   * 51 is the first id of block 1: (51 - 1) / 50 = 1. Its name groups it with the dialog_
   * constants above, but its case lives in the inline case 1 switch with the fragment_ layouts up
   * to id 100.
   */
  private static final int LAYOUT_DIALOGSWITCHJOURNEY = 51;

  /**
   * The fragment_ layouts run from 52 to 123 and span two blocks. getDataBinder matches ids 52 to
   * 100 inline, and createBindingBlockThree matches ids 101 to 123.
   */
  private static final int LAYOUT_FRAGMENTAGGREGATEDFEED = 52;

  private static final int LAYOUT_FRAGMENTBOLDONBOARDINGEND = 53;

  private static final int LAYOUT_FRAGMENTBOLDONBOARDINGJOURNEYPLAN = 54;

  private static final int LAYOUT_FRAGMENTBOLDONBOARDINGQUESTION = 55;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETLAYOUT = 56;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETMENU = 57;

  private static final int LAYOUT_FRAGMENTCHALLENGEAUTOMATEDCONTENT = 58;

  private static final int LAYOUT_FRAGMENTCHALLENGECOMPLETED = 59;

  private static final int LAYOUT_FRAGMENTCHALLENGECONTRACT = 60;

  private static final int LAYOUT_FRAGMENTCHALLENGEPLAN = 61;

  private static final int LAYOUT_FRAGMENTCHALLENGESHARE = 62;

  private static final int LAYOUT_FRAGMENTCHOOSEDAYS = 63;

  private static final int LAYOUT_FRAGMENTCHOOSETIME = 64;

  private static final int LAYOUT_FRAGMENTCIRCLECREATEVALUE = 65;

  private static final int LAYOUT_FRAGMENTCIRCLEFEED = 66;

  private static final int LAYOUT_FRAGMENTCIRCLESDISCOVER = 67;

  private static final int LAYOUT_FRAGMENTCIRCLESINVITE = 68;

  private static final int LAYOUT_FRAGMENTCIRCLESPICKINITIAL = 69;

  private static final int LAYOUT_FRAGMENTCOMMUNITY = 70;

  private static final int LAYOUT_FRAGMENTCONGRAT = 71;

  private static final int LAYOUT_FRAGMENTCONTENT = 72;

  private static final int LAYOUT_FRAGMENTCONTENTVIDEO = 73;

  private static final int LAYOUT_FRAGMENTCREATECIRCLE = 74;

  private static final int LAYOUT_FRAGMENTCREATEPOST = 75;

  private static final int LAYOUT_FRAGMENTCREATINGHOSTEDCHALLENGE = 76;

  private static final int LAYOUT_FRAGMENTDIALOGCIRCLESETUPWIZARD = 77;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 78;

  private static final int LAYOUT_FRAGMENTEDITORIAL = 79;

  private static final int LAYOUT_FRAGMENTFEEDPOSTLIST = 80;

  private static final int LAYOUT_FRAGMENTFULLSPHEREDIALOG = 81;

  private static final int LAYOUT_FRAGMENTHOMEWEBVIEW = 82;

  private static final int LAYOUT_FRAGMENTHOSTEDCHALLENGECREATED = 83;

  private static final int LAYOUT_FRAGMENTLOGIN = 84;

  private static final int LAYOUT_FRAGMENTLOGINPICTURE = 85;

  private static final int LAYOUT_FRAGMENTMISSED = 86;

  private static final int LAYOUT_FRAGMENTNEWRITUALNAME = 87;

  private static final int LAYOUT_FRAGMENTONBOARDINGDOWNLOAD = 88;

  /**
   * Ids 89 to 92 are four separate goal-choice layouts, each with its own tag string. The plain
   * and bold item variants cannot share an id, because each case accepts only its own tag.
   */
  private static final int LAYOUT_FRAGMENTONBOARDINGGOALCHOICE = 89;

  private static final int LAYOUT_FRAGMENTONBOARDINGGOALCHOICEBOLD = 90;

  private static final int LAYOUT_FRAGMENTONBOARDINGGOALCHOICEBOLDITEM = 91;

  private static final int LAYOUT_FRAGMENTONBOARDINGGOALCHOICEITEM = 92;

  private static final int LAYOUT_FRAGMENTONBOARDINGJOURNEYPLAN = 93;

  private static final int LAYOUT_FRAGMENTONBOARDINGLOADING = 94;

  private static final int LAYOUT_FRAGMENTONBOARDINGPICKINTEREST = 95;

  private static final int LAYOUT_FRAGMENTONBOARDINGQUESTION = 96;

  private static final int LAYOUT_FRAGMENTONBOARDINGSIGNCONTRACT = 97;

  private static final int LAYOUT_FRAGMENTONBOARDINGSTEPWRITING = 98;

  private static final int LAYOUT_FRAGMENTONBOARDINGVIDEO = 99;

  /**
   * 100 is the highest id of block 1, since (100 - 1) / 50 = 1. As 101 it would go to
   * createBindingBlockThree, which has no case for this layout, and getDataBinder would return
   * null for fragment_pay_webview.
   */
  private static final int LAYOUT_FRAGMENTPAYWEBVIEW = 100;

  /**
   * 101 opens block 2: (101 - 1) / 50 = 2. getDataBinder passes this id, and every id up to 150,
   * to createBindingBlockThree instead of matching them itself.
   */
  private static final int LAYOUT_FRAGMENTPLAYRITUAL = 101;

  private static final int LAYOUT_FRAGMENTPOSTDETAILS = 102;

  private static final int LAYOUT_FRAGMENTPROFILESETUP = 103;

  private static final int LAYOUT_FRAGMENTREGULARWEBVIEW = 104;

  private static final int LAYOUT_FRAGMENTRITUALDETAIL = 105;

  private static final int LAYOUT_FRAGMENTRITUALDETAILDAYVIEW = 106;

  /**
   * Ids 107 to 114 are the eight fragment_scene_ layouts. All of them fall in block 2, and
   * createBindingBlockThree holds their cases in this order.
   */
  private static final int LAYOUT_FRAGMENTSCENECONGRATS = 107;

  private static final int LAYOUT_FRAGMENTSCENEDAILYPLEDGECONFIRM = 108;

  private static final int LAYOUT_FRAGMENTSCENEDYNAMIC = 109;

  private static final int LAYOUT_FRAGMENTSCENEGOALPROGRESS = 110;

  private static final int LAYOUT_FRAGMENTSCENELAYER = 111;

  private static final int LAYOUT_FRAGMENTSCENESHAREQUOTE = 112;

  private static final int LAYOUT_FRAGMENTSCENESTREAK = 113;

  private static final int LAYOUT_FRAGMENTSCENEVIDEO = 114;

  private static final int LAYOUT_FRAGMENTSENDFEEDBACK = 115;

  private static final int LAYOUT_FRAGMENTSKILL = 116;

  private static final int LAYOUT_FRAGMENTSKILLTRACK = 117;

  private static final int LAYOUT_FRAGMENTSKILLTRACKCOMPLETE = 118;

  /**
   * The resource is spelled fragment_dravovio_list, without the underscore used by
   * fragment_skill_track and fragment_skill_track_complete. The constant name drops all
   * underscores, so it cannot show the difference.
   */
  private static final int LAYOUT_FRAGMENTSKILLTRACKLIST = 119;

  private static final int LAYOUT_FRAGMENTSPHERELETTER = 120;

  private static final int LAYOUT_FRAGMENTSUPERPOWERLIST = 121;

  /**
   * Worked route for one id: sLayoutIds maps R.layout.fragment_today to 122, (122 - 1) / 50 = 2,
   * so createBindingBlockThree checks the tag against "layout/fragment_today_0".
   */
  private static final int LAYOUT_FRAGMENTTODAY = 122;

  private static final int LAYOUT_FRAGMENTTRAINING = 123;

  /**
   * The include_ and layout_ constants continue the same numbering. (124 - 1) / 50 = 2 keeps
   * include_host_chip in createBindingBlockThree, next to the last fragment_ layouts.
   */
  private static final int LAYOUT_INCLUDEHOSTCHIP = 124;

  private static final int LAYOUT_INCLUDEONBOARDINGBOLDCTA = 125;

  private static final int LAYOUT_LAYOUTALLDAILYCOACHINGCARDCOLLECTION = 126;

  private static final int LAYOUT_LAYOUTAVATARITEM = 127;

  /**
   * layout_avatars has a View-array binding and is the only such layout in block 2.
   * createBindingBlockThree wraps the single view in a one-element array. The multi-view
   * getDataBinder has its own case that passes the full array.
   */
  private static final int LAYOUT_LAYOUTAVATARS = 128;

  private static final int LAYOUT_LAYOUTBOTTOMSHEETMENUITEM = 129;

  private static final int LAYOUT_LAYOUTBOTTOMSHEETQAMENU = 130;

  private static final int LAYOUT_LAYOUTCHALLENGELISTCHALLENGETILE = 131;

  private static final int LAYOUT_LAYOUTCHALLENGELISTGROUPCONTENTS = 132;

  private static final int LAYOUT_LAYOUTCHALLENGELISTGROUPTITLE = 133;

  private static final int LAYOUT_LAYOUTCHALLENGELISTHOST = 134;

  private static final int LAYOUT_LAYOUTCIRCLECREATEVALUEHEADER = 135;

  private static final int LAYOUT_LAYOUTCIRCLEINVITEOPTIONITEM = 136;

  private static final int LAYOUT_LAYOUTCIRCLEINVITEOPTIONS = 137;

  private static final int LAYOUT_LAYOUTCIRCLEMEMBERONMEMBERLIST = 138;

  private static final int LAYOUT_LAYOUTCIRCLESETUPCARD = 139;

  private static final int LAYOUT_LAYOUTCIRCLETILE = 140;

  private static final int LAYOUT_LAYOUTCIRCLETOPBAR = 141;

  private static final int LAYOUT_LAYOUTCIRCLEVALUEITEM = 142;

  private static final int LAYOUT_LAYOUTCIRCLESDISCOVERSECTIONHEADER = 143;

  private static final int LAYOUT_LAYOUTCIRCLESDISCOVERTILEROW = 144;

  private static final int LAYOUT_LAYOUTCIRCLESDISCOVERTOPBAR = 145;

  private static final int LAYOUT_LAYOUTCIRCLESMYCIRCLESTOPBAR = 146;

  private static final int LAYOUT_LAYOUTCLOSEBUTTON = 147;

  private static final int LAYOUT_LAYOUTCOACHINGHEADERVIEW = 148;

  private static final int LAYOUT_LAYOUTCURRENTRITUAL = 149;

  /**
   * 150 is the last id of block 2, since (150 - 1) / 50 = 2. It is the final case of
   * createBindingBlockThree.
   */
  private static final int LAYOUT_LAYOUTDAILYCOACHINGCARD = 150;

  /**
   * 151 opens block 3, since (151 - 1) / 50 = 3, so createBindingBlockFour matches it and every id
   * through 200. This layout's binding is also built from a View array, so it has a second case in
   * the multi-view getDataBinder.
   */
  private static final int LAYOUT_LAYOUTDAILYPLEDGECELEBRATIONCONFETTI = 151;

  private static final int LAYOUT_LAYOUTDEEPLINKANALYSISRECORD = 152;

  private static final int LAYOUT_LAYOUTDISCUSSIONTOPBAR = 153;

  /**
   * Ids 154 to 166 are the thirteen layout_editorial_ constants, all in block 3. Only 159 among
   * them has a View-array binding.
   */
  private static final int LAYOUT_LAYOUTEDITORIALBIGCARD = 154;

  private static final int LAYOUT_LAYOUTEDITORIALBIGCARDCOLLECTION = 155;

  private static final int LAYOUT_LAYOUTEDITORIALFULLBLEEDCARD = 156;

  private static final int LAYOUT_LAYOUTEDITORIALFULLBLEEDCARDACTIONBELOW = 157;

  private static final int LAYOUT_LAYOUTEDITORIALFULLIMAGECARD = 158;

  /**
   * Another View-array layout. createBindingBlockFour wraps the view for it, and the multi-view
   * getDataBinder accepts it with the caller's full array.
   */
  private static final int LAYOUT_LAYOUTEDITORIALLIVECHALLENGEBADGE = 159;

  private static final int LAYOUT_LAYOUTEDITORIALNUMBEREDCARD = 160;

  private static final int LAYOUT_LAYOUTEDITORIALSECTIONFOOTER = 161;

  private static final int LAYOUT_LAYOUTEDITORIALSECTIONTITLE = 162;

  private static final int LAYOUT_LAYOUTEDITORIALSMALLCARD = 163;

  private static final int LAYOUT_LAYOUTEDITORIALSMALLCARDCOLLECTION = 164;

  private static final int LAYOUT_LAYOUTEDITORIALSTACKEDCARDBUTTON = 165;

  private static final int LAYOUT_LAYOUTEDITORIALSTACKEDCARDBUTTONSCOLLECTION = 166;

  private static final int LAYOUT_LAYOUTEMPTYRITUAL = 167;

  private static final int LAYOUT_LAYOUTFEEDSECTIONHEADER = 168;

  private static final int LAYOUT_LAYOUTHOMEDAILYPLEDGE = 169;

  private static final int LAYOUT_LAYOUTJOURNEYPLANHABITS = 170;

  private static final int LAYOUT_LAYOUTJOURNEYPLANHEADER = 171;

  private static final int LAYOUT_LAYOUTLETTER = 172;

  private static final int LAYOUT_LAYOUTLIKE = 173;

  private static final int LAYOUT_LAYOUTLOADINGFEEDFAILED = 174;

  private static final int LAYOUT_LAYOUTLOADINGSHARE = 175;

  private static final int LAYOUT_LAYOUTLOGINSTEP = 176;

  /**
   * layout_onboarding_bold_row is bound from a View array. Like the other such ids, it has a case
   * in createBindingBlockFour and another in the multi-view getDataBinder.
   */
  private static final int LAYOUT_LAYOUTONBOARDINGBOLDROW = 177;

  private static final int LAYOUT_LAYOUTONBOARDINGCONGRATFULL = 178;

  private static final int LAYOUT_LAYOUTONBOARDINGCONGRATSIMPLE = 179;

  private static final int LAYOUT_LAYOUTONBOARDINGJOURNEYPLANHABITSROW = 180;

  private static final int LAYOUT_LAYOUTONBOARDINGJOURNEYPLANHABITSROWHEADER = 181;

  private static final int LAYOUT_LAYOUTPICKINTERESTHEADER = 182;

  private static final int LAYOUT_LAYOUTPLAYHABITDAILYCOACHING = 183;

  /**
   * Ids 184 to 192 are the nine layout_post_details_ constants. Their tags share long prefixes,
   * but every check uses exact equals, so a shared prefix never counts as a match.
   */
  private static final int LAYOUT_LAYOUTPOSTDETAILSCOMMENT = 184;

  private static final int LAYOUT_LAYOUTPOSTDETAILSCOMMENTCORE = 185;

  private static final int LAYOUT_LAYOUTPOSTDETAILSDAILYPLEDGE = 186;

  private static final int LAYOUT_LAYOUTPOSTDETAILSHEADERCORE = 187;

  private static final int LAYOUT_LAYOUTPOSTDETAILSMAIN = 188;

  private static final int LAYOUT_LAYOUTPOSTDETAILSMAINBOTTOMBUTTONS = 189;

  private static final int LAYOUT_LAYOUTPOSTDETAILSMAINCORE = 190;

  private static final int LAYOUT_LAYOUTPOSTDETAILSMAINLIKECOMMENTTEXT = 191;

  private static final int LAYOUT_LAYOUTPOSTDETAILSOUTGOINGCOMMENT = 192;

  private static final int LAYOUT_LAYOUTPOSTFEEDBACK = 193;

  private static final int LAYOUT_LAYOUTPROFILEACCOUNTSMALL = 194;

  private static final int LAYOUT_LAYOUTPROFILEJOURNEYCARD = 195;

  private static final int LAYOUT_LAYOUTSCHEDULEDNOTIFICATION = 196;

  /**
   * Both bottom-navigation layouts, 197 and 198, take View-array bindings. (197 - 1) / 50 = 3 and
   * (198 - 1) / 50 = 3 put both in createBindingBlockFour.
   */
  private static final int LAYOUT_LAYOUTSIMPLEBOTTOMNAVIGATION = 197;

  private static final int LAYOUT_LAYOUTSIMPLEBOTTOMNAVIGATIONITEM = 198;

  private static final int LAYOUT_LAYOUTSKILLTRACKLISTSECTION = 199;

  /**
   * 200 is the last id of block 3, since (200 - 1) / 50 = 3. It closes the switch in
   * createBindingBlockFour.
   */
  private static final int LAYOUT_LAYOUTSKILLTRACKLISTSKILLTRACK = 200;

  /**
   * 201 opens block 4, since (201 - 1) / 50 = 4. createBindingBlockFive handles ids from here to
   * the last one, 233.
   */
  private static final int LAYOUT_LAYOUTSKILLTRACKLISTSKILLTRACKONBOARDING = 201;

  private static final int LAYOUT_LAYOUTSKILLTRACKLISTSUBSECTION = 202;

  private static final int LAYOUT_LAYOUTSPHEREPLANBUTTON = 203;

  /**
   * layout_tip_view keeps id 204 in numeric order, yet its put sits just before the 223 group, and
   * its case comes after LAYOUT_LAYOUTCONGRATSCENE in createBindingBlockFive. Neither position
   * matters: the array is keyed by resource id, and a switch jumps straight to the matching value.
   */
  private static final int LAYOUT_LAYOUTTIPVIEW = 204;

  /**
   * Ids 205 to 210 are the six layout_today_plan_ constants. (205 - 1) / 50 = 4 and (210 - 1) / 50
   * = 4, so createBindingBlockFive holds all of them.
   */
  private static final int LAYOUT_LAYOUTTODAYPLANCHAMPIONANIMATIONVIEW = 205;

  private static final int LAYOUT_LAYOUTTODAYPLANCHAMPIONSECTIONVIEW = 206;

  private static final int LAYOUT_LAYOUTTODAYPLANCOMPLETEDVIEW = 207;

  private static final int LAYOUT_LAYOUTTODAYPLANCOMPLETIONANIMATION = 208;

  private static final int LAYOUT_LAYOUTTODAYPLANINPROGRESSVIEW = 209;

  private static final int LAYOUT_LAYOUTTODAYPLANLOCKEDVIEW = 210;

  /**
   * layout_training_step is bound from a View array. createBindingBlockFive wraps the single view,
   * and the multi-view getDataBinder passes the whole array.
   */
  private static final int LAYOUT_LAYOUTTRAININGSTEP = 211;

  private static final int LAYOUT_LAYOUTWEBVIEWOFFLINESTATE = 212;

  private static final int LAYOUT_LAYOUTWHYAMIDOINGCHALLENGE = 213;

  private static final int LAYOUT_MENUITEMCOACHINGNOTIFICATIONS = 214;

  /**
   * ritual_bubble is also bound from a View array, so it has cases in both createBindingBlockFive
   * and the multi-view getDataBinder.
   */
  private static final int LAYOUT_RITUALBUBBLE = 215;

  private static final int LAYOUT_ROWSKILLTRACKSECTIONHEADER = 216;

  private static final int LAYOUT_ROWTRAINING = 217;

  private static final int LAYOUT_ROWUSERHABITREORDER = 218;

  private static final int LAYOUT_SPINNERFULLSCREEN = 219;

  private static final int LAYOUT_TOOLBARACTIONBAR = 220;

  private static final int LAYOUT_WIDGETALARMHEAD = 221;

  /**
   * 222 is the value of the final put in the static block, even though 223 to 233 are larger.
   * Those eleven are put earlier, right after layout_tip_view.
   */
  private static final int LAYOUT_WIDGETCHATHEAD = 222;

  /**
   * 223 follows 222 in number, but from here the constants are not grouped by prefix: include_,
   * layout_ and journey_info ids are mixed. Only the value decides routing, and (223 - 1) / 50 = 4
   * sends all of 223 to 233 to createBindingBlockFive.
   */
  private static final int LAYOUT_INCLUDEALNOTRABACKGROUND = 223;

  private static final int LAYOUT_INCLUDEALNOTRACTA = 224;

  private static final int LAYOUT_INCLUDEALNOTRALABEL = 225;

  private static final int LAYOUT_LAYOUTSOLNEZOBADGE = 226;

  private static final int LAYOUT_LAYOUTTODOHABIT = 227;

  private static final int LAYOUT_LAYOUTWEBVIEWOVERLAY = 228;

  private static final int LAYOUT_LAYOUTPAYWEBVIEWCONTENT = 229;

  private static final int LAYOUT_LAYOUTSPHERELETTERTOOLBAR = 230;

  private static final int LAYOUT_LAYOUTSPHERELETTERFLOATINGSUBPRINT = 231;

  private static final int LAYOUT_JOURNEYINFO = 232;

  /**
   * 233 is the highest id. Block 4 covers 201 to 250, so a new id up to 250 needs its case in
   * createBindingBlockFive. Id 251 would give (251 - 1) / 50 = 5, and getDataBinder's outer switch
   * has no case for 5, so it would return null.
   */
  private static final int LAYOUT_LAYOUTCONGRATSCENE = 233;

  /**
   * Keyed by R.layout resource id, valued by local id. The 225 passed in is only an initial
   * capacity; SparseIntArray grows on put, so it keeps all 233 entries. Looking up a resource id
   * that was never put returns 0, which getDataBinder reads as a layout this mapper does not
   * handle.
   */
  public static final SparseIntArray sLayoutIds = new SparseIntArray(225);

  static {
    // Each put pairs a resource id with the local constant of the same layout name. SparseIntArray
    // keeps its keys sorted, so the order of these puts never changes a lookup; only a repeated
    // key would, since a later put replaces the earlier value. Each local id from 1 to 233 is put
    // exactly once.
    sLayoutIds.put(R.layout.activity_backup_restore, LAYOUT_ACTIVITYBACKUPRESTORE);
    sLayoutIds.put(R.layout.activity_challenge_intro_activity, LAYOUT_ACTIVITYCHALLENGEINTROACTIVITY);
    sLayoutIds.put(R.layout.activity_challenge_list, LAYOUT_ACTIVITYCHALLENGELIST);
    sLayoutIds.put(R.layout.activity_challenge_onboarding, LAYOUT_ACTIVITYCHALLENGEONBOARDING);
    sLayoutIds.put(R.layout.activity_circle_create_value, LAYOUT_ACTIVITYCIRCLECREATEVALUE);
    sLayoutIds.put(R.layout.activity_circle_feed, LAYOUT_ACTIVITYCIRCLEFEED);
    sLayoutIds.put(R.layout.activity_circle_invite, LAYOUT_ACTIVITYCIRCLEINVITE);
    sLayoutIds.put(R.layout.activity_circle_setup_wizard, LAYOUT_ACTIVITYCIRCLESETUPWIZARD);
    sLayoutIds.put(R.layout.activity_circles_discover, LAYOUT_ACTIVITYCIRCLESDISCOVER);
    sLayoutIds.put(R.layout.activity_circles_pick_initial, LAYOUT_ACTIVITYCIRCLESPICKINITIAL);
    sLayoutIds.put(R.layout.activity_coaching, LAYOUT_ACTIVITYCOACHING);
    sLayoutIds.put(R.layout.activity_congrat_reinforce, LAYOUT_ACTIVITYCONGRATREINFORCE);
    sLayoutIds.put(R.layout.activity_create_circle, LAYOUT_ACTIVITYCREATECIRCLE);
    sLayoutIds.put(R.layout.activity_create_post, LAYOUT_ACTIVITYCREATEPOST);
    sLayoutIds.put(R.layout.activity_daily_pledge, LAYOUT_ACTIVITYDAILYPLEDGE);
    sLayoutIds.put(R.layout.activity_deeplink_analysis, LAYOUT_ACTIVITYDEEPLINKANALYSIS);
    sLayoutIds.put(R.layout.activity_deeplink_handler, LAYOUT_ACTIVITYDEEPLINKHANDLER);
    sLayoutIds.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    sLayoutIds.put(R.layout.activity_feed_member_list, LAYOUT_ACTIVITYFEEDMEMBERLIST);
    sLayoutIds.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    sLayoutIds.put(R.layout.activity_fullscreen_alarm, LAYOUT_ACTIVITYFULLSCREENALARM);
    sLayoutIds.put(R.layout.activity_generic_share, LAYOUT_ACTIVITYGENERICSHARE);
    sLayoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    sLayoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    sLayoutIds.put(R.layout.activity_note_editing, LAYOUT_ACTIVITYNOTEEDITING);
    sLayoutIds.put(R.layout.activity_note_list, LAYOUT_ACTIVITYNOTELIST);
    sLayoutIds.put(R.layout.activity_notification_feed, LAYOUT_ACTIVITYNOTIFICATIONFEED);
    sLayoutIds.put(R.layout.activity_pay_web, LAYOUT_ACTIVITYPAYWEB);
    sLayoutIds.put(R.layout.activity_post_details, LAYOUT_ACTIVITYPOSTDETAILS);
    sLayoutIds.put(R.layout.activity_profile_and_settings, LAYOUT_ACTIVITYPROFILEANDSETTINGS);
    sLayoutIds.put(R.layout.activity_ritual_detail, LAYOUT_ACTIVITYRITUALDETAIL);
    sLayoutIds.put(R.layout.activity_solvvy, LAYOUT_ACTIVITYSOLVVY);
    sLayoutIds.put(R.layout.activity_sphere_letter, LAYOUT_ACTIVITYSPHERELETTER);
    sLayoutIds.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    sLayoutIds.put(R.layout.activity_welcome_circles, LAYOUT_ACTIVITYWELCOMECIRCLES);
    sLayoutIds.put(R.layout.card_daily_coaching, LAYOUT_CARDDAILYCOACHING);
    sLayoutIds.put(R.layout.card_divider, LAYOUT_CARDDIVIDER);
    sLayoutIds.put(R.layout.card_feed_notification_text_and_photo, LAYOUT_CARDFEEDNOTIFICATIONTEXTANDPHOTO);
    sLayoutIds.put(R.layout.card_feed_post_list_daily_pledge, LAYOUT_CARDFEEDPOSTLISTDAILYPLEDGE);
    sLayoutIds.put(R.layout.card_feed_post_list_item, LAYOUT_CARDFEEDPOSTLISTITEM);
    sLayoutIds.put(R.layout.card_live_challenge_stats, LAYOUT_CARDLIVECHALLENGESTATS);
    sLayoutIds.put(R.layout.card_pick_interest, LAYOUT_CARDPICKINTEREST);
    sLayoutIds.put(R.layout.card_ritual, LAYOUT_CARDRITUAL);
    sLayoutIds.put(R.layout.card_ritual_checkbox, LAYOUT_CARDRITUALCHECKBOX);
    sLayoutIds.put(R.layout.card_super_power, LAYOUT_CARDSUPERPOWER);
    sLayoutIds.put(R.layout.card_today_section, LAYOUT_CARDTODAYSECTION);
    sLayoutIds.put(R.layout.dialog_circle_cover_picker, LAYOUT_DIALOGCIRCLECOVERPICKER);
    sLayoutIds.put(R.layout.dialog_habit_uncheck, LAYOUT_DIALOGHABITUNCHECK);
    sLayoutIds.put(R.layout.dialog_internet_required, LAYOUT_DIALOGINTERNETREQUIRED);
    sLayoutIds.put(R.layout.dialog_roll_the_dice, LAYOUT_DIALOGROLLTHEDICE);
    // dialog_switch_journey maps to 51, the first id of block 1, while the four dialog_ puts above
    // map to 47 to 50 in block 0. Different inner switches in getDataBinder match the two groups.
    sLayoutIds.put(R.layout.dialog_switch_journey, LAYOUT_DIALOGSWITCHJOURNEY);
    sLayoutIds.put(R.layout.fragment_aggregated_feed, LAYOUT_FRAGMENTAGGREGATEDFEED);
    sLayoutIds.put(R.layout.fragment_bold_onboarding_end, LAYOUT_FRAGMENTBOLDONBOARDINGEND);
    sLayoutIds.put(R.layout.fragment_bold_onboarding_journey_plan, LAYOUT_FRAGMENTBOLDONBOARDINGJOURNEYPLAN);
    sLayoutIds.put(R.layout.fragment_bold_onboarding_question, LAYOUT_FRAGMENTBOLDONBOARDINGQUESTION);
    sLayoutIds.put(R.layout.fragment_bottom_sheet_layout, LAYOUT_FRAGMENTBOTTOMSHEETLAYOUT);
    sLayoutIds.put(R.layout.fragment_bottom_sheet_menu, LAYOUT_FRAGMENTBOTTOMSHEETMENU);
    sLayoutIds.put(R.layout.fragment_challenge_automated_content, LAYOUT_FRAGMENTCHALLENGEAUTOMATEDCONTENT);
    sLayoutIds.put(R.layout.fragment_challenge_completed, LAYOUT_FRAGMENTCHALLENGECOMPLETED);
    sLayoutIds.put(R.layout.fragment_challenge_contract, LAYOUT_FRAGMENTCHALLENGECONTRACT);
    sLayoutIds.put(R.layout.fragment_challenge_plan, LAYOUT_FRAGMENTCHALLENGEPLAN);
    sLayoutIds.put(R.layout.fragment_challenge_share, LAYOUT_FRAGMENTCHALLENGESHARE);
    sLayoutIds.put(R.layout.fragment_choose_days, LAYOUT_FRAGMENTCHOOSEDAYS);
    sLayoutIds.put(R.layout.fragment_choose_time, LAYOUT_FRAGMENTCHOOSETIME);
    sLayoutIds.put(R.layout.fragment_circle_create_value, LAYOUT_FRAGMENTCIRCLECREATEVALUE);
    sLayoutIds.put(R.layout.fragment_circle_feed, LAYOUT_FRAGMENTCIRCLEFEED);
    sLayoutIds.put(R.layout.fragment_circles_discover, LAYOUT_FRAGMENTCIRCLESDISCOVER);
    sLayoutIds.put(R.layout.fragment_circles_invite, LAYOUT_FRAGMENTCIRCLESINVITE);
    sLayoutIds.put(R.layout.fragment_circles_pick_initial, LAYOUT_FRAGMENTCIRCLESPICKINITIAL);
    sLayoutIds.put(R.layout.fragment_community, LAYOUT_FRAGMENTCOMMUNITY);
    sLayoutIds.put(R.layout.fragment_congrat, LAYOUT_FRAGMENTCONGRAT);
    sLayoutIds.put(R.layout.fragment_content, LAYOUT_FRAGMENTCONTENT);
    sLayoutIds.put(R.layout.fragment_content_video, LAYOUT_FRAGMENTCONTENTVIDEO);
    sLayoutIds.put(R.layout.fragment_create_circle, LAYOUT_FRAGMENTCREATECIRCLE);
    sLayoutIds.put(R.layout.fragment_create_post, LAYOUT_FRAGMENTCREATEPOST);
    sLayoutIds.put(R.layout.fragment_creating_hosted_challenge, LAYOUT_FRAGMENTCREATINGHOSTEDCHALLENGE);
    sLayoutIds.put(R.layout.fragment_dialog_circle_setup_wizard, LAYOUT_FRAGMENTDIALOGCIRCLESETUPWIZARD);
    sLayoutIds.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    sLayoutIds.put(R.layout.fragment_editorial, LAYOUT_FRAGMENTEDITORIAL);
    sLayoutIds.put(R.layout.fragment_feed_post_list, LAYOUT_FRAGMENTFEEDPOSTLIST);
    sLayoutIds.put(R.layout.fragment_full_sphere_dialog, LAYOUT_FRAGMENTFULLSPHEREDIALOG);
    sLayoutIds.put(R.layout.fragment_home_web_view, LAYOUT_FRAGMENTHOMEWEBVIEW);
    sLayoutIds.put(R.layout.fragment_hosted_challenge_created, LAYOUT_FRAGMENTHOSTEDCHALLENGECREATED);
    sLayoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    sLayoutIds.put(R.layout.fragment_login_picture, LAYOUT_FRAGMENTLOGINPICTURE);
    sLayoutIds.put(R.layout.fragment_missed, LAYOUT_FRAGMENTMISSED);
    sLayoutIds.put(R.layout.fragment_new_ritual_name, LAYOUT_FRAGMENTNEWRITUALNAME);
    sLayoutIds.put(R.layout.fragment_onboarding_download, LAYOUT_FRAGMENTONBOARDINGDOWNLOAD);
    sLayoutIds.put(R.layout.fragment_onboarding_goal_choice, LAYOUT_FRAGMENTONBOARDINGGOALCHOICE);
    sLayoutIds.put(R.layout.fragment_onboarding_goal_choice_bold, LAYOUT_FRAGMENTONBOARDINGGOALCHOICEBOLD);
    sLayoutIds.put(R.layout.fragment_onboarding_goal_choice_bold_item, LAYOUT_FRAGMENTONBOARDINGGOALCHOICEBOLDITEM);
    sLayoutIds.put(R.layout.fragment_onboarding_goal_choice_item, LAYOUT_FRAGMENTONBOARDINGGOALCHOICEITEM);
    sLayoutIds.put(R.layout.fragment_onboarding_journey_plan, LAYOUT_FRAGMENTONBOARDINGJOURNEYPLAN);
    sLayoutIds.put(R.layout.fragment_onboarding_loading, LAYOUT_FRAGMENTONBOARDINGLOADING);
    sLayoutIds.put(R.layout.fragment_onboarding_pick_interest, LAYOUT_FRAGMENTONBOARDINGPICKINTEREST);
    sLayoutIds.put(R.layout.fragment_onboarding_question, LAYOUT_FRAGMENTONBOARDINGQUESTION);
    sLayoutIds.put(R.layout.fragment_onboarding_sign_contract, LAYOUT_FRAGMENTONBOARDINGSIGNCONTRACT);
    sLayoutIds.put(R.layout.fragment_onboarding_step_writing, LAYOUT_FRAGMENTONBOARDINGSTEPWRITING);
    sLayoutIds.put(R.layout.fragment_onboarding_video, LAYOUT_FRAGMENTONBOARDINGVIDEO);
    // fragment_pay_webview maps to 100, the last id getDataBinder matches inline. The next put,
    // fragment_play_ritual at 101, is the first one routed to createBindingBlockThree.
    sLayoutIds.put(R.layout.fragment_pay_webview, LAYOUT_FRAGMENTPAYWEBVIEW);
    sLayoutIds.put(R.layout.fragment_play_ritual, LAYOUT_FRAGMENTPLAYRITUAL);
    sLayoutIds.put(R.layout.fragment_post_details, LAYOUT_FRAGMENTPOSTDETAILS);
    sLayoutIds.put(R.layout.fragment_profile_setup, LAYOUT_FRAGMENTPROFILESETUP);
    sLayoutIds.put(R.layout.fragment_regular_web_view, LAYOUT_FRAGMENTREGULARWEBVIEW);
    sLayoutIds.put(R.layout.fragment_ritual_detail, LAYOUT_FRAGMENTRITUALDETAIL);
    sLayoutIds.put(R.layout.fragment_ritual_detail_day_view, LAYOUT_FRAGMENTRITUALDETAILDAYVIEW);
    sLayoutIds.put(R.layout.fragment_scene_congrats, LAYOUT_FRAGMENTSCENECONGRATS);
    sLayoutIds.put(R.layout.fragment_scene_daily_pledge_confirm, LAYOUT_FRAGMENTSCENEDAILYPLEDGECONFIRM);
    sLayoutIds.put(R.layout.fragment_scene_dynamic, LAYOUT_FRAGMENTSCENEDYNAMIC);
    sLayoutIds.put(R.layout.fragment_scene_goal_progress, LAYOUT_FRAGMENTSCENEGOALPROGRESS);
    sLayoutIds.put(R.layout.fragment_scene_layer, LAYOUT_FRAGMENTSCENELAYER);
    sLayoutIds.put(R.layout.fragment_scene_share_quote, LAYOUT_FRAGMENTSCENESHAREQUOTE);
    sLayoutIds.put(R.layout.fragment_scene_streak, LAYOUT_FRAGMENTSCENESTREAK);
    sLayoutIds.put(R.layout.fragment_scene_video, LAYOUT_FRAGMENTSCENEVIDEO);
    sLayoutIds.put(R.layout.fragment_send_feedback, LAYOUT_FRAGMENTSENDFEEDBACK);
    sLayoutIds.put(R.layout.fragment_skill, LAYOUT_FRAGMENTSKILL);
    sLayoutIds.put(R.layout.fragment_skill_track, LAYOUT_FRAGMENTSKILLTRACK);
    sLayoutIds.put(R.layout.fragment_skill_track_complete, LAYOUT_FRAGMENTSKILLTRACKCOMPLETE);
    // Local id 119 gives (119 - 1) / 50 = 2, so the case for this key sits in
    // createBindingBlockThree, which builds FragmentSkilltrackListBinding for it.
    sLayoutIds.put(R.layout.fragment_dravovio_list, LAYOUT_FRAGMENTSKILLTRACKLIST);
    sLayoutIds.put(R.layout.fragment_sphere_letter, LAYOUT_FRAGMENTSPHERELETTER);
    sLayoutIds.put(R.layout.fragment_super_power_list, LAYOUT_FRAGMENTSUPERPOWERLIST);
    sLayoutIds.put(R.layout.fragment_today, LAYOUT_FRAGMENTTODAY);
    sLayoutIds.put(R.layout.fragment_training, LAYOUT_FRAGMENTTRAINING);
    sLayoutIds.put(R.layout.include_host_chip, LAYOUT_INCLUDEHOSTCHIP);
    sLayoutIds.put(R.layout.include_onboarding_bold_cta, LAYOUT_INCLUDEONBOARDINGBOLDCTA);
    sLayoutIds.put(R.layout.layout_all_daily_coaching_card_collection, LAYOUT_LAYOUTALLDAILYCOACHINGCARDCOLLECTION);
    sLayoutIds.put(R.layout.layout_avatar_item, LAYOUT_LAYOUTAVATARITEM);
    sLayoutIds.put(R.layout.layout_avatars, LAYOUT_LAYOUTAVATARS);
    sLayoutIds.put(R.layout.layout_bottom_sheet_menu_item, LAYOUT_LAYOUTBOTTOMSHEETMENUITEM);
    sLayoutIds.put(R.layout.layout_bottom_sheet_qa_menu, LAYOUT_LAYOUTBOTTOMSHEETQAMENU);
    sLayoutIds.put(R.layout.layout_challenge_list_challenge_tile, LAYOUT_LAYOUTCHALLENGELISTCHALLENGETILE);
    sLayoutIds.put(R.layout.layout_challenge_list_group_contents, LAYOUT_LAYOUTCHALLENGELISTGROUPCONTENTS);
    sLayoutIds.put(R.layout.layout_challenge_list_group_title, LAYOUT_LAYOUTCHALLENGELISTGROUPTITLE);
    sLayoutIds.put(R.layout.layout_challenge_list_host, LAYOUT_LAYOUTCHALLENGELISTHOST);
    sLayoutIds.put(R.layout.layout_circle_create_value_header, LAYOUT_LAYOUTCIRCLECREATEVALUEHEADER);
    sLayoutIds.put(R.layout.layout_circle_invite_option_item, LAYOUT_LAYOUTCIRCLEINVITEOPTIONITEM);
    sLayoutIds.put(R.layout.layout_circle_invite_options, LAYOUT_LAYOUTCIRCLEINVITEOPTIONS);
    sLayoutIds.put(R.layout.layout_circle_member_on_member_list, LAYOUT_LAYOUTCIRCLEMEMBERONMEMBERLIST);
    sLayoutIds.put(R.layout.layout_circle_setup_card, LAYOUT_LAYOUTCIRCLESETUPCARD);
    sLayoutIds.put(R.layout.layout_circle_tile, LAYOUT_LAYOUTCIRCLETILE);
    sLayoutIds.put(R.layout.layout_circle_top_bar, LAYOUT_LAYOUTCIRCLETOPBAR);
    sLayoutIds.put(R.layout.layout_circle_value_item, LAYOUT_LAYOUTCIRCLEVALUEITEM);
    sLayoutIds.put(R.layout.layout_circles_discover_section_header, LAYOUT_LAYOUTCIRCLESDISCOVERSECTIONHEADER);
    sLayoutIds.put(R.layout.layout_circles_discover_tile_row, LAYOUT_LAYOUTCIRCLESDISCOVERTILEROW);
    sLayoutIds.put(R.layout.layout_circles_discover_top_bar, LAYOUT_LAYOUTCIRCLESDISCOVERTOPBAR);
    sLayoutIds.put(R.layout.layout_circles_my_circles_top_bar, LAYOUT_LAYOUTCIRCLESMYCIRCLESTOPBAR);
    sLayoutIds.put(R.layout.layout_close_button, LAYOUT_LAYOUTCLOSEBUTTON);
    sLayoutIds.put(R.layout.layout_coaching_header_view, LAYOUT_LAYOUTCOACHINGHEADERVIEW);
    sLayoutIds.put(R.layout.layout_current_ritual, LAYOUT_LAYOUTCURRENTRITUAL);
    sLayoutIds.put(R.layout.layout_daily_coaching_card, LAYOUT_LAYOUTDAILYCOACHINGCARD);
    sLayoutIds.put(R.layout.layout_daily_pledge_celebration_confetti, LAYOUT_LAYOUTDAILYPLEDGECELEBRATIONCONFETTI);
    sLayoutIds.put(R.layout.layout_deeplink_analysis_record, LAYOUT_LAYOUTDEEPLINKANALYSISRECORD);
    sLayoutIds.put(R.layout.layout_discussion_top_bar, LAYOUT_LAYOUTDISCUSSIONTOPBAR);
    sLayoutIds.put(R.layout.layout_editorial_big_card, LAYOUT_LAYOUTEDITORIALBIGCARD);
    sLayoutIds.put(R.layout.layout_editorial_big_card_collection, LAYOUT_LAYOUTEDITORIALBIGCARDCOLLECTION);
    sLayoutIds.put(R.layout.layout_editorial_full_bleed_card, LAYOUT_LAYOUTEDITORIALFULLBLEEDCARD);
    sLayoutIds.put(R.layout.layout_editorial_full_bleed_card_action_below, LAYOUT_LAYOUTEDITORIALFULLBLEEDCARDACTIONBELOW);
    sLayoutIds.put(R.layout.layout_editorial_full_image_card, LAYOUT_LAYOUTEDITORIALFULLIMAGECARD);
    sLayoutIds.put(R.layout.layout_editorial_live_challenge_badge, LAYOUT_LAYOUTEDITORIALLIVECHALLENGEBADGE);
    sLayoutIds.put(R.layout.layout_editorial_numbered_card, LAYOUT_LAYOUTEDITORIALNUMBEREDCARD);
    sLayoutIds.put(R.layout.layout_editorial_section_footer, LAYOUT_LAYOUTEDITORIALSECTIONFOOTER);
    sLayoutIds.put(R.layout.layout_editorial_section_title, LAYOUT_LAYOUTEDITORIALSECTIONTITLE);
    sLayoutIds.put(R.layout.layout_editorial_small_card, LAYOUT_LAYOUTEDITORIALSMALLCARD);
    sLayoutIds.put(R.layout.layout_editorial_small_card_collection, LAYOUT_LAYOUTEDITORIALSMALLCARDCOLLECTION);
    sLayoutIds.put(R.layout.layout_editorial_stacked_card_button, LAYOUT_LAYOUTEDITORIALSTACKEDCARDBUTTON);
    sLayoutIds.put(R.layout.layout_editorial_stacked_card_buttons_collection, LAYOUT_LAYOUTEDITORIALSTACKEDCARDBUTTONSCOLLECTION);
    sLayoutIds.put(R.layout.layout_empty_ritual, LAYOUT_LAYOUTEMPTYRITUAL);
    sLayoutIds.put(R.layout.layout_feed_section_header, LAYOUT_LAYOUTFEEDSECTIONHEADER);
    sLayoutIds.put(R.layout.layout_home_daily_pledge, LAYOUT_LAYOUTHOMEDAILYPLEDGE);
    sLayoutIds.put(R.layout.layout_journey_plan_habits, LAYOUT_LAYOUTJOURNEYPLANHABITS);
    sLayoutIds.put(R.layout.layout_journey_plan_header, LAYOUT_LAYOUTJOURNEYPLANHEADER);
    sLayoutIds.put(R.layout.layout_letter, LAYOUT_LAYOUTLETTER);
    sLayoutIds.put(R.layout.layout_like, LAYOUT_LAYOUTLIKE);
    sLayoutIds.put(R.layout.layout_loading_feed_failed, LAYOUT_LAYOUTLOADINGFEEDFAILED);
    sLayoutIds.put(R.layout.layout_loading_share, LAYOUT_LAYOUTLOADINGSHARE);
    sLayoutIds.put(R.layout.layout_login_step, LAYOUT_LAYOUTLOGINSTEP);
    sLayoutIds.put(R.layout.layout_onboarding_bold_row, LAYOUT_LAYOUTONBOARDINGBOLDROW);
    sLayoutIds.put(R.layout.layout_onboarding_congrat_full, LAYOUT_LAYOUTONBOARDINGCONGRATFULL);
    sLayoutIds.put(R.layout.layout_onboarding_congrat_simple, LAYOUT_LAYOUTONBOARDINGCONGRATSIMPLE);
    sLayoutIds.put(R.layout.layout_onboarding_journey_plan_habits_row, LAYOUT_LAYOUTONBOARDINGJOURNEYPLANHABITSROW);
    sLayoutIds.put(R.layout.layout_onboarding_journey_plan_habits_row_header, LAYOUT_LAYOUTONBOARDINGJOURNEYPLANHABITSROWHEADER);
    sLayoutIds.put(R.layout.layout_pick_interest_header, LAYOUT_LAYOUTPICKINTERESTHEADER);
    sLayoutIds.put(R.layout.layout_play_habit_daily_coaching, LAYOUT_LAYOUTPLAYHABITDAILYCOACHING);
    sLayoutIds.put(R.layout.layout_post_details_comment, LAYOUT_LAYOUTPOSTDETAILSCOMMENT);
    sLayoutIds.put(R.layout.layout_post_details_comment_core, LAYOUT_LAYOUTPOSTDETAILSCOMMENTCORE);
    sLayoutIds.put(R.layout.layout_post_details_daily_pledge, LAYOUT_LAYOUTPOSTDETAILSDAILYPLEDGE);
    sLayoutIds.put(R.layout.layout_post_details_header_core, LAYOUT_LAYOUTPOSTDETAILSHEADERCORE);
    sLayoutIds.put(R.layout.layout_post_details_main, LAYOUT_LAYOUTPOSTDETAILSMAIN);
    sLayoutIds.put(R.layout.layout_post_details_main_bottom_buttons, LAYOUT_LAYOUTPOSTDETAILSMAINBOTTOMBUTTONS);
    sLayoutIds.put(R.layout.layout_post_details_main_core, LAYOUT_LAYOUTPOSTDETAILSMAINCORE);
    sLayoutIds.put(R.layout.layout_post_details_main_like_comment_text, LAYOUT_LAYOUTPOSTDETAILSMAINLIKECOMMENTTEXT);
    sLayoutIds.put(R.layout.layout_post_details_outgoing_comment, LAYOUT_LAYOUTPOSTDETAILSOUTGOINGCOMMENT);
    sLayoutIds.put(R.layout.layout_post_feedback, LAYOUT_LAYOUTPOSTFEEDBACK);
    sLayoutIds.put(R.layout.layout_profile_account_small, LAYOUT_LAYOUTPROFILEACCOUNTSMALL);
    sLayoutIds.put(R.layout.layout_profile_journey_card, LAYOUT_LAYOUTPROFILEJOURNEYCARD);
    sLayoutIds.put(R.layout.layout_scheduled_notification, LAYOUT_LAYOUTSCHEDULEDNOTIFICATION);
    sLayoutIds.put(R.layout.layout_simple_bottom_navigation, LAYOUT_LAYOUTSIMPLEBOTTOMNAVIGATION);
    sLayoutIds.put(R.layout.layout_simple_bottom_navigation_item, LAYOUT_LAYOUTSIMPLEBOTTOMNAVIGATIONITEM);
    sLayoutIds.put(R.layout.layout_skill_track_list_section, LAYOUT_LAYOUTSKILLTRACKLISTSECTION);
    sLayoutIds.put(R.layout.layout_skill_track_list_skill_track, LAYOUT_LAYOUTSKILLTRACKLISTSKILLTRACK);
    sLayoutIds.put(R.layout.layout_skill_track_list_skill_track_onboarding, LAYOUT_LAYOUTSKILLTRACKLISTSKILLTRACKONBOARDING);
    sLayoutIds.put(R.layout.layout_skill_track_list_subsection, LAYOUT_LAYOUTSKILLTRACKLISTSUBSECTION);
    sLayoutIds.put(R.layout.layout_sphere_plan_button, LAYOUT_LAYOUTSPHEREPLANBUTTON);
    // layout_tip_view, id 204, is the last put in numeric order. The puts after it jump to 223 and
    // only return to 205 later.
    sLayoutIds.put(R.layout.layout_tip_view, LAYOUT_LAYOUTTIPVIEW);
    // The include_alnotra puts map to 223, 224 and 225. They come before the 205 to 222 group, but
    // the array sorts by key, so lookups for either group are unaffected.
    sLayoutIds.put(R.layout.include_alnotra_background, LAYOUT_INCLUDEALNOTRABACKGROUND);
    sLayoutIds.put(R.layout.include_alnotra_cta, LAYOUT_INCLUDEALNOTRACTA);
    sLayoutIds.put(R.layout.include_alnotra_label, LAYOUT_INCLUDEALNOTRALABEL);
    sLayoutIds.put(R.layout.layout_solne_zo_badge, LAYOUT_LAYOUTSOLNEZOBADGE);
    sLayoutIds.put(R.layout.layout_todo_habit, LAYOUT_LAYOUTTODOHABIT);
    sLayoutIds.put(R.layout.layout_webview_overlay, LAYOUT_LAYOUTWEBVIEWOVERLAY);
    sLayoutIds.put(R.layout.layout_pay_webview_content, LAYOUT_LAYOUTPAYWEBVIEWCONTENT);
    sLayoutIds.put(R.layout.layout_sphere_letter_toolbar, LAYOUT_LAYOUTSPHERELETTERTOOLBAR);
    sLayoutIds.put(R.layout.layout_sphere_letter_floating_subprint, LAYOUT_LAYOUTSPHERELETTERFLOATINGSUBPRINT);
    sLayoutIds.put(R.layout.journey_info, LAYOUT_JOURNEYINFO);
    // layout_congrat_scene maps to 233, the largest local id. The next put drops back to 205, and
    // the final put of the block maps to 222.
    sLayoutIds.put(R.layout.layout_congrat_scene, LAYOUT_LAYOUTCONGRATSCENE);
    // Ids 205 to 210 here belong to the layout_today_plan_ layouts. Each gives (id - 1) / 50 = 4,
    // so createBindingBlockFive holds their cases.
    sLayoutIds.put(R.layout.layout_today_plan_champion_animation_view, LAYOUT_LAYOUTTODAYPLANCHAMPIONANIMATIONVIEW);
    sLayoutIds.put(R.layout.layout_today_plan_champion_section_view, LAYOUT_LAYOUTTODAYPLANCHAMPIONSECTIONVIEW);
    sLayoutIds.put(R.layout.layout_today_plan_completed_view, LAYOUT_LAYOUTTODAYPLANCOMPLETEDVIEW);
    sLayoutIds.put(R.layout.layout_today_plan_completion_animation, LAYOUT_LAYOUTTODAYPLANCOMPLETIONANIMATION);
    sLayoutIds.put(R.layout.layout_today_plan_in_progress_view, LAYOUT_LAYOUTTODAYPLANINPROGRESSVIEW);
    sLayoutIds.put(R.layout.layout_today_plan_locked_view, LAYOUT_LAYOUTTODAYPLANLOCKEDVIEW);
    sLayoutIds.put(R.layout.layout_training_step, LAYOUT_LAYOUTTRAININGSTEP);
    sLayoutIds.put(R.layout.layout_webview_offline_state, LAYOUT_LAYOUTWEBVIEWOFFLINESTATE);
    sLayoutIds.put(R.layout.layout_why_am_i_doing_challenge, LAYOUT_LAYOUTWHYAMIDOINGCHALLENGE);
    sLayoutIds.put(R.layout.menu_item_coaching_notifications, LAYOUT_MENUITEMCOACHINGNOTIFICATIONS);
    sLayoutIds.put(R.layout.ritual_bubble, LAYOUT_RITUALBUBBLE);
    sLayoutIds.put(R.layout.row_skill_track_section_header, LAYOUT_ROWSKILLTRACKSECTIONHEADER);
    sLayoutIds.put(R.layout.row_training, LAYOUT_ROWTRAINING);
    sLayoutIds.put(R.layout.row_userhabit_reorder, LAYOUT_ROWUSERHABITREORDER);
    sLayoutIds.put(R.layout.spinner_full_screen, LAYOUT_SPINNERFULLSCREEN);
    sLayoutIds.put(R.layout.toolbar_actionbar, LAYOUT_TOOLBARACTIONBAR);
    sLayoutIds.put(R.layout.widget_alarmhead, LAYOUT_WIDGETALARMHEAD);
    // Final put. When this initializer finishes, sLayoutIds holds 233 entries, one for each
    // LAYOUT_ constant, and no shown code adds or removes entries later.
    sLayoutIds.put(R.layout.widget_chathead, LAYOUT_WIDGETCHATHEAD);
  }

  /**
   * Builds the binding for local ids 101 to 150, the block getDataBinder selects when (id - 1) /
   * 50 = 2. For a matching case it returns a new binding only if tag equals the expected
   * "layout/<name>_0" string; otherwise it throws IllegalArgumentException naming the layout and
   * the tag it got. An id with no case here, such as 151 or 50, leaves the switch and returns
   * null. The method is public and static, so it can be called directly; a null tag then never
   * equals the expected string and causes the exception with "Received: null".
   */
  public static ViewDataBinding createBindingBlockThree(DataBindingComponent bindingComponent, View view,
      int layoutId, final Object tag) {
    // The switch compares the local id, not the resource id. Callers must pass the value read from
    // sLayoutIds, as getDataBinder does.
    switch(layoutId) {
      // 101 is the first id of this block. Each case body ends in either a return or a throw, so
      // control never falls through into the next case.
      case LAYOUT_FRAGMENTPLAYRITUAL: {
        // The string literal is the receiver of equals, so a tag of any type can be compared. A
        // tag that is not a String, or a String with different text, never matches and reaches the
        // throw below.
        if ("layout/fragment_play_ritual_0".equals(tag)) {
          // The binding is built from the component given to getDataBinder and the single root
          // view; FragmentPlayRitualBinding decides for itself which fields it binds.
          return new FragmentPlayRitualBinding(bindingComponent, view);
        }
        // Reached when the view is tagged for a different layout than the id says. The message
        // appends tag by string concatenation, so a tag that is not a String shows its toString
        // text.
        throw new IllegalArgumentException("The tag for fragment_play_ritual is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPOSTDETAILS: {
        if ("layout/fragment_post_details_0".equals(tag)) {
          return new FragmentPostDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_post_details is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPROFILESETUP: {
        if ("layout/fragment_profile_setup_0".equals(tag)) {
          return new FragmentProfileSetupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_setup is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTREGULARWEBVIEW: {
        if ("layout/fragment_regular_web_view_0".equals(tag)) {
          return new FragmentRegularWebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_regular_web_view is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRITUALDETAIL: {
        if ("layout/fragment_ritual_detail_0".equals(tag)) {
          return new FragmentRitualDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ritual_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRITUALDETAILDAYVIEW: {
        if ("layout/fragment_ritual_detail_day_view_0".equals(tag)) {
          return new FragmentRitualDetailDayViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ritual_detail_day_view is invalid. Received: " + tag);
      }
      // Ids 107 to 114 each need their own fragment_scene_ tag. A view tagged
      // "layout/fragment_scene_video_0" but passed with id 107 fails here with the message for
      // fragment_scene_congrats.
      case LAYOUT_FRAGMENTSCENECONGRATS: {
        if ("layout/fragment_scene_congrats_0".equals(tag)) {
          return new FragmentSceneCongratsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene_congrats is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSCENEDAILYPLEDGECONFIRM: {
        if ("layout/fragment_scene_daily_pledge_confirm_0".equals(tag)) {
          return new FragmentSceneDailyPledgeConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene_daily_pledge_confirm is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSCENEDYNAMIC: {
        if ("layout/fragment_scene_dynamic_0".equals(tag)) {
          return new FragmentSceneDynamicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene_dynamic is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSCENEGOALPROGRESS: {
        if ("layout/fragment_scene_goal_progress_0".equals(tag)) {
          return new FragmentSceneGoalProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene_goal_progress is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSCENELAYER: {
        if ("layout/fragment_scene_layer_0".equals(tag)) {
          return new FragmentSceneLayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene_layer is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSCENESHAREQUOTE: {
        if ("layout/fragment_scene_share_quote_0".equals(tag)) {
          return new FragmentSceneShareQuoteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene_share_quote is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSCENESTREAK: {
        if ("layout/fragment_scene_streak_0".equals(tag)) {
          return new FragmentSceneStreakBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene_streak is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSCENEVIDEO: {
        if ("layout/fragment_scene_video_0".equals(tag)) {
          return new FragmentSceneVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene_video is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSENDFEEDBACK: {
        if ("layout/fragment_send_feedback_0".equals(tag)) {
          return new FragmentSendFeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_feedback is invalid. Received: " + tag);
      }
      // The check is exact equality, so "layout/fragment_skill_track_0" does not match this case
      // even though it starts with the same text; a view with that tag under id 116 throws.
      case LAYOUT_FRAGMENTSKILL: {
        if ("layout/fragment_skill_0".equals(tag)) {
          return new FragmentSkillBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_skill is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSKILLTRACK: {
        if ("layout/fragment_skill_track_0".equals(tag)) {
          return new FragmentSkillTrackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_skill_track is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSKILLTRACKCOMPLETE: {
        if ("layout/fragment_skill_track_complete_0".equals(tag)) {
          return new FragmentSkillTrackCompleteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_skill_track_complete is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSKILLTRACKLIST: {
        // The tag uses "dravovio" with no underscore between "skill" and "track". Spelling it
        // like fragment_skill_track_0 throws the exception below.
        if ("layout/fragment_dravovio_list_0".equals(tag)) {
          return new FragmentSkilltrackListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dravovio_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSPHERELETTER: {
        if ("layout/fragment_sphere_letter_0".equals(tag)) {
          return new FragmentSphereLetterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sphere_letter is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSUPERPOWERLIST: {
        if ("layout/fragment_super_power_list_0".equals(tag)) {
          return new FragmentSuperPowerListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_power_list is invalid. Received: " + tag);
      }
      // Reached for local id 122, since (122 - 1) / 50 = 2. With tag "layout/fragment_today_0" it
      // returns a FragmentTodayBinding; any other tag, such as "layout/fragment_training_0",
      // throws an exception naming fragment_today.
      case LAYOUT_FRAGMENTTODAY: {
        if ("layout/fragment_today_0".equals(tag)) {
          return new FragmentTodayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_today is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTRAINING: {
        if ("layout/fragment_training_0".equals(tag)) {
          return new FragmentTrainingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_training is invalid. Received: " + tag);
      }
      // include_host_chip goes through the same check as a top-level layout: the view passed in
      // must carry the tag "layout/include_host_chip_0" itself.
      case LAYOUT_INCLUDEHOSTCHIP: {
        if ("layout/include_host_chip_0".equals(tag)) {
          return new IncludeHostChipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_host_chip is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDEONBOARDINGBOLDCTA: {
        if ("layout/include_onboarding_bold_cta_0".equals(tag)) {
          return new IncludeOnboardingBoldCtaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_onboarding_bold_cta is invalid. Received: " + tag);
      }
      // Local id 126, where the layout_ group begins; that group continues through
      // createBindingBlockFour and into createBindingBlockFive.
      case LAYOUT_LAYOUTALLDAILYCOACHINGCARDCOLLECTION: {
        if ("layout/layout_all_daily_coaching_card_collection_0".equals(tag)) {
          return new LayoutAllDailyCoachingCardCollectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_all_daily_coaching_card_collection is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTAVATARITEM: {
        if ("layout/layout_avatar_item_0".equals(tag)) {
          return new LayoutAvatarItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_avatar_item is invalid. Received: " + tag);
      }
      // This case passes new View[]{view} instead of view because LayoutAvatarsBinding is built
      // from a View array. The one-element array lets the single-view path reach the same
      // constructor that the multi-view getDataBinder uses with its full array.
      case LAYOUT_LAYOUTAVATARS: {
        if ("layout/layout_avatars_0".equals(tag)) {
          return new LayoutAvatarsBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_avatars is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTBOTTOMSHEETMENUITEM: {
        if ("layout/layout_bottom_sheet_menu_item_0".equals(tag)) {
          return new LayoutBottomSheetMenuItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_sheet_menu_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTBOTTOMSHEETQAMENU: {
        if ("layout/layout_bottom_sheet_qa_menu_0".equals(tag)) {
          return new LayoutBottomSheetQaMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_sheet_qa_menu is invalid. Received: " + tag);
      }
      // Ids 131 to 134 cover the four layout_challenge_list_ layouts; each is matched only by its
      // own full tag string.
      case LAYOUT_LAYOUTCHALLENGELISTCHALLENGETILE: {
        if ("layout/layout_challenge_list_challenge_tile_0".equals(tag)) {
          return new LayoutChallengeListChallengeTileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_challenge_list_challenge_tile is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCHALLENGELISTGROUPCONTENTS: {
        if ("layout/layout_challenge_list_group_contents_0".equals(tag)) {
          return new LayoutChallengeListGroupContentsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_challenge_list_group_contents is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCHALLENGELISTGROUPTITLE: {
        if ("layout/layout_challenge_list_group_title_0".equals(tag)) {
          return new LayoutChallengeListGroupTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_challenge_list_group_title is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCHALLENGELISTHOST: {
        if ("layout/layout_challenge_list_host_0".equals(tag)) {
          return new LayoutChallengeListHostBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_challenge_list_host is invalid. Received: " + tag);
      }
      // Ids 135 to 146 are the twelve layout_circle and layout_circles constants. All give (id -
      // 1) / 50 = 2 and stay in this method.
      case LAYOUT_LAYOUTCIRCLECREATEVALUEHEADER: {
        if ("layout/layout_circle_create_value_header_0".equals(tag)) {
          return new LayoutCircleCreateValueHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_create_value_header is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCIRCLEINVITEOPTIONITEM: {
        if ("layout/layout_circle_invite_option_item_0".equals(tag)) {
          return new LayoutCircleInviteOptionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_invite_option_item is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCIRCLEINVITEOPTIONS: {
        if ("layout/layout_circle_invite_options_0".equals(tag)) {
          return new LayoutCircleInviteOptionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_invite_options is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCIRCLEMEMBERONMEMBERLIST: {
        if ("layout/layout_circle_member_on_member_list_0".equals(tag)) {
          return new LayoutCircleMemberOnMemberListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_member_on_member_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCIRCLESETUPCARD: {
        if ("layout/layout_circle_setup_card_0".equals(tag)) {
          return new LayoutCircleSetupCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_setup_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCIRCLETILE: {
        if ("layout/layout_circle_tile_0".equals(tag)) {
          return new LayoutCircleTileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_tile is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCIRCLETOPBAR: {
        if ("layout/layout_circle_top_bar_0".equals(tag)) {
          return new LayoutCircleTopBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_top_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCIRCLEVALUEITEM: {
        if ("layout/layout_circle_value_item_0".equals(tag)) {
          return new LayoutCircleValueItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_value_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCIRCLESDISCOVERSECTIONHEADER: {
        if ("layout/layout_circles_discover_section_header_0".equals(tag)) {
          return new LayoutCirclesDiscoverSectionHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circles_discover_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCIRCLESDISCOVERTILEROW: {
        if ("layout/layout_circles_discover_tile_row_0".equals(tag)) {
          return new LayoutCirclesDiscoverTileRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circles_discover_tile_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCIRCLESDISCOVERTOPBAR: {
        if ("layout/layout_circles_discover_top_bar_0".equals(tag)) {
          return new LayoutCirclesDiscoverTopBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circles_discover_top_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCIRCLESMYCIRCLESTOPBAR: {
        if ("layout/layout_circles_my_circles_top_bar_0".equals(tag)) {
          return new LayoutCirclesMyCirclesTopBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_circles_my_circles_top_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCLOSEBUTTON: {
        if ("layout/layout_close_button_0".equals(tag)) {
          return new LayoutCloseButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_close_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOACHINGHEADERVIEW: {
        if ("layout/layout_coaching_header_view_0".equals(tag)) {
          return new LayoutCoachingHeaderViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_coaching_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCURRENTRITUAL: {
        if ("layout/layout_current_ritual_0".equals(tag)) {
          return new LayoutCurrentRitualBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_current_ritual is invalid. Received: " + tag);
      }
      // 150, the final case of block 2. An id that reaches this method without a case, such as 151
      // passed in directly, leaves the switch unmatched and gets the null below.
      case  LAYOUT_LAYOUTDAILYCOACHINGCARD: {
        if ("layout/layout_daily_coaching_card_0".equals(tag)) {
          return new LayoutDailyCoachingCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_daily_coaching_card is invalid. Received: " + tag);
      }
    }
    // null here means no case matched. getDataBinder passes this value straight to its caller,
    // just as it does for an unknown resource id.
    return null;
  }

  /**
   * Builds the binding for local ids 151 to 200, which getDataBinder chooses when (id - 1) / 50 =
   * 3; for example 177 gives 176 / 50 = 3. It keeps the same contract as createBindingBlockThree:
   * a tag match returns a new binding, a mismatch throws IllegalArgumentException, and an id
   * without a case returns null. Five of its cases give the binding a one-element View array,
   * because those binding classes are built from arrays.
   */
  public static ViewDataBinding createBindingBlockFour(DataBindingComponent bindingComponent, View view,
      int layoutId, final Object tag) {
    // The cases appear in rising id order, 151 first and 200 last, matching the order of the
    // constants.
    switch(layoutId) {
      // LayoutDailyPledgeCelebrationConfettiBinding is built from a View array, so the single view
      // is wrapped. The multi-view getDataBinder has a matching case that passes the caller's
      // whole array.
      case  LAYOUT_LAYOUTDAILYPLEDGECELEBRATIONCONFETTI: {
        if ("layout/layout_daily_pledge_celebration_confetti_0".equals(tag)) {
          return new LayoutDailyPledgeCelebrationConfettiBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_daily_pledge_celebration_confetti is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEEPLINKANALYSISRECORD: {
        if ("layout/layout_deeplink_analysis_record_0".equals(tag)) {
          return new LayoutDeeplinkAnalysisRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_deeplink_analysis_record is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDISCUSSIONTOPBAR: {
        if ("layout/layout_discussion_top_bar_0".equals(tag)) {
          return new LayoutDiscussionTopBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_discussion_top_bar is invalid. Received: " + tag);
      }
      // Ids 154 to 166 are the editorial layouts. Each has its own tag, so a view tagged for a
      // collection layout but passed with a single-card id throws rather than binding to the wrong
      // class.
      case  LAYOUT_LAYOUTEDITORIALBIGCARD: {
        if ("layout/layout_editorial_big_card_0".equals(tag)) {
          return new LayoutEditorialBigCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_editorial_big_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEDITORIALBIGCARDCOLLECTION: {
        if ("layout/layout_editorial_big_card_collection_0".equals(tag)) {
          return new LayoutEditorialBigCardCollectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_editorial_big_card_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEDITORIALFULLBLEEDCARD: {
        if ("layout/layout_editorial_full_bleed_card_0".equals(tag)) {
          return new LayoutEditorialFullBleedCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_editorial_full_bleed_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEDITORIALFULLBLEEDCARDACTIONBELOW: {
        if ("layout/layout_editorial_full_bleed_card_action_below_0".equals(tag)) {
          return new LayoutEditorialFullBleedCardActionBelowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_editorial_full_bleed_card_action_below is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEDITORIALFULLIMAGECARD: {
        if ("layout/layout_editorial_full_image_card_0".equals(tag)) {
          return new LayoutEditorialFullImageCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_editorial_full_image_card is invalid. Received: " + tag);
      }
      // A View-array binding again: the lone view is wrapped so that the constructor gets the same
      // shape of input that the multi-view path gives it.
      case  LAYOUT_LAYOUTEDITORIALLIVECHALLENGEBADGE: {
        if ("layout/layout_editorial_live_challenge_badge_0".equals(tag)) {
          return new LayoutEditorialLiveChallengeBadgeBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_editorial_live_challenge_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEDITORIALNUMBEREDCARD: {
        if ("layout/layout_editorial_numbered_card_0".equals(tag)) {
          return new LayoutEditorialNumberedCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_editorial_numbered_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEDITORIALSECTIONFOOTER: {
        if ("layout/layout_editorial_section_footer_0".equals(tag)) {
          return new LayoutEditorialSectionFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_editorial_section_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEDITORIALSECTIONTITLE: {
        if ("layout/layout_editorial_section_title_0".equals(tag)) {
          return new LayoutEditorialSectionTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_editorial_section_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEDITORIALSMALLCARD: {
        if ("layout/layout_editorial_small_card_0".equals(tag)) {
          return new LayoutEditorialSmallCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_editorial_small_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEDITORIALSMALLCARDCOLLECTION: {
        if ("layout/layout_editorial_small_card_collection_0".equals(tag)) {
          return new LayoutEditorialSmallCardCollectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_editorial_small_card_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEDITORIALSTACKEDCARDBUTTON: {
        if ("layout/layout_editorial_stacked_card_button_0".equals(tag)) {
          return new LayoutEditorialStackedCardButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_editorial_stacked_card_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEDITORIALSTACKEDCARDBUTTONSCOLLECTION: {
        if ("layout/layout_editorial_stacked_card_buttons_collection_0".equals(tag)) {
          return new LayoutEditorialStackedCardButtonsCollectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_editorial_stacked_card_buttons_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMPTYRITUAL: {
        if ("layout/layout_empty_ritual_0".equals(tag)) {
          return new LayoutEmptyRitualBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_ritual is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEEDSECTIONHEADER: {
        if ("layout/layout_feed_section_header_0".equals(tag)) {
          return new LayoutFeedSectionHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_feed_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEDAILYPLEDGE: {
        if ("layout/layout_home_daily_pledge_0".equals(tag)) {
          return new LayoutHomeDailyPledgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_daily_pledge is invalid. Received: " + tag);
      }
      // Ids 170 and 171 differ only in their last word; exact equals keeps
      // "layout/layout_journey_plan_header_0" from being accepted here.
      case  LAYOUT_LAYOUTJOURNEYPLANHABITS: {
        if ("layout/layout_journey_plan_habits_0".equals(tag)) {
          return new LayoutJourneyPlanHabitsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_journey_plan_habits is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTJOURNEYPLANHEADER: {
        if ("layout/layout_journey_plan_header_0".equals(tag)) {
          return new LayoutJourneyPlanHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_journey_plan_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLETTER: {
        if ("layout/layout_letter_0".equals(tag)) {
          return new LayoutLetterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_letter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIKE: {
        if ("layout/layout_like_0".equals(tag)) {
          return new LayoutLikeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_like is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOADINGFEEDFAILED: {
        if ("layout/layout_loading_feed_failed_0".equals(tag)) {
          return new LayoutLoadingFeedFailedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_feed_failed is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOADINGSHARE: {
        if ("layout/layout_loading_share_0".equals(tag)) {
          return new LayoutLoadingShareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_share is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOGINSTEP: {
        if ("layout/layout_login_step_0".equals(tag)) {
          return new LayoutLoginStepBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_login_step is invalid. Received: " + tag);
      }
      // layout_onboarding_bold_row is built from a View array, so this path wraps the single view;
      // the multi-view getDataBinder builds it from the caller's array.
      case  LAYOUT_LAYOUTONBOARDINGBOLDROW: {
        if ("layout/layout_onboarding_bold_row_0".equals(tag)) {
          return new LayoutOnboardingBoldRowBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_onboarding_bold_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTONBOARDINGCONGRATFULL: {
        if ("layout/layout_onboarding_congrat_full_0".equals(tag)) {
          return new LayoutOnboardingCongratFullBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_onboarding_congrat_full is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTONBOARDINGCONGRATSIMPLE: {
        if ("layout/layout_onboarding_congrat_simple_0".equals(tag)) {
          return new LayoutOnboardingCongratSimpleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_onboarding_congrat_simple is invalid. Received: " + tag);
      }
      // The tag for id 181 extends this one with "_header", but equals compares the whole string,
      // so neither layout's tag is accepted by the other's case.
      case  LAYOUT_LAYOUTONBOARDINGJOURNEYPLANHABITSROW: {
        if ("layout/layout_onboarding_journey_plan_habits_row_0".equals(tag)) {
          return new LayoutOnboardingJourneyPlanHabitsRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_onboarding_journey_plan_habits_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTONBOARDINGJOURNEYPLANHABITSROWHEADER: {
        if ("layout/layout_onboarding_journey_plan_habits_row_header_0".equals(tag)) {
          return new LayoutOnboardingJourneyPlanHabitsRowHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_onboarding_journey_plan_habits_row_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPICKINTERESTHEADER: {
        if ("layout/layout_pick_interest_header_0".equals(tag)) {
          return new LayoutPickInterestHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_pick_interest_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYHABITDAILYCOACHING: {
        if ("layout/layout_play_habit_daily_coaching_0".equals(tag)) {
          return new LayoutPlayHabitDailyCoachingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_play_habit_daily_coaching is invalid. Received: " + tag);
      }
      // Nine post-details cases, 184 to 192, follow. A view tagged
      // "layout/layout_post_details_main_0" and passed with id 184 throws here instead of becoming
      // a LayoutPostDetailsCommentBinding.
      case  LAYOUT_LAYOUTPOSTDETAILSCOMMENT: {
        if ("layout/layout_post_details_comment_0".equals(tag)) {
          return new LayoutPostDetailsCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSCOMMENTCORE: {
        if ("layout/layout_post_details_comment_core_0".equals(tag)) {
          return new LayoutPostDetailsCommentCoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_comment_core is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSDAILYPLEDGE: {
        if ("layout/layout_post_details_daily_pledge_0".equals(tag)) {
          return new LayoutPostDetailsDailyPledgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_daily_pledge is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSHEADERCORE: {
        if ("layout/layout_post_details_header_core_0".equals(tag)) {
          return new LayoutPostDetailsHeaderCoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_header_core is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSMAIN: {
        if ("layout/layout_post_details_main_0".equals(tag)) {
          return new LayoutPostDetailsMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_main is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSMAINBOTTOMBUTTONS: {
        if ("layout/layout_post_details_main_bottom_buttons_0".equals(tag)) {
          return new LayoutPostDetailsMainBottomButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_main_bottom_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSMAINCORE: {
        if ("layout/layout_post_details_main_core_0".equals(tag)) {
          return new LayoutPostDetailsMainCoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_main_core is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSMAINLIKECOMMENTTEXT: {
        if ("layout/layout_post_details_main_like_comment_text_0".equals(tag)) {
          return new LayoutPostDetailsMainLikeCommentTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_main_like_comment_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDETAILSOUTGOINGCOMMENT: {
        if ("layout/layout_post_details_outgoing_comment_0".equals(tag)) {
          return new LayoutPostDetailsOutgoingCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_details_outgoing_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTFEEDBACK: {
        if ("layout/layout_post_feedback_0".equals(tag)) {
          return new LayoutPostFeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEACCOUNTSMALL: {
        if ("layout/layout_profile_account_small_0".equals(tag)) {
          return new LayoutProfileAccountSmallBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_account_small is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEJOURNEYCARD: {
        if ("layout/layout_profile_journey_card_0".equals(tag)) {
          return new LayoutProfileJourneyCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_journey_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCHEDULEDNOTIFICATION: {
        if ("layout/layout_scheduled_notification_0".equals(tag)) {
          return new LayoutScheduledNotificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_scheduled_notification is invalid. Received: " + tag);
      }
      // LayoutSimpleBottomNavigationBinding takes a View array, so the view is wrapped; id 197
      // also has a case in the multi-view getDataBinder.
      case  LAYOUT_LAYOUTSIMPLEBOTTOMNAVIGATION: {
        if ("layout/layout_simple_bottom_navigation_0".equals(tag)) {
          return new LayoutSimpleBottomNavigationBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_simple_bottom_navigation is invalid. Received: " + tag);
      }
      // Same wrapping for id 198. Its tag differs from id 197's only by "_item", and exact equals
      // tells the two apart.
      case  LAYOUT_LAYOUTSIMPLEBOTTOMNAVIGATIONITEM: {
        if ("layout/layout_simple_bottom_navigation_item_0".equals(tag)) {
          return new LayoutSimpleBottomNavigationItemBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_simple_bottom_navigation_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSKILLTRACKLISTSECTION: {
        if ("layout/layout_skill_track_list_section_0".equals(tag)) {
          return new LayoutSkillTrackListSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_skill_track_list_section is invalid. Received: " + tag);
      }
      // 200, the last case of block 3. An id above 200 gives block 4 and never reaches this method
      // through getDataBinder.
      case  LAYOUT_LAYOUTSKILLTRACKLISTSKILLTRACK: {
        if ("layout/layout_skill_track_list_skill_track_0".equals(tag)) {
          return new LayoutSkillTrackListSkillTrackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_skill_track_list_skill_track is invalid. Received: " + tag);
      }
    }
    // As in the other block methods, null means the id had no case here, and getDataBinder returns
    // it unchanged.
    return null;
  }

  /**
   * Builds the binding for local ids 201 and up, the block chosen when (id - 1) / 50 = 4. Every id
   * from 201 to 233 has a case here, and ids 234 to 250 would also be routed here. Its contract
   * matches the other block methods: a tag match returns a new binding, a mismatch throws
   * IllegalArgumentException, and no matching case returns null. Two of its cases wrap the view in
   * a one-element array for View-array bindings.
   */
  public static ViewDataBinding createBindingBlockFive(DataBindingComponent bindingComponent,
      View view, int layoutId, final Object tag) {
    // Unlike the other block methods, these cases are not in numeric order: 201 to 203 come first,
    // then 223 to 233, then 204 to 222. A switch selects by value, so this order has no effect on
    // which case runs.
    switch(layoutId) {
      // 201 is the first id of block 4. Its tag begins with the text of id 200's tag and adds
      // "_onboarding", and exact equals keeps the two apart.
      case LAYOUT_LAYOUTSKILLTRACKLISTSKILLTRACKONBOARDING: {
        if ("layout/layout_skill_track_list_skill_track_onboarding_0".equals(tag)) {
          return new LayoutSkillTrackListSkillTrackOnboardingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_skill_track_list_skill_track_onboarding is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSKILLTRACKLISTSUBSECTION: {
        if ("layout/layout_skill_track_list_subsection_0".equals(tag)) {
          return new LayoutSkillTrackListSubsectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_skill_track_list_subsection is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSPHEREPLANBUTTON: {
        if ("layout/layout_sphere_plan_button_0".equals(tag)) {
          return new LayoutSpherePlanButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sphere_plan_button is invalid. Received: " + tag);
      }
      // The three include_alnotra cases, ids 223 to 225, each accept only their own tag. A view
      // tagged "layout/include_alnotra_background_0" and passed with id 224 throws.
      case LAYOUT_INCLUDEALNOTRABACKGROUND: {
        if ("layout/include_alnotra_background_0".equals(tag)) {
          return new IncludeAlnotraBackgroundBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_alnotra_background is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDEALNOTRACTA: {
        if ("layout/include_alnotra_cta_0".equals(tag)) {
          return new IncludeAlnotraCtaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_alnotra_cta is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDEALNOTRALABEL: {
        if ("layout/include_alnotra_label_0".equals(tag)) {
          return new IncludeAlnotraLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_alnotra_label is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSOLNEZOBADGE: {
        if ("layout/layout_solne_zo_badge_0".equals(tag)) {
          return new LayoutSolneZoBadgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_solne_zo_badge is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTTODOHABIT: {
        if ("layout/layout_todo_habit_0".equals(tag)) {
          return new LayoutTodoHabitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_todo_habit is invalid. Received: " + tag);
      }
      // Ids 228 and 229 come right after the 226 and 227 cases, matching their numeric order
      // within this run of the switch.
      case LAYOUT_LAYOUTWEBVIEWOVERLAY: {
        if ("layout/layout_webview_overlay_0".equals(tag)) {
          return new LayoutWebviewOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_webview_overlay is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTPAYWEBVIEWCONTENT: {
        if ("layout/layout_pay_webview_content_0".equals(tag)) {
          return new LayoutPayWebviewContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_pay_webview_content is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSPHERELETTERTOOLBAR: {
        if ("layout/layout_sphere_letter_toolbar_0".equals(tag)) {
          return new LayoutSphereLetterToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sphere_letter_toolbar is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSPHERELETTERFLOATINGSUBPRINT: {
        if ("layout/layout_sphere_letter_floating_subprint_0".equals(tag)) {
          return new LayoutSphereLetterFloatingSubprintBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sphere_letter_floating_subprint is invalid. Received: " + tag);
      }
      // journey_info, id 232, has no layout_ prefix, so its expected tag is
      // "layout/journey_info_0", built from the resource name alone.
      case LAYOUT_JOURNEYINFO: {
        if ("layout/journey_info_0".equals(tag)) {
          return new JourneyInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for journey_info is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCONGRATSCENE: {
        if ("layout/layout_congrat_scene_0".equals(tag)) {
          return new LayoutCongratSceneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_congrat_scene is invalid. Received: " + tag);
      }
      // layout_tip_view, id 204, appears after the 233 case; from here the cases go in numeric
      // order from 204 to 222.
      case LAYOUT_LAYOUTTIPVIEW: {
        if ("layout/layout_tip_view_0".equals(tag)) {
          return new LayoutTipViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_tip_view is invalid. Received: " + tag);
      }
      // Ids 205 to 210, the today-plan layouts, each with its own tag; all of them build bindings
      // from the single view.
      case LAYOUT_LAYOUTTODAYPLANCHAMPIONANIMATIONVIEW: {
        if ("layout/layout_today_plan_champion_animation_view_0".equals(tag)) {
          return new LayoutTodayPlanChampionAnimationViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_today_plan_champion_animation_view is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTTODAYPLANCHAMPIONSECTIONVIEW: {
        if ("layout/layout_today_plan_champion_section_view_0".equals(tag)) {
          return new LayoutTodayPlanChampionSectionViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_today_plan_champion_section_view is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTTODAYPLANCOMPLETEDVIEW: {
        if ("layout/layout_today_plan_completed_view_0".equals(tag)) {
          return new LayoutTodayPlanCompletedViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_today_plan_completed_view is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTTODAYPLANCOMPLETIONANIMATION: {
        if ("layout/layout_today_plan_completion_animation_0".equals(tag)) {
          return new LayoutTodayPlanCompletionAnimationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_today_plan_completion_animation is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTTODAYPLANINPROGRESSVIEW: {
        if ("layout/layout_today_plan_in_progress_view_0".equals(tag)) {
          return new LayoutTodayPlanInProgressViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_today_plan_in_progress_view is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTTODAYPLANLOCKEDVIEW: {
        if ("layout/layout_today_plan_locked_view_0".equals(tag)) {
          return new LayoutTodayPlanLockedViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_today_plan_locked_view is invalid. Received: " + tag);
      }
      // LayoutTrainingStepBinding takes a View array, so the single view is wrapped. The
      // multi-view getDataBinder builds the same class from the caller's array.
      case LAYOUT_LAYOUTTRAININGSTEP: {
        if ("layout/layout_training_step_0".equals(tag)) {
          return new LayoutTrainingStepBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_training_step is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTWEBVIEWOFFLINESTATE: {
        if ("layout/layout_webview_offline_state_0".equals(tag)) {
          return new LayoutWebviewOfflineStateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_webview_offline_state is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTWHYAMIDOINGCHALLENGE: {
        if ("layout/layout_why_am_i_doing_challenge_0".equals(tag)) {
          return new LayoutWhyAmIDoingChallengeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_why_am_i_doing_challenge is invalid. Received: " + tag);
      }
      case LAYOUT_MENUITEMCOACHINGNOTIFICATIONS: {
        if ("layout/menu_item_coaching_notifications_0".equals(tag)) {
          return new MenuItemCoachingNotificationsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_item_coaching_notifications is invalid. Received: " + tag);
      }
      // RitualBubbleBinding is built from a View array as well, so the view is wrapped here and
      // the full array is used in the multi-view overload.
      case LAYOUT_RITUALBUBBLE: {
        if ("layout/ritual_bubble_0".equals(tag)) {
          return new RitualBubbleBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for ritual_bubble is invalid. Received: " + tag);
      }
      case LAYOUT_ROWSKILLTRACKSECTIONHEADER: {
        if ("layout/row_skill_track_section_header_0".equals(tag)) {
          return new RowSkillTrackSectionHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_skill_track_section_header is invalid. Received: " + tag);
      }
      case LAYOUT_ROWTRAINING: {
        if ("layout/row_training_0".equals(tag)) {
          return new RowTrainingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_training is invalid. Received: " + tag);
      }
      case LAYOUT_ROWUSERHABITREORDER: {
        if ("layout/row_userhabit_reorder_0".equals(tag)) {
          return new RowUserhabitReorderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_userhabit_reorder is invalid. Received: " + tag);
      }
      case LAYOUT_SPINNERFULLSCREEN: {
        if ("layout/spinner_full_screen_0".equals(tag)) {
          return new SpinnerFullScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for spinner_full_screen is invalid. Received: " + tag);
      }
      case LAYOUT_TOOLBARACTIONBAR: {
        if ("layout/toolbar_actionbar_0".equals(tag)) {
          return new ToolbarActionbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_actionbar is invalid. Received: " + tag);
      }
      case LAYOUT_WIDGETALARMHEAD: {
        if ("layout/widget_alarmhead_0".equals(tag)) {
          return new WidgetAlarmheadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_alarmhead is invalid. Received: " + tag);
      }
      // 222, the last case in this switch, even though the highest id in the block is 233.
      case LAYOUT_WIDGETCHATHEAD: {
        if ("layout/widget_chathead_0".equals(tag)) {
          return new WidgetChatheadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_chathead is invalid. Received: " + tag);
      }
    }
    // Reached only when the id has no case here, for example 234 to 250 or any id passed in
    // directly from another range.
    return null;
  }

  /**
   * Returns the other mappers whose layouts or BR ids this one does not cover: the androidx
   * base-adapters mapper, a mapper in the co.sylavik.app.compose package, and two from the
   * bindingcollectionadapter2 library. Each call builds a new list with new mapper instances. The
   * data-binding runtime adds these mappers next to this one, so a layout for which this class
   * returns null can still be bound by one of them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An initial capacity of 4 matches the four adds below, so the list never needs to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The order of the adds is the order of the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A mapper for the compose subpackage of this app, listed as a separate dependency alongside
    // the library mappers.
    result.add(new co.sylavik.app.compose.DataBinderMapperImpl());
    // The last two entries come from the bindingcollectionadapter2 library: its core mapper here
    // and its recyclerview mapper next.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a BR id back to the variable name used in layouts by reading InnerBrLookup.sKeys. For
   * example, 73 returns "viewModel" and 0 returns "_all". An id with no entry, such as 74 or a
   * negative number, returns null, because SparseArray.get yields null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No fallback is applied: the null from a missing key is returned as it is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new binding for a view inflated from layoutId, or null when the id is not in
   * sLayoutIds. The resource id first becomes a local id, the view's tag must be non-null, and the
   * local id's block decides whether the case is matched here (ids 1 to 100) or in one of the
   * three createBindingBlock methods (101 to 233). A known id with the wrong tag throws
   * IllegalArgumentException, and a null tag throws RuntimeException. view must not be null, since
   * getTag is called on it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A resource id this class never put yields 0 here. For example,
    // sLayoutIds.get(R.layout.fragment_today) yields 122, which the steps below send to
    // createBindingBlockThree.
    int localizedLayoutId = sLayoutIds.get(layoutId);
    // Rejecting 0 lets unknown layouts reach the null at the end without the view being touched,
    // so a layout owned by another mapper never fails on the tag checks below.
    if(localizedLayoutId > 0) {
      // The tag is read once, and that same object is compared in every branch, including the
      // block methods it is passed to.
      final Object tag = view.getTag();
      // A missing tag is reported with RuntimeException before any block is chosen, so the block
      // methods and inline cases never get a null tag from this path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50 ids each
      int blockIndex = (localizedLayoutId - 1) / 50;
      // Worked example: local id 122 gives (122 - 1) / 50 = 121 / 50 = 2 in integer division, so
      // case 2 calls createBindingBlockThree; id 50 gives 49 / 50 = 0 and is matched inline in
      // case 0. The divisor must match the ranges the block methods cover: 1 to 50, 51 to 100, 101
      // to 150, 151 to 200 and 201 to 250.
      switch(blockIndex) {
        // Block 0 covers ids 1 to 50 and is matched inline here, not in a helper method.
        case 0: {
          switch(localizedLayoutId) {
            // Each inner case returns a binding or throws, so only an id with no inner case
            // reaches the break after this switch.
            case  LAYOUT_ACTIVITYBACKUPRESTORE: {
              if ("layout/activity_backup_restore_0".equals(tag)) {
                return new ActivityBackupRestoreBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_backup_restore is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCHALLENGEINTROACTIVITY: {
              if ("layout/activity_challenge_intro_activity_0".equals(tag)) {
                return new ActivityChallengeIntroActivityBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_challenge_intro_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCHALLENGELIST: {
              if ("layout/activity_challenge_list_0".equals(tag)) {
                return new ActivityChallengeListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_challenge_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCHALLENGEONBOARDING: {
              if ("layout/activity_challenge_onboarding_0".equals(tag)) {
                return new ActivityChallengeOnboardingBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_challenge_onboarding is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCIRCLECREATEVALUE: {
              if ("layout/activity_circle_create_value_0".equals(tag)) {
                return new ActivityCircleCreateValueBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_circle_create_value is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCIRCLEFEED: {
              if ("layout/activity_circle_feed_0".equals(tag)) {
                return new ActivityCircleFeedBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_circle_feed is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCIRCLEINVITE: {
              if ("layout/activity_circle_invite_0".equals(tag)) {
                return new ActivityCircleInviteBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_circle_invite is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCIRCLESETUPWIZARD: {
              if ("layout/activity_circle_setup_wizard_0".equals(tag)) {
                return new ActivityCircleSetupWizardBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_circle_setup_wizard is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCIRCLESDISCOVER: {
              if ("layout/activity_circles_discover_0".equals(tag)) {
                return new ActivityCirclesDiscoverBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_circles_discover is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCIRCLESPICKINITIAL: {
              if ("layout/activity_circles_pick_initial_0".equals(tag)) {
                return new ActivityCirclesPickInitialBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_circles_pick_initial is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCOACHING: {
              if ("layout/activity_coaching_0".equals(tag)) {
                return new ActivityCoachingBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_coaching is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCONGRATREINFORCE: {
              if ("layout/activity_congrat_reinforce_0".equals(tag)) {
                return new ActivityCongratReinforceBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_congrat_reinforce is invalid. Received: " + tag);
            }
            // activity_create_circle is bound from a View array, so the single view is wrapped in
            // a one-element array before the binding is built.
            case  LAYOUT_ACTIVITYCREATECIRCLE: {
              if ("layout/activity_create_circle_0".equals(tag)) {
                return new ActivityCreateCircleBinding(bindingComponent, new View[]{view});
              }
              throw new IllegalArgumentException("The tag for activity_create_circle is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCREATEPOST: {
              if ("layout/activity_create_post_0".equals(tag)) {
                return new ActivityCreatePostBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_create_post is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYDAILYPLEDGE: {
              if ("layout/activity_daily_pledge_0".equals(tag)) {
                return new ActivityDailyPledgeBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_daily_pledge is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYDEEPLINKANALYSIS: {
              if ("layout/activity_deeplink_analysis_0".equals(tag)) {
                return new ActivityDeeplinkAnalysisBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_deeplink_analysis is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYDEEPLINKHANDLER: {
              if ("layout/activity_deeplink_handler_0".equals(tag)) {
                return new ActivityDeeplinkHandlerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_deeplink_handler is invalid. Received: " + tag);
            }
            // The same wrapping as for activity_create_circle: ActivityEditProfileBinding gets new
            // View[]{view}.
            case  LAYOUT_ACTIVITYEDITPROFILE: {
              if ("layout/activity_edit_profile_0".equals(tag)) {
                return new ActivityEditProfileBinding(bindingComponent, new View[]{view});
              }
              throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYFEEDMEMBERLIST: {
              if ("layout/activity_feed_member_list_0".equals(tag)) {
                return new ActivityFeedMemberListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_feed_member_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYFEEDBACK: {
              if ("layout/activity_feedback_0".equals(tag)) {
                return new ActivityFeedbackBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYFULLSCREENALARM: {
              if ("layout/activity_fullscreen_alarm_0".equals(tag)) {
                return new ActivityFullscreenAlarmBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_fullscreen_alarm is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYGENERICSHARE: {
              if ("layout/activity_generic_share_0".equals(tag)) {
                return new ActivityGenericShareBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_generic_share is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYLOGIN: {
              if ("layout/activity_login_0".equals(tag)) {
                return new ActivityLoginBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            // Id 24 follows the plain path: the tag "layout/activity_main_0" gives an
            // ActivityMainBinding built from the single view.
            case  LAYOUT_ACTIVITYMAIN: {
              if ("layout/activity_main_0".equals(tag)) {
                return new ActivityMainBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYNOTEEDITING: {
              if ("layout/activity_note_editing_0".equals(tag)) {
                return new ActivityNoteEditingBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_note_editing is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYNOTELIST: {
              if ("layout/activity_note_list_0".equals(tag)) {
                return new ActivityNoteListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_note_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYNOTIFICATIONFEED: {
              if ("layout/activity_notification_feed_0".equals(tag)) {
                return new ActivityNotificationFeedBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_notification_feed is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPAYWEB: {
              if ("layout/activity_pay_web_0".equals(tag)) {
                return new ActivityPayWebBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_pay_web is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPOSTDETAILS: {
              if ("layout/activity_post_details_0".equals(tag)) {
                return new ActivityPostDetailsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_post_details is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPROFILEANDSETTINGS: {
              if ("layout/activity_profile_and_settings_0".equals(tag)) {
                return new ActivityProfileAndSettingsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_profile_and_settings is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYRITUALDETAIL: {
              if ("layout/activity_ritual_detail_0".equals(tag)) {
                return new ActivityRitualDetailBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_ritual_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSOLVVY: {
              if ("layout/activity_solvvy_0".equals(tag)) {
                return new ActivitySolvvyBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_solvvy is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSPHERELETTER: {
              if ("layout/activity_sphere_letter_0".equals(tag)) {
                return new ActivitySphereLetterBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_sphere_letter is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYWEBVIEW: {
              if ("layout/activity_webview_0".equals(tag)) {
                return new ActivityWebviewBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYWELCOMECIRCLES: {
              if ("layout/activity_welcome_circles_0".equals(tag)) {
                return new ActivityWelcomeCirclesBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_welcome_circles is invalid. Received: " + tag);
            }
            // The card_ cases, ids 36 to 46, start here and are still part of block 0.
            case  LAYOUT_CARDDAILYCOACHING: {
              if ("layout/card_daily_coaching_0".equals(tag)) {
                return new CardDailyCoachingBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for card_daily_coaching is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDDIVIDER: {
              if ("layout/card_divider_0".equals(tag)) {
                return new CardDividerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for card_divider is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDFEEDNOTIFICATIONTEXTANDPHOTO: {
              if ("layout/card_feed_notification_text_and_photo_0".equals(tag)) {
                return new CardFeedNotificationTextAndPhotoBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for card_feed_notification_text_and_photo is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDFEEDPOSTLISTDAILYPLEDGE: {
              if ("layout/card_feed_post_list_daily_pledge_0".equals(tag)) {
                return new CardFeedPostListDailyPledgeBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for card_feed_post_list_daily_pledge is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDFEEDPOSTLISTITEM: {
              if ("layout/card_feed_post_list_item_0".equals(tag)) {
                return new CardFeedPostListItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for card_feed_post_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDLIVECHALLENGESTATS: {
              if ("layout/card_live_challenge_stats_0".equals(tag)) {
                return new CardLiveChallengeStatsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for card_live_challenge_stats is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDPICKINTEREST: {
              if ("layout/card_pick_interest_0".equals(tag)) {
                return new CardPickInterestBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for card_pick_interest is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDRITUAL: {
              if ("layout/card_ritual_0".equals(tag)) {
                return new CardRitualBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for card_ritual is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDRITUALCHECKBOX: {
              if ("layout/card_ritual_checkbox_0".equals(tag)) {
                return new CardRitualCheckboxBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for card_ritual_checkbox is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDSUPERPOWER: {
              if ("layout/card_super_power_0".equals(tag)) {
                return new CardSuperPowerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for card_super_power is invalid. Received: " + tag);
            }
            case  LAYOUT_CARDTODAYSECTION: {
              if ("layout/card_today_section_0".equals(tag)) {
                return new CardTodaySectionBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for card_today_section is invalid. Received: " + tag);
            }
            // Ids 47 to 50 are the dialog_ layouts in block 0; the fifth one, 51, is matched in
            // case 1 below.
            case  LAYOUT_DIALOGCIRCLECOVERPICKER: {
              if ("layout/dialog_circle_cover_picker_0".equals(tag)) {
                return new DialogCircleCoverPickerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dialog_circle_cover_picker is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGHABITUNCHECK: {
              if ("layout/dialog_habit_uncheck_0".equals(tag)) {
                return new DialogHabitUncheckBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dialog_habit_uncheck is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGINTERNETREQUIRED: {
              if ("layout/dialog_internet_required_0".equals(tag)) {
                return new DialogInternetRequiredBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dialog_internet_required is invalid. Received: " + tag);
            }
            // 50, the last id of block 0. An id of 51 cannot arrive here, since it gives block 1.
            case  LAYOUT_DIALOGROLLTHEDICE: {
              if ("layout/dialog_roll_the_dice_0".equals(tag)) {
                return new DialogRollTheDiceBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dialog_roll_the_dice is invalid. Received: " + tag);
            }
          }
          // Reached only when no inner case matched. The break leaves the outer switch, and the
          // method returns null.
          break;
        }
        // Block 1 covers ids 51 to 100 and is also matched inline. It ends with the same
        // break-then-null path as block 0.
        case 1: {
          switch(localizedLayoutId) {
            // 51 is the only dialog_ layout in block 1; the other four dialog_ ids sit in block 0.
            case  LAYOUT_DIALOGSWITCHJOURNEY: {
              if ("layout/dialog_switch_journey_0".equals(tag)) {
                return new DialogSwitchJourneyBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dialog_switch_journey is invalid. Received: " + tag);
            }
            // Fragment ids start at 52 and run inline to 100; the rest of the fragment_ layouts
            // are in createBindingBlockThree.
            case  LAYOUT_FRAGMENTAGGREGATEDFEED: {
              if ("layout/fragment_aggregated_feed_0".equals(tag)) {
                return new FragmentAggregatedFeedBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_aggregated_feed is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTBOLDONBOARDINGEND: {
              if ("layout/fragment_bold_onboarding_end_0".equals(tag)) {
                return new FragmentBoldOnboardingEndBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_bold_onboarding_end is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTBOLDONBOARDINGJOURNEYPLAN: {
              if ("layout/fragment_bold_onboarding_journey_plan_0".equals(tag)) {
                return new FragmentBoldOnboardingJourneyPlanBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_bold_onboarding_journey_plan is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTBOLDONBOARDINGQUESTION: {
              if ("layout/fragment_bold_onboarding_question_0".equals(tag)) {
                return new FragmentBoldOnboardingQuestionBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_bold_onboarding_question is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTBOTTOMSHEETLAYOUT: {
              if ("layout/fragment_bottom_sheet_layout_0".equals(tag)) {
                return new FragmentBottomSheetLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_bottom_sheet_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTBOTTOMSHEETMENU: {
              if ("layout/fragment_bottom_sheet_menu_0".equals(tag)) {
                return new FragmentBottomSheetMenuBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_bottom_sheet_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHALLENGEAUTOMATEDCONTENT: {
              if ("layout/fragment_challenge_automated_content_0".equals(tag)) {
                return new FragmentChallengeAutomatedContentBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_challenge_automated_content is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHALLENGECOMPLETED: {
              if ("layout/fragment_challenge_completed_0".equals(tag)) {
                return new FragmentChallengeCompletedBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_challenge_completed is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHALLENGECONTRACT: {
              if ("layout/fragment_challenge_contract_0".equals(tag)) {
                return new FragmentChallengeContractBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_challenge_contract is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHALLENGEPLAN: {
              if ("layout/fragment_challenge_plan_0".equals(tag)) {
                return new FragmentChallengePlanBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_challenge_plan is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHALLENGESHARE: {
              if ("layout/fragment_challenge_share_0".equals(tag)) {
                return new FragmentChallengeShareBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_challenge_share is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHOOSEDAYS: {
              if ("layout/fragment_choose_days_0".equals(tag)) {
                return new FragmentChooseDaysBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_choose_days is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHOOSETIME: {
              if ("layout/fragment_choose_time_0".equals(tag)) {
                return new FragmentChooseTimeBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_choose_time is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCIRCLECREATEVALUE: {
              if ("layout/fragment_circle_create_value_0".equals(tag)) {
                return new FragmentCircleCreateValueBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_circle_create_value is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCIRCLEFEED: {
              if ("layout/fragment_circle_feed_0".equals(tag)) {
                return new FragmentCircleFeedBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_circle_feed is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCIRCLESDISCOVER: {
              if ("layout/fragment_circles_discover_0".equals(tag)) {
                return new FragmentCirclesDiscoverBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_circles_discover is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCIRCLESINVITE: {
              if ("layout/fragment_circles_invite_0".equals(tag)) {
                return new FragmentCirclesInviteBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_circles_invite is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCIRCLESPICKINITIAL: {
              if ("layout/fragment_circles_pick_initial_0".equals(tag)) {
                return new FragmentCirclesPickInitialBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_circles_pick_initial is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCOMMUNITY: {
              if ("layout/fragment_community_0".equals(tag)) {
                return new FragmentCommunityBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCONGRAT: {
              if ("layout/fragment_congrat_0".equals(tag)) {
                return new FragmentCongratBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_congrat is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCONTENT: {
              if ("layout/fragment_content_0".equals(tag)) {
                return new FragmentContentBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_content is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCONTENTVIDEO: {
              if ("layout/fragment_content_video_0".equals(tag)) {
                return new FragmentContentVideoBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_content_video is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCREATECIRCLE: {
              if ("layout/fragment_create_circle_0".equals(tag)) {
                return new FragmentCreateCircleBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_create_circle is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCREATEPOST: {
              if ("layout/fragment_create_post_0".equals(tag)) {
                return new FragmentCreatePostBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_create_post is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCREATINGHOSTEDCHALLENGE: {
              if ("layout/fragment_creating_hosted_challenge_0".equals(tag)) {
                return new FragmentCreatingHostedChallengeBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_creating_hosted_challenge is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTDIALOGCIRCLESETUPWIZARD: {
              if ("layout/fragment_dialog_circle_setup_wizard_0".equals(tag)) {
                return new FragmentDialogCircleSetupWizardBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_dialog_circle_setup_wizard is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTEDITPROFILE: {
              if ("layout/fragment_edit_profile_0".equals(tag)) {
                return new FragmentEditProfileBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTEDITORIAL: {
              if ("layout/fragment_editorial_0".equals(tag)) {
                return new FragmentEditorialBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_editorial is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTFEEDPOSTLIST: {
              if ("layout/fragment_feed_post_list_0".equals(tag)) {
                return new FragmentFeedPostListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_feed_post_list is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTFULLSPHEREDIALOG: {
              if ("layout/fragment_full_sphere_dialog_0".equals(tag)) {
                return new FragmentFullSphereDialogBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_full_sphere_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTHOMEWEBVIEW: {
              if ("layout/fragment_home_web_view_0".equals(tag)) {
                return new FragmentHomeWebViewBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_home_web_view is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTHOSTEDCHALLENGECREATED: {
              if ("layout/fragment_hosted_challenge_created_0".equals(tag)) {
                return new FragmentHostedChallengeCreatedBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_hosted_challenge_created is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOGIN: {
              if ("layout/fragment_login_0".equals(tag)) {
                return new FragmentLoginBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOGINPICTURE: {
              if ("layout/fragment_login_picture_0".equals(tag)) {
                return new FragmentLoginPictureBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_login_picture is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMISSED: {
              if ("layout/fragment_missed_0".equals(tag)) {
                return new FragmentMissedBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_missed is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTNEWRITUALNAME: {
              if ("layout/fragment_new_ritual_name_0".equals(tag)) {
                return new FragmentNewRitualNameBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_new_ritual_name is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTONBOARDINGDOWNLOAD: {
              if ("layout/fragment_onboarding_download_0".equals(tag)) {
                return new FragmentOnboardingDownloadBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding_download is invalid. Received: " + tag);
            }
            // Ids 89 to 92 accept four different tags. A view tagged for
            // fragment_onboarding_goal_choice_bold_item and passed with id 89 throws here.
            case  LAYOUT_FRAGMENTONBOARDINGGOALCHOICE: {
              if ("layout/fragment_onboarding_goal_choice_0".equals(tag)) {
                return new FragmentOnboardingGoalChoiceBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding_goal_choice is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTONBOARDINGGOALCHOICEBOLD: {
              if ("layout/fragment_onboarding_goal_choice_bold_0".equals(tag)) {
                return new FragmentOnboardingGoalChoiceBoldBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding_goal_choice_bold is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTONBOARDINGGOALCHOICEBOLDITEM: {
              if ("layout/fragment_onboarding_goal_choice_bold_item_0".equals(tag)) {
                return new FragmentOnboardingGoalChoiceBoldItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding_goal_choice_bold_item is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTONBOARDINGGOALCHOICEITEM: {
              if ("layout/fragment_onboarding_goal_choice_item_0".equals(tag)) {
                return new FragmentOnboardingGoalChoiceItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding_goal_choice_item is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTONBOARDINGJOURNEYPLAN: {
              if ("layout/fragment_onboarding_journey_plan_0".equals(tag)) {
                return new FragmentOnboardingJourneyPlanBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding_journey_plan is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTONBOARDINGLOADING: {
              if ("layout/fragment_onboarding_loading_0".equals(tag)) {
                return new FragmentOnboardingLoadingBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding_loading is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTONBOARDINGPICKINTEREST: {
              if ("layout/fragment_onboarding_pick_interest_0".equals(tag)) {
                return new FragmentOnboardingPickInterestBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding_pick_interest is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTONBOARDINGQUESTION: {
              if ("layout/fragment_onboarding_question_0".equals(tag)) {
                return new FragmentOnboardingQuestionBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding_question is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTONBOARDINGSIGNCONTRACT: {
              if ("layout/fragment_onboarding_sign_contract_0".equals(tag)) {
                return new FragmentOnboardingSignContractBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding_sign_contract is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTONBOARDINGSTEPWRITING: {
              if ("layout/fragment_onboarding_step_writing_0".equals(tag)) {
                return new FragmentOnboardingStepWritingBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding_step_writing is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTONBOARDINGVIDEO: {
              if ("layout/fragment_onboarding_video_0".equals(tag)) {
                return new FragmentOnboardingVideoBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding_video is invalid. Received: " + tag);
            }
            // 100, the last case matched inline. The next id, 101, is routed through case 2 below.
            case LAYOUT_FRAGMENTPAYWEBVIEW: {
              if ("layout/fragment_pay_webview_0".equals(tag)) {
                return new FragmentPayWebviewBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_pay_webview is invalid. Received: " + tag);
            }
          }
          // As in block 0, this is reached only when no inner case matched, and it leads to the
          // final return null.
          break;
        }
        // Blocks 2 to 4 are handed to the block methods. Their result, including null when no case
        // matches, goes straight back to the caller, and their exceptions pass through unchanged.
        case 2: {
          return createBindingBlockThree(bindingComponent, view, localizedLayoutId, tag);
        }
        // Ids 151 to 200 go to createBindingBlockFour.
        case 3: {
          return createBindingBlockFour(bindingComponent, view, localizedLayoutId, tag);
        }
        // Ids 201 to 250 go to createBindingBlockFive; the highest id in use is 233.
        case 4: {
          return createBindingBlockFive(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown resource id (local id 0) or for a block with no matching inner case.
    // A block index above 4 would also end here, since the outer switch has no case for it.
    return null;
  }

  /**
   * Builds a binding for a layout whose content is several root views, using the first view's tag.
   * Only the ten layouts whose binding classes take a View array have cases here; any other
   * layout, known or unknown, returns null. An empty array returns null before the lookup, and a
   * null first tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked first because views[0] is read below; on an empty array that read would throw
    // ArrayIndexOutOfBoundsException. A null array throws NullPointerException here, when length
    // is read.
    if(views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view method: an unknown resource id yields 0 and falls to
    // the null at the end.
    int localizedLayoutId = sLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; this method never reads the tags of views[1] and
      // onward.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // One switch holds all ten cases, whose ids span blocks 0 to 4 (13, 18, 128, 151, 159, 177,
      // 197, 198, 211, 215), so no block arithmetic is done here.
      switch(localizedLayoutId) {
        // The array is passed to the constructor as given. The single-view method reaches the same
        // constructor with a one-element array.
        case  LAYOUT_ACTIVITYCREATECIRCLE: {
          if ("layout/activity_create_circle_0".equals(tag)) {
            return new ActivityCreateCircleBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for activity_create_circle is invalid. Received: " + tag);
        }
        // Id 18, the second View-array layout in block 0, is built from the caller's array just as
        // id 13 is.
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        // Id 128 is the only View-array layout in block 2. Its single-view case is in
        // createBindingBlockThree.
        case  LAYOUT_LAYOUTAVATARS: {
          if ("layout/layout_avatars_0".equals(tag)) {
            return new LayoutAvatarsBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_avatars is invalid. Received: " + tag);
        }
        // Id 151; its single-view counterpart wraps the view in createBindingBlockFour.
        case  LAYOUT_LAYOUTDAILYPLEDGECELEBRATIONCONFETTI: {
          if ("layout/layout_daily_pledge_celebration_confetti_0".equals(tag)) {
            return new LayoutDailyPledgeCelebrationConfettiBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_daily_pledge_celebration_confetti is invalid. Received: " + tag);
        }
        // Id 159; the same tag string is required here and in createBindingBlockFour.
        case  LAYOUT_LAYOUTEDITORIALLIVECHALLENGEBADGE: {
          if ("layout/layout_editorial_live_challenge_badge_0".equals(tag)) {
            return new LayoutEditorialLiveChallengeBadgeBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_editorial_live_challenge_badge is invalid. Received: " + tag);
        }
        // Id 177, bound from the whole array; only views[0]'s tag was checked.
        case  LAYOUT_LAYOUTONBOARDINGBOLDROW: {
          if ("layout/layout_onboarding_bold_row_0".equals(tag)) {
            return new LayoutOnboardingBoldRowBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_onboarding_bold_row is invalid. Received: " + tag);
        }
        // Id 211; createBindingBlockFive holds its single-view case.
        case  LAYOUT_LAYOUTTRAININGSTEP: {
          if ("layout/layout_training_step_0".equals(tag)) {
            return new LayoutTrainingStepBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_training_step is invalid. Received: " + tag);
        }
        // Id 215; the binding gets every view in the array, while only the first view's tag takes
        // part in the check.
        case  LAYOUT_RITUALBUBBLE: {
          if ("layout/ritual_bubble_0".equals(tag)) {
            return new RitualBubbleBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for ritual_bubble is invalid. Received: " + tag);
        }
        // Id 197. Its tag is a prefix of id 198's tag, but equals needs the whole string, so the
        // two cases never accept each other's views.
        case  LAYOUT_LAYOUTSIMPLEBOTTOMNAVIGATION: {
          if ("layout/layout_simple_bottom_navigation_0".equals(tag)) {
            return new LayoutSimpleBottomNavigationBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_simple_bottom_navigation is invalid. Received: " + tag);
        }
        // Id 198, the last of the ten View-array cases.
        case  LAYOUT_LAYOUTSIMPLEBOTTOMNAVIGATIONITEM: {
          if ("layout/layout_simple_bottom_navigation_item_0".equals(tag)) {
            return new LayoutSimpleBottomNavigationItemBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_simple_bottom_navigation_item is invalid. Received: " + tag);
        }
      }
    }
    // Also reached for a known layout with no View-array binding, such as activity_main (24): this
    // method then returns null even though the single-view getDataBinder would handle it.
    return null;
  }

  /**
   * Holds the reverse table used by convertBrIdToString. It is a static nested class, so its table
   * is built when the class is first used, which in the shown code is the first call to
   * convertBrIdToString, not when the outer class loads.
   */
  public static final class InnerBrLookup {
    /**
     * A capacity of 74 equals the number of entries put below: ids 0 to 73 with no gaps.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(74);

    static {
      // Id 0 maps to "_all". The rest, 1 to 73, are sorted alphabetically by name, so a name's id
      // is its position in that order.
      sKeys.put(0, "_all");
      sKeys.put(1, "accentColor");
      sKeys.put(2, "added");
      sKeys.put(3, "backgroundColor");
      sKeys.put(4, "bestDeal");
      sKeys.put(5, "bgColor");
      sKeys.put(6, "bodyDescriptionText");
      sKeys.put(7, "bodyTitleColor");
      sKeys.put(8, "bottomButtonVisible");
      sKeys.put(9, "chosenInterests");
      sKeys.put(10, "circleCreateValueCtaViewModel");
      sKeys.put(11, "coachingConfig");
      sKeys.put(12, "communityDescription");
      sKeys.put(13, "currency");
      sKeys.put(14, "data");
      sKeys.put(15, "description");
      sKeys.put(16, "descriptionCount");
      sKeys.put(17, "emptyPlaceholderVisible");
      sKeys.put(18, "errorVisible");
      sKeys.put(19, "goalDescription");
      sKeys.put(20, "hostingUserViewModel");
      sKeys.put(21, "imageResourceButton");
      sKeys.put(22, "info");
      sKeys.put(23, "interestsSelectionCount");
      sKeys.put(24, "inviteLinkToCopy");
      sKeys.put(25, "isActive");
      sKeys.put(26, "isAnimate");
      sKeys.put(27, "isClickable");
      sKeys.put(28, "isCommentFeatureEnabled");
      sKeys.put(29, "isConnected");
      sKeys.put(30, "isError");
      sKeys.put(31, "isNightlyCoaching");
      sKeys.put(32, "isPageLoaded");
      sKeys.put(33, "isPartOfCircle");
      sKeys.put(34, "isRetry");
      sKeys.put(35, "item");
      sKeys.put(36, "itemBinding");
      sKeys.put(37, "items");
      sKeys.put(38, "layoutAlpha");
      sKeys.put(39, "listener");
      sKeys.put(40, "loading");
      sKeys.put(41, "maximumReached");
      sKeys.put(42, "model");
      sKeys.put(43, "name");
      sKeys.put(44, "nextAlarm");
      sKeys.put(45, "noteTitle");
      sKeys.put(46, "onItemSelectedListener");
      sKeys.put(47, "pledgeViewModel");
      sKeys.put(48, "price");
      sKeys.put(49, "primaryTextAllCapsV");
      sKeys.put(50, "primaryTextV");
      sKeys.put(51, "progressText");
      sKeys.put(52, "recurrence");
      sKeys.put(53, "scene");
      sKeys.put(54, "searchBarVisible");
      sKeys.put(55, "secondaryTextV");
      sKeys.put(56, "selected");
      sKeys.put(57, "shouldShowLaunch");
      sKeys.put(58, "showAddToRoutineButton");
      sKeys.put(59, "showCtaButton");
      sKeys.put(60, "showFloatingButtonContainer");
      sKeys.put(61, "showMinimalShareButton");
      sKeys.put(62, "showRegularShareButton");
      sKeys.put(63, "singleStepDisplay");
      sKeys.put(64, "subtitle");
      sKeys.put(65, "text");
      sKeys.put(66, "themeTextColor");
      sKeys.put(67, "themeViewModel");
      sKeys.put(68, "tipConfig");
      sKeys.put(69, "title");
      sKeys.put(70, "type");
      sKeys.put(71, "unfinishedHabits");
      sKeys.put(72, "userProfilePicturePath");
      // 73 is the highest id; convertBrIdToString returns null for 74 and above.
      sKeys.put(73, "viewModel");
    }
  }
}
