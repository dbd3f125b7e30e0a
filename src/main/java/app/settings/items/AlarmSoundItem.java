/*
 * Immutable alarm-sound settings row with title, header and footer text plus two independent
 * flags, one for the item being enabled and one for notification. All three strings must be
 * non-null, while the flags take any value. equals compares all five values, reading the other
 * item's header, footer and flags through the getters declared on AlarmSoundItemBase and its
 * interfaces.
 */
package app.settings.items;

public final class AlarmSoundItem extends SettingsItem.AlarmSoundItemBase {

    public final String title;
    public final String header;
    public final String footer;
    public final boolean isEnabled;
    /**
     * Kept separate from isEnabled; both flags take part in equals, hashCode and toString.
     */
    public final boolean isNotificationEnabled;

    public AlarmSoundItem(String title2, String header2, String footer2, boolean isEnabled2, boolean isNotificationEnabled2) {
        // Each string is validated just before it is assigned, so the first null in title, header,
        // footer order is the one reported.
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
        this.isNotificationEnabled = isNotificationEnabled2;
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
    public final boolean isNotificationEnabled() {
        return this.isNotificationEnabled;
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
        return "AlarmSound{title=" + this.title + ", header=" + this.header + ", footer=" + this.footer + ", isEnabled=" + this.isEnabled + ", isNotificationEnabled=" + this.isNotificationEnabled + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AlarmSoundItemBase)) {
            return false;
        }
        AlarmSoundItemBase other = (AlarmSoundItemBase) obj;
        if (this.title.equals(((AlarmSoundItem) other).title) && this.header.equals(other.getHeader()) && this.footer.equals(other.getFooter()) && this.isEnabled == other.isEnabled() && this.isNotificationEnabled == other.isNotificationEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Five-field fold: each step multiplies the running int by 1000003 and XORs the next
        // field's hash, so the same values in a different field order give a different hash. A
        // true flag contributes 1231 and a false one 1237.
        return ((((((((this.title.hashCode() ^ 1000003) * 1000003) ^ this.header.hashCode()) * 1000003) ^ this.footer.hashCode()) * 1000003) ^ (this.isEnabled ? 1231 : 1237)) * 1000003) ^ (this.isNotificationEnabled ? 1231 : 1237);
    }
}
