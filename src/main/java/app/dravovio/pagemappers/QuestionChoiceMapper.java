/*
 * Maps a choice question page, converting each JSON choice with TabMapperFunction and requiring
 * both id and questionId.
 */
package app.dravovio.pagemappers;

import app.contentpage.AutoValueBase;
import app.keyword.KeywordResolver;
import app.contentpage.ContentPageQuestionChoice;
import app.tabs.TabMapperFunction;

import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.question.ContentPageQuestionChoiceJson;

import java.util.List;
import java.util.stream.Collectors;

public final class QuestionChoiceMapper extends ContentPageMapper {
    public QuestionChoiceMapper(KeywordResolver keywordResolver) {
        super(keywordResolver);
    }

    @Override
    public final AutoValueBase map(ContentPageJson contentPageJson, String str) {
        ContentPageQuestionChoiceJson contentPageQuestionChoiceJson = (ContentPageQuestionChoiceJson) contentPageJson;
        // Runs before the id checks, so a null choices list throws from stream() before any Null
        // id error. The mapped list keeps the JSON order of the choices.
        List choices = (List) contentPageQuestionChoiceJson.choices.stream().map(new TabMapperFunction(this, 4)).collect(Collectors.toList());
        ContentPageQuestionChoice.Builder builder = new ContentPageQuestionChoice.Builder();
        String id = contentPageQuestionChoiceJson.id;
        // The id and questionId are checked in that order, and either null stops the build with a
        // NullPointerException naming that field.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        builder.id = id;
        String questionId = contentPageQuestionChoiceJson.questionId;
        if (questionId == null) {
            throw new NullPointerException("Null questionId");
        }
        builder.questionId = questionId;
        // The title goes through the keyword resolver, while isMultiChoice is copied directly.
        builder.title = this.textFormatter.resolve(contentPageQuestionChoiceJson.title);
        builder.multiChoice = contentPageQuestionChoiceJson.isMultiChoice;
        if (choices == null) {
            throw new NullPointerException("Null choices");
        }
        builder.choices = choices;
        return builder.build();
    }
}
