/*
 * List item for a champion section, identified by its section id. The key and equality both depend
 * on that id. ItemBase is built with false, and its own equality and hash are combined with the
 * id's.
 */
package app.today.model;

import java.util.Objects;

import home.items.ItemBase;

public final class ChampionSectionItem extends ItemBase {

    public final String sectionId;

    public ChampionSectionItem(String sectionId) {
        super(false);
        this.sectionId = sectionId;
    }

    @Override
    public final String getKey() {
        // For example, sectionId "weekly" gives "ChampionSection_weekly", and a null id gives
        // "ChampionSection_null".
        return "ChampionSection_" + sectionId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The base item must also match, so two items with the same id can still differ.
        if (!super.equals(o)) {
            return false;
        }
        ChampionSectionItem that = (ChampionSectionItem) o;
        return Objects.equals(sectionId, that.sectionId);
    }

    @Override
    public final int hashCode() {
        // The hash mixes the base hash with the id, which keeps it consistent with equals.
        return Objects.hash(super.hashCode(), sectionId);
    }
}
