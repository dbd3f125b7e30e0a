package co.sylavik.shared.feature.common.feed.data.model.json;

import java.util.List;

/**
 * Body of the request that removes members from a feed, by their ids.
 */
public class RemoveMemberRequestJson {

    private List<String> memberIds;

    public RemoveMemberRequestJson(List<String> memberIds) {
        this.memberIds = memberIds;
    }
}
