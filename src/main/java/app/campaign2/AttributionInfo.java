package app.campaign2;

/**
 * Where an install came from: the Facebook click and browser ids and the UTM campaign values
 * (any UTM value may be null).
 */
public abstract class AttributionInfo {
    public abstract String getFbc();

    public abstract String getFbp();

    public abstract String getUtmSource();

    public abstract String getUtmMedium();

    public abstract String getUtmCampaign();

    public abstract String getUtmTerm();

    public abstract String getUtmContent();
}
