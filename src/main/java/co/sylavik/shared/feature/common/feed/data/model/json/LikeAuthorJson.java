/*
 * Maps a liker's id and photo URL to a LikeAuthorModel, turning a NullPointerException from the
 * model into a DomainValidationException labelled Author with the id.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import co.sylavik.shared.domain.DomainValidationException;

import app.discussion.model.LikeAuthorModel;
import app.discussion.model.NamedItem;

public class LikeAuthorJson {

    private String id;
    private String photoUrl;

    public NamedItem mapToDomain() throws DomainValidationException {
        try {
            return new LikeAuthorModel(id, photoUrl);
        } catch (NullPointerException e) {
            throw DomainValidationException.create("Author", id, e);
        }
    }
}
