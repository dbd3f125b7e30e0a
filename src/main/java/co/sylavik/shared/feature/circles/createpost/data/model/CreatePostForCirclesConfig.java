/*
 * Remote config for posting into circles: a version, a hint text and an optional join-and-post
 * dialog. validate requires the version to pass checkNotEmpty and, when the dialog is present,
 * walks it through validateDialog, which follows positive-button actions from dialog to dialog.
 */
package co.sylavik.shared.feature.circles.createpost.data.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.inappmessage.InAppMessage;
import co.sylavik.shared.data.inappmessage.InAppMessageFooterButton;
import co.sylavik.shared.data.Validatable;

public class CreatePostForCirclesConfig implements Validatable {
    /**
     * Event that the positive button of the last dialog in a chain must carry for validation to
     * pass.
     */
    public static final String POSITIVE_BUTTON_EVENT = "EVENT_POSITIVE";

    private String version;
    private String inputHintForDeeplink;
    private InAppMessage joinAndPostDialog;

    public static CreatePostForCirclesConfig create(String version, String inputHintForDeeplink, InAppMessage joinAndPromptToPostDialog) {
        CreatePostForCirclesConfig config = new CreatePostForCirclesConfig();
        config.version = version;
        config.inputHintForDeeplink = inputHintForDeeplink;
        config.joinAndPostDialog = joinAndPromptToPostDialog;
        return config;
    }

    public String getInputHintForDeeplink() {
        return inputHintForDeeplink;
    }

    public InAppMessage getJoinAndPostDialog() {
        return joinAndPostDialog;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmpty(version);
        // A null dialog is allowed and skips every dialog check.
        InAppMessage inAppMessage = joinAndPostDialog;
        if (inAppMessage != null) {
            validateDialog(inAppMessage);
        }
    }

    /**
     * Runs the message's own validate, then requires buttons, a positive button and its action. If
     * that action opens another message, the same checks repeat on it; otherwise the action's
     * event must equal POSITIVE_BUTTON_EVENT. Example: dialog A's positive action opens dialog B,
     * whose positive action has event "EVENT_POSITIVE", so both pass; if B's event were anything
     * else, validation fails at B.
     */
    private void validateDialog(InAppMessage inAppMessage) {
        inAppMessage.validate();

        CommonUtils.checkNotNullMessage(inAppMessage.getButtons(), "'buttons' must be defined");
        InAppMessageFooterButton positive = inAppMessage.getButtons().getPositive();
        CommonUtils.checkNotNullMessage(positive, "Positive button must be defined");
        CommonUtils.checkNotNullMessage(positive.getAction(), "Positive button action must be defined");
        // A nested message takes precedence, so an event set alongside it is never checked.
        if (positive.getAction().getInAppMessage() != null) {
            validateDialog(positive.getAction().getInAppMessage());
        } else {
            // The null check comes first so the equality check reports the mismatch message only
            // for a present but different event.
            CommonUtils.checkNotNullMessage(positive.getAction().getEvent(), "Positive button action must be an event");
            CommonUtils.checkArgumentMessage(POSITIVE_BUTTON_EVENT.equals(positive.getAction().getEvent()), "Positive button action event must be set to " + POSITIVE_BUTTON_EVENT);
        }
    }
}
