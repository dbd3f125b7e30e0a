package co.sylavik.shared.data.inappmessage;

/**
 * The close button in a message's body.
 */
public class InAppMessageBodyButtonClose extends InAppMessageBodyButton {
}
