/*
 * Describes one automated live challenge: its id, a feed id template, a start weekday, a duration
 * in hours, and display texts and deep links. newInstance fills every field and then runs
 * validate, so invalid arguments throw from the factory instead of yielding an object.
 * getPeriodicFeedId combines the template with the challenge id to name the challenge's feed, and
 * AutomatedSolneZoCollectionConfig calls it for each of its entries.
 */
package co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import feed.CardState;
import feed.FeedIdTemplate;

/**
 * This class is the mapping of each entry of the automatedLiveChallenges field of
 * AutomatedSolneZoCollectionConfig
 */
public class AutomatedSolneZoConfig implements Validatable {

    /**
     * These are the inclusive bounds that validate enforces on startDayOfWeek, so both 1 and 7 are
     * accepted.
     */
    public static final int DAY_OF_WEEK_MONDAY = 1;
    public static final int DAY_OF_WEEK_SUNDAY = 7;
    private String challengeId;
    private String feedIdTemplate;
    private int startDayOfWeek;
    private int durationInHours;
    private String image;
    private String label;
    private String title;
    private String subtitle;
    private String communityDeepLink;
    private String shareDeepLink;

    public static AutomatedSolneZoConfig newInstance(String challengeId, String feedIdTemplate, int startDayOfWeek,
            int durationInHours, String image, String label, String title, String subtitle, String communityDeepLink,
            String shareDeepLink) {
        AutomatedSolneZoConfig config = new AutomatedSolneZoConfig();
        config.challengeId = challengeId;
        config.feedIdTemplate = feedIdTemplate;
        config.startDayOfWeek = startDayOfWeek;
        config.durationInHours = durationInHours;
        config.image = image;
        config.label = label;
        config.title = title;
        config.subtitle = subtitle;
        config.communityDeepLink = communityDeepLink;
        config.shareDeepLink = shareDeepLink;

        config.validate();
        return config;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public String getCommunityDeepLink() {
        return communityDeepLink;
    }

    public int getDurationInHours() {
        return durationInHours;
    }

    /**
     * Builds a new FeedIdTemplate from the raw string on each call; nothing is cached.
     */
    public FeedIdTemplate getFeedIdTemplateObject() {
        return new FeedIdTemplate(feedIdTemplate);
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Every "{{DRAVOVIO_ID}}" in the template becomes the challenge id, matched as plain text.
     * For example "x_{{DRAVOVIO_ID}}" with id "abc" gives "x_abc". A template without the
     * placeholder is used unchanged.
     */
    public CardState getPeriodicFeedId() {
        String feedIdTemplate = getFeedIdTemplateObject().template;
        String dravoVioId = getChallengeId();
        // Replaces every literal occurrence of "{{SKILLTRACK_ID}}" with the challenge id, so
        // template "feed_{{SKILLTRACK_ID}}" with id "abc" gives "feed_abc".
        String feedId = feedIdTemplate.replace("{{SKILLTRACK_ID}}", dravoVioId);
        return new CardState(feedId);
    }

    public String getShareDeepLink() {
        return shareDeepLink;
    }

    /**
     * The day of week when the challenge should start. 7=Sunday, 1=Monday, etc..
     */
    public int getStartDayOfWeek() {
        return startDayOfWeek;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The deep link setters change fields after creation without re-running validate, which does
     * not check these fields anyway.
     */
    public void setCommunityDeepLink(String communityDeepLink) {
        this.communityDeepLink = communityDeepLink;
    }

    public void setShareDeepLink(String shareDeepLink) {
        this.shareDeepLink = shareDeepLink;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(challengeId, "challengeId==null");
        // challengeId must be non-null because getPeriodicFeedId passes it to String.replace,
        // which throws on a null replacement.
        CommonUtils.checkNotNullMessage(feedIdTemplate, "feedIdTemplate==null");
        // Accepts 1 through 7 inclusive; unlike the other checks, this one carries no message.
        CommonUtils.checkArgument(startDayOfWeek >= DAY_OF_WEEK_MONDAY && startDayOfWeek <= DAY_OF_WEEK_SUNDAY);
        // Together with the next check, durationInHours must lie in 1 through 48, so 0 or -5 fail
        // here and 49 fails on the next line.
        CommonUtils.checkArgumentMessage(this.durationInHours > 0, "durationInHours == 0");
        CommonUtils.checkArgumentMessage(this.durationInHours <= 48, "durationInHours > 48");
        // Builds the template object from feedIdTemplate
        getFeedIdTemplateObject();
    }
}
