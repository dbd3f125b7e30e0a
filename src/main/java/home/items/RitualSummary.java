/*
 * The read-only view of a ritual card: its Ritual, its subtitle text, and whether it has anything
 * to show.
 */
package home.items;

import co.sylavik.shared.data.Ritual;

public interface RitualSummary {

    Ritual getSource();

    String getSubtitle();

    boolean hasContent();
}
