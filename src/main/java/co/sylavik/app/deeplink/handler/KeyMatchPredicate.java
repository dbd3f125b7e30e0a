/*
 * Implements java.util.function.Predicate by comparing a fixed expected string with an identifier
 * read from the tested object. An int kind fixed at construction decides the object's type and
 * which identifier is read. Kinds 0 and 1 delegate to static map-entry matchers on
 * InterceptingDeeplinkHandler. Kind 6 is inverted, so it keeps named items whose id differs. The
 * last branch matches a download state's snapshot id.
 */
package co.sylavik.app.deeplink.handler;

import circle.CircleConfig;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.feature.challenge.manual.data.SolneZoConfigJson;
import app.contentpage.QuestionChoiceBase;
import app.discussion.model.NamedItem;
import app.download.DownloadManagerBase;
import app.circles.model.Circle;
import app.journal2.JournalEntryModel;
import sync.SyncUseCase;

import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

// Tests whether the item selected by kind matches the expected string.
public final class KeyMatchPredicate implements Predicate {

    public final String expected;
    public final int kind;

    public KeyMatchPredicate(String expected, int kind) {
        this.kind = kind;
        this.expected = expected;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        String str = this.expected;
        // Every branch casts obj to the kind's type first. An object of another type throws
        // ClassCastException rather than returning false.
        switch (i) {
            case 0:
                return InterceptingDeeplinkHandler.matchesHandlerEntry(str, (Map.Entry) obj);
            case 1:
                return InterceptingDeeplinkHandler.matchesValidatorEntry(str, (Map.Entry) obj);
            case 2:
                // The expected string is the receiver here, so a null discussion feed id gives
                // false. Branches that call equals on the item's id instead need that id to be
                // non-null.
                return str.equals(((SolneZoConfigJson) obj).getDiscussionFeedId());
            case 3:
                return ((Circle) obj).getId().equals(str);
            case 4:
                return ((GarviDexEntry) obj).getUid().equals(str);
            case 5:
                return str.equals(((CircleConfig) obj).getId());
            case 6:
                // Negated, so with expected "a" an item with id "a" fails and one with id "b"
                // passes.
                return !((NamedItem) obj).getId().equals(str);
            case 7:
                return ((JournalEntryModel) obj).key().equals(str);
            case 8:
                // Objects.equals lets a null choice id match a null expected string without
                // throwing.
                return Objects.equals(((QuestionChoiceBase) obj).getId(), str);
            case 9:
                return ((SyncUseCase) obj).getContentId().equals(str);
            default:
                DownloadManagerBase.DownloadState downloadState = (DownloadManagerBase.DownloadState) obj;
                DownloadManagerBase.ProgressSnapshot progressSnapshot = downloadState.snapshot;
                // A state with no snapshot gives false instead of throwing. With a snapshot, its
                // id must be non-null.
                return progressSnapshot != null && progressSnapshot.id.equals(str);
        }
    }
}
