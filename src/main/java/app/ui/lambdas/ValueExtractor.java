/*
 * Maps each input to a derived value, with the branch chosen by the kind given at construction, so
 * one class backs many Function uses. apply casts its argument to the type that kind expects, so a
 * mismatched input throws ClassCastException. Most branches read one field or getter. Kinds 6 and
 * 13 turn JSON into domain objects and absorb conversion failures, returning an empty Optional or
 * null. Kinds 2 and 23 pick or default values.
 */
package app.ui.lambdas;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.CoachingConfig;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.domain.DomainValidationException;
import co.sylavik.shared.feature.challenge.regular.data.ChallengeInfoJson;
import co.sylavik.shared.feature.common.feed.data.model.json.AttachmentJson;
import co.sylavik.shared.feature.journal.config.data.model.JournalChoiceJson;
import co.sylavik.shared.feature.journal.config.data.model.JournalTagJson;

import com.google.common.collect.ImmutableList;

import text.StringUtils;

import app.editorial.EditorialCardItem;
import app.events.rules.EditorialTabRule;
import app.circles.db.CachedCircle;
import app.challenge4.ChallengeConfig;
import app.solderex.SoldeRexGroup;
import app.discussion.model.Author;
import pledge.PledgedUser;
import model.Countable;
import feed.CardState;
import app.journal2.Choice;
import app.journal2.JournalEntryModel;
import app.journal2.PictureButtonChoiceModel;
import app.journal2.JournalTagModel;
import app.discussion.model.Keyed;
import journal.JournalEntry;
import live.model.SolneZo;
import live.model.SolneZoSnapshot;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public final class ValueExtractor implements Function {

    /**
     * Chooses the branch of apply; any value without its own case falls to the SkillLevel default.
     */
    public final int kind;

    public ValueExtractor(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0:
                return ((TabItem) object).tab;
            case 1:
                // Returns the text form of the snapshot's pick content type via toString.
                return ((EditorialTabRule.Snapshot) object).pickContent.getContentType().toString();
            case 2: {
                // First non-empty image, otherwise the media of a picture deep link.
                EditorialCardItem item = (EditorialCardItem) object;
                // Returns the first id that StringUtils.isNotEmpty accepts, checked in this order:
                // training, garviDex, garviDex entry, dravoVio, challenge. For example, with only
                // challengeId "c1" set, the result is "c1".
                if (StringUtils.isNotEmpty(item.trainingId)) {
                    return item.trainingId;
                }
                if (StringUtils.isNotEmpty(item.garviDexId)) {
                    return item.garviDexId;
                }
                if (StringUtils.isNotEmpty(item.garviDexEntryId)) {
                    return item.garviDexEntryId;
                }
                if (StringUtils.isNotEmpty(item.dravoVioId)) {
                    return item.dravoVioId;
                }
                if (StringUtils.isNotEmpty(item.challengeId)) {
                    return item.challengeId;
                }
                String deepLink = item.deeplink;
                // The deep link counts only when no id is set. A link starting with the literal
                // "{{APPLICATION_ID}}://picture" yields the card image, and any other link gives
                // null.
                if (StringUtils.isNotEmpty(deepLink) && deepLink.startsWith("{{APPLICATION_ID}}://picture")) {
                    return item.image;
                }
                return null;
            }
            case 3:
                return ((Author) object).getId();
            case 4:
                return ((ImmutableList) object).stream();
            case 5:
                return ((UserHabit) object).getId();
            case 6: {
                Map.Entry entry = (Map.Entry) object;
                Optional optional;
                try {
                    // The entry's String key goes to toModel together with its ChallengeInfoJson
                    // value. The casts also run inside the try, and a null model makes Optional.of
                    // throw, so each of these failures is logged through Ln.wtf and becomes an
                    // empty Optional instead of propagating.
                    optional = Optional.of(((ChallengeInfoJson) entry.getValue()).toModel((String) entry.getKey()));
                } catch (Exception e) {
                    Ln.wtf("", e, "Cannot validate entry in config_challenges");
                    optional = Optional.empty();
                }
                return optional;
            }
            case 7:
                return ((CachedCircle) object).getCircleId();
            case 8:
                return (CachedCircle) ((Map.Entry) object).getValue();
            case 9:
                // the avatar of a pledger, as FeedItemMapper maps visibleUsersPledged
                return ((PledgedUser) object).getPhotoUrl();
            case 10:
                // Counts the characters left after trimming, e.g. "  ab " gives 2.
                return ((String) object).trim().length();
            case 11:
                return ((CachedCircle) object).getCircleId();
            case 12:
                return ((Countable) object).getSteps();
            case 13: {
                AttachmentJson json = (AttachmentJson) object;
                Object attachment = null;
                try {
                    // Only DomainValidationException is caught. It is logged with the JSON's text
                    // and the method returns null, so callers must skip nulls; other exceptions
                    // propagate.
                    attachment = json.mapToDomain();
                } catch (DomainValidationException e) {
                    Ln.e("DynamicLinkProcessor", e, "Failed to map attachment JSON: " + json);
                }
                return attachment;
            }
            case 14:
                return ((SolneZoSnapshot) object).challenge;
            case 15:
                return ((SolneZo) object).getHostingUser();
            case 16:
                return ((CoachingConfig.CardConfig) object).getBackgroundVideo();
            case 17:
                return ((CoachingConfig.CardConfig) object).getFullWidthBackgroundImage();
            case 18:
                return ((CoachingConfig.CardConfig) object).getBackgroundImage();
            case 19:
                return ((CardState) object).id;
            case 20:
                return ((ChallengeConfig) object).getChallengeId();
            case 21:
                return ((SoldeRexGroup) object).getEntries().stream();
            case 22:
                return ((DravoVio) object).getUid();
            case 23: {
                JournalChoiceJson json = (JournalChoiceJson) object;
                // A missing image becomes the empty string, so on this path the choice model never
                // receives a null image.
                String image = "";
                if (json.image != null) {
                    image = json.image;
                }
                JournalTagModel tagModel = null;
                JournalTagJson tag = json.tag;
                if (tag != null) {
                    // A tag is converted only when present; without one the model gets a null tag.
                    tagModel = new JournalTagModel(tag.text, tag.icon, tag.isPositive);
                }
                return new PictureButtonChoiceModel(json.value, json.name, image, tagModel);
            }
            case 24:
                return ((JournalEntry) object).getType();
            case 25:
                return ((JournalEntryModel) object).key();
            case 26:
                // Kinds 26 and 27 both read the choice value.
                return ((Choice) object).getValue();
            case 27:
                return ((Choice) object).getValue();
            case 28:
                // Casts the entry value without a check, so a value of another type throws
                // ClassCastException.
                return (JournalEntryModel) ((Map.Entry) object).getValue();
            default:
                // Any kind outside 0 to 28 reads the uid of a SkillLevel.
                return ((SkillLevel) object).getUid();
        }
    }
}
