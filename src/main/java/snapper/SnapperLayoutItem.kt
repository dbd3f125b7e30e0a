/*
 * Adapts a LazyListItemInfo to SnapperLayoutItemInfo, forwarding its index, offset and size
 * unchanged.
 */
package snapper

import androidx.compose.foundation.lazy.LazyListItemInfo

class SnapperLayoutItem(val lazyListItem: LazyListItemInfo) : SnapperLayoutItemInfo() {
    override fun index(): Int = lazyListItem.index
    override fun offset(): Int = lazyListItem.offset
    override fun size(): Int = lazyListItem.size
}
