/*
 * Maps a LazyListItemInfo to a SnapperLayoutItem by delegating to its constructor.
 */
package snapper

import androidx.compose.foundation.lazy.LazyListItemInfo

object LazyItemInfoMapper : (LazyListItemInfo) -> SnapperLayoutItemInfo by ::SnapperLayoutItem
