/*
 * Stateless row whose title is the constant string QA; every instance is equal to every other.
 */
package app.settings.items;

/**
 * Opens the QA settings; its title is fixed.
 */
public final class QA extends SettingsItem.HeaderItemBase {

    @Override
    public final String getTitle() {
        return "QA";
    }

    @Override
    public final String toString() {
        return "QA{}";
    }

    @Override
    public final boolean equals(Object obj) {
        // With no fields, type alone decides equality, and null fails the instanceof test.
        return obj instanceof QA;
    }

    @Override
    public final int hashCode() {
        // Returns one constant, so all equal instances share a hash as equals requires.
        return "QA".hashCode();
    }
}
