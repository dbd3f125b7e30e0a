/*
 * Holds one section of a tab: a card type, its cards, and an optional title, colours, identifier
 * suffix, header flag and stacked type. The constructor validates title and type. The section
 * builds a composite identifier from its title, suffix and mapped cards, and compares by value,
 * with cards compared through MiscUtils.listsEqual.
 */
package app.editorial;

import app.shake.CommonUtils;
import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialStackedCardType;
import co.sylavik.shared.util.MiscUtils;
import logging.LazyUtils;
import text.StringUtils;

import java.util.List;
import java.util.stream.Collectors;

public final class EditorialSection {

    public final String                    title;
    public final EditorialCardType         cardType;
    public final List<EditorialCardItem>   cards;
    public final String                    primaryColor;
    public final String                    identifierSuffix;
    public final String                    ctaColor;
    public final boolean                   hasHeader;
    public final EditorialStackedCardType  stackedType;

    /**
     * A title may be null only for FULL_BLEED, FULL_IMAGE and STACKED_CARD_BUTTONS sections. The
     * title check runs first, so a section with both a null cardType and a null title reports the
     * title. cards is not checked here, but getNonMissableIdentifier and hashCode call methods on
     * it, so it must be non-null.
     */
    public EditorialSection(String title, EditorialCardType cardType, List<EditorialCardItem> cards,
            EditorialStackedCardType stackedType, String primaryColor, String ctaColor, String identifierSuffix, boolean hasHeader) {
        if (cardType != EditorialCardType.FULL_BLEED && cardType != EditorialCardType.FULL_IMAGE
                && cardType != EditorialCardType.STACKED_CARD_BUTTONS) {
            CommonUtils.checkNotNullMessage(title, "title==null");
        }
        CommonUtils.checkNotNullMessage(cardType, "cardType==null");
        this.title = title;
        this.cardType = cardType;
        this.cards = cards;
        this.primaryColor = primaryColor;
        this.ctaColor = ctaColor;
        this.identifierSuffix = identifierSuffix;
        this.hasHeader = hasHeader;
        this.stackedType = stackedType;
    }

    /**
     * Joins the title, the identifier suffix and the identifiers of the cards with "_".
     **/
    public String getNonMissableIdentifier() {
        // getTitle turns a null title into "", so title-less section types still give a defined
        // first part.
        return StringUtils.join("_", getTitle(), identifierSuffix, cards.stream().map(new JournalMappingFunction(25)).collect(Collectors.joining("_")));
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    /**
     * Both colours must be non-empty. For example, a primaryColor with an empty ctaColor gives
     * false.
     */
    public boolean hasColors() {
        return StringUtils.isNotEmpty(primaryColor) && StringUtils.isNotEmpty(ctaColor);
    }

    @Override public boolean equals(Object obj) {
        return (this == obj
                || (obj != null
                && getClass() == obj.getClass()
                && LazyUtils.equal(title, ((EditorialSection)obj).title)
                && LazyUtils.equal(cardType, ((EditorialSection)obj).cardType)
                && LazyUtils.equal(primaryColor, ((EditorialSection)obj).primaryColor)
                && LazyUtils.equal(identifierSuffix, ((EditorialSection)obj).identifierSuffix)
                && LazyUtils.equal(ctaColor, ((EditorialSection)obj).ctaColor)
                && LazyUtils.equal(stackedType, ((EditorialSection)obj).stackedType)
                && LazyUtils.equal(hasHeader, ((EditorialSection)obj).hasHeader)
                && MiscUtils.listsEqual(cards, ((EditorialSection) obj).cards)));
    }

    /**
     * Uses the 31-multiplier scheme. Each nullable field adds 0 when null, while cardType, which
     * the constructor checked, and cards are hashed directly.
     */
    @Override public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + cardType.hashCode();
        result = 31 * result + cards.hashCode();
        result = 31 * result + Boolean.valueOf(hasHeader).hashCode();
        result = 31 * result + (primaryColor != null ? primaryColor.hashCode() : 0);
        result = 31 * result + (identifierSuffix != null ? identifierSuffix.hashCode() : 0);
        result = 31 * result + (ctaColor != null ? ctaColor.hashCode() : 0);
        result = 31 * result + (stackedType != null ? stackedType.hashCode() : 0);
        return result;
    }
}
