/*
 * Shared base for property references. It decodes flags, lazily resolves and caches the real
 * Kotlin reflection object through computeReflection, and forwards KProperty queries to it.
 * getKotlinProperty throws when the property is synthetic, or when resolution yields this same
 * object, which marks reflection as unavailable. Equality, hashing and text use owner container,
 * name, signature and receiver, and defer to the resolved reflection for other KProperty values.
 */
package reflect;

import androidx.activity.MergedHelpers;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class ReflectivePropertyBase extends ReflectiveCallable implements KProperty {
    /**
     * Synthetic properties skip resolution: getReflected returns this and getKotlinProperty always
     * throws for them.
     */
    public final boolean isSynthetic;

    public ReflectivePropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
        // Bit 1 of flags sets isTopLevel and bit 2 sets isSynthetic; flags 3 gives a synthetic
        // top-level property, flags 2 a synthetic one only.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.isSynthetic = (flags & 2) == 2;
    }

    public final KCallable getReflected() {
        KCallable result;
        if (this.isSynthetic) {
            result = this;
        } else {
            result = this.reflected;
            // Computed once and stored in the transient field; later calls reuse it until
            // deserialization clears it.
            if (result == null) {
                result = this.computeReflection();
                this.reflected = result;
            }
        }
        return result;
    }

    public final KProperty getKotlinProperty() {
        if (this.isSynthetic) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
        } else {
            KCallable callable = this.getReflected();
            // Identity, not equality, is the unavailability signal, so computeReflection must
            // return a different object for real reflection.
            if (callable == this) {
                throw new KotlinReflectionNotSupportedError();
            } else {
                return (KProperty) callable;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof ReflectivePropertyBase) {
            ReflectivePropertyBase property = (ReflectivePropertyBase) other;
            // Owner container is compared first, then name and signature, and the bound receiver
            // last; all four must match.
            if (!this.getOwnerClass().equals(property.getOwnerClass())) {
                return false;
            } else {
                boolean result;
                if (!this.name.equals(property.name)) {
                    result = false;
                } else if (!this.signature.equals(property.signature)) {
                    result = false;
                } else {
                    result = Intrinsics.areEqual(this.receiver, property.receiver);
                }

                return result;
            }
        } else if (other instanceof KProperty) {
            // A different KProperty implementation is compared with the resolved reflection, so a
            // reference can equal the real property it stands for.
            return other.equals(this.getReflected());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Built from owner container, name and signature only; the receiver is left out, and equal
        // references share these three fields, so they hash alike.
        return this.signature.hashCode() + MergedHelpers.hashStep(this.name, this.getOwnerClass().hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // Resolves reflection first, possibly computing and caching it, so calling toString can
        // fill the cache.
        KCallable callable = this.getReflected();
        if (callable != this) {
            return callable.toString();
        } else {
            return MergedHelpers.appendAndBuild(new StringBuilder("property "), this.name, " (Kotlin reflection is not available)");
        }
    }

    // KCallable and KProperty members read through the resolved reflection.
    @Override
    public java.util.List getAnnotations() { return this.getKotlinProperty().getAnnotations(); }

    @Override
    public java.util.List getParameters() { return this.getKotlinProperty().getParameters(); }

    @Override
    public kotlin.reflect.KType getReturnType() { return this.getKotlinProperty().getReturnType(); }

    @Override
    public java.util.List getTypeParameters() { return this.getKotlinProperty().getTypeParameters(); }

    @Override
    public Object call(Object... args) { return this.getKotlinProperty().call(args); }

    @Override
    public Object callBy(java.util.Map args) { return this.getKotlinProperty().callBy(args); }

    @Override
    public kotlin.reflect.KVisibility getVisibility() { return this.getKotlinProperty().getVisibility(); }

    @Override
    public boolean isFinal() { return this.getKotlinProperty().isFinal(); }

    @Override
    public boolean isOpen() { return this.getKotlinProperty().isOpen(); }

    @Override
    public boolean isAbstract() { return this.getKotlinProperty().isAbstract(); }

    /**
     * Answered locally as false without resolving reflection, unlike the neighbouring members.
     */
    @Override
    public boolean isSuspend() { return false; }

    @Override
    public boolean isLateinit() { return this.getKotlinProperty().isLateinit(); }

    @Override
    public boolean isConst() { return this.getKotlinProperty().isConst(); }

    /**
     * Records the NoReceiver marker with no owner, name or signature and marks the property
     * neither synthetic nor top-level.
     */
    public ReflectivePropertyBase() {
        super(NoReceiver.INSTANCE, (Class) null, (String) null, (String) null, false);
        this.isSynthetic = false;
    }
}
