/*
 * Immutable create-backup settings row holding title, header and footer text, an int backup state
 * and the time of the last backup. The state must be non-zero and the date may be null. Comparison
 * and hashing of the state go through FeedTypeUtils.isSameState and FeedTypeUtils.stateHash, and
 * toString prints the state by the name from ConverterUtils.backupStepName instead of as a number.
 */
package app.settings.items;

import org.joda.time.DateTime;

import app.capture.ConverterUtils;
import app.dispatch5.FeedTypeUtils;

public final class CreateBackupItem extends SettingsItem.CreateBackupItemBase {

    public final String title;
    public final String header;
    public final String footer;
    /**
     * Holds a backup state such as the ITEM_STATE_ values declared in SettingsItem (1 to 4); the
     * constructor refuses only 0.
     */
    public final int state;
    /**
     * May be null; equals and hashCode handle the null case explicitly.
     */
    public final DateTime lastBackupDate;

    public CreateBackupItem(String title2, String header2, String footer2, int state2, DateTime lastBackupDate2) {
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
        // Zero is treated as a missing state and rejected with NullPointerException, the same
        // exception the string checks use.
        if (state2 == 0) {
            throw new NullPointerException("Null state");
        }
        this.state = state2;
        this.lastBackupDate = lastBackupDate2;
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
    public final DateTime getLastBackupDate() {
        return this.lastBackupDate;
    }

    @Override
    public final String getHeader() {
        return this.header;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final String toString() {
        return "CreateBackup{title=" + this.title + ", header=" + this.header + ", footer=" + this.footer + ", state=" + ConverterUtils.backupStepName(this.state) + ", lastBackupDate=" + this.lastBackupDate + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        boolean lastBackupDateEquals;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CreateBackupItemBase)) {
            return false;
        }
        CreateBackupItemBase other = (CreateBackupItemBase) obj;
        if (this.title.equals(((CreateBackupItem) other).title) && this.header.equals(other.getHeader()) && this.footer.equals(other.getFooter()) && FeedTypeUtils.isSameState(this.state, other.getState())) {
            // Null-aware date check: two null dates match. Joda-Time DateTime.equals also requires
            // the same chronology and zone, so one instant expressed in two zones does not match.
            if (this.lastBackupDate != null ? this.lastBackupDate.equals(other.getLastBackupDate()) : other.getLastBackupDate() == null) {
                lastBackupDateEquals = true;
            } else {
                lastBackupDateEquals = false;
            }
            return lastBackupDateEquals;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null date contributes 0 to the final XOR.
        return ((((((((this.title.hashCode() ^ 1000003) * 1000003) ^ this.header.hashCode()) * 1000003) ^ this.footer.hashCode()) * 1000003) ^ FeedTypeUtils.stateHash(this.state)) * 1000003) ^ (this.lastBackupDate == null ? 0 : this.lastBackupDate.hashCode());
    }
}
