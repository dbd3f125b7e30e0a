/*
 * Maps a photo's URL and pixel size to a PostPhotoModel, converting a NullPointerException from
 * the model into a DomainValidationException keyed by the URL.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import co.sylavik.shared.domain.DomainValidationException;

import app.discussion.model.PostHeader;
import app.discussion.model.PostPhotoModel;
import app.discussion.model.ResolutionModel;

public class PostPhotoJson {

    private String url;
    private int width;
    private int height;

    public PostHeader mapToDomain() throws DomainValidationException {
        // The resolution is built before the try, with width and height left at 0 if they were
        // never set.
        final ResolutionModel resolution = new ResolutionModel(width, height);
        try {
            return new PostPhotoModel(url, resolution);
        } catch (NullPointerException e) {
            throw DomainValidationException.create("PostPhoto", url, e);
        }
    }
}
