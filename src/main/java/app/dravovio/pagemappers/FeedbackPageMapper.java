/*
 * Builds a feedback page model from its JSON. The id, basedOn and neutral outcome are required,
 * and the bad, moderate and good outcomes are optional. Each outcome goes through mapOutcome,
 * which resolves its text with the shared keyword resolver and copies its remaining fields.
 */
package app.dravovio.pagemappers;

import androidx.appcompat.widget.FeedTypeAndBasedOnNames;

import app.contentpage.AutoValueBase;
import app.keyword.KeywordResolver;
import app.feedback2.AutoValue_ContentPageFeedback;
import app.feedback2.AutoValue_FeedbackOutcome;
import app.feedback2.FeedbackOutcome;

import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.feedback.ContentPageFeedbackJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.feedback.FeedbackOutcomeJson;

public final class FeedbackPageMapper extends ContentPageMapper {
    @Override
    public final AutoValueBase map(ContentPageJson contentPageJson, String str) {
        ContentPageFeedbackJson contentPageFeedbackJson = (ContentPageFeedbackJson) contentPageJson;
        AutoValue_ContentPageFeedback.ContentPageFeedbackBuilder builder = new AutoValue_ContentPageFeedback.ContentPageFeedbackBuilder();
        String id = contentPageFeedbackJson.id;
        if (id != null) {
            builder.id = id;
            String basedOnName = contentPageFeedbackJson.basedOn;
            // Defaults to 1 when basedOnOf throws for a null or unknown name, so only a returned 0
            // reaches the Null basedOn error below.
            int i = 1;
            try {
                i = FeedTypeAndBasedOnNames.basedOnOf(basedOnName);
            } catch (NullPointerException | IllegalArgumentException unused) {
            }
            // Checks run in the order id, basedOn, neutral, so the first missing value names the
            // exception that is thrown.
            if (i != 0) {
                builder.basedOn = i;
                AutoValue_FeedbackOutcome neutral = mapOutcome(contentPageFeedbackJson.neutral);
                if (neutral != null) {
                    builder.neutral = neutral;
                    // These three may be null, since mapOutcome returns null for a missing JSON
                    // outcome.
                    builder.bad = mapOutcome(contentPageFeedbackJson.bad);
                    builder.moderate = mapOutcome(contentPageFeedbackJson.moderate);
                    builder.good = mapOutcome(contentPageFeedbackJson.good);
                    return builder.build();
                }
                throw new NullPointerException("Null neutral");
            }
            throw new NullPointerException("Null basedOn");
        }
        throw new NullPointerException("Null id");
    }

    public final AutoValue_FeedbackOutcome mapOutcome(FeedbackOutcomeJson feedbackOutcomeJson) {
        // A null outcome maps to null rather than failing; map relies on this so that it rejects
        // only a missing neutral outcome.
        if (feedbackOutcomeJson == null) {
            return null;
        }
        AutoValue_FeedbackOutcome.FeedbackOutcomeBuilder feedbackOutcomeBuilder = new AutoValue_FeedbackOutcome.FeedbackOutcomeBuilder();
        feedbackOutcomeBuilder.type = FeedbackOutcome.FeedbackType.NEUTRAL;
        // Only the text is run through the keyword resolver; buttonTitle, the arrow flag and range
        // are copied as they are.
        feedbackOutcomeBuilder.text = this.textFormatter.resolve(feedbackOutcomeJson.text);
        feedbackOutcomeBuilder.buttonTitle = feedbackOutcomeJson.buttonTitle;
        feedbackOutcomeBuilder.showContinueArrowAfterButtonTitle = feedbackOutcomeJson.showContinueArrowAfterButtonTitle;
        feedbackOutcomeBuilder.range = feedbackOutcomeJson.range;
        return feedbackOutcomeBuilder.build();
    }

    public FeedbackPageMapper(KeywordResolver keywordResolver) {
        super(keywordResolver);
    }
}
