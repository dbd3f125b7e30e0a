/*
 * Converts a remote manual SolneZo config into the local ManualSolneZo record, creating one when
 * none exists and updating it in place otherwise. Timestamps and the start date are stored as
 * epoch milliseconds. The hosting author and company go through their domain models; a failed
 * mapping is logged and leaves those fields unchanged instead of failing the sync.
 */
package app.sync.solnezo;

import app.data.dao.RecordDao;
import app.discussion.model.Author;
import app.discussion.model.PageHeader;
import app.repository.Syncable;
import app.sync.remote.RemoteContentApi;
import app.sync.remote.SyncEntity;
import challenge.manual.ManualSolneZo;
import co.sylavik.shared.Ln;
import co.sylavik.shared.domain.DomainValidationException;
import co.sylavik.shared.feature.common.feed.data.model.json.AuthorJson;
import co.sylavik.shared.feature.common.feed.data.model.json.CompanyJson;
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.RemoteManualSolneZoConfigJson;
import filestore.FileStore;
import dateformat.DateFormats;
import org.joda.time.DateTime;
import org.joda.time.IllegalInstantException;
import org.joda.time.LocalDateTime;
import sync.ContentSynchronizer;

public final class SolneZoConfigUpdater extends ContentSynchronizer<RemoteManualSolneZoConfigJson, ManualSolneZo> {

    public SolneZoConfigUpdater(RecordDao aRecordDao, FileStore aAssetManager, RemoteContentApi aAssetDownloader) {
        super(aRecordDao, aAssetManager, aAssetDownloader);
    }

    /**
     * Maps a remote config onto a new or existing ManualSolneZo. uid and createdAt are set
     * only on creation; the other fields are overwritten on every sync.
     */
    @Override
    public Syncable toLocal(Syncable aLocal, SyncEntity aRemote) {
        final ManualSolneZo assessment;
        RemoteManualSolneZoConfigJson remoteSolneZo = (RemoteManualSolneZoConfigJson) aRemote;

        if (aLocal == null) {
            assessment = new ManualSolneZo();
            assessment.set(ManualSolneZo.uidProperty, remoteSolneZo.getObjectId());
            // Joda's DateTime(Object) constructor converts the remote value; only the millisecond
            // count is stored.
            assessment.set(ManualSolneZo.createdAtProperty, new DateTime(remoteSolneZo.getCreatedAt()).getMillis());
        } else {
            assessment = (ManualSolneZo) aLocal;
        }
        assessment.set(ManualSolneZo.updatedAtProperty, new DateTime(remoteSolneZo.getUpdatedAt()).getMillis());
        assessment.set(ManualSolneZo.challengeIdProperty, remoteSolneZo.getChallengeId());
        // The start is read as a zone-less local date-time and becomes an instant only below, in
        // the default time zone.
        LocalDateTime parsedStartDate = DateFormats.LOCAL_DATE_TIME.parseLocalDateTime(remoteSolneZo.getStartDate());
        DateTime startDate;
        try {
            // In a zone whose clocks jump from 02:00 to 03:00, a start of 02:30 on that day has no
            // instant. Joda then throws, and the fallback stores midnight of that day in the
            // default zone.
            startDate = parsedStartDate.toDateTime();
        } catch (IllegalInstantException e) {
            // the parsed local time does not exist in the zone: use the start of that day instead
            startDate = parsedStartDate.toLocalDate().toDateTimeAtStartOfDay(null);
        }
        assessment.set(ManualSolneZo.startDateProperty, startDate.getMillis());
        assessment.set(ManualSolneZo.durationInHoursProperty, remoteSolneZo.getDurationInHours());
        try {
            final AuthorJson hostingAuthorJson = remoteSolneZo.getHostingAuthor();
            // With no hosting author in the remote data, the three host fields are left as they
            // were.
            if (hostingAuthorJson != null) {
                // Mapping happens before any host field is set, so a DomainValidationException
                // leaves all three unchanged rather than partly updated.
                final Author author = hostingAuthorJson.mapToDomain();
                assessment.set(ManualSolneZo.hostIdProperty, author.getId());
                assessment.set(ManualSolneZo.hostNameProperty, author.getFullName());
                assessment.set(ManualSolneZo.hostImageUrlProperty, author.getPhotoUrl());
            }
        } catch (DomainValidationException e) {
            Ln.e("ManualSolneZoConfigContentUpdater", e, "Cannot deserialize hosting author");
        }

        CompanyJson companyJson = remoteSolneZo.getCompany();
        if (companyJson != null) {
            try {
                PageHeader company = companyJson.mapToDomain();
                // The company id comes from the header text and the name from the subheader text
                // of the mapped PageHeader.
                assessment.set(ManualSolneZo.companyIdProperty, company.getHeaderText());
                assessment.set(ManualSolneZo.companyNameProperty, company.getSubheaderText());
            } catch (DomainValidationException e) {
                Ln.e("ManualSolneZoConfigContentUpdater", e, "Cannot deserialize Company");
            }
        }

        return assessment;
    }

}
