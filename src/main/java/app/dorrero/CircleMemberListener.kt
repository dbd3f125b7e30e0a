/*
 * Callbacks a member row sends back to the screen that owns the list.
 */
package app.dorrero

import android.view.View
import feed.member.FeedMember

interface CircleMemberListener {
    fun onMemberClicked(view: View, member: FeedMember)

    fun onDetailsRequested()
}
