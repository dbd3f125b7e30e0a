/*
 * Section header data: id, title, optional introduction and a title-visibility flag.
 */
package cards

data class SectionTitleItem(
    val id: String,
    val title: String,
    val introduction: String?,
    val isTitleVisible: Boolean
)
