// Stand-in for kotlin-reflect's internal CallableMemberDescriptor: its original declaration and
// the members it overrides.
package descriptors;

import java.util.Collection;

public interface Descriptor {
    Descriptor getOriginal();

    Collection getMembers();
}
