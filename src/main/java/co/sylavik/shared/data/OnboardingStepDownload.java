package co.sylavik.shared.data;

import java.io.Serializable;

import co.sylavik.shared.data.source.remote.ContentConfig;

/**
 * Onboarding step reported under the type "download": the screen shown while the journey's content
 * downloads, for at least the minimum and at most the maximum wait (in seconds; null: the timer's
 * own). It may carry the content config to use and the journey to track.
 */
public class OnboardingStepDownload extends OnboardingStep implements Serializable {
    public static final String LABEL = "download";

    private String journeyId;
    private Integer minimumWaitTime;
    private Integer maximumWaitTime;
    private ContentConfig contentConfig;
    private DownloadScreenConfig screenConfig;

    @Override
    public String getType() {
        return LABEL;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public Integer getMinimumWaitTime() {
        return minimumWaitTime;
    }

    public Integer getMaximumWaitTime() {
        return maximumWaitTime;
    }

    public boolean hasContentConfig() {
        return contentConfig != null;
    }

    public ContentConfig getContentConfig() {
        return contentConfig;
    }

    public DownloadScreenConfig getScreenConfig() {
        return screenConfig;
    }
}
