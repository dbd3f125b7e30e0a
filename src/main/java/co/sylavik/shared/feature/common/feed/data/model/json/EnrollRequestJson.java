package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * Body of the request that enrolls the user in a feed: the name shown there, the user's plan and
 * the time zone's offset from UTC in milliseconds.
 */
public class EnrollRequestJson {

    private String userName;
    private String plan;
    private int timeZoneUtcOffsetMs;

    public static EnrollRequestJson create(String userName, String plan, int timeZoneUtcOffsetMs) {
        EnrollRequestJson json = new EnrollRequestJson();
        json.userName = userName;
        json.plan = plan;
        json.timeZoneUtcOffsetMs = timeZoneUtcOffsetMs;
        return json;
    }
}
