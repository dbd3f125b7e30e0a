/*
 * Routes a plain click to one of thirty screen actions, picked by kind, and casts the target to
 * the class that kind expects. Any kind above 28 falls to the default branch, which expects a
 * VideoFragment. The branches dismiss dialogs, open activities or bottom sheets, build hint
 * dialogs, check input and connectivity before a login step, and forward a home card's item to the
 * home presenter. The local valid flag matters only in the login branches: a failed check clears
 * it and skips the follow-up.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.thefab.mind.R;
import co.sylavik.app.ui.dialogs.RitualImageDialog;
import co.sylavik.app.ui.screen.addhabit.HabitAdapter;
import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity;
import co.sylavik.app.ui.screen.circles.create.CreateOrEditCircleFragment;
import co.sylavik.app.ui.screen.circles.invite.CircleInviteActivity;
import co.sylavik.app.ui.screen.createhabit.CreateHabitFragment;
import co.sylavik.app.ui.screen.createhabit.CreateMedFragment;
import co.sylavik.app.ui.screen.createritual.CreateRitualFragment;
import co.sylavik.app.ui.screen.editritual.EditRitualFragment;
import co.sylavik.app.ui.screen.feed.createpost.CreatePostActivity;
import co.sylavik.app.ui.screen.feed.createpost.CreatePostFragment;
import co.sylavik.app.ui.screen.login.LoginActivity;
import co.sylavik.app.ui.screen.login.LoginDetailRequestFragment;
import co.sylavik.app.ui.screen.login.LoginFullNameFragment;
import co.sylavik.app.ui.screen.login.LoginWelcomeBackFragment;
import co.sylavik.app.ui.screen.main.today.viewholder.AlarmHeadViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.FabulousVoiceViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.GoalViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.ReminderViewHolder;
import co.sylavik.app.ui.screen.main.today.viewholder.SphereSubscribersViewHolder;
import co.sylavik.app.ui.screen.noteList.NoteListActivity;
import co.sylavik.app.ui.screen.onboarding.OnboardingSurveyEndFragment;
import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;
import co.sylavik.app.ui.screen.profile.edit.EditProfileFragment;
import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.app.ui.screen.skilllevel.GoalFragment;
import co.sylavik.app.ui.views.AudioStreamType;
import co.sylavik.app.ui.views.ScaleFloatingActionButton;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;

import java.util.ArrayList;
import java.util.Optional;

import adapter.DismissDialogHandler;
import analytics.Analytics;
import app.bottomsheet.BottomSheetMenuFragment;
import app.content2.VideoFragment;
import app.home.HomePresenter;
import app.onboarding2.BoldOnboardingJourneyPlanFragment;
import app.onboarding2.OnboardingFlowHost;
import app.profile.list.ProfileSectionAdapter;
import app.draridor.DeleteRitualDialog;
import app.sound.AudioSource;
import app.sound.MusicHandler;
import app.ui.callback.AlarmScreenAction;
import app.ui.util.DimensionUtils;
import app.ui.util.MessageDialogBuilder;
import app.ui.util.SnackbarUtils;
import app.util.support.AudioUtils;
import app.util.support.ConnectivityUtils;
import app.auth.EmailSignInProvider;
import app.home.ScreenActionHandler;
import home.items.AlarmHeadItem;
import home.items.FabulousVoiceItem;
import home.items.SphereSubscribersItem;
import app.sound.MusicStartLambda;
import app.picker.PickerItem;
import onboarding2.OnboardingStepWebViewFragment;
import postlist.PostListFragment;
import text.StringUtils;

/**
 * Click listener that runs one of several screen actions on its target, chosen by kind.
 */
public final class DispatchClickListener implements
        View.OnClickListener {
    /**
     * Must be of the class that the kind's branch casts to; any other class throws
     * ClassCastException on click.
     */
    public final Object target;

    public final int kind;

    public DispatchClickListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Starts true on each click and is cleared only by the checks in kinds 12, 13 and 14.
        boolean valid = true;
        switch (kind) {
            case 0: {
                GoalRelatedHabitDialog $handler = (GoalRelatedHabitDialog) target;
                $handler.dismiss();
                break;
            }
            case 1: {
                SwitchJourneyDialog $handler_2 = (SwitchJourneyDialog) target;
                $handler_2.dismiss();
                // The dialog is dismissed first. Then the negative listener, if one is set, is
                // called with the dialog and R.id.positiveButton as its which argument.
                DialogInterface.OnClickListener listener = $handler_2.getNegativeListener();
                if (listener != null) {
                    listener.onClick($handler_2, R.id.positiveButton);
                }
                break;
            }
            case 2:
                // Kinds 2, 7, 17 and 18 call a static helper on the target's class and pass the
                // target in.
                HabitAdapter.ButterknifeViewHolder.startHabitEditor((HabitAdapter.ButterknifeViewHolder) target);
                break;
            case 3: {
                FullScreenAlarmActivity $handler_3 = (FullScreenAlarmActivity) target;
                // When the device is not silent, a new MusicHandler is stored on the activity,
                // gets an AlarmScreenAction of kind 0 as its listener, and plays the snap sound.
                // In silent mode only this sound step is skipped; the steps below still run.
                if (!AudioUtils.isSilent($handler_3)) {
                    ($handler_3.musicHandler = new MusicHandler(4, 4, 0.5F, AudioStreamType.MUSIC_PLAYER)).listener =
                            new AlarmScreenAction($handler_3, 0);
                    AudioSource.Resource snapSound = new AudioSource.Resource(R.raw.play_snap);
                    $handler_3.musicHandler.play($handler_3, snapSound, false, new MusicStartLambda($handler_3.musicHandler));
                }
                // The launch button's animation is stopped only when the binding holds the button.
                ScaleFloatingActionButton playButton = $handler_3.binding.launchButton;
                if (playButton != null) {
                    playButton.stopAnimation();
                }
                // Set before the presenter is told, so the activity already records the click when
                // the launch runs (the launch clears the alarm, as the popup alarm's does).
                $handler_3.playClicked = true;
                $handler_3.presenter.deleteRitual();
                break;
            }
            case 4: {
                CreateOrEditCircleFragment $handler_4 = (CreateOrEditCircleFragment) target;
                $handler_4.setCoverImage(null);
                break;
            }
            case 5:
                ((CircleInviteActivity) target).finish();
                break;
            case 6: {
                CreateHabitFragment fragment = (CreateHabitFragment) target;
                // Builds a hint dialog with an accent-colored "ok got it" button and a
                // DismissDialogHandler header. A content section follows, holding an image and the
                // note hint text below it.
                MessageDialogBuilder builder = new MessageDialogBuilder(fragment.getActivity());
                builder.picasso = fragment.picasso;
                builder.setPositiveText(R.string.ok_got_it);
                builder.setPositiveTextColor(R.color.theme_color_accent);
                builder.headerSection = new DismissDialogHandler();
                MessageDialogBuilder.ContentBuilder imageBuilder = builder.new ContentBuilder(24, builder);
                Integer image = R.drawable.img_hint_add_note_play_ritual;
                // -1 is LayoutParams.MATCH_PARENT, so the image spans the full width; its 240 dp
                // height and 16 dp top margin are converted to pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DimensionUtils.dpToPx(240));
                params.topMargin = DimensionUtils.dpToPx(16);
                imageBuilder.addImage(image, params);
                imageBuilder.addSizedText(fragment.getActivity().getString(R.string.create_habit_note_dialog_text), 0, 16);
                imageBuilder.buildDialog().show();
                break;
            }
            case 7:
                CreateMedFragment.toggleEveningRitual((CreateMedFragment) target);
                break;
            case 8: {
                CreateRitualFragment fragment = (CreateRitualFragment) target;
                (fragment.ritualImageDialog = new RitualImageDialog(fragment.getActivity(), fragment.picasso,
                        fragment.ritual.getImage(), fragment.selectedImage,
                        new CreateRitualFragment.ImageSelectedCallback(fragment))).show();
                break;
            }
            case 9: {
                EditRitualFragment fragment = (EditRitualFragment) target;
                // The presenter deletes the ritual only when the dialog invokes the lambda;
                // opening the dialog deletes nothing. Returning Unit.INSTANCE satisfies the Kotlin
                // function type.
                DeleteRitualDialog.showDeleteRitualDialog(fragment.requireContext(), fragment.ritual.getName(),
                        () -> { fragment.presenter.deleteRitual(fragment.ritual); return kotlin.Unit.INSTANCE; });
                break;
            }
            case 10: {
                CreatePostFragment fragment = (CreatePostFragment) target;
                Context context = fragment.getContext();
                // getContext is null while the fragment is detached, and then no dialog is shown.
                if (context != null) {
                    MessageDialogBuilder builder = new MessageDialogBuilder(context);
                    builder.setPositiveText(R.string.got_it);
                    builder.setPositiveTextColor(R.color.dark_pink_five);
                    MessageDialogBuilder.TextSectionBuilder titleBuilder = builder.new TextSectionBuilder(builder);
                    titleBuilder.setTextColor(R.color.dark_pink_five);
                    // Title and body use the same test on the circle id. A null id, or one for
                    // which isBlank is true, picks the live-challenge texts; otherwise the
                    // circle-post texts are used. The id is read separately for title and body.
                    String circleId = fragment.getCircleId();
                    titleBuilder.setText(circleId == null || kotlin.text.StringsKt.isBlank(circleId)
                            ? R.string.live_challenge_broadcast_not_available_dialog_title
                            : R.string.circles_post_broadcast_not_available_dialog_title);
                    // The title is 24 in size, at most two lines and sans serif. The body builder
                    // comes from the title builder through toTextMessage, and it gets its own text
                    // and color before the dialog is built.
                    titleBuilder.textSize = 24;
                    titleBuilder.maxLines = 2;
                    titleBuilder.typeface = Typeface.SANS_SERIF;
                    MessageDialogBuilder.TextMessageBuilder bodyBuilder = titleBuilder.toTextMessage();
                    String circleIdForBody = fragment.getCircleId();
                    bodyBuilder.setText(circleIdForBody == null || kotlin.text.StringsKt.isBlank(circleIdForBody)
                            ? R.string.live_challenge_broadcast_not_available_dialog_content
                            : R.string.circles_post_broadcast_not_available_dialog_content);
                    bodyBuilder.setTextColor(R.color.dove_gray);
                    bodyBuilder.buildDialog().show();
                }
                break;
            }
            case 11: {
                Fragment fragment = (PostListFragment) target;
                FragmentActivity activity = fragment.getActivity();
                // getActivity is null while the fragment is detached, and then nothing starts. The
                // result comes back to the fragment with request code 0, and the extra marks the
                // post screen as not opened from a deep link.
                if (activity != null) {
                    Intent intent = new Intent(activity, CreatePostActivity.class);
                    intent.putExtra("IS_FROM_DEEP_LINK", false);
                    fragment.startActivityForResult(intent, 0);
                }
                break;
            }
            case 12: {
                LoginDetailRequestFragment fragment = (LoginDetailRequestFragment) target;
                // When offline, a short snackbar appears on the fragment's view and the Facebook
                // login is skipped.
                if (!ConnectivityUtils.isConnected(fragment.getContext())) {
                    SnackbarUtils.showShortSnackbar(fragment.getView(), fragment.getString(R.string.card_internet_required_title));
                    valid = false;
                }
                if (valid) {
                    fragment.startFacebookLogin();
                }
                break;
            }
            case 13: {
                LoginFullNameFragment fragment = (LoginFullNameFragment) target;
                // Example: "Ann Lee" splits into 2 parts and passes, and "Ann" gives 1 and shows
                // the error. " Ann" splits into an empty string and "Ann", which is 2 parts, so it
                // passes.
                String name = fragment.view.getInputText();
                // A full name needs at least two words.
                if (StringUtils.isEmpty(name) || name.split(" ").length < 2) {
                    fragment.view.setError(fragment.getResources().getString(R.string.login_detail_request_name_erro));
                    valid = false;
                }
                if (valid) {
                    // A valid name is sent to the tracker, stored on the LoginActivity, and the
                    // flow moves on to the picture step.
                    fragment.tracker.updateName(name, false);
                    LoginActivity activity = fragment.getLoginActivity();
                    activity.setFullName(name);
                    activity.showStep(LoginActivity.Step.DETAIL_PICTURE, false);
                }
                break;
            }
            case 14: {
                LoginWelcomeBackFragment fragment = (LoginWelcomeBackFragment) target;
                String password = fragment.view.getInputText();
                // The checks run in order. An empty password sets the field error and stops there,
                // so the connectivity check and its snackbar apply only to a non-empty password.
                if (StringUtils.isEmpty(password)) {
                    fragment.view.setError(fragment.getResources().getString(R.string.login_welcome_back_empty_password_error));
                    valid = false;
                } else if (!ConnectivityUtils.isConnected(fragment.getActivity())) {
                    SnackbarUtils.showShortSnackbar(fragment.getActivity(), fragment.getString(R.string.card_internet_required_title));
                    valid = false;
                }
                if (valid) {
                    String email = fragment.password;
                    // The view enters its loading state with the logging-in text before sign-in
                    // starts.
                    fragment.view.showLoading(fragment.getResources().getString(R.string.login_welcome_back_loggin_in), 2);
                    // Signs in with the email provider; the flag the activity gave the fragment goes along.
                    fragment.tracker.uploadPicture(new EmailSignInProvider(email, password), fragment.rememberPassword);
                }
                break;
            }
            case 15: {
                BaseViewHolder holder = (AlarmHeadViewHolder) target;
                Optional<?> item = holder.getItem();
                HomePresenter presenter = holder.presenter;
                // Kinds 15, 16 and 19 follow one pattern: the holder's optional item is cast to
                // that card's item type and handed to the home presenter. With no item, the click
                // does nothing.
                if (item.isPresent()) {
                    presenter.showAlert((AlarmHeadItem) item.get());
                }
                break;
            }
            case 16: {
                BaseViewHolder holder = (FabulousVoiceViewHolder) target;
                Optional<?> item = holder.getItem();
                HomePresenter presenter = holder.presenter;
                if (item.isPresent()) {
                    // The voice card tracks its subscription event and opens the editor.
                    presenter.runOnView(new ScreenActionHandler(3, presenter, (FabulousVoiceItem) item.get()));
                }
                break;
            }
            case 17:
                GoalViewHolder.onGoalClicked((GoalViewHolder) target);
                break;
            case 18:
                ReminderViewHolder.showReminderDialog((ReminderViewHolder) target);
                break;
            case 19: {
                BaseViewHolder holder = (SphereSubscribersViewHolder) target;
                Optional<?> item = holder.getItem();
                HomePresenter presenter = holder.presenter;
                if (item.isPresent()) {
                    presenter.showBanner((SphereSubscribersItem) item.get());
                }
                break;
            }
            case 20:
                ((NoteListActivity) target).goEditNote(false);
                break;
            case 21: {
                BoldOnboardingJourneyPlanFragment fragment = (BoldOnboardingJourneyPlanFragment) target;
                OnboardingFlowHost host = fragment.host;
                // A null host leaves the click without effect.
                if (host != null) {
                    host.continueOnboarding();
                }
                break;
            }
            case 22: {
                OnboardingSurveyEndFragment fragment = (OnboardingSurveyEndFragment) target;
                OnboardingFlowHost host = fragment.callbacks;
                // The end step's button moves the flow on (onContinue only releases a step held
                // back for the loading animation).
                if (host != null) {
                    host.continueOnboarding();
                }
                break;
            }
            case 23:
                ((OnboardingStepWebViewFragment) target).dismissWebView();
                break;
            case 24: {
                LorviTroFragment fragment = (LorviTroFragment) target;
                fragment.toggleControls(true);
                // The controls are made visible, then the list is placed again on the row of the
                // current habit's state.
                fragment.updateHabitHeader();
                break;
            }
            case 25: {
                EditProfileFragment fragment = (EditProfileFragment) target;
                // The keyboard is hidden before the sheet opens. The bottom sheet gets the camera
                // and gallery items as a serializable list and the EditProfileFragment model tag
                // in its arguments. It is shown under the tag
                // "BottomSheetListMenuFragment-EditProfileFragment".
                fragment.hideKeyboard();
                FragmentActivity activity = fragment.requireActivity();
                ArrayList list = com.google.common.collect.Lists.newArrayList(new PickerItem[]{PickerItem.Camera.INSTANCE, PickerItem.Gallery.INSTANCE});
                BottomSheetMenuFragment menuFragment = new BottomSheetMenuFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_ITEMS", new ArrayList<>(list));
                bundle.putString("EXTRA_MODEL_TAG", "EditProfileFragment");
                menuFragment.setArguments(bundle);
                menuFragment.show(activity.getSupportFragmentManager(),
                        "BottomSheetListMenuFragment-".concat("EditProfileFragment"));
                break;
            }
            case 26: {
                ProfileSectionAdapter.ProfileItemListener listener = (ProfileSectionAdapter.ProfileItemListener) target;
                // The upgrade button of the profile list, as ClickRouter kind 26.
                listener.onPremiumClicked();
                break;
            }
            case 27:
                // The ritual screen's add-habit button, as AddHabitClickListener kind 27.
                ((DrariDorFragment) target).getPresenter().reset();
                break;
            case 28:
                // "Already done": the goal is taken on at once, without the embarking countdown.
                ((GoalFragment) target).presenter.fetch();
                break;
            // Kinds above 28 land here. Nothing happens until the fragment has a skill level. Then
            // the read-more click is logged with the content id, the level's type (an empty string
            // when the type is null) and the level's title, and the listener is told.
            default: {
                VideoFragment host = (VideoFragment) target;
                SkillLevel levels = host.skillLevel;
                if (levels != null) {
                    SkillLevelType type = levels.getType();
                    host.analytics.track("Skill Level Read More Clicked",
                            new Analytics.EventProperties("Screen", "VideoFragment", "Id", host.contentId, "Type",
                                    type != null ? type.toString() : "", "Name", levels.getContentTitle()));
                    host.listener.onReadMoreClicked();
                }
                break;
            }
        }
    }
}
