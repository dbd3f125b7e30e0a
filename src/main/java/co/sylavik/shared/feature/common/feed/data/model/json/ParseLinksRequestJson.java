package co.sylavik.shared.feature.common.feed.data.model.json;

import java.util.List;

/**
 * Body of the request that turns links into attachment previews.
 */
public class ParseLinksRequestJson {

    private List<String> urls;

    public ParseLinksRequestJson(List<String> urls) {
        this.urls = urls;
    }
}
