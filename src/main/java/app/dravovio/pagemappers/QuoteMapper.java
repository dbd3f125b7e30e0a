/*
 * Maps a quote page to its id and its text after keyword resolution, and rejects a null id.
 */
package app.dravovio.pagemappers;

import app.keyword.KeywordResolver;

import app.contentpage.AutoValueBase;
import app.contentpage.ContentPageQuote;

import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageQuoteJson;

public final class QuoteMapper extends ContentPageMapper {
   /**
    * Leaves textFormatter null, and map calls resolve on it, so only an instance built with a
    * KeywordResolver can map a page.
    */
   protected QuoteMapper() {
      super(null);
   }

   public QuoteMapper(KeywordResolver keywordResolver) {
      super(keywordResolver);
   }

   @Override
   public final AutoValueBase map(ContentPageJson contentPageJson, String str) {
      ContentPageQuoteJson json = (ContentPageQuoteJson) contentPageJson;
      String id = json.id;
      if (id != null) {
         return new ContentPageQuote(id, this.textFormatter.resolve(json.text));
      } else {
         throw new NullPointerException("Null id");
      }
   }
}
