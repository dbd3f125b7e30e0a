package tags

/**
 * Root of the tag markers; has no members.
 */
interface Tag
