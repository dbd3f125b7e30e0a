/*
 * Holds the bindable state for a circle member list: two flags that notify data binding when set,
 * a diff-backed member list, and an item binding that gives each row its member plus the shared
 * listener as an extra.
 */
package app.dorrero

import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.DiffUtil
import co.thefab.mind.R
import feed.member.FeedMember
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList

class CircleMemberAdapter(
    val listener: CircleMemberListener
) : BaseObservable() {

    // Raw numbers are the generated data binding property ids
    var showBadge: Boolean = false
        set(badged) {
            field = badged
            notifyPropertyChanged(40)
        }

    var showActions: Boolean = false
        set(showActions) {
            field = showActions
            notifyPropertyChanged(18)
        }

    /**
     * Updates to this list are diffed with MemberDiffCallback, so only changed rows rebind.
     */
    val memberDiffer = DiffObservableList<FeedMember>(MemberDiffCallback())

    val itemBinding: ItemBinding<FeedMember> = ItemBinding
        .of<FeedMember>(73, R.layout.layout_circle_member_on_member_list)
        .bindExtra(39, listener)

    var showAvatar = false
    var showHeader = false

    class MemberDiffCallback : DiffUtil.ItemCallback<FeedMember>() {

        override fun areItemsTheSame(oldItem: FeedMember, newItem: FeedMember): Boolean {
            // Rows match by id, so a member whose fields change is updated in place rather than
            // removed and re-added.
            return oldItem.getId() == newItem.getId()
        }

        override fun areContentsTheSame(oldItem: FeedMember, newItem: FeedMember): Boolean {
            // Relies on FeedMember equality, so an unchanged id with changed data still triggers a
            // rebind.
            return oldItem == newItem
        }
    }
}
