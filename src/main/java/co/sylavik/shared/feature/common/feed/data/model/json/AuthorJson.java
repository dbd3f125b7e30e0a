/*
 * Maps author JSON fields to an AuthorModel, turning a NullPointerException raised by the model
 * constructor into a DomainValidationException labelled Author with the id.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import co.sylavik.shared.domain.DomainValidationException;

import app.discussion.model.Author;
import app.discussion.model.AuthorModel;

public class AuthorJson {

    public String id;
    public boolean isModerator;
    public String fullName;
    public String photoUrl;

    public Author mapToDomain() throws DomainValidationException {
        try {
            return new AuthorModel(id, fullName, photoUrl, isModerator);
        } catch (NullPointerException e) {
            throw DomainValidationException.create("Author", id, e);
        }
    }
}
