package co.sylavik.shared.mvp.widget.infographic.domain;

import java.util.List;

/**
 * The daily infographic remote config: the infographic image urls, in order, and the deeplink a
 * card built from them opens (it may carry {{WIDGET_ID}} placeholders).
 */
public class DailyInfographicConfig {
    private List<String> imageUrl;
    private String deeplink;

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
