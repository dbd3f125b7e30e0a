package app.circles.viewmodel

/**
 * Which list the posts are shown in: one circle's feed, all joined circles' feed, or the
 * discussion tab.
 */
enum class PostListMode {
    CIRCLES_SINGLE,
    CIRCLES_AGGREGATED,
    DISCUSSION,
}
