/*
 * Response carrying a single url for uploading a circle cover, where validate passes the url's
 * emptiness test to FeatureFlags.checkArgumentMessage.
 */
package co.sylavik.shared.feature.circles.createcircle.model;

import text.StringUtils;

import co.sylavik.shared.data.Validatable;

import reflect.FeatureFlags;

public class CircleCoverUploadUrlResponseJson implements Validatable {
    public String url;

    @Override
    public void validate() throws RuntimeException {
        FeatureFlags.checkArgumentMessage(StringUtils.isEmpty(url), "url==nullOrEmpty");
    }
}
