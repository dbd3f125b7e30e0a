/*
 * Turns an in-app message description (deserialized JSON or the extras of an Intent) into an
 * AlertDialog shown on the host activity. MessageDialog builds its header, footer buttons and body
 * views from an InAppMessage, substituting {{KEY}} placeholders from a mappings map that must be
 * set before show(). Clicks on body and footer buttons end in handleAction, which fires the event
 * callback, follows a deep link or opens a nested MessageDialog, sends edit-text contents, then
 * logs analytics. IntentMessageDialog builds a simpler dialog straight from Intent extras. Both
 * dialog kinds share the outer instance's injected services and its lazily created navigator.
 */
package app.inappmessage;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import app.dailycheck.SkillManager;
import app.di3.ApplicationComponent;
import app.di3.ComponentLookup;
import app.keyword.KeywordResolver;
import app.repository.RepositoryProvider;
import app.shake.CommonUtils;
import app.storage2.UserStorage;
import app.ui.util.ActivityUtils;
import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;
import app.ui.util.MessageDialogBuilder;
import app.ui.util.MessageDialogBuilder.ContentBuilder;
import app.ui.util.MessageDialogBuilder.HeaderSectionBuilder;
import app.ui.util.MessageDialogBuilder.TextSectionBuilder;
import app.ui.util.MessageDialogBuilder.TextMessageBuilder;

import co.thefab.mind.R;
import co.sylavik.app.deeplink.DeeplinkIntentBuilder;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.views.AnimatedGoalView;
import co.sylavik.app.ui.views.ViewUtils;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DeepLinkMessage;
import co.sylavik.shared.data.inappmessage.InAppMessage;
import co.sylavik.shared.data.inappmessage.InAppMessageAction;
import co.sylavik.shared.data.inappmessage.InAppMessageBody;
import co.sylavik.shared.data.inappmessage.InAppMessageBodyButton;
import co.sylavik.shared.data.inappmessage.InAppMessageBodyButtonCircular;
import co.sylavik.shared.data.inappmessage.InAppMessageBodyButtonClose;
import co.sylavik.shared.data.inappmessage.InAppMessageBodyButtonFlat;
import co.sylavik.shared.data.inappmessage.InAppMessageBodyButtonRaised;
import co.sylavik.shared.data.inappmessage.InAppMessageBodyCurrentGoal;
import co.sylavik.shared.data.inappmessage.InAppMessageBodyEditText;
import co.sylavik.shared.data.inappmessage.InAppMessageBodyImage;
import co.sylavik.shared.data.inappmessage.InAppMessageBodySpace;
import co.sylavik.shared.data.inappmessage.InAppMessageBodyText;
import co.sylavik.shared.data.inappmessage.InAppMessageFooterButton;
import co.sylavik.shared.data.inappmessage.InAppMessageFooterButtons;
import co.sylavik.shared.data.inappmessage.InAppMessageHeaderImage;
import co.sylavik.shared.data.inappmessage.InAppMessageHeaderText;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import co.sylavik.shared.util.JsonConverter;

import androidx.collection.ArrayMap;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.collect.ImmutableMap;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;

import javax.inject.Inject;

import text.StringUtils;

import app.database2.MultiTaskCallable;

import tasks.Task;
import tasks.ValueHolder;

@SuppressWarnings("WeakerAccess")
public final class InAppMessageBuilder {

    /**
     * Tag passed to every Ln log call in this class.
     */
    private static final String LOG_TAG = "InAppMessageBuilder";

    /**
     * Receives the non-empty event string of an action; handleAction calls it before any
     * navigation happens, and only logs a warning when none is set.
     */
    public interface OnEventCallback {
        void onEvent(@NonNull String event);
    }

    /**
     * Implemented by both dialog kinds, so callers can build either one and then trigger it the
     * same way.
     */
    public interface Showable {
        void show();
    }

    /**
     * Supplies the text substituted for a {{KEY}} keyword in a deep-link URL; handleAction calls
     * only resolve(), and value is whatever string was given at construction.
     */
    public abstract static class Replacement {
        public final String value;

        public Replacement(String value) {
            this.value = value;
        }

        public abstract String resolve();
    }

    /**
     * Host the dialogs are shown on; the constructor, navigator and every view creation cast it to
     * ActivityNavigator to reach its activity.
     */
    public final DialogHost host;

    @Inject
    public JsonConverter jsonMapper;
    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public UserStorage user;
    @Inject
    public FeedbackReporter remoteSource;
    @Inject
    public Picasso picasso;

    @Inject
    public DeeplinkIntentBuilder deeplinkBuilder;
    @Inject
    public SkillManager premium;
    @Inject
    public RepositoryProvider tracker;

    /**
     * Shared by every dialog made from this instance; the first MessageDialog or
     * IntentMessageDialog constructed creates it when it is still null.
     */
    @Nullable
    public DeeplinkListener navigator;

    /**
     * Convenience entry that wraps the activity in an ActivityNavigator, which the cast in the
     * other constructor requires.
     */
    public InAppMessageBuilder(BaseActivity activity) {
        this(new ActivityNavigator(activity));
    }

    public InAppMessageBuilder(DialogHost host) {
        this.host = host;
        ((ApplicationComponent) ComponentLookup.componentFromContext(((ActivityNavigator) host).activity)).injectInAppMessageBuilder(this);
    }

    /**
     * @return a MessageDialog object is always returned
     * if deserialization fails, the internal InAppMessage is null
     */
    public MessageDialog fromJson(String uiJson) {
        // Stays null when either exception is caught, so a bad payload still yields a
        // MessageDialog whose show() is rejected by its not-null check on the message.
        InAppMessage uiMessage = null;
        try {
            uiMessage = jsonMapper.deserialize(uiJson, InAppMessage.class);
        } catch (JSONStructureException exception) {
            Ln.e(LOG_TAG, exception, "Failed to deserialize InAppMessage \"%s\"", uiJson);
        } catch (JSONValidationException exception) {
            Ln.e(LOG_TAG, exception, "Failed to validate InAppMessage \"%s\"", uiJson);
        }
        // The input JSON is logged in full on failure, which helps match a broken payload to its
        // source.
        return new MessageDialog(uiMessage);
    }

    /**
     * Holds one message plus the state gathered while building it: mappings, the registered edit
     * texts, the built dialog and the callbacks that handleAction uses after a click.
     */
    public final class MessageDialog implements Showable {

        @Nullable
        public final InAppMessage message;
        /**
         * Explicit handle to the enclosing builder, exposed so helper objects receiving this
         * dialog can reach the injected services.
         */
        public final InAppMessageBuilder builder = InAppMessageBuilder.this;
        /**
         * Keyed by the edit text's id from the message; filled during show() and read by
         * handleAction both for {{KEY}} deep-link substitution and for sendEditTextWithId. A later
         * element with the same id overwrites the earlier entry.
         */
        public final ArrayMap<String, Replacement> editTexts = new ArrayMap<>();
        /**
         * Set only by withMappings; show() checks it is non-null before anything else is built.
         */
        public ImmutableMap mappings;
        public int theme;
        public List<InAppMessageBody> bodyElements;
        public boolean trackEvents;
        public OnEventCallback eventCallback;
        /**
         * Runs whenever an action ends the flow; handleAction hands the same instance to nested
         * dialogs so the whole chain ends the same way.
         */
        public Runnable dismissAction = new DefaultDismissAction(0);
        /**
         * Assigned by show(); stays null when no body element produced content, and
         * dismissAndHandle passes it to the activity's dismissDialog.
         */
        public androidx.appcompat.app.AlertDialog dialog;

        /**
         * Creates the shared navigator on first use, because handleAction and the deep-link
         * callbacks dereference it without a null check.
         */
        public MessageDialog(@Nullable InAppMessage inAppMessage) {
            this.message = inAppMessage;
            if(navigator == null) {
                navigator = new DeeplinkListener(host, deeplinkBuilder);
            }
        }

        /**
         * Copies the caller's map and adds the {{NAME}} and {{APPLICATION_ID}} defaults only when
         * they are absent. The containsKey checks matter: Guava's ImmutableMap.Builder.build()
         * throws on duplicate keys, so putting a default over a caller's key would fail.
         */
        public void withMappings(Map<String, String> mappings) {
            CommonUtils.checkNotNullMessage(mappings, "withMappings(...) cannot be used with null ");
            // The expected size is only a capacity hint; larger maps still work.
            ImmutableMap.Builder<String, String> mappingsMaps = ImmutableMap.builderWithExpectedSize(4);
            mappingsMaps.putAll(mappings.entrySet());
            boolean containsName = mappings.containsKey("{{NAME}}");
            boolean containsAppId = mappings.containsKey("{{APPLICATION_ID}}");

            if (containsName) {
                Ln.w(LOG_TAG, "No need to pass NAME mapping. It is supported by default.");
            } else {
                // The display name is read once here, so later name changes are not reflected in
                // this dialog's text.
                mappingsMaps.put("{{NAME}}", user.getDisplayName());
            }

            if (containsAppId) {
                Ln.w(LOG_TAG, "No need to pass APPLICATION_ID mapping. It is supported by default.");
            } else {
                // Supplies a fixed package-name string for links and text that contain the
                // application id placeholder.
                mappingsMaps.put("{{APPLICATION_ID}}", "co.thefab.mind");
            }

            // Nested dialogs receive this finished map, which already holds both defaults, so
            // their withMappings call logs the two warnings above.
            this.mappings = mappingsMaps.build();
        }

        /**
         * Builds and shows the dialog in a fixed order: derive flags, wire the footer callbacks,
         * pick a header-based ContentBuilder, add body views element by element, then show only if
         * some content was produced. Both mappings and message must be set first or the checks
         * stop the call.
         */
        @Override
        public void show() {
            InAppMessage message = this.message;
            CommonUtils.checkNotNullMessage(message, "fromJson(...) or withInAppMessage(..) must be used before build()");
            CommonUtils.checkNotNullMessage(mappings, "withMappings(...) or withDefaultMappings() must be used before build()");

            // Events are tracked only when the message asks for it and has a non-empty id, because
            // the id is the first analytics property handleAction sends.
            trackEvents = message.isTrackEvents() && StringUtils.isNotEmpty(message.getId());
            // Any theme other than empty or "default" (compared case-insensitively) selects
            // BlackDialog; for example "Default" gives 0 and "dark" gives BlackDialog.
            theme = !StringUtils.isEmpty(message.getTheme()) && !message.getTheme().toLowerCase().equals("default") ? R.style.BlackDialog : 0;
            // Only elements of types the model recognises are iterated below; the loop's
            // instanceof checks decide how each one renders.
            bodyElements = message.getKnownBodyElements();

            MessageDialogBuilder builder = new MessageDialogBuilder(((ActivityNavigator) host).activity);
            builder.picasso = picasso;
            builder.themeResId = theme;
            builder.onShowListener = new InAppMessageShowListener(this);
            // Cancelable comes straight from the message; the callback wiring below is the same
            // either way.
            builder.cancelable = message.isCancelable();

            //Handle footer buttons
            // MessageDialogBuilder's neutral button is the main one (onButtonClick); its positive
            // button reaches onCancel and its negative onDismiss.
            InAppMessageFooterButtons buttons = message.getButtons();
            // Without footer buttons NoFooterCallbacks is installed instead, so the dialog's
            // button callbacks always have a handler.
            if (buttons != null) {
                InAppMessageFooterButton positiveButton = buttons.getPositive();
                InAppMessageFooterButton neutralButton = buttons.getNeutral();
                InAppMessageFooterButton negativeButton = buttons.getNegative();

                if (positiveButton != null) {
                    // An empty positive text falls back to the localized OK string, so the main
                    // button always has a label; the negative and neutral texts get no such
                    // fallback.
                    builder.neutralText = StringUtils.isEmpty(positiveButton.getText())
                            ? ((ActivityNavigator) host).activity.getString(R.string.ok) : replaceMappings(positiveButton.getText(), mappings);
                    if (!StringUtils.isEmpty(positiveButton.getColor())) {
                        builder.neutralTextColor = ColorUtils.parseColor(0, positiveButton.getColor());
                    }
                }

                if (negativeButton != null) {
                    // The message's negative button becomes the builder's positive button, per the
                    // mapping comment above, so its clicks arrive through onCancel.
                    builder.positiveText = replaceMappings(negativeButton.getText(), mappings);
                    if (!StringUtils.isEmpty(negativeButton.getColor())) {
                        builder.positiveTextColor = ColorUtils.parseColor(0, negativeButton.getColor());
                    }
                }

                if (neutralButton != null) {
                    builder.negativeText = replaceMappings(neutralButton.getText(), mappings);
                    if (!StringUtils.isEmpty(neutralButton.getColor())) {
                        builder.negativeTextColor = ColorUtils.parseColor(0, neutralButton.getColor());
                    }

                }

                // The three buttons are passed in message order (positive, negative, neutral)
                // regardless of which builder slot each was placed in.
                builder.headerSection = new FooterButtonsCallbacks(this, positiveButton, negativeButton, neutralButton);
            } else {
                builder.headerSection = new NoFooterCallbacks(this);
            }

            ContentBuilder contentBuilder;

            //Handle header elements
            if (message.getHeader() != null) {

                InAppMessageHeaderImage headerImage = message.getHeader().getImage();
                InAppMessageHeaderText headerTitleText = message.getHeader().getTitle();
                InAppMessageHeaderText headerSubtitleText = message.getHeader().getSubtitle();

                // Without a header image only the title is used; a subtitle present in the message
                // is ignored on this path.
                if (headerImage == null) {
                    TextSectionBuilder headerBuilder = builder.new TextSectionBuilder(builder);

                    if (headerTitleText != null) {
                        if (!StringUtils.isEmpty(headerTitleText.getText())) {
                            headerBuilder.text = replaceMappings(headerTitleText.getText(), mappings);
                        }
                        if (!StringUtils.isEmpty(headerTitleText.getColor())) {
                            headerBuilder.textColor = ColorUtils.parseColor(0, headerTitleText
                                    .getColor());
                        }
                        if (headerTitleText.getSize() != 0) {
                            headerBuilder.textSize = headerTitleText.getSize();
                            headerBuilder.textSizeUnit = 2;
                        }
                    }

                    // Converting the header section to content makes body elements appear under
                    // the header inside one ContentBuilder.
                    contentBuilder = headerBuilder.toContent();
                } else {
                    Resources resources = ((ActivityNavigator) host).activity.getResources();
                    // The placeholder drawable is shown until the header image at imageUrl has
                    // loaded.
                    Drawable placeHolderDrawable = ResourcesCompat.getDrawable(resources, R.drawable.img_on_you_own, null);

                    HeaderSectionBuilder headerBuilder = builder.new HeaderSectionBuilder(builder);
                    // Mappings are applied to the image URL too, so a source can embed
                    // placeholders such as the application id.
                    headerBuilder.imageUrl = replaceMappings(headerImage.getSrc(), mappings);
                    headerBuilder.imageDrawable = placeHolderDrawable;

                    if (headerTitleText != null) {
                        headerBuilder.title = replaceMappings(headerTitleText.getText(), mappings);
                        if (!StringUtils.isEmpty(headerTitleText.getColor())) {
                            headerBuilder.titleColor = ColorUtils.parseColor(0, headerTitleText
                                    .getColor());
                        }
                        if (headerTitleText.getSize() != 0) {
                            headerBuilder.titleSize = headerTitleText.getSize();
                        }
                    }

                    if (headerSubtitleText != null) {
                        headerBuilder.subtitle = replaceMappings(headerSubtitleText.getText(), mappings);
                        if (!StringUtils.isEmpty(headerSubtitleText.getColor())) {
                            headerBuilder.subtitleColor = ColorUtils.parseColor(0, headerSubtitleText
                                    .getColor());
                        }
                        if (headerSubtitleText.getSize() != 0) {
                            headerBuilder.subtitleSize = headerSubtitleText.getSize();
                        }
                    }

                    contentBuilder = headerBuilder.toContent();
                }
            } else {
                // With no header at all, a plain ContentBuilder is used and body elements start at
                // the top of the dialog.
                contentBuilder = builder.new ContentBuilder(24, builder);
            }

            // Stored as an Optional because flat body buttons read it later to pick a readable
            // text colour, falling back to white when absent.
            if (StringUtils.isNotEmpty(message.getBodyBackgroundColor())) {
                contentBuilder.backgroundColor = Optional.of(ColorUtils.parseColor(0, message
                        .getBodyBackgroundColor()));
            }

            // Each handled element sets this flag; an empty image or empty text resets it to
            // false, so whether the dialog is built depends on the last element that set it.
            boolean hasBody = false;

            for (int index = 0; index < bodyElements.size(); index++) {
                // First and last positions matter because applyMargins offsets only the top margin
                // of the first view and only the bottom margin of the last by the container's
                // padding.
                boolean isFirst = (index == 0);
                boolean isLast = (index == bodyElements.size() - 1);

                InAppMessageBody bodyElement = bodyElements.get(index);
                if (bodyElement instanceof InAppMessageBodyImage) {
                    InAppMessageBodyImage image = ((InAppMessageBodyImage) bodyElement);
                    if (!StringUtils.isEmpty(image.getSrc())) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);

                        // A wrapping image gets WRAP_CONTENT height; otherwise the given height,
                        // defaulting to 120, goes through DimensionUtils.toPixels.
                        layoutParams.height = image.isWrappingContent()
                                ? LinearLayout.LayoutParams.WRAP_CONTENT
                                : DimensionUtils.toPixels(Optional.ofNullable(image.getHeight()).orElse(120));

                        // Defaults are 16 on top and 0 on the other sides, so by default only the
                        // top has a gap.
                        int paddingLeft = DimensionUtils.toPixels(Optional.ofNullable(image.getPaddingLeft()).orElse(0));
                        int paddingTop = DimensionUtils.toPixels(Optional.ofNullable(image.getPaddingTop()).orElse(16));
                        int paddingRight = DimensionUtils.toPixels(Optional.ofNullable(image.getPaddingRight()).orElse(0));
                        int paddingBottom = DimensionUtils.toPixels(Optional.ofNullable(image.getPaddingBottom()).orElse(0));

                        // When the image ignores the parent's padding, applyMargins subtracts the
                        // content padding from each side; for example a left value of 0 with
                        // paddingStart 24 gives leftMargin -24, so the image reaches the dialog's
                        // edge.
                        if (image.ignoresParentPadding()) {
                            applyMargins(contentBuilder, layoutParams, paddingLeft, isFirst, isLast, 0);
                            applyMargins(contentBuilder, layoutParams, paddingTop, isFirst, isLast, 1);
                            applyMargins(contentBuilder, layoutParams, paddingRight, isFirst, isLast, 2);
                            applyMargins(contentBuilder, layoutParams, paddingBottom, isFirst, isLast, 3);
                        } else {
                            // The plain path keeps the margins as given, leaving the image inside
                            // the content padding.
                            ViewUtils.applyMarginSide(layoutParams, 0, paddingLeft);
                            ViewUtils.applyMarginSide(layoutParams, 1, paddingTop);
                            ViewUtils.applyMarginSide(layoutParams, 2, paddingRight);
                            ViewUtils.applyMarginSide(layoutParams, 3, paddingBottom);
                        }
                        contentBuilder.addImage(replaceMappings(image.getSrc(), mappings), layoutParams);
                        hasBody = true;
                    } else {
                        hasBody = false;
                    }
                }

                if (bodyElement instanceof InAppMessageBodyText) {
                    InAppMessageBodyText bodyText = ((InAppMessageBodyText) bodyElement);
                    if (!StringUtils.isEmpty(bodyText.getText())) {
                        String textValue = replaceMappings(bodyText.getText(), mappings);

                        int textColor = 0;
                        if (!StringUtils.isEmpty(bodyText.getColor())) {
                            textColor = ColorUtils.parseColor(0, bodyText.getColor());
                        }

                        int gravity;

                        // mapped by the ordinal of the gravity enum
                        switch (bodyText.getGravityEnum().ordinal()) {
                            // Cases follow the ordinal of the gravity enum: 1 centres
                            // horizontally, 2 aligns to the end, 3 is rejected, and any other
                            // ordinal aligns to the start.
                            case 1:
                                gravity = Gravity.CENTER_HORIZONTAL;
                                break;
                            case 2:
                                gravity = Gravity.END;
                                break;
                            case 3:
                                // Reaching this case means validation let through a value this
                                // switch does not render, so building fails loudly with the
                                // element's description.
                                throw new IllegalArgumentException("This should be handled by the " +
                                        "InAppMessageBodyText validation." +
                                        "Something didnt work correctly for:" +
                                        bodyText.toString());
                            default:
                                gravity = Gravity.START;
                                break;
                        }

                        contentBuilder.addStyledText(gravity, textColor, textValue, bodyText
                                .getSize(), bodyText.getPaddingTop());
                        hasBody = true;
                    } else {
                        hasBody = false;
                    }
                }

                if (bodyElement instanceof InAppMessageBodyEditText) {
                    InAppMessageBodyEditText bodyEditText = ((InAppMessageBodyEditText) bodyElement);

                    // The tag lets this view be found in the dialog's hierarchy by its id.
                    EditText editText = new EditText(((ActivityNavigator) host).activity);
                    editText.setTag(R.id.inappmessage_edit_text);
                    int textColor = !StringUtils.isEmpty(bodyEditText.getColor())
                            ? ColorUtils.parseColor(0, bodyEditText.getColor())
                            : ((ActivityNavigator) host).activity.getResources().getColor(R.color.black);
                    // A size or minimum height of 0 means unset and falls back to 16 and 120.
                    int textSize = bodyEditText.getSize() != 0 ? bodyEditText.getSize() : 16;
                    int minHeight = bodyEditText.getMinHeight() != 0 ? bodyEditText.getMinHeight() : 120;

                    editText.setGravity(Gravity.TOP);
                    editText.setMinHeight(DimensionUtils.toPixels(minHeight));
                    editText.setTextColor(textColor);
                    editText.setTextSize(textSize);

                    if (!StringUtils.isEmpty(bodyEditText.getText())) {
                        editText.setText(bodyEditText.getText());
                    }

                    // The top margin is at least 24 before conversion even if the message asks for
                    // less; for example a padding of 8 still yields toPixels(24).
                    int paddingTop = DimensionUtils.toPixels(Math.max(bodyEditText.getPaddingTop(), 24));
                    LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    marginLayoutParams.setMargins(0, paddingTop, 0, 0);
                    editText.setLayoutParams(marginLayoutParams);

                    if (!StringUtils.isEmpty(bodyEditText.getHint())) {
                        int hintColor = !StringUtils.isEmpty(bodyEditText.getHintColor())
                                ? ColorUtils.parseColor(0, bodyEditText.getHintColor())
                                : ((ActivityNavigator) host).activity.getResources().getColor(R.color.black_26pc);

                        editText.setHint(bodyEditText.getHint());
                        editText.setHintTextColor(hintColor);
                    }

                    // Registering the binding under the element's id is what lets a deep link's
                    // {{id}} keyword and sendEditTextWithId read this field's text later.
                    String id = bodyEditText.getId();
                    Replacement replacement = new EditTextBinding(bodyEditText.getChannel(), editText);
                    editTexts.put(id, replacement);

                    contentBuilder.addView(editText);
                    hasBody = true;
                }

                // A current-goal element adds an animated view whose data loads asynchronously;
                // the shared holders decide when the animation can start.
                if (bodyElement instanceof InAppMessageBodyCurrentGoal) {
                    AnimatedGoalView goalView = new AnimatedGoalView(((ActivityNavigator) host).activity);
                    goalView.setTag(R.id.inappmessage_current_goal);

                    // One holder records that the view can draw, one that loading has finished,
                    // and one the load result; the show listener, dismiss listener and binder all
                    // share these instances.
                    ValueHolder<Boolean> viewReadyToDraw = new ValueHolder<>(false);
                    ValueHolder<Boolean> viewContentLoadFinished = new ValueHolder<>(false);
                    ValueHolder<Boolean> viewContentLoadResult = new ValueHolder<>(false);

                    contentBuilder.addView(goalView);
                    // Replaces the listener assigned earlier, so on a message with a goal element
                    // this one receives the show event.
                    builder.onShowListener = new GoalDialogShowListener(
                            this,
                            viewReadyToDraw,
                            goalView,
                            viewContentLoadResult,
                            viewContentLoadFinished
                    );
                    // The dismiss listener shares the ready-to-draw holder with the show listener.
                    builder.onDismissListener = new GoalDialogDismissListener(viewReadyToDraw, goalView);

                    // The binder reaches the view through a weak reference, so the pending task
                    // does not keep the view reachable after the dialog is gone.
                    WeakReference<AnimatedGoalView> viewWeakReference = new WeakReference<>(goalView);
                    ValueHolder goalDataCompletionSource = new ValueHolder<>();
                    ValueHolder habitTitleCompletionSource = new ValueHolder<>();
                    ValueHolder calendarDataCompletionSource = new ValueHolder<>();

                    // The loader runs off the UI thread. The binder continues on Task.UI_THREAD_EXECUTOR
                    // because it touches the view.
                    Task.callInBackground(new CurrentGoalLoader(
                            this,
                            goalDataCompletionSource,
                            habitTitleCompletionSource,
                            calendarDataCompletionSource,
                            0
                    )).continueWith(new GoalViewBinder(
                            this,
                            viewWeakReference,
                            goalDataCompletionSource,
                            habitTitleCompletionSource,
                            calendarDataCompletionSource,
                            viewContentLoadResult,
                            viewReadyToDraw,
                            viewContentLoadFinished
                    ), Task.UI_THREAD_EXECUTOR, null);

                    // The goal view counts as body content even before its data has loaded.
                    hasBody = true;
                }

                if (bodyElement instanceof InAppMessageBodyButton) {
                    // This throwaway layout is only the parent for inflation, so the inflated
                    // buttons get LinearLayout.LayoutParams that applyViewMargins can cast.
                    LinearLayout linearLayout = new LinearLayout(((ActivityNavigator) host).activity);

                    if (bodyElement instanceof InAppMessageBodyButtonClose) {
                        InAppMessageBodyButtonClose closeButton = (InAppMessageBodyButtonClose) bodyElement;

                        // Inflating with attachToRoot false creates layout params from the parent
                        // without adding the button to it.
                        ImageButton imageButton = (ImageButton) LayoutInflater
                                .from(((ActivityNavigator) host).activity).inflate(R.layout.layout_inappmessage_body_button_close, linearLayout, false);
                        imageButton.setTag(R.id.inappmessage_button_close);
                        int margin = DimensionUtils.toPixels(4);
                        // Close buttons get a margin of 4, converted to pixels, on the left and
                        // top sides only, with the first-element adjustment applied to the top.
                        applyViewMargins(contentBuilder, imageButton, margin, isFirst, isLast, 0, 1);

                        imageButton.setOnClickListener(new BodyButtonClickListener(0, this, closeButton));
                        contentBuilder.addView(imageButton);

                    } else if (bodyElement instanceof InAppMessageBodyButtonRaised) {
                        InAppMessageBodyButtonRaised buttonRaised = (InAppMessageBodyButtonRaised) bodyElement;

                        Button button = (Button) LayoutInflater.from(((ActivityNavigator) host).activity).inflate(R.layout.layout_inappmessage_body_button_raised, linearLayout, false);
                        button.setTag(R.id.inappmessage_button_raised);


                        int buttonBackgroundColor = ColorUtils.parseColor(0, buttonRaised
                                .getBackgroundColor());

                        int buttonTextColor;
                        if (StringUtils.isNotEmpty(buttonRaised.getTextColor())) {
                            buttonTextColor = ColorUtils.parseColor(0, buttonRaised
                                    .getTextColor());
                        } else {
                            // Without an explicit text colour, black or white is picked to
                            // contrast with the button's background.
                            buttonTextColor = ColorUtils.pickContrastColor(buttonBackgroundColor, Color.BLACK, Color.WHITE);
                        }

                        button.setText(replaceMappings(buttonRaised.getText(), mappings));
                        button.setTextColor(buttonTextColor);
                        ViewUtils.setBackgroundTint(buttonBackgroundColor, button);

                        int margin = DimensionUtils.toPixels(20);
                        // Side 5 sets only the left and right margins, so isFirst and isLast are
                        // passed as false because they affect only top and bottom.
                        applyViewMargins(contentBuilder, button, margin, false, false, 5);

                        button.setOnClickListener(new BodyButtonClickListener(0, this, buttonRaised));
                        contentBuilder.addView(button);

                    } else if (bodyElement instanceof InAppMessageBodyButtonFlat) {
                        InAppMessageBodyButtonFlat buttonFlat = (InAppMessageBodyButtonFlat) bodyElement;

                        Button button = (Button) LayoutInflater.from(((ActivityNavigator) host).activity).inflate(R.layout.layout_inappmessage_body_button_flat, linearLayout, false);
                        button.setTag(R.id.inappmessage_button_flat);
                        // Flat buttons have no own background, so contrast is computed against the
                        // body background or white.
                        int bgColor = contentBuilder.backgroundColor.isPresent() ? contentBuilder.backgroundColor.get() : Color.WHITE;

                        int buttonTextColor;
                        if (StringUtils.isNotEmpty(buttonFlat.getTextColor())) {
                            buttonTextColor = ColorUtils.parseColor(0, buttonFlat
                                    .getTextColor());
                        } else {
                            buttonTextColor = ColorUtils.pickContrastColor(bgColor, Color.BLACK, Color.WHITE);
                        }

                        button.setText(replaceMappings(buttonFlat.getText(), mappings));
                        button.setTextColor(buttonTextColor);

                        int margin = DimensionUtils.toPixels(20);
                        applyViewMargins(contentBuilder, button, margin, false, false, 5);

                        button.setOnClickListener(new BodyButtonClickListener(0, this, buttonFlat));
                        contentBuilder.addView(button);
                    } else {
                        // The circular button has no text or text colour; only its background tint
                        // is set.
                        if (bodyElement instanceof InAppMessageBodyButtonCircular) {
                            InAppMessageBodyButtonCircular buttonCircular = (InAppMessageBodyButtonCircular) bodyElement;

                            FloatingActionButton fab = (FloatingActionButton) LayoutInflater
                                    .from(((ActivityNavigator) host).activity).inflate(R.layout.layout_inappmessage_body_button_circular, linearLayout, false);
                            fab.setTag(R.id.inappmessage_button_circular);
                            int fabBackgroundColor = ColorUtils.parseColor(0, buttonCircular.getBackgroundColor());
                            ViewUtils.setBackgroundTint(fabBackgroundColor, fab);
                            fab.setOnClickListener(new BodyButtonClickListener(0, this, buttonCircular));
                            contentBuilder.addView(fab);
                        } else {
                            // unknown button types are skipped
                            continue;
                        }
                    }

                    // Reached only by the three recognised button types, because an unknown button
                    // type continues the loop before this point.
                    hasBody = true;

                } // button

                if (bodyElement instanceof InAppMessageBodySpace) {
                    InAppMessageBodySpace space = (InAppMessageBodySpace) bodyElement;
                    Space spaceView = new Space(((ActivityNavigator) host).activity);
                    spaceView.setTag(R.id.inappmessage_space);
                    // The space's height comes straight from the message and is converted to
                    // pixels with no default.
                    spaceView.setMinimumHeight(DimensionUtils.toPixels(space.getHeight()));
                    contentBuilder.addView(spaceView);
                    hasBody = true;
                }

            } // for

            // Without body content no dialog is built or shown, and the dialog field is left null.
            dialog = hasBody ? contentBuilder.buildDialog() : null;
            if(dialog != null) {
                ((ActivityNavigator) host).activity.showDialog(dialog);
            }
        }

        /**
         * Runs in a fixed order: the event callback, then navigation (deep link, nested message,
         * or plain dismiss), then sending an edit text, then analytics. A null action only runs
         * dismissAction, so nothing is sent and no analytics are logged.
         */
        public void handleAction(@Nullable InAppMessageAction action, String analyticsEventName, Object... moreProperties) {

            // Actions without content, for example a button with no action, just close the flow.
            if(action == null) {
                dismissAction.run();
                return;
            }

            // First notify interested parties about a potential action event
            String actionEvent = action.getEvent();
            // The event is sent before any navigation so listeners see it even when the deep link
            // leaves this screen.
            if(StringUtils.isNotEmpty(actionEvent)) {
                if(eventCallback != null) {
                    eventCallback.onEvent(actionEvent);
                } else {
                    Ln.w(LOG_TAG, "No OnEventCallback set. Event detected for: " + message.getId());
                }
            }

            // Then follow to the next action
            if (action.getDeepLink() != null) {
                // Deep links take two substitution passes: static mappings first, then {{KEY}}
                // keywords filled from registered edit texts.
                DeepLinkMessage deepLink = action.getDeepLink();
                String url = deepLink.getValue();
                url = replaceMappings(url, mappings);
                List<String> foundKeywords = KeywordResolver.findKeywords(url);
                for (String keyword : foundKeywords) {
                    // This keyword is skipped so it stays in the URL unchanged.
                    if(keyword.equals("{{START_DATE}}")) {
                        // skip {{START_DATE}}
                        continue;
                    }
                    // Strips the two braces on each side; for example "{{FEEDBACK}}" gives
                    // "FEEDBACK", the id used to look up an edit text.
                    String keywordName = keyword.substring(2, keyword.length() - 2);
                    Replacement replacement = editTexts.getOrDefault(keywordName, null);
                    if(replacement != null) {
                        // Braces are escaped because replaceAll treats them as regex syntax;
                        // "{{FEEDBACK}}" becomes "\{\{FEEDBACK\}\}".
                        String regex = replaceSpecialCharacters(keyword);
                        // quoteReplacement keeps any $ or backslash in the user's typed text from
                        // being read as group references.
                        url = url.replaceAll(regex, Matcher.quoteReplacement(replacement.resolve()));
                    } else {
                        Ln.i(LOG_TAG, "Keyword=%s left after resolving {{KEYWORDS}} in InAppMessage with id=%s", keywordName, message.getId());
                    }
                }

                // When the deep link carries a result message it is serialized back to JSON and
                // handed to the navigator together with the URL.
                if (deepLink.getResultInAppMessage() != null) {
                    String messageJson = null;
                    try {
                        // If serialization fails, messageJson stays null and the navigator is
                        // still called with the URL.
                        messageJson = jsonMapper.serialize(deepLink.getResultInAppMessage(), InAppMessage.class);
                    } catch (JSONStructureException e) {
                        Ln.e(LOG_TAG, e, "Failed to serialize InAppMessage");
                    }
                    navigator.onEvent(url, messageJson);
                } else {
                    navigator.launchDeeplink(url);
                }
                // The deep-link path always finishes by running the dismiss action after
                // navigation is started.
                dismissAction.run();
            } else if (action.getInAppMessage() != null) {
                // The nested dialog gets a fresh builder on the same host, reusing this dialog's
                // mappings, event callback and dismiss action, so the chain keeps one end
                // behaviour.
                MessageDialog dialog = new InAppMessageBuilder(host).new MessageDialog(action.getInAppMessage());
                dialog.withMappings(mappings);
                dialog.eventCallback = eventCallback;
                // dismissAction is not run on this path; it stays pending until an action of the
                // nested dialog ends the chain.
                dialog.dismissAction = dismissAction;
                dialog.show();
            } else {
                // An action with neither deep link nor nested message simply ends the flow.
                dismissAction.run();
            }

            // Sending happens after navigation is started, and the id is looked up in this
            // dialog's editTexts, not in any nested dialog's.
            String editTextId = action.getSendEditTextWithId();
            if (StringUtils.isNotEmpty(editTextId)) {
                Replacement replacement = editTexts.getOrDefault(editTextId, null);
                // A missing edit text is logged with wtf and the action continues without sending.
                if(replacement == null) {
                    Ln.wtf(LOG_TAG, "Silent failure." +
                            "InAppMessage with id=%s is trying to send editText with id=%s." +
                            "This EditText is not available at the moment of executing action.",
                            message.getId(), editTextId);
                } else {
                    // The send work runs off the UI thread with the edit text's binding and id.
                    Task.callInBackground(new MultiTaskCallable(1, this, replacement, editTextId));
                }
            }

            // The properties list always starts with "Id" and the message id; for example extra
            // properties ("Button", "ok") give ["Id", id, "Button", "ok"].
            if(trackEvents) {
                Object[] defaultProperties = new Object[] {"Id", message.getId()};
                // The combined array is sized for both parts before the two arraycopy calls fill
                // it in order.
                Object[] allProperties = (Object[]) Array.newInstance(Object.class, defaultProperties.length + moreProperties.length);
                System.arraycopy(defaultProperties, 0, allProperties, 0, defaultProperties.length);
                System.arraycopy(moreProperties, 0, allProperties, defaultProperties.length, moreProperties.length);
                analytics.trackEventLogged(analyticsEventName, new Analytics.EventProperties(allProperties));
            }
        }

        /**
         * Closes the shown dialog before handling the action, so a nested dialog or deep-linked
         * screen does not appear under it.
         */
        public void dismissAndHandle(@Nullable InAppMessageAction action, String analyticsEventName, Object... moreProperties) {
            ((ActivityNavigator) host).activity.dismissDialog(dialog);
            handleAction(action, analyticsEventName, moreProperties);
        }

        /**
         * Reads the view's existing LinearLayout.LayoutParams, which holds only for views inflated
         * with a LinearLayout parent as above, and edits them in place.
         */
        public static void applyViewMargins(ContentBuilder contentBuilder, View view, int value, boolean isFirst, boolean isLast, int... sides) {
            // This cast fails for a view whose params are not LinearLayout.LayoutParams.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            view.setLayoutParams(layoutParams);
            applyMargins(contentBuilder, layoutParams, value, isFirst, isLast, sides);
        }

        // sides: 0 left, 1 top, 2 right, 3 bottom, 4 top and bottom, 5 left and right, 6 all
        public static void applyMargins(ContentBuilder contentBuilder, LinearLayout.LayoutParams layoutParams, int value, boolean isFirst, boolean isLast, int... sides) {
            // Each side code is applied in turn, and later codes overwrite margins set by earlier
            // ones.
            for (int side : sides) {
                int bottomInset = contentBuilder.paddingBottom;
                int topInset = contentBuilder.paddingTop;
                int rightInset = contentBuilder.paddingEnd;
                int leftInset = contentBuilder.paddingStart;
                switch (side) {
                    case 0:
                        // Horizontal margins always subtract the content padding; for example
                        // value 20 with paddingStart 24 gives leftMargin -4.
                        layoutParams.leftMargin = value - leftInset;
                        break;
                    case 1:
                        // The top inset is subtracted only for the first view, since only it
                        // touches the container's top padding; other views get the value
                        // unchanged.
                        layoutParams.topMargin = isFirst ? value - topInset : value;
                        break;
                    case 2:
                        layoutParams.rightMargin = value - rightInset;
                        break;
                    case 3:
                        layoutParams.bottomMargin = isLast ? value - bottomInset : value;
                        break;
                    case 4:
                        layoutParams.topMargin = isFirst ? value - topInset : value;
                        layoutParams.bottomMargin = isLast ? value - bottomInset : value;
                        break;
                    case 5:
                        layoutParams.leftMargin = value - leftInset;
                        layoutParams.rightMargin = value - rightInset;
                        break;
                    case 6:
                        layoutParams.leftMargin = value - leftInset;
                        layoutParams.rightMargin = value - rightInset;
                        layoutParams.topMargin = isFirst ? value - topInset : value;
                        layoutParams.bottomMargin = isLast ? value - bottomInset : value;
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Starts the goal animation at most once, and only after the view is ready to draw and its
         * content has loaded; whichever of those two events comes last triggers it.
         */
        public static void startAnimationIfReady(AnimatedGoalView goalView, ValueHolder<Boolean> readyToDraw, ValueHolder<Boolean> contentLoaded, ValueHolder<Boolean> animationStarted) {
            // The animationStarted flag keeps a second caller from restarting the animation once
            // it has begun.
            if (!animationStarted.get() && readyToDraw.get() && contentLoaded.get()) {
                // The flag is set before the state check and animation, so if the check fails, no
                // later call retries the start.
                animationStarted.set(Boolean.TRUE);
                CommonUtils.checkStateMessage(goalView.initialized, "Call init(...) before starting animation.");
                goalView.animateProgress(300, goalView.targetValue);
                Ln.i("AnimatedGoalView", "Successfully starting animation.");
            }
        }
    }

    /**
     * Builds a dialog from Intent extras rather than an InAppMessage; only {{NAME}} is substituted
     * here, and the button deep links are launched directly with no events, nested messages or
     * analytics.
     */
    public final class IntentMessageDialog implements Showable {

        public final Intent intent;
        public final InAppMessageBuilder builder = InAppMessageBuilder.this;

        /**
         * Creates the shared navigator when needed, as the deep-link callbacks below call it
         * without a null check.
         */
        public IntentMessageDialog(Intent intent) {
            this.intent = intent;
            if(navigator == null) {
                navigator = new DeeplinkListener(host, deeplinkBuilder);
            }
        }

        /**
         * The extras "tl" and "t" fill title and message; the button texts, button deep links,
         * images and id come from the other extras read below. Non-cancelable and using the theme
         * accent colour for buttons.
         */
        @Override
        public void show() {
            // Only {{NAME}} is replaced in title and message; other placeholders stay as written.
            String title = ActivityUtils.getDecodedExtra(intent, "tl")
                    .replace("{{NAME}}", user.getDisplayName());
            String message = ActivityUtils.getDecodedExtra(intent, "t")
                    .replace("{{NAME}}", user.getDisplayName());

            //Footer Elements
            String footerPositiveText = ActivityUtils.getDecodedExtra(intent, "pt");
            String footerNegativeText = ActivityUtils.getDecodedExtra(intent, "nt");
            String footerNeutralText = ActivityUtils.getDecodedExtra(intent, "net");

            // Missing or empty deep-link extras become "", which the callbacks check before
            // launching.
            String positiveDisplayMessageDeeplink = StringUtils.isEmpty(intent.getStringExtra("pa")) ? "" : intent.getStringExtra("pa");
            String negativeDisplayMessageDeeplink = StringUtils.isEmpty(intent.getStringExtra("na")) ? "" : intent.getStringExtra("na");
            String neutralDisplayMessageDeeplink = StringUtils.isEmpty(intent.getStringExtra("nea")) ? "" : intent.getStringExtra("nea");

            String displayMessageHeaderImageSource = ActivityUtils.getDecodedExtra(intent, "hi");
            String displayMessageImageSource = ActivityUtils.getDecodedExtra(intent, "i");

            String intentId = ActivityUtils.getDecodedExtra(intent, "id");

            MessageDialogBuilder builder = new MessageDialogBuilder(((ActivityNavigator) host).activity);
            builder.picasso = picasso;
            builder.analyticsTag = intentId;
            // As in MessageDialog, the positive text goes to the builder's neutral (main) button,
            // with OK as fallback; positive and negative slots carry the negative and neutral
            // texts.
            builder.neutralText = StringUtils.isEmpty(footerPositiveText)
                    ? ((ActivityNavigator) host).activity.getString(R.string.ok) : footerPositiveText;
            builder.positiveText = footerNegativeText;
            builder.negativeText = footerNeutralText;
            builder.setButtonColorResource(R.color.theme_color_accent);
            builder.cancelable = false;
            // Each callback launches the deep link read from its matching extra and does nothing
            // when that link is empty.
            builder.headerSection = new MessageDialogBuilder.DialogCallbacks() {
                @Override
                public void onButtonClick(@Nullable DialogInterface dialog) {
                    if (StringUtils.isNotEmpty(positiveDisplayMessageDeeplink)) {
                        navigator.launchDeeplink(positiveDisplayMessageDeeplink);
                    }
                }

                @Override
                public void onCancel(@Nullable DialogInterface dialog) {
                    if (StringUtils.isNotEmpty(negativeDisplayMessageDeeplink)) {
                        navigator.launchDeeplink(negativeDisplayMessageDeeplink);
                    }
                }

                @Override
                public void onDismiss(@Nullable DialogInterface dialog) {
                    if (StringUtils.isNotEmpty(neutralDisplayMessageDeeplink)) {
                        navigator.launchDeeplink(neutralDisplayMessageDeeplink);
                    }
                }
            };

            HeaderSectionBuilder headerSectionBuilder;

            // Header image source, in order: an explicit URL extra, else a background-loaded image
            // when premium.isAvailable() is true, else an empty drawable.
            if (!StringUtils.isEmpty(displayMessageHeaderImageSource)) {
                headerSectionBuilder = builder.new HeaderSectionBuilder(builder);
                headerSectionBuilder.imageUrl = displayMessageHeaderImageSource;
            } else if (premium.isAvailable()) {
                headerSectionBuilder = builder.new HeaderSectionBuilder(builder);
                headerSectionBuilder.imageSource = Task.callInBackground(new HeaderImageLoader(this, 0));
            } else {
                headerSectionBuilder = builder.new HeaderSectionBuilder(builder);
                headerSectionBuilder.imageRes = R.drawable.empty;
            }

            // The title is set the same way whichever of the three header branches was taken.
            headerSectionBuilder.title = title;

            androidx.appcompat.app.AlertDialog alertDialog;

            // With a body image the dialog uses content mode, text then image; without one it uses
            // the simpler text-message layout.
            if (!StringUtils.isEmpty(displayMessageImageSource)) {

                ImageView imageView = new ImageView(((ActivityNavigator) host).activity);
                imageView.setMinimumHeight(DimensionUtils.toPixels(120));
                imageView.setMaxHeight(DimensionUtils.toPixels(120));
                imageView.setPadding(0, DimensionUtils.toPixels(16), 0, 0);
                RequestCreator requestCreator = picasso
                        .load(displayMessageImageSource);
                requestCreator.fit();
                requestCreator.centerInside();
                requestCreator.into(imageView, null);
                // The image view is added to views directly after the text, so it appears below
                // the message.
                ContentBuilder contentBuilder = headerSectionBuilder.toContent();
                contentBuilder.addSizedText(message, 0, -1);
                contentBuilder.views.add(imageView);
                alertDialog = contentBuilder.buildDialog();

            } else {
                // Without a body image the message becomes the text of a plain text-message dialog
                // under the header.
                TextMessageBuilder messageBuilder = headerSectionBuilder.toTextMessage();
                messageBuilder.text = message;
                alertDialog = messageBuilder.buildDialog();
            }

            ((ActivityNavigator) host).activity.showDialog(alertDialog);
        }
    }

    /**
     * Plain literal substitution of every key, in the map's iteration order (insertion order for
     * Guava's ImmutableMap); for example "Hi {{NAME}}" with {{NAME}} mapped to "D" gives "Hi D".
     */
    public static String replaceMappings(String text, ImmutableMap<String, String> mappings) {
        String result = text;
        // Each key is replaced everywhere it occurs, and a replacement that contains another key
        // can be replaced again if that key is iterated later.
        for (String key : mappings.keySet()) {
            result = result.replace(key, mappings.get(key));
        }
        return result;
    }

    /**
     * Prefixes each brace with a backslash so a {{KEY}} keyword can be used as a regex in
     * replaceAll; every other character is copied as is.
     */
    private static String replaceSpecialCharacters(String text) {
        char[] specialCharacters = new char[] {'{', '}'};
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            for (char specialCharacter : specialCharacters) {
                if (ch == specialCharacter) {
                    // The backslash goes in before the brace itself, which the append after the
                    // loop adds.
                    stringBuilder.append("\\");
                    break;
                }
            }
            stringBuilder.append(ch);
        }
        return stringBuilder.toString();
    }
}
