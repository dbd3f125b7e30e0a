/*
 * Maps a member list to a RepresentativeModel carrying the total count and the mapped authors.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import co.sylavik.shared.Ln;
import co.sylavik.shared.domain.DomainValidationException;

import java.util.ArrayList;
import java.util.List;

import app.discussion.model.Author;
import app.discussion.model.PostListState;
import app.discussion.model.RepresentativeModel;

public class MemberListJson {

    private static final String TAG = "MemberListJson";

    private int totalMembers;
    private List<AuthorJson> members;


    public List<AuthorJson> getMembers() {
        return members;
    }

    public int getTotalMembers() {
        return totalMembers;
    }

    public PostListState mapToDomain() throws DomainValidationException {
        final ArrayList<Author> authorList = new ArrayList<>();
        // Members that fail mapping are logged with their id and skipped, so the mapped list can
        // be shorter than members while totalMembers stays as sent; a null members list throws
        // NullPointerException.
        for (AuthorJson item : members) {
            try {
                authorList.add(item.mapToDomain());
            } catch (DomainValidationException e) {
                Ln.w(TAG, e, "Validation error while mapping a member with id: %s", item.id);
            }
        }

        return new RepresentativeModel(totalMembers, authorList);
    }
}
