/*
 * Describes a text body element and turns its gravity string into the Gravity enum, with ILLEGAL
 * marking a name that matches no other constant. getGravityEnum and validate read the
 * resolvedGravity supplier, while the static resolveGravity calls findGravity directly and
 * bypasses it. validate checks color only when it is non-empty and rejects a non-empty gravity
 * that resolves to ILLEGAL.
 */
package co.sylavik.shared.data.inappmessage;

import app.scene.AssetRegistry;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.Validatable;

import suppliers.CachedSuppliers;
import util.supplier.Supplier2;

public class InAppMessageBodyText extends InAppMessageBody implements Validatable {
    public static final String LABEL = "Text";

    private String text;
    private String color;
    private String gravity;
    /**
     * size and paddingTop are public and default to 0 when unset.
     */
    public int size;
    public int paddingTop;

    /**
     * Computes the gravity anew on each call rather than going through resolvedGravity.
     */
    public static Gravity resolveGravity(InAppMessageBodyText bodyText) {
        return bodyText.findGravity();
    }

    private transient Supplier2<Gravity> resolvedGravity = CachedSuppliers.memoize(
            () -> this.findGravity()
    );

    /**
     * A null or empty gravity means LEFT; otherwise the name is matched case-insensitively, e.g. "center"
     * gives CENTER, and a string with no match gives ILLEGAL.
     */
    private Gravity findGravity() {
        if (StringUtils.isNotEmpty(gravity)) {
            for (Gravity gravityScheme : Gravity.values()) {
                if (gravityScheme.name().equalsIgnoreCase(gravity)) {
                    return gravityScheme;
                }
            }

            return Gravity.ILLEGAL;
        } else {
            return Gravity.LEFT;
        }
    }

    public String getColor() {
        return color;
    }

    public Gravity getGravityEnum() {
        return resolvedGravity.get();
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "InAppMessageBodyText{" +
                "text='" + text + '\'' +
                ", color='" + color + '\'' +
                ", gravity='" + gravity + '\'' +
                ", size=" + size +
                ", paddingTop=" + paddingTop +
                '}';
    }

    @Override
    public void validate() throws RuntimeException {
        if (StringUtils.isNotEmpty(color)) {
            CommonUtils.checkState(AssetRegistry.isValidColor(color), "`color`=" + color + " does not match color pattern");
        }
        if (StringUtils.isNotEmpty(gravity)) {
            // Because ILLEGAL is itself a constant, the string "illegal" resolves to ILLEGAL by
            // name and is rejected here, just like an unmatched string such as "top".
            CommonUtils.checkState(resolvedGravity.get() != Gravity.ILLEGAL, "`gravity`=" + gravity + " does not match any of: {\"LEFT\", \"CENTER\", \"RIGHT\"}");
        }
    }

    /**
     * LEFT is also the result for a null or empty gravity string.
     */
    public enum Gravity {
        LEFT,
        CENTER,
        RIGHT,
        ILLEGAL
    }
}
