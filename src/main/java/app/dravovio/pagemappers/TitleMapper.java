/*
 * Maps a title page and builds its bottom line from the current date and a duration string passed
 * in by the caller.
 */
package app.dravovio.pagemappers;

import app.contentpage.AutoValueBase;
import app.contentpage.ContentPageTitle;
import app.datetime.NowSource;
import app.keyword.KeywordResolver;
import text.StringUtils;

import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageTitleJson;

import app.callbacks.Strings;

public final class TitleMapper extends ContentPageMapper {
   /**
    * Clock used for the date that is shown when showDate is set.
    */
   public final NowSource timeProvider;

   public TitleMapper(KeywordResolver keywordResolver, NowSource nowSource) {
      super(keywordResolver);
      this.timeProvider = nowSource;
   }

   @Override
   public final AutoValueBase map(ContentPageJson contentPageJson, String duration) {
      ContentPageTitleJson json = (ContentPageTitleJson) contentPageJson;
      String id = json.id;
      if (id != null) {
         String caption = this.textFormatter.resolve(json.caption);
         String title = this.textFormatter.resolve(json.title);
         boolean showDate = json.showDate;
         String dateText = "";
         // Formatted with the pattern d MMM YYYY from the time provider's current value.
         if (showDate) {
            dateText = "" + this.timeProvider.now().toString("d MMM YYYY");
         }

         // Bottom text is "<date> • <duration>", each part optional
         String bottomText = dateText;
         if (json.showDuration) {
            // A null or empty duration is skipped even when showDuration is true, which leaves
            // bottomText as the date alone.
            if (StringUtils.isNotEmpty(duration)) {
               // The bullet separator is added only when a date comes before the duration; with
               // showDate false, bottomText is "" before the join.
               if (!dateText.isEmpty()) {
                  bottomText = dateText + " \u2022 ";
               }

               bottomText = Strings.join(bottomText, duration);
            }
         }

         if (bottomText != null) {
            return new ContentPageTitle(id, caption, title, bottomText);
         } else {
            throw new NullPointerException("Null bottomText");
         }
      } else {
         throw new NullPointerException("Null id");
      }
   }
}
