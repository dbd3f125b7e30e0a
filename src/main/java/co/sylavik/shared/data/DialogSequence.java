/*
 * Holds a list of in-app messages and a list of button-action entries, where each entry names a
 * message by its inAppMessageId.
 */
package co.sylavik.shared.data;

import co.sylavik.shared.data.inappmessage.InAppMessage;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import reflect.FeatureFlags;

public class DialogSequence implements Serializable, Validatable {
    private static final String TAG = "DialogSequence";

    private List<InAppMessage> inAppMessages;
    private List<DialogSequenceButtonActions> logic;

    /**
     * Stores both lists as given, without copying or validating them.
     */
    public static DialogSequence createInstance(List<InAppMessage> inAppMessages, List<DialogSequenceButtonActions> logic) {
        DialogSequence dialogSequence = new DialogSequence();
        dialogSequence.inAppMessages = inAppMessages;
        dialogSequence.logic = logic;
        return dialogSequence;
    }

    public DialogSequence() {
    }

    public List<InAppMessage> getInAppMessages() {
        return inAppMessages;
    }

    public List<DialogSequenceButtonActions> getLogic() {
        // Missing logic reads as an empty immutable list, so callers can iterate without a null
        // check but cannot add to the result.
        if (logic == null){
            return Collections.emptyList();
        }
        return logic;
    }

    @Override
    public String toString() {
        return "DialogSequence{" +
                ", inAppMessagesCount=" + (inAppMessages != null ? inAppMessages.size() : 0) +
                ", logicCount=" + (logic != null ? logic.size() : 0) +
                '}';
    }

    @Override
    public void validate() throws RuntimeException {
        // Only checks that inAppMessages is non-null; neither the messages nor the logic entries
        // are validated here.
        FeatureFlags.checkNotNullFormat(inAppMessages, "expected a non-null reference for %s", "inAppMessages");
    }
}
