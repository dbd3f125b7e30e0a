/*
 * Immutable value holding a title and an info text, both required to be non-null. They are exposed
 * through the DravoVioInfo getters, with value-based equals, hashCode and toString.
 */
package co.sylavik.shared.mvp.deeplink.share;

public final class ExtractedDravoVioData extends DravoVioShareContentGenerator.DravoVioInfo {
    public final String title;
    public final String infoText;

    public ExtractedDravoVioData(String title, String infoText) {
        // The null checks run field by field, so a null title throws before infoText is checked.
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (infoText == null) {
            throw new NullPointerException("Null infoText");
        }
        this.infoText = infoText;
    }

    @Override
    public final String getInfoText() {
        return infoText;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any DravoVioInfo and compares through its getters, so an instance of
        // another DravoVioInfo type with matching fields is equal.
        if (o instanceof DravoVioShareContentGenerator.DravoVioInfo) {
            DravoVioShareContentGenerator.DravoVioInfo other = (DravoVioShareContentGenerator.DravoVioInfo) o;
            return title.equals(other.getTitle()) && infoText.equals(other.getInfoText());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes, so two instances with equal title and infoText hash the same.
        // Multiplication binds tighter than XOR, so the product is XORed with the infoText hash.
        return (title.hashCode() ^ 0xf4243) * 1000003 ^ infoText.hashCode();
    }

    @Override
    public final String toString() {
        return "ExtractedDravoVioData{title=" + title + ", infoText=" + infoText + "}";
    }
}
