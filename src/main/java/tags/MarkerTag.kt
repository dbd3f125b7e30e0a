/*
 * Member-less subtype of BaseTag, and through it of Tag.
 */
package tags

interface MarkerTag : BaseTag
