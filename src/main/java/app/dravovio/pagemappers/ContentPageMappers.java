/*
 * Registers one mapper per content page type name in a shared map, so a caller can pick the mapper
 * for a page by its type string.
 */
package app.dravovio.pagemappers;

import java.util.HashMap;

public final class ContentPageMappers {

    /**
     * Raw map from type name to mapper; a name with no entry gives null from get.
     */
    public final HashMap mappers = new HashMap();

    public ContentPageMappers(TitleMapper titleMapper, QuoteMapper quoteMapper, TextAndMediaMapper textAndMediaMapper, QuestionChoiceMapper questionChoiceMapper, QuestionTextInputMapper questionTextInputMapper, FeedbackPageMapper feedbackPageMapper) {
        this.mappers.put("title", titleMapper);
        this.mappers.put("quote", quoteMapper);
        this.mappers.put("textAndMedia", textAndMediaMapper);
        this.mappers.put("questionChoice", questionChoiceMapper);
        this.mappers.put("questionTextInput", questionTextInputMapper);
        this.mappers.put("feedback", feedbackPageMapper);
    }
}
