package draridor;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import mvp.View2;

/**
 * A screen that shows a ritual with the skill it belongs to, either editable or as a preview.
 */
public interface DrariDorView extends View2 {
    void showRitual(Ritual ritual, Skill skill);

    void showRitualPreview(Ritual ritual, Skill skill);

    void setEditing(boolean editing, boolean animate);
}
