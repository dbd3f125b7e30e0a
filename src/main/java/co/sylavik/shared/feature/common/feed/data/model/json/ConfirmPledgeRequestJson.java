package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * Body of the request that confirms a pledge.
 */
public class ConfirmPledgeRequestJson {

    private String pledgeId;

    public static ConfirmPledgeRequestJson create(String pledgeId) {
        ConfirmPledgeRequestJson json = new ConfirmPledgeRequestJson();
        json.pledgeId = pledgeId;
        return json;
    }
}
