/*
 * View callbacks for ritual creation: report a created ritual and show a summary.
 */
package app.ritual3;

import co.sylavik.shared.data.Ritual;

import java.util.List;

import mvp.View;

public interface RitualCreatorView extends View {
    void onRitualCreated(Ritual ritual);

    void showRitualSummary(String title, List items, List skills, boolean enabled);
}
