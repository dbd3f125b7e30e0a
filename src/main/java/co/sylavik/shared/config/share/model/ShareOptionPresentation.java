package co.sylavik.shared.config.share.model;

/**
 * How the share options are laid out for the user: as a list, or as a grid of icons. Share links
 * name it in lower case.
 */
public enum ShareOptionPresentation {
    LIST,
    GRID
}
