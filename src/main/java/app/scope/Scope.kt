package app.scope

/**
 * A scope of members. Empty is the one scope with no members; lists of scopes leave it out.
 */
interface Scope {
    object Empty : Scope
}
