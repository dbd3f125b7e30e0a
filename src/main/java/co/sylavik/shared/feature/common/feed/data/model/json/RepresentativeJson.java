/*
 * Maps representatives to a RepresentativeModel carrying the total member count and the mapped
 * authors.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import co.sylavik.shared.domain.DomainValidationException;

import java.util.ArrayList;
import java.util.List;

import app.discussion.model.Author;
import app.discussion.model.PostListState;
import app.discussion.model.RepresentativeModel;

public class RepresentativeJson {

    private int totalMembers;
    private List<AuthorJson> representatives;


    public List<AuthorJson> getRepresentatives() {
        return representatives;
    }

    public int getTotalMembers() {
        return totalMembers;
    }

    public PostListState mapToDomain() throws DomainValidationException {
        final ArrayList<Author> authorList = new ArrayList<>();
        for (AuthorJson item : representatives) {
            // Unlike MemberListJson, the first author that fails mapping stops the whole call and
            // its DomainValidationException reaches the caller; a null list throws
            // NullPointerException.
            authorList.add(item.mapToDomain());
        }

        return new RepresentativeModel(totalMembers, authorList);
    }
}
