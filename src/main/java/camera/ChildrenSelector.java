package camera;

import app.callbacks.CapabilityLookup;

import app.collections.EmptyIterables;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import java.util.Collection;

import quirks.RecursiveCapability;

import kotlin.reflect.jvm.internal.impl.utils.DFS;

/**
 * Lists the descriptors a descriptor overrides. In recursive mode it lists those the original
 * descriptor overrides instead.
 */
public final class ChildrenSelector implements DFS.Neighbors {

    public final boolean recursive;

    public ChildrenSelector(final CapabilityLookup capabilityLookup) {
        recursive = capabilityLookup.has(RecursiveCapability.class);
    }

    public ChildrenSelector(boolean p) {
        recursive = p;
    }

    @Override
    public final Iterable getNeighbors(Object obj) {
        CallableMemberDescriptor descriptor = (CallableMemberDescriptor) obj;
        Collection collection = null;
        if (recursive) {
            if (descriptor == null) {
                descriptor = null;
            } else {
                descriptor = descriptor.getOriginal();
            }
        }
        if (descriptor != null) {
            collection = descriptor.getOverriddenDescriptors();
        }

        // Returns the shared empty iterable, never null, when the descriptor or its overridden
        // descriptors are null, so callers can iterate without a null check.
        return collection == null ? EmptyIterables.EMPTY : (Iterable) collection;

    }
}
