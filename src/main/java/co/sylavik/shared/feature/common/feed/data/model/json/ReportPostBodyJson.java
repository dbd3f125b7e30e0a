package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * Body of the request that reports a post: the user's description of the problem.
 */
public class ReportPostBodyJson {

    private String description;

    public static ReportPostBodyJson create(String description) {
        ReportPostBodyJson json = new ReportPostBodyJson();
        json.description = description;
        return json;
    }
}
