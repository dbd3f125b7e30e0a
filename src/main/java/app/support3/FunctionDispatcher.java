/*
 * Maps one input value to another, the mapping chosen by an integer kind fixed at construction.
 * Each case casts its input to a single type and returns a getter or field value, a narrowing
 * cast, a boolean, or a stream for use with flatMap. DispatchingCallback uses kind 0 inside
 * Optional.flatMap, where returning the Optional itself unwraps it. An input of the wrong type for
 * the kind throws ClassCastException, and any kind not listed reads the key of a Map.Entry.
 */
package app.support3;

import co.sylavik.shared.data.CoachingConfig;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.feature.challenge.manual.data.ManualChallengesJson;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.feature.common.feed.data.model.json.PostJson;
import co.sylavik.shared.feature.contentreel.config.model.ContentReelItemJson;
import co.sylavik.shared.feature.contentreel.config.model.ContentReelJson;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;

import com.google.common.collect.ImmutableList;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import challenge.Challenge;
import app.circles.model.Circle;
import app.circles4.DiscoverCircle;
import model.CirclePrivacy;
import app.config4.RemoteConfigStore;
import app.util.support.BrandWhitelist;
import callbacks.Consumer2;
import app.solderex.SoldeRexEntry;
import app.solderex.SoldeRexGroup;
import app.journal2.Choice;
import app.journal2.JournalEntryModel;
import journal.QuestionWithChoices;
import app.journal2.SingleChoiceQuestion;
import journal.model.AvailableJournalEntryState;
import app.language.LanguageManager;
import feed.member.FeedMember;
import app.discussion.model.TimedItemModel;
import text.StringUtils;

public final class FunctionDispatcher implements Function {
    /**
     * Selects the case in apply(); final, so one instance always applies the same mapping.
     */
    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Identity on an Optional, so Optional.flatMap with this function flattens nested
                // Optionals into their inner value.
                return (Optional) obj;
            case 1:
                return (Consumer2) ((Map.Entry) obj).getValue();
            case 2:
                return ((BrandWhitelist.BrandWhitelistEntry) obj).getBrand();
            case 3:
                {
                    String str = (String) obj;
                    // Null becomes the empty string and any other string passes through, e.g. null
                    // gives "" and "a" gives "a".
                    if (str == null) {
                        return "";
                    }
                    return str;
                }
            case 4:
                return ((RemoteConfigStore.ScriptName) obj).scriptName;
            case 5:
                // Fails with ClassCastException unless the entry is a SingleChoiceQuestion, the
                // type PredicateDispatcher kind 5 tests for.
                return ((QuestionWithChoices) (SingleChoiceQuestion) (JournalEntryModel) obj).choices;
            case 6:
                {
                    Locale locale = (Locale) obj;
                    int defaultPosition = LanguageManager.DEFAULT_POSITION;
                    // Returns only the language code, e.g. a Locale with language "en" and country
                    // "US" gives "en".
                    return locale.getLanguage();
                }
            case 7:
                return (DravoVio) obj;
            case 8:
                {
                    ManualChallengesJson manualChallengesJson = (ManualChallengesJson) obj;
                    return manualChallengesJson.getManualLiveChallenges();
                }
            case 9:
                // Optional.get throws NoSuchElementException on an empty Optional, so inputs need
                // a presence test first, such as PredicateDispatcher kinds 0, 8 or 9.
                return (TimedItemModel) ((Optional) obj).get();
            case 10:
                return (TimedItemModel) ((Optional) obj).get();
            case 11:
                return ((Circle) obj).getId();
            case 12:
                // Returns a boxed Boolean, which suits Stream.map but not filter;
                // PredicateDispatcher kind 2 does the same test as a Predicate.
                return StringUtils.isNotEmpty((String) obj);
            case 13:
                // Compared by reference, which is exact for enum constants; any other privacy
                // value, or null, gives false.
                return ((CirclePrivacy) obj) == CirclePrivacy.PUBLIC;
            case 14:
                return ((circlemodel.CircleWithConfig) obj).config;
            case 15:
                return ((FeedMember) obj).getFullName();
            case 16:
                {
                    PostJson postJson = (PostJson) obj;
                    return postJson.getFeedId();
                }
            case 17:
                return (Challenge) obj;
            case 18:
                return ((ContentReelItemJson) obj).contentId;
            case 19:
                // Depends on declaration order in DailyCoachingType. The first constant maps to 0,
                // and reordering the constants changes every mapped value.
                return ((DailyCoachingType) obj).ordinal();
            case 20:
                return ((CoachingConfig) obj).getHomeCardConfig();
            case 21:
                return ((CoachingConfig) obj).getHomeCardConfig();
            case 22:
                return ((CoachingConfig) obj).getHomeCardConfig();
            case 23:
                return ((EditorialCardConfig) obj).getTrainingId();
            case 24:
                return ((EditorialCardConfig) obj).getDravoVioId();
            case 25:
                return ((SoldeRexEntry) obj).getId();
            case 26:
                // Returns a Stream rather than a list, so Stream.flatMap can merge the entries of
                // all groups into one stream.
                return ((SoldeRexGroup) obj).getEntries().stream();
            case 27:
                {
                    Choice choice = (Choice) obj;
                    String value = choice.getValue();
                    String name = choice.getName();
                    String image = choice.getImage();
                    // The Choice's value, name and image are passed to the state constructor in
                    // that order.
                    return new AvailableJournalEntryState(value, name, image);
                }
            case 28:
                // Also returns a Stream, for flattening a stream of lists with flatMap.
                return ((ImmutableList) obj).stream();
            default:
                // Any kind not listed above, negative ones included, returns the key of a
                // Map.Entry cast to String.
                return (String) ((Map.Entry) obj).getKey();
        }
    }
}
