/*
 * Abstract view over four getters whose content identifier is derived from the subclass's toString
 * text via StringUtils.toIdentifier. The method is final, so subclasses cannot replace it.
 */
package app.editorial;

import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import co.sylavik.shared.util.ContentIdentifiable;
import live.model.SolneZo;
import text.StringUtils;

public abstract class SolneZoInfoBase implements ContentIdentifiable {

    public abstract SolneZoStatus getStatus();

    public abstract SolneZo getConfig();

    public abstract int getParticipants();

    public abstract String getCtaColor();

    @Override
    public final String getContentIdentifier() {
        return StringUtils.toIdentifier(toString());
    }
}
