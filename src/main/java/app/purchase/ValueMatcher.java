/*
 * Predicate that compares one fixed string with the tested object, with kind choosing how:
 * prefixes, ids, titles, file names, pair values or card data. The cast in each case fixes what
 * type the object must have, and a wrong type throws ClassCastException.
 */
package app.purchase;

import challenge.card.ChallengeCardState;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.OnboardingStepActions;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.source.remote.model.feedbackapi.FileUploadDestinationJson;
import co.sylavik.shared.data.source.remote.model.feedbackapi.FileUploadDestinationsJson;
import co.sylavik.shared.data.superpower.SuperPower;
import co.sylavik.shared.feature.circles.cards.json.CirclesCardsConfigJson;
import co.sylavik.shared.feature.common.feed.config.json.FeedCardJson;
import co.sylavik.shared.util.ImmutablePair;
import app.contentpage.ContentPageQuestionBase;
import app.download.DownloadManagerBase.DownloadState;
import app.habit.create.ReminderPresenter;
import text.StringUtils;

import com.google.common.collect.ImmutableList;

import java.util.function.Predicate;

public final class ValueMatcher implements Predicate {
    public final String value;
    public final int kind;

    public ValueMatcher(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // Reversed prefix test: value "premium_year" matches obj "premium", but value
                // "premium" does not match obj "premium_year".
                return !this.value.startsWith((String) obj) ? false : true;
            case 1:
                // The match rule lives in FileUploadDestinationsJson.matchesFileName; case 2
                // likewise defers to CirclesCardsConfigJson.matchesId.
                return !FileUploadDestinationsJson.matchesFileName(this.value, (FileUploadDestinationJson) obj) ? false : true;
            case 2:
                return !CirclesCardsConfigJson.matchesId(this.value, (FeedCardJson) obj) ? false : true;
            case 3:
                return !((ContentPageQuestionBase) obj).getQuestionId().equals(this.value) ? false : true;
            case 4:
                // Compares with the pair's second element; a null second never matches.
                return this.value.equals(((ImmutablePair) obj).second);
            case 5:
                // A download state without a snapshot never matches.
                return !(((DownloadState) obj).snapshot != null && ((DownloadState) obj).snapshot.id.equals(this.value)) ? false : true;
            case 6:
                // Locked powers never match, even with the right id.
                return !(!((SuperPower) obj).isLocked() && ((SuperPower) obj).getId().equals(this.value)) ? false : true;
            case 7: {
                // Only the title decides the match, and a null state gives false.
                ChallengeCardState state = (ChallengeCardState) obj;
                ImmutableList<RitualType> supportedTypes = ReminderPresenter.TIMES_OF_DAY;
                return !(state != null && state.title.equals(this.value)) ? false : true;
            }
            case 8:
                // Null cards and empty data give false; otherwise this is a substring test, so
                // value "ab" matches data "xaby".
                if (obj != null && !StringUtils.isEmpty(((Card) obj).getData())) {
                    return ((Card) obj).getData().contains(this.value);
                }
                return false;
            default:
                // Any other kind compares onboarding step ids, and a null step gives false.
                return !(obj != null && ((OnboardingStepActions) obj).getStepId().equals(this.value)) ? false : true;
        }
    }
}
