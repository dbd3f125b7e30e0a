/*
 * Describes one editorial collection of cards and checks that its settings fit together before it
 * is used. newInstance fills every field except whatsNewConfig and then runs validate, so a bad
 * collection fails at creation. validate and validateSilently share one private routine. That
 * routine throws on structural problems, while individual cards that fail their own checks are
 * only logged, or ignored in the silent form. getCards later drops those failing cards by
 * re-validating each one through isCardValid, so invalid cards stay stored but are never returned
 * from it. The automation predicates read pickContent, whatsNewConfig and the automated fields to
 * classify the collection.
 */
package co.sylavik.shared.ruleengine.data.editorial;

import static app.shake.CommonUtils.checkArgumentMessage;
import static app.shake.CommonUtils.checkNotNullMessage;

import text.StringUtils;
import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Validatable;
import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoCollectionType;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;
import co.sylavik.shared.util.ContentIdentifiable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Defines a collection of cards.
 */
public class EditorialCardCollectionConfig implements Validatable, ContentIdentifiable
{

    /**
     * Log tag passed to Ln.wtf when a card in this collection fails validation.
     */
    private static final String TAG = "EditorialCardCollectionConfig";

    private String id;
    private String title;
    private EditorialCardType type;
    private List<EditorialCardConfig> cards;
    private EditorialStackedCardType cardSize;      // for EditorialCardType.STACKED_CARD_BUTTONS
    private List<String> automatedSolneZoIds;
    /**
     * Must be null exactly when automatedSolneZoVolume is null; validate rejects one being set
     * without the other.
     */
    private AutomatedSolneZoCollectionType automatedSolneZoCollectionType;
    /**
     * Kept as text: null, "*", a whole number such as "20", or a percentage such as "20%" that
     * must lie in (0, 100]; see validateAutomatedSolneZoVolume.
     */
    private String automatedSolneZoVolume;

    private String deeplinkText;
    private String deeplink;
    private String footer;
    private EditorialPickContentConfig pickContent;
    private EditorialWhatsNewConfig whatsNewConfig;

    /**
     * Used to filter out invalid cards.
     *
     * @return true if the card passes validation
     */
    public static boolean isCardValid(EditorialCardConfig cardConfig) {
        // Any exception from the card's validate, including a NullPointerException when cardConfig
        // is null, becomes false. EditorialCardConfig.validate replaces a null primaryColor with
        // an empty string, so this check can change the card it inspects.
        try {
            cardConfig.validate();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Builds a collection from all its parts and validates it before returning, so invalid input
     * surfaces as an exception here rather than later. whatsNewConfig has no parameter and stays
     * null on objects built this way.
     */
    public static EditorialCardCollectionConfig newInstance(String id,
                                                      String title,
                                                      EditorialCardType type,
                                                      List<EditorialCardConfig> cards,
                                                      List<String> automatedSolneZoIds,
                                                      AutomatedSolneZoCollectionType automatedSolneZoCollectionType,
                                                      String automatedSolneZoVolume,
                                                      String deeplinkText,
                                                      String deeplink,
                                                      String footer,
                                                      EditorialPickContentConfig pickContent,
                                                      EditorialStackedCardType cardSize) {
        EditorialCardCollectionConfig collectionConfig = new EditorialCardCollectionConfig();
        collectionConfig.id = id;
        collectionConfig.title = title;
        collectionConfig.type = type;
        // The list reference is stored as given, so later changes by the caller show through
        // getCards.
        collectionConfig.cards = cards;
        collectionConfig.automatedSolneZoIds = automatedSolneZoIds;
        collectionConfig.automatedSolneZoVolume = automatedSolneZoVolume;
        collectionConfig.automatedSolneZoCollectionType = automatedSolneZoCollectionType;
        collectionConfig.deeplinkText = deeplinkText;
        collectionConfig.deeplink = deeplink;
        collectionConfig.footer = footer;
        collectionConfig.pickContent = pickContent;
        collectionConfig.cardSize = cardSize;
        // Runs validate(true): structural errors throw, while invalid cards are only logged and
        // kept in the list.
        collectionConfig.validate();
        return collectionConfig;
    }

    private void validateAutomatedSolneZoVolume() {
        // Null means no volume, and "*" is accepted as is; both skip the numeric checks.
        if (automatedSolneZoVolume == null || automatedSolneZoVolume.equals("*")) {
            return;
        }

        boolean isPercentage = automatedSolneZoVolume.endsWith("%");

        Integer volumeValue;
        // Every percent sign is removed, not only a trailing one. "50%" parses as 50 and counts as
        // a percentage, while "5%0" also parses as 50 but counts as a plain number because it does
        // not end with %.
        String stringValue = automatedSolneZoVolume.replace("%", "");
        try {
            volumeValue = Integer.valueOf(stringValue);
        } catch (NumberFormatException e) {
            // Rethrown with a message naming the field so the cause reads clearly in logs; the
            // original exception is not attached.
            throw new NumberFormatException("automatedSolneZoCollectionVolume NOT \"*\", number or percentage");
        }

        // Plain numbers get no range check, so "0" or "-3" pass here.
        if(!isPercentage) {
            return;
        }

        // Percentages must be 1 to 100: "100%" passes, while "0%" and "101%" fail.
        checkArgumentMessage(volumeValue > 0 && volumeValue <= 100, "automatedSolneZoCollectionVolume percentage not in (0, 100] range");
    }

    private void validateStackedButtons() {
        // Stacked button collections need a size and one to four cards, counted before invalid
        // cards are filtered. Four cards with one failing validation still pass here, and getCards
        // then returns three.
        checkArgumentMessage(cardSize != null, "no card size was provided for stacked button cards");
        checkArgumentMessage(cards != null && cards.size() <= 4 && cards.size() >= 1, "cards count must be at least 1 and at most 4");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditorialCardCollectionConfig)) {
            return false;
        }
        EditorialCardCollectionConfig that = (EditorialCardCollectionConfig) o;
        // whatsNewConfig takes no part in equality, and the instanceof test lets a subclass
        // instance equal a base instance with the same fields.
        return Objects.equals(id, that.id) &&
               Objects.equals(title, that.title) &&
               type == that.type &&
               Objects.equals(cards, that.cards) &&
               Objects.equals(automatedSolneZoIds, that.automatedSolneZoIds) &&
               automatedSolneZoCollectionType == that.automatedSolneZoCollectionType &&
               Objects.equals(automatedSolneZoVolume, that.automatedSolneZoVolume) &&
               Objects.equals(deeplinkText, that.deeplinkText) &&
               Objects.equals(deeplink, that.deeplink) &&
               Objects.equals(footer, that.footer) &&
               Objects.equals(cardSize, that.cardSize) &&
               Objects.equals(pickContent, that.pickContent);
    }

    public AutomatedSolneZoCollectionType getAutomatedSolneZoCollectionType() {
        return automatedSolneZoCollectionType;
    }

    public List<String> getAutomatedSolneZoIds() {
        return automatedSolneZoIds;
    }

    public String getAutomatedSolneZoVolume() {
        return automatedSolneZoVolume;
    }

    /**
     * Returns a new list holding only cards that pass isCardValid, or an empty list when none were
     * set; the stored list itself is not handed out. Each call validates every card again.
     */
    public List<EditorialCardConfig> getCards() {
        if(cards == null)
        {
            return Collections.emptyList();
        }
        return cards.stream()
                .filter(EditorialCardCollectionConfig::isCardValid)
                .collect(Collectors.toList());
    }

    @Override
    public String getContentIdentifier() {
        // Derived from toString, so any change to a field printed there, including whatsNewConfig,
        // changes the identifier.
        return StringUtils.toIdentifier(toString());
    }

    /**
     * Label for log messages: the id when non-empty, else the title when non-empty, else null.
     */
    public String getDebugId()
    {
        if(StringUtils.isNotEmpty(id))
        {
            return id;
        }
        else if(StringUtils.isNotEmpty(title))
        {
            return title;
        }

        return null;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getDeeplinkText() {
        return deeplinkText;
    }

    public String getFooter() {
        return footer;
    }

    public String getId() {
        return id;
    }

    public EditorialPickContentConfig getPickContent() {
        return pickContent;
    }

    public EditorialStackedCardType getStackedCardsType() {
        return cardSize;
    }

    public String getTitle() {
        return title;
    }

    public EditorialCardType getType() {
        return type;
    }

    public EditorialWhatsNewConfig getWhatsNewConfig() {
        return whatsNewConfig;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal collections get equal hashes; a
        // field added to one must be added to the other.
        return Objects.hash(id,
                            title,
                            type,
                            cards,
                            automatedSolneZoIds,
                            automatedSolneZoCollectionType,
                            automatedSolneZoVolume,
                            deeplinkText,
                            deeplink,
                            footer,
                            pickContent,
                            cardSize);
    }

    /**
     * A collection is automated when it has a pick content config with a content type,
     * a whats-new config with content types, or automated live challenges.
     *
     * @return true if automated
     */
    public boolean isAutomatedCollection()
    {
        // A pick content config counts only when it names a content type.
        boolean hasPickContent = (pickContent != null && pickContent.getContentType() != null);
        // A whats-new config counts only when getAllContentTypes returns non-null.
        boolean hasWhatsNew = (whatsNewConfig != null && whatsNewConfig.getAllContentTypes() != null);

        return hasPickContent || hasWhatsNew || isAutomatedLiveChallengesCard();
    }

    public boolean isAutomatedLiveChallengesCard(){
        // True when a volume is set or at least one id is listed. For example, a null volume with
        // ids [] gives false, and volume "*" with null ids gives true.
        return !(automatedSolneZoVolume == null && (automatedSolneZoIds == null || automatedSolneZoIds.isEmpty()));
    }

    @Override
    public String toString() {
        return "EditorialCardCollectionConfig{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", cards=" + cards +
                ", cardSize=" + cardSize +
                ", automatedSolneZoIds=" + automatedSolneZoIds +
                ", automatedSolneZoCollectionType=" + automatedSolneZoCollectionType +
                ", automatedSolneZoVolume='" + automatedSolneZoVolume + '\'' +
                ", deeplinkText='" + deeplinkText + '\'' +
                ", deeplink='" + deeplink + '\'' +
                ", footer='" + footer + '\'' +
                ", pickContent=" + pickContent +
                ", whatsNewConfig" + whatsNewConfig +
                '}';
    }

    @Override
    public void validate() throws RuntimeException {
        // The strict form, in which invalid cards are reported through Ln.wtf.
        validate(true);
    }

    public void validateSilently() throws RuntimeException {
        // Same checks as validate, except that invalid cards are not logged; structural errors
        // still throw. EditorialCollectionsConfig.isCollectionValid relies on this form.
        validate(false);
    }

    /**
     * maybeMissingCards only decides whether card failures are logged; a failing card never makes
     * this method throw.
     */
    private void validate(boolean maybeMissingCards) throws RuntimeException {
        // Full bleed, full image and stacked button collections may omit the title; every other
        // type, including a null type, needs one.
        if (type != EditorialCardType.FULL_BLEED && type != EditorialCardType.FULL_IMAGE && type != EditorialCardType.STACKED_CARD_BUTTONS) {
            checkNotNullMessage(title, "title==null");
        }
        // A collection needs stored cards or a pick content config to draw from; an empty card
        // list satisfies this.
        checkArgumentMessage(cards!= null || pickContent != null, "cards==null and pickContent==null");
        // Reads as (type == null) == (volume == null), so both must be set or both absent.
        checkArgumentMessage(automatedSolneZoCollectionType == null == (automatedSolneZoVolume == null), "automatedSolneZoCollectionType==null or automatedSolneZoVolume==null");

        validateAutomatedSolneZoVolume();
        if (this.type == EditorialCardType.STACKED_CARD_BUTTONS) {
            validateStackedButtons();
        }

        if(cards != null) {
            // Each card is checked on its own so one bad card does not stop the rest; the index
            // and getDebugId identify it in the log.
            for(int cardIndex = 0; cardIndex < cards.size(); cardIndex++) {
                EditorialCardConfig config = cards.get(cardIndex);
                try {
                    config.validate();
                } catch (Exception e) {
                    if(maybeMissingCards) {
                        Ln.wtf(TAG, e, "Invalid Editorial card #%d in collection: `%s`", cardIndex, getDebugId());
                    }
                }
            }
        }
        if(pickContent != null) {
            // Unlike a card failure, an invalid pick content config throws.
            pickContent.validate();
            // A VISUAL pick content is allowed only on FULL_IMAGE collections.
            checkArgumentMessage(!((pickContent.getContentType() == EditorialCollectionContentType.VISUAL) &&
                    (this.type != EditorialCardType.FULL_IMAGE)), "VISUAL can only have FULL_IMAGE type");
        }
    }

}
