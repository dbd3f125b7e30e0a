/*
 * Invoked as a function, it loads items for the context owner's container using request and
 * filter; a missing container or a null loader result yields an empty list.
 */
package app.content.loader

import app.content.item.ContentItem
import app.dispatch2.LorviTroPresenter

class ContentListProvider(
        val repository: EditorialPresenter,
        val request: LorviTroPresenter,
        val filter: MemberKind
) : () -> List<ContentItem> {

    override fun invoke(): List<ContentItem> {
        val challenge = repository.containerFor(repository.context.owner)
        return (if (challenge != null) {
            repository.context.components.itemLoader.loadItems(challenge, request, filter)
        } else null) ?: emptyList()
    }
}
