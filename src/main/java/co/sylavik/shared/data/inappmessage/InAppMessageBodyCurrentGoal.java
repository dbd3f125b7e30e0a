package co.sylavik.shared.data.inappmessage;

/**
 * The user's current goal, drawn animated in a message's body.
 */
public class InAppMessageBodyCurrentGoal extends InAppMessageBody {
}
