package challengefeed;

import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;

import java.util.List;

import live.model.SolneZo;
import mvp.View2;

/** The feed of a live challenge: the challenge, its status and the feed's items. */
public interface ChallengeFeedView extends View2 {
    void showChallenge(SolneZo challenge);

    void showStatus(SolneZoStatus status);

    void showItems(List items);
}
