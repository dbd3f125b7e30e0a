package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * Body of the request that reports a comment: the user's description of the problem.
 */
public class ReportCommentBodyJson {

    private String description;

    public static ReportCommentBodyJson create(String description) {
        ReportCommentBodyJson json = new ReportCommentBodyJson();
        json.description = description;
        return json;
    }
}
