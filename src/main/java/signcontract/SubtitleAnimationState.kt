package signcontract

/**
 * The title and subtitle of the sign-contract step, their colours (ARGB ints), and how the
 * subtitle appears: whether it is animated, and its fade's duration and delay in seconds.
 */
data class SubtitleAnimationState(
    val title: String,
    val subtitle: String,
    val titleColor: Int,
    val subtitleColor: Int,
    val isAnimated: Boolean,
    val appearDuration: Float,
    val appearDelay: Float
)
