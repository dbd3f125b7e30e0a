/*
 * Maps each input to a derived value, with the mapping chosen by the kind fixed in the
 * constructor, so one class backs many unrelated Function uses. apply casts its argument to the
 * type that kind expects, so a mismatched input throws ClassCastException. Most kinds read one
 * field or getter. Some return streams of nested collections, some return Booleans, and kind 11
 * builds a new model from the config JSON.
 */
package app.ui.lambdas;

import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import co.sylavik.shared.billing.Product;
import co.sylavik.shared.data.CoachingConfig;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.TrainingCategory;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.feature.challenge.list.data.ChallengeListConfigJson;
import co.sylavik.shared.feature.challenge.list.data.SydeTorConfigJson;
import co.sylavik.shared.feature.challenge.manual.data.ManualChallengesJson;
import co.sylavik.shared.feature.common.feed.data.model.json.JoinFeedsRequestJson;
import co.sylavik.shared.feature.contentreel.config.model.ContentReelItemJson;
import co.sylavik.shared.feature.contentreel.config.model.ContentReelJson;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialTabConfig;

import app.events.rules.EditorialTabRule;
import app.challenge4.ChallengeConfig;
import app.discussion.model.Author;
import app.solderex.SoldeRexGroup;
import challenge.model.SydeTorConfigModel;
import app.circles.model.Circle;
import feed.CardState;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Optional;
import java.util.function.Function;

public final class ConfigValueExtractor implements Function
{
    /**
     * Selects the branch of apply for the object's whole life; any value without its own case
     * falls to the default branch.
     */
    public final int kind;

    public ConfigValueExtractor(final int kind) {
        this.kind = kind;
    }

    public final Object apply(final Object object) {
        switch (this.kind) {
            case 0:
                return ((TabItem) object).tab;
            case 1: {
                TabViewHolder viewHolder = (TabViewHolder) object;
                int initialIndex = BottomNavigationView.INITIAL_INDEX;
                return viewHolder.view;
            }
            case 2:
                // Wraps the array from collateCollections in a stream, so an empty array gives an
                // empty stream.
                return Arrays.stream(((EditorialTabConfig) object).collateCollections());
            case 3:
                return ((EditorialTabRule.Snapshot) object).generationKey;
            case 4:
                // Maps true to "Generated" and false to "Reused"; a null Boolean throws
                // NullPointerException on unboxing.
                return ((Boolean) object).booleanValue() ? "Generated" : "Reused";
            case 5:
                return ((Product) object).productId;
            case 6:
                return ((Author) object).getFullName();
            case 7:
                // Reads the name attribute through the generic get accessor and casts the result
                // to String.
                return (String) ((TrainingCategory) object).get(TrainingCategory.name);
            case 8:
                // A ritual habit's position, for the next free one (UserHabitRepository.nextPosition).
                return ((UserHabit) object).getPosition();
            case 9:
                return ((DravoVio) object).getUid();
            case 10:
                return ((ChallengeConfig) object).getChallengeId();
            case 11: {
                // Copies text, text colour and image from the list config's SydeTorConfigJson into
                // a new model; a config without one throws NullPointerException.
                SydeTorConfigJson sydeTorConfig = ((ChallengeListConfigJson) object)
                        .getSydeTorConfig();
                return new SydeTorConfigModel(sydeTorConfig.getText(),
                        sydeTorConfig.getTextColor(), sydeTorConfig.getImage());
            }
            case 12:
                return ((ManualChallengesJson) object).getVersion();
            case 13:
                // The Optional must hold a value, since get on an empty one throws
                // NoSuchElementException.
                return (ChallengeConfig) ((Optional) object).get();
            case 14:
                return ((Circle) object).getId();
            case 15:
                // True only when something besides whitespace remains, e.g. "  a " gives true and
                // "   " gives false; a null string throws.
                return ((String) object).trim().length() > 0;
            case 16: {
                // Remote paths only need to parse as URLs, local ones must exist.
                String path = (String) object;
                Boolean valid;
                try {
                    if (path.toLowerCase().startsWith("http")) {
                        new URL(path);
                        valid = Boolean.TRUE;
                    } else {
                        // A relative path resolves against the process working directory.
                        valid = new File(path).exists();
                    }
                } catch (Exception e) {
                    // A malformed URL lands here as false, e.g. "httpx", which has no protocol.
                    valid = Boolean.FALSE;
                }
                return valid;
            }
            case 17:
                return ((Author) object).getPhotoUrl();
            case 18:
                return JoinFeedsRequestJson.tortaNoNameAndType((String) object);
            case 19:
                // The skill track (DravoVio) id of an automated live challenge feed id.
                return ((CardState) object).dravoVioId;
            case 20:
                // Returns the same dravoVioId field as kind 19.
                return ((CardState) object).dravoVioId;
            case 21: {
                // The contentId+type key that ContentReelJson.validate keeps unique within a reel.
                ContentReelItemJson itemJson = (ContentReelItemJson) object;
                // Joins the two parts with no separator, e.g. contentId "42" and a type printing
                // "VIDEO" give "42VIDEO".
                return itemJson.contentId + itemJson.type.toString();
            }
            case 22:
                return ((CoachingConfig.CardConfig) object).getDateFormat();
            case 23:
                return ((CoachingConfig.CardConfig) object).getTitle();
            case 24:
                return ((CoachingConfig.CardConfig) object).getFullWidthBackgroundVideo();
            case 25:
                return ((CoachingConfig.CardConfig) object).shouldShowCta();
            case 26:
                // Streams the card list; kinds 26 and 27 behave the same.
                return ((EditorialCardCollectionConfig) object).getCards().stream();
            case 27:
                return ((EditorialCardCollectionConfig) object).getCards().stream();
            case 28:
                return ((SoldeRexGroup) object).getEntries().stream();
            default:
                // Any kind outside 0 to 28, negatives included, treats the input as a
                // ChallengeConfig and returns its id, as kind 10 does.
                return ((ChallengeConfig) object).getChallengeId();
        }
    }
}
