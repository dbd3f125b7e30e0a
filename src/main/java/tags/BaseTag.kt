/*
 * Member-less subtype of Tag, extended by MarkerTag and OtherTag.
 */
package tags

interface BaseTag : Tag
