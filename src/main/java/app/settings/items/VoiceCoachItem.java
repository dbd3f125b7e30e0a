/*
 * Immutable voice-coach settings row with a required title, header and footer and an enabled flag;
 * equals, hashCode and toString use all four values.
 */
package app.settings.items;

public final class VoiceCoachItem extends SettingsItem.VoiceCoachItemBase {

    public final String title;
    public final String header;
    public final String footer;
    public final boolean isEnabled;

    public VoiceCoachItem(String title2, String header2, String footer2, boolean isEnabled2) {
        // The three strings are checked in title, header, footer order, each just before
        // assignment, so the first null found is the one reported.
        if (title2 == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title2;
        if (header2 == null) {
            throw new NullPointerException("Null header");
        }
        this.header = header2;
        if (footer2 == null) {
            throw new NullPointerException("Null footer");
        }
        this.footer = footer2;
        this.isEnabled = isEnabled2;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getFooter() {
        return this.footer;
    }

    @Override
    public final String getHeader() {
        return this.header;
    }

    @Override
    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public final String toString() {
        return "VoiceCoach{title=" + this.title + ", header=" + this.header + ", footer=" + this.footer + ", isEnabled=" + this.isEnabled + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VoiceCoachItemBase)) {
            return false;
        }
        VoiceCoachItemBase other = (VoiceCoachItemBase) obj;
        // The other item's header, footer and flag come through the VoiceCoachItemBase getters,
        // and every value must match.
        if (this.title.equals(((VoiceCoachItem) other).title) && this.header.equals(other.getHeader()) && this.footer.equals(other.getFooter()) && this.isEnabled == other.isEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Four-step fold in field order with 1000003 as the multiplier and int wraparound. The
        // flag term is 1231 for true and 1237 for false, so a difference in the flag alone still
        // changes the hash.
        return ((((((this.title.hashCode() ^ 1000003) * 1000003) ^ this.header.hashCode()) * 1000003) ^ this.footer.hashCode()) * 1000003) ^ (this.isEnabled ? 1231 : 1237);
    }
}
