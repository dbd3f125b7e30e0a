package co.sylavik.shared.data.inappmessage;

/**
 * One element of an in-app message's body (text, image, edit text, buttons, ...); the builder
 * renders each by its concrete type.
 */
public abstract class InAppMessageBody {
}
