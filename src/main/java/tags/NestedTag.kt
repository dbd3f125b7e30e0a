/*
 * Declares no members of its own and nests Child, a separate Tag subtype.
 */
package tags

interface NestedTag : Tag {

    interface Child : Tag
}
