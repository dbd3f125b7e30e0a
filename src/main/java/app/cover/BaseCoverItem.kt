package app.cover

/**
 * An entry of the cover picker; its view type tells the adapter which row to show.
 */
abstract class BaseCoverItem {
    abstract fun getViewType(): Int

    enum class ViewType {
        PREDEFINED_COVER,
        PERSONAL_COVER,
    }
}
