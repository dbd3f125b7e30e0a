/*
 * Immutable value for a dialog with a title, a message and two button labels, all four required.
 * Equality and hashing cover all four strings, and equals accepts any ActionClickListener.Dialog
 * through its getters.
 */
package app.zalnovo;

public final class ShowVideoError extends ActionClickListener.Dialog {
    public final String title;
    public final String message;
    public final String positiveText;
    public final String negativeText;

    public ShowVideoError(String title, String message, String positiveText, String negativeText) {
        // Nulls are rejected in field order, so when several are null the exception names only the
        // first, for example "Null title".
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (message == null) {
            throw new NullPointerException("Null message");
        }
        this.message = message;
        if (positiveText == null) {
            throw new NullPointerException("Null positiveText");
        }
        this.positiveText = positiveText;
        if (negativeText == null) {
            throw new NullPointerException("Null negativeText");
        }
        this.negativeText = negativeText;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final String getNegativeText() {
        return negativeText;
    }

    @Override
    public final String getPositiveText() {
        return positiveText;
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
        if (o instanceof ActionClickListener.Dialog) {
            ActionClickListener.Dialog dialog = (ActionClickListener.Dialog) o;
            // Any Dialog with the same four texts is equal, whichever class implements it.
            return title.equals(dialog.getTitle()) && message.equals(dialog.getMessage())
                    && positiveText.equals(dialog.getPositiveText()) && negativeText.equals(dialog.getNegativeText());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the title hash XORed with a constant, then for each later field multiplies
        // by 1000003 and XORs in that field's hash, so field order affects the result.
        return (((title.hashCode() ^ 0xf4243) * 1000003 ^ message.hashCode()) * 1000003 ^ positiveText.hashCode())
                * 1000003 ^ negativeText.hashCode();
    }

    @Override
    public final String toString() {
        // Lists all four fields in declaration order inside "ShowVideoError{...}".
        return androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("ShowVideoError{title=").append(title).append(", message=")
                .append(message).append(", positiveText=").append(positiveText).append(", negativeText="),
                negativeText, "}");
    }
}
