/*
 * A feedback page with four outcome variants (neutral, good, moderate and bad) plus a basedOn
 * string; validation requires only neutral and basedOn to be non-null, so the other outcomes may
 * be absent.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.feedback;

import app.shake.CommonUtils;

import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageJson;

public class ContentPageFeedbackJson extends ContentPageJson {
    public FeedbackOutcomeJson neutral;
    public FeedbackOutcomeJson good;
    public FeedbackOutcomeJson moderate;
    public FeedbackOutcomeJson bad;
    public String basedOn;

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(neutral, "neutral==null");
        CommonUtils.checkNotNullMessage(basedOn, "basedOn==null");
    }
}
