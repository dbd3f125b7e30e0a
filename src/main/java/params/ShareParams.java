package params;

import co.sylavik.shared.config.share.model.ShareDataType;

import java.util.Map;

/**
 * A parsed share deep link: its uri (with the query parameters passed on to the share link), the
 * share request (config key, option, image, presentation), the id of what is shared and what kind
 * of thing it is. The subclasses add what their kind of share needs.
 */
public class ShareParams {
    public final DeepLinkUri uri;
    public final ShareRequest request;
    public final String targetId;
    public final ShareDataType shareDataType;

    public ShareParams(DeepLinkUri uri, ShareRequest request, String targetId, ShareDataType shareDataType) {
        this.uri = uri;
        this.request = request;
        this.targetId = targetId;
        this.shareDataType = shareDataType;
    }

    public DeepLinkUri getUri() {
        return uri;
    }

    public ShareRequest getRequest() {
        return request;
    }

    public String getTargetId() {
        return targetId;
    }

    public ShareDataType getShareDataType() {
        return shareDataType;
    }

    /**
     * The share deep link as it came, with its query parameters by name; the share steps add their
     * UTM medium to these parameters in place.
     */
    public static final class DeepLinkUri {
        public final String uri;
        public final Map<String, String> queryParameters;

        public DeepLinkUri(String uri, Map<String, String> queryParameters) {
            this.uri = uri;
            this.queryParameters = queryParameters;
        }

        public Map<String, String> getQueryParameters() {
            return queryParameters;
        }

        @Override
        public String toString() {
            return uri;
        }
    }
}
