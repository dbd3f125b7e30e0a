/*
 * Maps comment JSON to a CommentModel, first mapping the author and parsing the creation time in
 * the default zone.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import co.sylavik.shared.domain.DomainValidationException;

import app.discussion.model.Author;
import app.discussion.model.CommentModel;
import app.discussion.model.PostBase;

import org.joda.time.DateTime;

import app.datetime.DateTimes;

public class CommentJson {

    private String id;
    private String text;
    private String createdAt;
    private AuthorJson author;

    public PostBase mapToDomain() throws DomainValidationException {
        // A null author throws NullPointerException here, outside the try, so it is not converted;
        // an author's own DomainValidationException propagates unchanged.
        final Author mappedAuthor = author.mapToDomain();
        final DateTime createdTime = DateTimes.parseInDefaultZone(createdAt);
        try {
            return new CommentModel(id, text, mappedAuthor, createdTime);
        } catch (NullPointerException e) {
            throw DomainValidationException.create("Comment", id, e);
        }
    }
}
