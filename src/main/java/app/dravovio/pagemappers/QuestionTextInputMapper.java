/*
 * Maps a free-text question page. It resolves the title and subtitle through the keyword resolver
 * and fills a missing placeholder from localized strings.
 */
package app.dravovio.pagemappers;

import app.contentpage.AutoValueBase;
import app.contentpage.ContentPageQuestionTextInput;
import app.keyword.KeywordResolver;
import app.localization.LocalizedStrings;

import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.question.ContentPageQuestionTextInputJson;

public final class QuestionTextInputMapper extends ContentPageMapper {
   /**
    * Source of the fallback placeholder, looked up under the key note.
    */
   public final LocalizedStrings resourceProvider;

   public QuestionTextInputMapper(KeywordResolver keywordResolver, LocalizedStrings localizedStrings) {
      super(keywordResolver);
      this.resourceProvider = localizedStrings;
   }

   @Override
   public final AutoValueBase map(ContentPageJson contentPageJson, String str) {
      ContentPageQuestionTextInputJson json = (ContentPageQuestionTextInputJson) contentPageJson;
      String id = json.id;
      if (id != null) {
         String questionId = json.questionId;
         if (questionId != null) {
            String title = this.textFormatter.resolve(json.title);
            String subtitle = this.textFormatter.resolve(json.subtitle);
            String placeholderText = json.inputPlaceholderText;
            // Both null and "" fall back, so a JSON placeholder of "" still shows the localized
            // note text. A string of spaces is not empty and is kept as it is.
            if (placeholderText == null || placeholderText.isEmpty()) {
               placeholderText = this.resourceProvider.getString("note");
            }

            // The last constructor argument is always passed as null here.
            return new ContentPageQuestionTextInput(id, questionId, title, subtitle, placeholderText, null);
         } else {
            throw new NullPointerException("Null questionId");
         }
      } else {
         throw new NullPointerException("Null id");
      }
   }
}
