package camera;

import app.callbacks.CapabilityLookup;

import app.collections.EmptyIterables;

import descriptors.Descriptor;

import java.util.Collection;

import markers.Markers;

import quirks.RecursiveCapability;

import traversal.Traversal;

/**
 * Lists a descriptor's members. In recursive mode it lists the members of the original descriptor
 * instead.
 */
public final class ChildrenSelector implements Traversal.Callback {

    public final boolean recursive;

    public ChildrenSelector(final CapabilityLookup capabilityLookup) {
        recursive = capabilityLookup.has(RecursiveCapability.class);
    }

    public ChildrenSelector(boolean p) {
        recursive = p;
    }

    @Override
    public final Iterable getSupertypes(Object obj) {
        Descriptor descriptor = (Descriptor) obj;
        int marker = Markers.MARKER;
        Collection collection = null;
        if (recursive) {
            if (descriptor == null) {
                descriptor = null;
            } else {
                descriptor = descriptor.getOriginal();
            }
        }
        if (descriptor != null) {
            collection = descriptor.getMembers();
        }

        // Returns the shared empty iterable, never null, when the descriptor or its members are
        // null, so callers can iterate without a null check.
        return collection == null ? EmptyIterables.EMPTY : (Iterable) collection;

    }
}
