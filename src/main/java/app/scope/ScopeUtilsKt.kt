package app.scope

import app.descriptors.NamedScopeOwner
import app.descriptors.ScopeOwner
import app.lookup.ScopeLocation
import app.lookup.ScopeTracker
import app.names.Name

/**
 * The body is empty, so calling this never changes the tracker.
 */
fun ScopeTracker.validateScope(descriptor: ScopeLocation?, scopeOwner: ScopeOwner, name: Name) {
    // Intentionally empty
}

fun ScopeTracker.logScopeName(kotlinType: ScopeLocation?, scopeOwner: NamedScopeOwner, name: Name) {
    val scopeOwnerName = scopeOwner.qualifiedName().asString()
    val nameString: String = name.asString()
}
