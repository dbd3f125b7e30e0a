package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * A user who took a daily pledge, as the backend sends it.
 */
public class PledgedUserJson {

    public String fullName;
    public String country;
    public String photoUrl;
}
