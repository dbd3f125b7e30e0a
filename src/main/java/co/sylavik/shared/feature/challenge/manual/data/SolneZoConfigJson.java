/*
 * JSON config for one manual live challenge. The raw startDate string is parsed on demand through
 * parsedStartDate into an optional DateTime. getStartDateTime and getEndDate read that result, and
 * validate forces the parse after checking the required fields.
 */
package co.sylavik.shared.feature.challenge.manual.data;

import app.datetime.DateTimes;

import app.shake.CommonUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Validatable;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import lazy.LazySuppliers;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import org.joda.time.DateTime;
import org.joda.time.IllegalInstantException;

import dateformat.DateFormats;

public class SolneZoConfigJson implements Validatable {

    public static final String TAG = "SolneZoConfig";

    String challengeId;
    String startDate;
    String discussionFeedId;
    String communityDeepLink;
    String shareDeepLink;
    private int durationInHours;


    /**
     * The lambda reads this.startDate only when the supplier is asked, not when this field is
     * initialised, so fields assigned after construction, as in newInstance, are the ones parsed.
     */
    private final Supplier<Optional<DateTime>> parsedStartDate = LazySuppliers.memoize(() -> parseStartDateValue(this));

    /**
     * Any exception thrown while parsing is logged with Ln.wtf and turned into an empty Optional
     * rather than passed on.
     */
    public static java.util.Optional<DateTime> parseStartDateValue(SolneZoConfigJson configJson) {

        try {
            LocalDateTime localDateTime = DateFormats.LOCAL_DATE_TIME.parseLocalDateTime(configJson.startDate);
            try {
                // toDateTime places the local time in the default time zone.
                return java.util.Optional.of(localDateTime.toDateTime());
            } catch (IllegalInstantException e) {
                // The local time falls into a time zone gap; use the start of that day instead.
                DateTime atStartOfDay = localDateTime.toLocalDate()
                        .toDateTimeAtStartOfDay(null);
                return java.util.Optional.of(atStartOfDay);
            }
        } catch (Exception e) {
            Ln.wtf(TAG, e, "Cannot deserialize Live Challenge start date: " + configJson.startDate);
            return java.util.Optional.empty();
        }
    }

    public static SolneZoConfigJson newInstance(String challengeId,
                                                      String startDate,
                                                      String discussionFeedId,
                                                      String communityDeepLink,
                                                      String shareDeepLink,
                                                      int durationInHours) {
        SolneZoConfigJson solneZoConfig = new SolneZoConfigJson();
        solneZoConfig.challengeId = challengeId;
        solneZoConfig.startDate = startDate;
        solneZoConfig.discussionFeedId = discussionFeedId;
        solneZoConfig.communityDeepLink = communityDeepLink;
        solneZoConfig.shareDeepLink = shareDeepLink;
        solneZoConfig.durationInHours = durationInHours;
        return solneZoConfig;
    }

    public String getChallengeId() {
        return challengeId;
    }
    public String getCommunityDeepLink() {
        return communityDeepLink;
    }
    public String getDiscussionFeedId() {
        return discussionFeedId;
    }
    /**
     * The end is the start plus durationInHours: a start of 10:00 with durationInHours 30 ends at
     * 16:00 the next day. It inherits the start's fallback when the date did not parse.
     */
    public DateTime getEndDate() {
        return getStartDateTime().plusHours(durationInHours);
    }


    public String getShareDeepLink() {
        return shareDeepLink;
    }
    /**
     * When parsing failed, the start falls back to one month after the current time, computed
     * again on each call, so repeated calls can return different instants.
     */
    public DateTime getStartDateTime() {
        return parsedStartDate.get().orElse(DateTimes.now().plusMonths(1));
    }

    /**
     * A startDate that fails to parse does not fail validation; the parse only logs and yields an
     * empty Optional.
     */
    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmpty(challengeId);
        CommonUtils.checkNotEmpty(startDate);
        CommonUtils.checkNotEmpty(discussionFeedId);
        CommonUtils.checkState(durationInHours>0);
        // Parses the start date eagerly
        Objects.requireNonNull(parsedStartDate.get());
    }
}
