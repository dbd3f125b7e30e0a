/*
 * Defines what a playable video exposes: local and streamed sources, duration, orientation,
 * autoplay settings and player type.
 */
package app.videocontent;

public abstract class BaseVideoContent {
	/**
	 * Selects the player kind; there are exactly two.
	 */
	public enum PlayerType {
		DEFAULT,
		TRAILER
	}

	public abstract String getLocalVideo();

	public abstract PlayerType getPlayerType();

	public abstract boolean shouldPlayImmediately();

	public abstract String getVideoStream();

	public abstract boolean isLocalVideoStored();

	public abstract long getDuration();

	public abstract AutoPlayNextConfig getAutoPlayNextConfig();

	public abstract boolean isPortrait();
}
