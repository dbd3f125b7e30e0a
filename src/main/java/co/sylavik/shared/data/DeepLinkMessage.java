/*
 * Pairs a deep link value with an optional InAppMessage for the result; validate requires only
 * value to be non-null, so resultInAppMessage may be null.
 */
package co.sylavik.shared.data;

import app.shake.CommonUtils;
import co.sylavik.shared.data.inappmessage.InAppMessage;
import java.io.Serializable;

public class DeepLinkMessage implements Serializable, Validatable {
    private String value;
    private InAppMessage resultInAppMessage;

    public DeepLinkMessage() {

    }

    public InAppMessage getResultInAppMessage() {
        return resultInAppMessage;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(value, "`value` needs to be set for EditText");
    }
}
