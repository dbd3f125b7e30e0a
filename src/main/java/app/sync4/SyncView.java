/*
 * View contract for a sync presenter: show a ritual with the followed profile holders, or show an
 * empty state.
 */
package app.sync4;

import co.sylavik.shared.data.Ritual;

import profile.ProfileHolder;

import java.util.List;

import mvp.View2;

public interface SyncView extends View2 {
  void showItems(Ritual userData, List<ProfileHolder> followedCircleData);

  void showEmptyState();
}
