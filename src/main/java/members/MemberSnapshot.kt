package members

/**
 * The circle's member count and member state as last loaded, kept to rebuild the feed's top bar.
 */
class MemberSnapshot(
    val count: Int,
    val state: MembersState?,
)
