/*
 * Models an in-app message as a header, a list of body elements, footer buttons and display flags,
 * and exposes only the body elements of known types. Elements that are InAppMessageBodyUnknown
 * stay in body but are filtered out by notUnknownBody, which copyBody, isKnownBody and the
 * knownBodyElements supplier all share. createInstance builds a message field by field and takes
 * the known-body supplier from its caller instead of deriving it.
 */
package co.sylavik.shared.data.inappmessage;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;
import java.util.stream.Collectors;

import suppliers.CachedSuppliers;
import util.supplier.Supplier2;

public class InAppMessage implements Validatable {

    private List<InAppMessageBody> body;
    private String bodyBackgroundColor;
    private InAppMessageFooterButtons buttons;
    private boolean cancelable;
    private InAppMessageHeader header;
    private String id;
    private String theme;
    /**
     * Defaults to true when no value is set, whereas cancelable defaults to false.
     */
    private boolean trackEvents = true;

    /**
     * The lambda reads body when the supplier is first asked, not at construction, so body must be
     * set and non-null before getKnownBodyElements is called.
     */
    transient Supplier2<List<InAppMessageBody>> knownBodyElements = CachedSuppliers.memoize(
            () -> body.stream()
                    .filter(InAppMessage::notUnknownBody)
                    .collect(Collectors.toList())
    );

    /**
     * Builds a fresh filtered list on every call instead of going through the message's supplier.
     */
    public static List<InAppMessageBody> copyBody(InAppMessage message) {
        return message.body.stream().filter(InAppMessage::notUnknownBody).collect(Collectors.toList());
    }

    public static boolean isKnownBody(InAppMessageBody body) {
        return notUnknownBody(body);
    }

    public static InAppMessage createInstance(
            InAppMessageHeader header,
            List<InAppMessageBody> bodies,
            InAppMessageFooterButtons footerButtons,
            boolean cancelable,
            boolean trackEvents,
            String id,
            String theme,
            String bodyBackgroundColor,
            Supplier2<List<InAppMessageBody>> knownBody) {
        InAppMessage instance = new InAppMessage();
        instance.header = header;
        instance.body = bodies;
        instance.buttons = footerButtons;
        instance.cancelable = cancelable;
        instance.trackEvents = trackEvents;
        instance.id = id;
        instance.theme = theme;
        instance.bodyBackgroundColor = bodyBackgroundColor;
        // Replaces the default filtering supplier, so getKnownBodyElements returns whatever
        // knownBody gives, which need not match bodies.
        instance.knownBodyElements = knownBody;
        return instance;
    }

    private static boolean notUnknownBody(InAppMessageBody _body) {
        return !(_body instanceof InAppMessageBodyUnknown);
    }

    public String getBodyBackgroundColor() {
        return bodyBackgroundColor;
    }

    public InAppMessageFooterButtons getButtons() {
        return buttons;
    }

    public InAppMessageHeader getHeader() {
        return header;
    }

    public String getId() {
        return id;
    }

    public List<InAppMessageBody> getKnownBodyElements() {
        return knownBodyElements.get();
    }

    public String getTheme() {
        return theme;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isTrackEvents() {
        return trackEvents;
    }

    @Override
    public void validate() throws RuntimeException {
        // Only body is required; header, buttons, id and theme may stay null.
        CommonUtils.checkNotNull(body, "`body` needs to be set for InAppMessage");
    }
}
