/*
 * Concrete SolneZoInfoBase holding a status, a config, a participant count and an optional CTA
 * colour. Status and config are required. Its toString text feeds the base class's content
 * identifier. Equality works through the base getters, and the hash mixes all four fields.
 */
package app.editorial;

import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import live.model.SolneZo;

public final class SolneZoInfo extends SolneZoInfoBase {


    public final SolneZoStatus status;
    public final SolneZo config;
    public final int participants;
    public final String ctaColor;

    /**
     * status is checked right after it is assigned, and config only after all fields are set. A
     * null in either throws NullPointerException naming that field, and a null status is reported
     * even when config is also null. ctaColor may be null.
     */
    public SolneZoInfo(SolneZoStatus status, SolneZo config, int participants, String ctaColor) {
        this.status = status;
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.config = config;
        this.participants = participants;
        this.ctaColor = ctaColor;
        if (config == null) {
            throw new NullPointerException("Null config");
        }
    }


    @Override
    public final SolneZoStatus getStatus() {
        return this.status;
    }


    @Override
    public final SolneZo getConfig() {
        return this.config;
    }


    @Override
    public final int getParticipants() {
        return this.participants;
    }

    @Override
    public final String getCtaColor() {
        return this.ctaColor;
    }

    /**
     * This text is also the source of getContentIdentifier in SolneZoInfoBase, so changing
     * the format changes every identifier built from it.
     */
    @Override
    public final String toString() {
        String str = "SolneZoInfo{status=" + this.status + ", config=" + this.config + ", participants=" + this.participants + ", ctaColor=" + this.ctaColor + "}";
        return str;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any SolneZoInfoBase and compares through its getters, so an instance of
        // another subclass with the same values counts as equal.
        if (!(o instanceof SolneZoInfoBase)) {
            return false;
        }
        SolneZoInfoBase solneZoInfoBase = (SolneZoInfoBase) o;
        if (!(this.status.equals(solneZoInfoBase.getStatus()) && this.config.equals(solneZoInfoBase.getConfig()) && this.participants == solneZoInfoBase.getParticipants() && (this.ctaColor != null ? this.ctaColor.equals(solneZoInfoBase.getCtaColor()) : solneZoInfoBase.getCtaColor() == null))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains XOR and multiply by 1000003 over status, config and participants, then XORs in
        // the ctaColor hash. A null ctaColor contributes 0.
        int i = (((((this.status.hashCode() ^ 1000003) * 1000003) ^ this.config.hashCode()) * 1000003) ^ this.participants) * 1000003;
        int hashCode = this.ctaColor == null ? 0 : this.ctaColor.hashCode();
        return i ^ hashCode;
    }
}
