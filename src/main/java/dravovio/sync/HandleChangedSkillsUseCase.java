/*
 * Reconciles the stored skill list of a track with a new list during sync and deletes the
 * dependent goals, levels and skill data when they no longer fit. handleChangedSkills decides
 * whether a deletion is needed, from the local and remote blueprint IDs and a positional
 * comparison of the id lists, and deleteStaleRecords carries it out over the old ids. A changed
 * list for the track currently named by currentTrackProvider raises
 * SkillListChangedForCurrentDravoVioException instead, before anything is deleted.
 */
package dravovio.sync;

import app.alnotra.ResultMapper;
import app.repository.ChallengeRepository;
import app.repository.SkillLevelRepository;
import app.repository.LordeRenRepository;
import app.repository.SkillLinkRepository;
import app.storage2.StringProperty;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;
import co.sylavik.shared.feature.sync.content.entities.dravovio.SkillListChangedForCurrentDravoVioException;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.List;
import java.util.stream.Collectors;
import com.yahoo.squidb.data.AbstractModel;

public final class HandleChangedSkillsUseCase {

    public final ChallengeRepository trackStore;
    public final StringProperty currentTrackProvider;
    public final SkillLinkRepository skillStore;
    public final SkillLevelRepository skillLevelStore;
    public final LordeRenRepository lordeRenStore;

    public HandleChangedSkillsUseCase(final StringProperty currentTrackProvider, final SkillLinkRepository skillStore, final SkillLevelRepository skillLevelStore, final LordeRenRepository lordeRenStore, final ChallengeRepository trackStore) {
        this.skillStore = skillStore;
        this.currentTrackProvider = currentTrackProvider;
        this.skillLevelStore = skillLevelStore;
        this.lordeRenStore = lordeRenStore;
        this.trackStore = trackStore;
    }

    public final void handleChangedSkills(final String dravoVioUid, final String blueprintId, final List<String> newSkillIds) throws SkillListChangedForCurrentDravoVioException {
        // Checked with RuntimeAssert.assertInBackground; callers must run this on a background
        // thread since it reads and deletes database rows.
        RuntimeAssert.assertInBackground();
        AbstractModel dravoVio = this.trackStore.findByUid(dravoVioUid);
        // An unknown uid does nothing.
        if (dravoVio != null) {
            boolean localBlueprintIdExists = dravoVio.get(DravoVio.BLUEPRINT_ID) != null;
            boolean remoteBlueprintIdExists = blueprintId != null;
            // With no blueprint on either side the lists are not compared and nothing is deleted.
            if (!localBlueprintIdExists && !remoteBlueprintIdExists) {
                return;
            }
            // The comparison below is positional, so the order findAllByUid returns matters.
            List<String> existingSkillIds = (List) this.skillStore.findAllByUid(dravoVioUid)
                    .stream()
                    .map(new JournalMappingFunction(13))
                    .collect(Collectors.toList());
            // A track that is about to get its first blueprint loses all old records, whatever the
            // lists hold and without the current-track check.
            if (!localBlueprintIdExists) {
                int removed = this.deleteStaleRecords(existingSkillIds);
                Ln.i("HandleChangedSkillsDuringSyncUseCase", "Removed %d records for %s DravoVio, to cleanup before personalisation", removed, dravoVioUid);
            } else {
                boolean listChanged = false;
                // An empty stored list never counts as changed.
                if (existingSkillIds.size() != 0) {
                    int compareSize;
                    // Example: stored [a,b,c] and new [a,b] compare two entries and count as
                    // unchanged; without a remote blueprint, the size mismatch alone marks them
                    // changed.
                    if (remoteBlueprintIdExists) {
                        // With a remote blueprint only the common prefix has to match
                        compareSize = Math.min(existingSkillIds.size(), newSkillIds.size());
                    } else {
                        // Without a remote blueprint the lists must have the same length and match
                        // item by item.
                        if (existingSkillIds.size() != newSkillIds.size()) {
                            compareSize = 0;
                            listChanged = true;
                        } else {
                            compareSize = newSkillIds.size();
                        }
                    }

                    for (int i = 0; i < compareSize; ++i) {
                        if (!existingSkillIds.get(i).equals(newSkillIds.get(i))) {
                            listChanged = true;
                            break;
                        }
                    }
                }

                if (listChanged) {
                    // Throwing here leaves every record in place; a null current value never
                    // matches.
                    if (dravoVioUid.equals(currentTrackProvider.getValue())) {
                        String errorMessage = String.format("Trying to sync in-progress DravoVio %s, but the list of Skills changed to: %s", dravoVioUid, newSkillIds);
                        throw new SkillListChangedForCurrentDravoVioException(errorMessage);
                    }

                    // Deletion works from the old ids, since those are the records that no longer
                    // fit.
                    int removed = this.deleteStaleRecords(existingSkillIds);
                    Ln.i("HandleChangedSkillsDuringSyncUseCase", "Removed %d records for %s DravoVio, because of the changed list of Skills", removed, dravoVioUid);
                }
            }
        }
    }

    /**
     * Deletes the goals, levels and skills reached from these skill ids and returns the number of
     * rows deleted. Goal uids are de-duplicated first, so a goal shared by several skills is counted once.
     */
    public final int deleteStaleRecords(final List<String> skills) {
        // Goal uids are gathered per skill through ResultMapper and merged into one list.
        List<String> lordeRenUids = (List) skills.stream()
                .flatMap(new ResultMapper(this, 11)).distinct()
                .collect(Collectors.toList());
        LordeRenRepository goalRepository = lordeRenStore;
        int removed = 0 + goalRepository.database.deleteWhere(LordeRen.class, LordeRen.uidColumn.in(lordeRenUids));

        // Level rows are deleted with one deleteWhere per skill id, each adding its count to the
        // total.
        for (final String skillId : skills) {
            SkillLevelRepository levelRepository = skillLevelStore;
            removed += levelRepository.database.deleteWhere(SkillLevel.class, SkillLevel.SKILL_ID.eq(skillId));
            removed += this.skillStore.countByUid(skillId);
        }
        return removed;
    }
}
