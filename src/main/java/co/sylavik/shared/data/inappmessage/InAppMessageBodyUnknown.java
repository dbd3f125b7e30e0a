package co.sylavik.shared.data.inappmessage;

/**
 * A body element of a type this version does not know; it is left out when the message shows.
 */
public class InAppMessageBodyUnknown extends InAppMessageBody {
}
