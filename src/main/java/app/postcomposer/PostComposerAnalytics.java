package app.postcomposer;

/** Analytics of the post composer. */
public final class PostComposerAnalytics {
}
