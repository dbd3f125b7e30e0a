/*
 * Header row model whose identity in list diffing is its text resource alone.
 */
package app.circles.viewmodel

data class SectionHeaderViewModel(
    val textRes: Int,
    val iconRes: Int,
    val iconTintColor: Int,
    val useBigSpacingTop: Boolean
) : FeedItemViewModel {

    override fun isSameItem(other: FeedItemViewModel): Boolean {
        return other is SectionHeaderViewModel && other.textRes == textRes
    }
}
