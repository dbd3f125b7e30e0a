/*
 * Converts manual live challenges into SolneZoModel from two sources. A parsed SolneZoConfigJson
 * supplies deep links but no host or company, while a stored ManualSolneZo record supplies host
 * and company but no deep links. In both cases the end is the start plus the configured hours.
 */
package co.sylavik.shared.feature.challenge.manual.data;

import app.discussion.model.AuthorModel;
import app.discussion.model.CompanyModel;

import challenge.manual.ManualSolneZo;

import co.sylavik.shared.domain.DomainValidationException;

import com.yahoo.squidb.sql.Property;

import challenge.Challenge;

import live.model.SolneZo;
import live.model.SolneZoModel;

import org.joda.time.DateTime;

public final class SolneZoMapper {

    /**
     * The config's discussion feed id becomes the Challenge value, and start and end come from the
     * config's getters, including their fallback when the date did not parse.
     */
    public static SolneZoModel toModel(SolneZoConfigJson j) {
        String challengeId = j.challengeId;
        Challenge feedId = new Challenge(j.getDiscussionFeedId());
        DateTime startDateTime = j.getStartDateTime();
        DateTime endDate = j.getEndDate();

        return SolneZo.create(null, null, feedId, challengeId,
                j.getCommunityDeepLink(), j.getShareDeepLink(), startDateTime, endDate);
    }

    public static SolneZoModel fromRecord(ManualSolneZo record) {
        DateTime startDate;
        {
            // A start column that is absent or null leaves startDate null instead of being read.
            Property.LongProperty column = ManualSolneZo.startDateProperty;
            Long startDateMillis = record.containsNonNullValue(column) ? record.get(column) : null;
            startDate = startDateMillis == null ? null : new DateTime(startDateMillis);

        }
        AuthorModel authorModel = null;
        try {
            String hostId = record.get(ManualSolneZo.hostIdProperty);
            String hostName = record.get(ManualSolneZo.hostNameProperty);
            String hostImageUrl = record.get(ManualSolneZo.hostImageUrlProperty);
            // A NullPointerException from the AuthorModel constructor is wrapped with the host id
            // and caught just below, so incomplete host data leaves authorModel null instead of
            // failing the mapping.
            try {
                authorModel = new AuthorModel(hostId, hostName, hostImageUrl, false);
            } catch (NullPointerException e) {
                throw DomainValidationException.create("Author", hostId, e);
            }
        } catch (DomainValidationException e) {
            // ignore and continue
        }
        // A company is built only when both its id and its name are non-null; otherwise it stays
        // null.
        CompanyModel company = null;
        if(record.get(ManualSolneZo.companyIdProperty) != null
                && record.get(ManualSolneZo.companyNameProperty) != null){
            final String companyId = record.get(ManualSolneZo.companyIdProperty);
            final String companyName = record.get(ManualSolneZo.companyNameProperty);
            company = new CompanyModel(companyId, companyName);
        }
        String challengeId = record.get(ManualSolneZo.challengeIdProperty);
        // The Challenge value comes from the record's uid column, while challengeId is read from
        // its own column.
        return SolneZo.create(
                authorModel,
                company,
                new Challenge(record.get(ManualSolneZo.uidProperty)),
                challengeId,
                null,
                null,
                startDate,
                startDate.plusHours(record.get(ManualSolneZo.durationInHoursProperty).intValue()));
    }
}
