/*
 * Member-less subtype of BaseTag, a sibling of MarkerTag.
 */
package tags

interface OtherTag : BaseTag
