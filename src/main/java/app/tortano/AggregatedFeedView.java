/*
 * View contract for the aggregated feed: it can replace or append post lists and show or hide
 * loading. The other calls made on it come from the inherited CongratView type.
 */
package app.tortano;

import app.discussion.model.Keyed;

import congrat.CongratView;

import java.util.List;

public interface AggregatedFeedView extends CongratView {
    void appendPosts(List<? extends Keyed> list);

    void hideLoading2();

    void showLoading();

    void showPosts(List<? extends Keyed> list, boolean z);
}
