/*
 * Maps a text-and-media page. The text is resolved through the keyword resolver, and the media
 * type name is parsed to an int that picks which URL field becomes the media source. The id and
 * shouldAutoFullScreen are required, and the other fields are copied.
 */
package app.dravovio.pagemappers;

import app.keyword.KeywordResolver;

import app.contentpage.AutoValueBase;
import app.contentpage.ContentPageTextAndMedia;

import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageTextAndMediaJson;

import reflect.FeatureFlags;
import reflect.ReminderRepeatUtil;

public final class TextAndMediaMapper extends ContentPageMapper {
   protected TextAndMediaMapper() {
      super(null);
   }

   public TextAndMediaMapper(KeywordResolver keywordResolver) {
      super(keywordResolver);
   }

   @Override
   public final AutoValueBase map(ContentPageJson contentPageJson, String str) {
      ContentPageTextAndMediaJson json = (ContentPageTextAndMediaJson) contentPageJson;
      String id = json.id;
      if (id != null) {
         String text = this.textFormatter.resolve(json.text);
         String overlayText = json.overlayText;
         String media = json.mediaType;

         int mediaType;
         // A null or unrecognised type name makes mediaTypeValueOf throw, and the value then falls
         // back to 1.
         try {
            mediaType = ReminderRepeatUtil.mediaTypeValueOf(media);
         } catch (NullPointerException | IllegalArgumentException e) {
            mediaType = 1;
         }

         // Videos use the DASH or HLS source, everything else the plain media url
         if (mediaType == 3) {
            // The feature flag is read on every call, so a change takes effect on the next page
            // mapped.
            if (FeatureFlags.isDashVideoEnabled()) {
               media = json.dashVideo;
            } else {
               media = json.hlsVideo;
            }
         } else {
            media = json.media;
         }

         String mediaTypeName = json.mediaType;

         // Parsed the same way from the same field, so it equals mediaType; this is the value
         // stored in the page.
         int resolvedMediaType;
         try {
            resolvedMediaType = ReminderRepeatUtil.mediaTypeValueOf(mediaTypeName);
         } catch (NullPointerException | IllegalArgumentException e) {
            resolvedMediaType = 1;
         }

         String mediaDeeplink = json.mediaDeeplink;
         Boolean shouldAutoFullScreen = json.shouldAutoFullScreen;
         // Collects the names of missing required fields. Only shouldAutoFullScreen is checked, so
         // when it is null the message reads Missing required properties: shouldAutoFullScreen.
         String missing = "";
         if (shouldAutoFullScreen == null) {
            missing = "" + " shouldAutoFullScreen";
         }

         if (missing.isEmpty()) {
            return new ContentPageTextAndMedia(id, text, overlayText, resolvedMediaType, media, mediaDeeplink, shouldAutoFullScreen);
         } else {
            throw new IllegalStateException("Missing required properties:" + missing);
         }
      } else {
         throw new NullPointerException("Null id");
      }
   }
}
