/*
 * Holds the title, content and button text of a congratulations dialog; validate rejects any of
 * them being null.
 */
package co.sylavik.shared.data;

import reflect.FeatureFlags;

import java.io.Serializable;

public class PurchaseCongratsDialogConfig implements Serializable, Validatable {
    String title;
    String content;
    String ctaText;

    @Override
    public void validate() throws RuntimeException {
        FeatureFlags.checkNotNull(title, "title==null");
        FeatureFlags.checkNotNull(content, "content==null");
        FeatureFlags.checkNotNull(ctaText, "ctaText==null");
    }
}
