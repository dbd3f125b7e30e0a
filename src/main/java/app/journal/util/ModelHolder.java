/*
 * Holds the relative date formatter given at construction in a single public final field.
 */
package app.journal.util;

import app.date.RelativeDateFormatter;

public final class ModelHolder {

    public final RelativeDateFormatter formatter;

    public ModelHolder(RelativeDateFormatter relativeDateFormatter) {
        this.formatter = relativeDateFormatter;
    }
}
