package co.sylavik.shared.data.enums;

/**
 * Download state of a stored asset; stored by name.
 */
public enum DownloadState {
    NONE,
    DOWNLOADED,
    REMOVED
}
