/*
 * Pairs an optional text with a kind code that decides how toString renders it.
 */
package camera;

public final class DisplayValue {

    public final int kind;

    public String text;

    public DisplayValue() {
        kind = 1;
    }

    public DisplayValue(String text, int i) {
        kind = i;
        this.text = text;
    }

    public DisplayValue(String text) {
        kind = 2;
        this.text = text;
    }

    /**
     * Kind 2 returns the text as is and kind 3 wraps it, so "abc" becomes "<abc>"; any other kind,
     * including 1 from the no-argument constructor, falls back to Object.toString.
     */
    @Override
    public final String toString() {
        int i = kind;
        if (i != 2) {
            if (i != 3) {
                return super.toString();
            } else {
                StringBuilder sb = new StringBuilder("<");
                sb.append(text);
                sb.append('>');
                return sb.toString();
            }
        } else {
            return text;
        }
    }

}
