/*
 * Opens a card through the controller's activity for a track id and title captured at
 * construction, so each listed item gets its own listener instance.
 */
package app.ui.dialogs2;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final MainFabController owner;
    public final long trackId;
    public final String trackTitle;

    public ItemClickListener(MainFabController owner, long trackId, String trackTitle) {
        this.owner = owner;
        this.trackId = trackId;
        this.trackTitle = trackTitle;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.openCard(trackId, trackTitle);
    }
}
