package share;

import android.net.Uri;

import co.sylavik.app.ui.screen.ShareNavigator;
import co.sylavik.shared.config.share.model.ShareOption;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import text.StringUtils;

/**
 * Turns a ShareRequest into the generic share deep link: the page url, the page's title (its
 * title tag, else the request's fallback title) and the screen name. Empty when there is no url.
 */
public final class ShareUrlBuilder {
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    public final ShareRequest request;

    public ShareUrlBuilder(ShareRequest request) {
        this.request = request;
    }

    public Optional<Uri> build() {
        if (StringUtils.isBlank(request.url)) {
            return Optional.empty();
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("url", request.url);
        params.put("title", pageTitle());
        if (StringUtils.isNotBlank(request.screenName)) {
            params.put("screenName", request.screenName);
        }
        return Optional.of(ShareNavigator.buildShareUri(ShareOption.GENERIC.deeplinkValue(), null, params));
    }

    private String pageTitle() {
        if (request.html != null) {
            Matcher matcher = TITLE.matcher(request.html);
            if (matcher.find() && StringUtils.isNotBlank(matcher.group(1))) {
                return matcher.group(1).trim();
            }
        }
        return StringUtils.nullToEmpty(request.fallbackTitle);
    }
}
