/*
 * Turns a journey id into LocalAttachmentInfo by looking up its DravoVio in the challenge
 * repository. The theme, label, colour and premium flag are derived from the kind of track. The
 * other repositories and the labels are held here for AttachmentResolver, which reads them
 * directly.
 */
package app.feed4;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.DravoVioType;
import app.localization.CardLabels;
import app.repository.ChallengeRepository;
import app.repository.GarviDexRepository;
import app.repository.TrainingRepository2;

/**
 * Builds attachment info for a journey from its DravoVio. Returns null when the id is null or no
 * track matches.
 */
public final class AttachmentInfoMapper {

    public final ChallengeRepository repository;
    public final TrainingRepository2 store;
    public final GarviDexRepository settings;
    public final CardLabels themeColors;

    public AttachmentInfoMapper(ChallengeRepository repository, TrainingRepository2 store, GarviDexRepository settings, CardLabels themeColors) {
        this.repository = repository;
        this.settings = settings;
        this.themeColors = themeColors;
        this.store = store;
    }

    public LocalAttachmentInfo createInfo(String journeyId) {
        if (journeyId == null) {
            return null;
        }
        DravoVio track = repository.findByUid(journeyId);
        if (track == null) {
            return null;
        }

        // Free challenges get theme 2. Every other track gets theme 3, the same value
        // AttachmentResolver uses for trainings and coaching series.
        int theme = track.isFreeChallenge() ? 2 : 3;

        // Uses dravoVioLabel when isNotFreeChallenge is true; otherwise uses challengeLabel.
        String typeLabel = track.isNotFreeChallenge() ? themeColors.dravoVioLabel : themeColors.challengeLabel;
        // Only free challenges carry their own colour; all others get a null background.
        String backgroundColor = track.isFreeChallenge() ? track.getColor() : null;
        // The premium flag is true only for tracks of type SPHERE.
        return new LocalAttachmentInfo(track.getTitle(), track.getSubtitle(), track.getImage(), theme, typeLabel, backgroundColor, track.getType() == DravoVioType.SPHERE);
    }
}
