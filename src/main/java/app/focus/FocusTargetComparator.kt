/*
 * Orders focus target nodes for focus search. A node eligible for focus search sorts before one
 * that is not, and two ineligible nodes compare as 0. For two eligible nodes, each one's
 * LayoutNode is expanded into a root-first ancestor chain. The chains are walked in step, and the
 * first pair that differs decides the result by its placeOrder. Two nodes on the same LayoutNode
 * compare as 0.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.focus

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.isEligibleForFocusSearch
import androidx.compose.ui.node.LayoutNode

object FocusTargetComparator : Comparator<FocusTargetNode> {
        override fun compare(x1: FocusTargetNode?, x2: FocusTargetNode?): Int {
            // The parameters are nullable to match Comparator, but requireNotNull makes a null
            // argument throw IllegalArgumentException.
            val modifier1 = requireNotNull(x1)
            val modifier2 = requireNotNull(x2)

            val aIsEligible = modifier1.isEligibleForFocusSearch
            if (aIsEligible && modifier2.isEligibleForFocusSearch) {
                // A node with no coordinator, or a coordinator with no layoutNode, fails here with
                // IllegalStateException.
                val aAncestor = checkNotNull(modifier1.coordinator?.layoutNode)
                val bAncestor = checkNotNull(modifier2.coordinator?.layoutNode)

                when (aAncestor) {
                    bAncestor -> {
                        // Both nodes hang off the same LayoutNode: they are treated as equal.
                        return 0
                    }
                    else -> {
                        // Collect the ancestors of each LayoutNode, root first.
                        var aAncestors = arrayOfNulls<LayoutNode>(16)
                        var aSize = 0
                        var aItem: LayoutNode? = aAncestor
                        while (aItem != null) {
                            // When the array is full it doubles, so 16 slots become 32. copyOf
                            // fills the new slots with nulls.
                            if (aAncestors.size < aSize + 1) {
                                aAncestors = aAncestors.copyOf(maxOf(aSize + 1, aAncestors.size * 2))
                            }
                            // Each entry already stored shifts right by one so the newer parent
                            // can go at index 0. For a chain C -> B -> A, the array reads [C],
                            // then [B, C], then [A, B, C]. It ends root first, with aAncestor at
                            // index aSize - 1.
                            if (aSize != 0) {
                                aAncestors.copyInto(aAncestors, 1, 0, aSize)
                            }
                            aAncestors[0] = aItem
                            aSize++
                            aItem = aItem.parent
                        }
                        var bAncestors = arrayOfNulls<LayoutNode>(16)
                        var bSize = 0
                        var bItem: LayoutNode? = bAncestor
                        while (bItem != null) {
                            if (bAncestors.size < bSize + 1) {
                                bAncestors = bAncestors.copyOf(maxOf(bSize + 1, bAncestors.size * 2))
                            }
                            if (bSize != 0) {
                                bAncestors.copyInto(bAncestors, 1, 0, bSize)
                            }
                            bAncestors[0] = bItem
                            bSize++
                            bItem = bItem.parent
                        }

                        // Both lists start at the root, so the first index where they differ
                        // decides the order by comparing those LayoutNodes.
                        for (i in 0..minOf(aSize - 1, bSize - 1)) {
                            // If the two roots differ, index 0 already differs and the roots'
                            // place orders decide the result.
                            if (aAncestors[i] != bAncestors[i]) {
                                // The result takes its sign from comparing the place orders of the
                                // first pair that differs.
                                return aAncestors[i]!!.placeOrder.compareTo(bAncestors[i]!!.placeOrder)
                            }
                        }
                        // Reached only when the shorter chain matches the start of the longer one,
                        // that is, when one LayoutNode is an ancestor of the other.
                        error("Could not find a common ancestor between the two FocusModifiers.")
                    }
                }
            } else if (modifier1.isEligibleForFocusSearch) {
                // Only the first node is eligible, so it sorts ahead of the second.
                return -1
            } else if (modifier2.isEligibleForFocusSearch) {
                return 1
            }
            // Neither node is eligible, so the two count as equal.
            return 0
        }
    }
