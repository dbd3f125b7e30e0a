/*
 * Bundles a Ritual with its optional active-ritual item, its habit entries, two flags, a label and
 * a stage key into one home card that also acts as a RitualSummary. The summary methods read the
 * entries list. The key depends only on the ritual id, while equals and hashCode cover every
 * field.
 */
package home.items;

import app.keys.FiveStringKey;
import co.sylavik.shared.data.Ritual;

import java.util.List;
import java.util.Objects;

public final class CurrentRitualItem extends CardData implements RitualSummary {

    public final Ritual source;
    public final ActiveRitualItem activeRitual;
    public final boolean inProgress;
    public final boolean dismissed;
    public final List<HabitData> entries;
    public final String label;
    public final FiveStringKey stage;

    public CurrentRitualItem(Ritual source, ActiveRitualItem activeRitual, boolean inProgress, boolean dismissed, List<HabitData> entries, String label, FiveStringKey stage) {
        this.source = source;
        this.activeRitual = activeRitual;
        this.inProgress = inProgress;
        this.dismissed = dismissed;
        this.entries = entries;
        this.label = label;
        this.stage = stage;
    }

    @Override
    public final Ritual getSource() {
        return this.source;
    }

    @Override
    public final String getSubtitle() {
        // An empty list gives an empty subtitle; otherwise only the first entry's name is shown,
        // so entries named Meditate and Stretch give "Meditate". entries must be non-null.
        return this.entries.isEmpty() ? "" : this.entries.get(0).name;
    }

    @Override
    public final boolean hasContent() {
        // True when there are entries even if activeRitual is null, and false only when both are
        // missing.
        return !this.entries.isEmpty() || this.activeRitual != null;
    }

    @Override
    public final String getKey() {
        // Only the ritual id goes into the key, so two items for the same ritual in different
        // states share a key. source must be non-null.
        return "CurrentRitual_" + source.getId();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CurrentRitualItem.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CurrentRitualItem that = (CurrentRitualItem) o;
        return inProgress == that.inProgress && dismissed == that.dismissed && Objects.equals(source, that.source) && Objects.equals(activeRitual, that.activeRitual) && Objects.equals(entries, that.entries) && Objects.equals(label, that.label) && Objects.equals(stage, that.stage);
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, so equal items hash alike.
        return Objects.hash(0, source, activeRitual, inProgress, dismissed, entries, label, stage);
    }
}
