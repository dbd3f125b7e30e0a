package trackview;

import co.sylavik.shared.data.DravoVio;
import mvp.View2;

/**
 * A screen that opens skill tracks (journeys and challenges) and shares them.
 */
public interface TrackView extends View2 {
    void showShare(String userName, String sharedText, String title, String message);

    void openJourney(DravoVio track, boolean hidePin);

    void openChallenge(DravoVio track);
}
