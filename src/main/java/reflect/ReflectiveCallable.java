/*
 * Base for callable references that carry their own descriptive data: an optional bound receiver,
 * owner class, name, JVM signature and a top-level flag. Subclasses supply computeReflection,
 * whose result is cached in the transient reflected field and so is rebuilt after deserialization.
 * getOwnerClass maps the owner to a package view for top-level declarations or to a class view
 * otherwise.
 */
package reflect;

import java.io.ObjectStreamException;
import java.io.Serializable;

import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;

public abstract class ReflectiveCallable implements KCallable, Serializable {
    public final Object receiver;
    /**
     * Transient cache, null after construction or deserialization until a subclass fills it.
     */
    public transient KCallable reflected;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;
    public static final int NO_RECEIVER;

    public ReflectiveCallable(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        super();
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    /**
     * Returns null when no owner was recorded; both views come from the shared ReflectionHolder
     * factory, so their concrete type depends on which factory was installed.
     */
    public KDeclarationContainer getOwnerClass() {
        if (this.owner == null) {
            return null;
        } else if (this.isTopLevel) {
            ReflectionFactory factory = ReflectionHolder.FACTORY;
            Class ownerClass = this.owner;
            String packageName = "";
            return factory.packageOf(ownerClass, packageName);
        } else {
            return ReflectionHolder.classOf(this.owner);
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    public String getSignature() {
        return this.signature;
    }

    public abstract KCallable computeReflection();

    static {
        NO_RECEIVER = 0;
    }

    /**
     * Singleton marker meaning that no receiver is bound.
     */
    public static final class NoReceiver implements Serializable {
        public static final NoReceiver INSTANCE;

        /**
         * Replaces any deserialized copy with INSTANCE, so identity checks against the marker
         * still hold after serialization.
         */
        private Object readResolve() throws ObjectStreamException {
            return INSTANCE;
        }

        static {
            NoReceiver instance = new NoReceiver();
            INSTANCE = instance;
        }
    }
}
