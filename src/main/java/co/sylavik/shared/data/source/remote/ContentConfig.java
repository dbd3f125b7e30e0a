/*
 * Holds where remote content comes from and builds fetch URLs from it. A config whose contentName
 * is empty is the default and reads under the plain content node, while a named one reads under
 * the experiments node followed by its name. Each URL carries the fixed major version, then an
 * optional minor version and id. ContentConfigHolder stores it as JSON and ContentConfigProvider
 * reads it back, which is why its fields are plain mutable ones.
 */
package co.sylavik.shared.data.source.remote;

import co.sylavik.shared.data.Validatable;

import java.io.Serializable;

import text.StringUtils;

public class ContentConfig implements Serializable, Validatable {

    public static final String CONTENT_NODE             = "content";
    public static final String CONTENT_EXPERIMENTS_NODE = "content-experiments";

    /**
     * Every URL built by buildUrl carries this as its version segment, and getMajorVersion returns
     * the same value.
     */
    private static final int MAJOR_VERSION = 20;

    protected String contentName;
    protected String baseUrl;

    private String defaultContentNode            = CONTENT_NODE;
    private String defaultContentExperimentsNode = CONTENT_EXPERIMENTS_NODE;


    public ContentConfig() {
    }


    public ContentConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public ContentConfig(String baseUrl,
                         String defaultContentNode,
                         String defaultContentExperimentsNode) {
        this.baseUrl = baseUrl;
        this.defaultContentNode = defaultContentNode;
        this.defaultContentExperimentsNode = defaultContentExperimentsNode;
    }

    /**
     * Passes -1 as the minor version, which buildUrl treats as "no minor segment".
     */
    public String buildUrlForMinorVersionFetch(String resource, String id) {
        return buildUrl(resource, -1, id);
    }

    public String buildUrl(String resource, int minor, String id) {
        // Example: baseUrl "base", resource "trainings", minor 3, id "abc" gives
        // base/content/trainings/20/3/abc when contentName is empty, and
        // base/content-experiments/x/trainings/20/3/abc when contentName is "x".
        String rootNodeName = isDefault() ? defaultContentNode : (defaultContentExperimentsNode + '/' + contentName);
        StringBuilder url = new StringBuilder();
        url.append(baseUrl);
        // A slash is added only when baseUrl does not already end in one, so "base/" and "base"
        // yield the same URL.
        url.append(baseUrl != null && baseUrl.endsWith("/") ? "" : "/");
        url.append(rootNodeName);
        url.append('/');
        url.append(resource);
        url.append('/').append(MAJOR_VERSION);
        if (minor != -1) {
            url.append('/').append(minor);
        }
        String urlStr = url.toString();
        // Only a non-empty id is appended, as the last segment.
        if (!StringUtils.isEmpty(id)) {
            urlStr += ('/' + id);
        }
        return urlStr;
    }

    public String getAssetsUrl() {
        StringBuilder url = new StringBuilder();
        url.append(baseUrl);
        url.append(baseUrl != null && baseUrl.endsWith("/") ? "" : "/");
        url.append("content/assets");
        String urlStr = url.toString();

        // The assets URL always uses the content path, never the experiments node, and any
        // content-cache text in the result becomes storage-cache; e.g. baseUrl "h/content-cache"
        // gives h/storage-cache/content/assets.
        return urlStr.replace("content-cache", "storage-cache");
    }

    /**
     * @return the baseURL
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * @return the contentName
     */
    public String getContentName() {
        return contentName;
    }

    /**
     * @return the major version of the content config
     */
    public int getMajorVersion() {
        return MAJOR_VERSION;
    }

    /**
     * Decides the root node in buildUrl: the default content node when contentName is empty, else
     * experiments node plus name.
     */
    public boolean isDefault() {
        return StringUtils.isEmpty(contentName);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void validate() throws RuntimeException {
        //no-op
    }

    /**
     * Only contentName and baseUrl take part in equals and hashCode, so configs that differ only
     * in their default node names compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContentConfig that = (ContentConfig) o;

        if (contentName != null ? !contentName.equals(that.contentName) : that.contentName != null) return false;
        return baseUrl != null ? baseUrl.equals(that.baseUrl) : that.baseUrl == null;

    }

    @Override
    public int hashCode() {
        int result = contentName != null ? contentName.hashCode() : 0;
        result = 31 * result + (baseUrl != null ? baseUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ContentConfig{");
        sb.append("baseUrl='").append(baseUrl).append('\'');
        sb.append(", contentName='").append(contentName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
