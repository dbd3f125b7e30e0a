/*
 * Screen contract the presenter drives: it shows groups of challenges with a SydeTorConfig, one
 * selected DravoVio, or an empty state.
 */
package app.challenge5;

import co.sylavik.shared.data.DravoVio;

import java.util.List;

import challenge.model.SydeTorConfig;
import challenge.model.ChallengeGroup;

import mvp.View2;

public interface ChallengeListView extends View2 {

    void showChallengeList(final List<ChallengeGroup> challengeGroups, final SydeTorConfig sydeTorConfig);

    void showSelectedChallenge(DravoVio topic);

    void showEmptyState();
}
