/*
 * Turns backend circle data into app models. mapCircleEntries converts cached circle entries one
 * by one, keeping list order. toJoinedCircle validates a joined feed and builds a
 * JoinedCircleModel; when that fails it reports through RuntimeAssert and returns an empty
 * Optional instead of throwing. resolveName fills in a missing cover from the predefined list.
 */
package app.circles.data;

import app.circles3.PredefinedCircleCovers;
import app.circles.db.CachedCircle;
import app.datetime.DateTimes;
import app.discussion.model.JoinedCircleModel;
import app.tabs.TabMapperFunction;
import text.StringUtils;

import co.sylavik.shared.domain.DomainValidationException;
import co.sylavik.shared.feature.circles.config.data.model.CircleEntryBackendJson;
import co.sylavik.shared.feature.common.feed.data.model.json.JoinedFeedJson;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

public final class CircleMapper {
    public final PredefinedCircleCovers nameSource;

    public CircleMapper(PredefinedCircleCovers predefinedCircleCovers) {
        this.nameSource = predefinedCircleCovers;
    }

    public final List<CachedCircle> mapCircleEntries(List<CircleEntryBackendJson> list) {
        return (List<CachedCircle>) list.stream().map(new TabMapperFunction(this, 2)).collect(Collectors.toList());
    }

    public static Optional<JoinedCircleModel> toJoinedCircle(JoinedFeedJson joinedFeedJson) {
        try {
            // Feeds that are not circles are rejected first, and the outer catch turns that
            // rejection into an empty Optional.
            if (!joinedFeedJson.isCircle()) throw new DomainValidationException("mapJoinedCircles called for non Circle feed");
            String name = joinedFeedJson.getName();
            String topic = joinedFeedJson.getTopic();
            String enrollDate = joinedFeedJson.getEnrollDate();
            // A missing enroll date is allowed and gives a model with a null enrollment time.
            DateTime enrolledAt = enrollDate != null ? DateTimes.parseInDefaultZone(enrollDate) : null;
            JoinedCircleModel joinedCircle;
            try {
                joinedCircle = new JoinedCircleModel(name, topic, enrolledAt);
            }
            catch (RuntimeException runtimeException) {
                // Any RuntimeException from the constructor is rewrapped with the model name and
                // circle name, so the outer catch handles it like any other validation failure.
                throw DomainValidationException.create("JoinedFeedModel", name, runtimeException);
            }
            return Optional.of(joinedCircle);
        }
        catch (DomainValidationException domainValidationException) {
            // crashInDebug reports the failure. Once it returns, the caller gets Optional.empty,
            // so one bad circle drops out of the results instead of failing the whole mapping.
            RuntimeAssert.crashInDebug(domainValidationException, "Cannot map a circle joined on backend: %s", joinedFeedJson.getName());
            return Optional.empty();
        }
    }

    // Picks a predefined cover when none is given, seeded by the second argument if it has text.
    public final String resolveName(String cover, String seed) {
        if (!StringUtils.isNotBlank(cover)) {
            PredefinedCircleCovers covers = this.nameSource;
            Random random = new Random();
            if (StringUtils.isNotBlank(seed)) {
                // Seeding with the seed's hashCode makes the pick repeatable: the same seed text
                // always picks the same index from the same list. A blank seed gives a fresh
                // random pick on each call.
                random.setSeed(seed.hashCode());
            }
            // The list must not be empty, since Random.nextInt(0) throws IllegalArgumentException.
            List<String> predefinedCovers = covers.getPredefinedCovers();
            cover = predefinedCovers.get(random.nextInt(predefinedCovers.size()));
        }
        return cover;
    }
}
