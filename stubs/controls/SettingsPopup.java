package controls;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the private settings window of ExoPlayer's StyledPlayerControlView (exoplayer-ui
 * has no public call that opens it): one popup list shown at a time under the anchor.
 */
public final class SettingsPopup {
    public final View anchor;
    public final PopupWindow settingsWindow;
    public final RecyclerView settingsView;
    public final RecyclerView.Adapter<?> settingsAdapter;
    public final RecyclerView.Adapter<?> playbackSpeedAdapter;
    public final RecyclerView.Adapter<?> audioTrackSelectionAdapter;

    public SettingsPopup(View anchor, PopupWindow settingsWindow, RecyclerView settingsView,
            RecyclerView.Adapter<?> settingsAdapter, RecyclerView.Adapter<?> playbackSpeedAdapter,
            RecyclerView.Adapter<?> audioTrackSelectionAdapter) {
        this.anchor = anchor;
        this.settingsWindow = settingsWindow;
        this.settingsView = settingsView;
        this.settingsAdapter = settingsAdapter;
        this.playbackSpeedAdapter = playbackSpeedAdapter;
        this.audioTrackSelectionAdapter = audioTrackSelectionAdapter;
    }

    /** Shows the given list in the popup. */
    public void displaySettingsWindow(RecyclerView.Adapter<?> adapter) {
        settingsView.setAdapter(adapter);
        settingsWindow.dismiss();
        settingsWindow.showAsDropDown(anchor);
    }

    /** The settings button: opens the main settings list. */
    public static void onSettingsButtonClicked(SettingsPopup popup) {
        popup.displaySettingsWindow(popup.settingsAdapter);
    }

    /** A row of the main settings list. */
    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public final SettingsPopup popup;

        public SettingViewHolder(View itemView, SettingsPopup popup) {
            super(itemView);
            this.popup = popup;
        }
    }
}
