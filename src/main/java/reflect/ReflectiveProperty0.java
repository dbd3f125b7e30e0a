/*
 * Two-argument property reference fixed to describe the dataStore getter of
 * PreferencesStore.Companion, with the NoReceiver marker as receiver. Reads go through the Kotlin
 * property from getKotlinProperty, using its getter with two arguments.
 */
package reflect;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty2;
import storage.PreferencesStore;

public abstract class ReflectiveProperty0 extends ReflectivePropertyBase implements KProperty2 {
    public ReflectiveProperty0(int flags) {
        // Flags 0 reach the base class, so the reference is neither top-level nor synthetic and
        // reflection is resolved lazily.
        super(NoReceiver.INSTANCE, PreferencesStore.Companion.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
    }

    @Override
    public final KCallable computeReflection() {
        // With the base factory this returns this same object, so getKotlinProperty reports
        // reflection as unavailable and throws.
        return ReflectionHolder.FACTORY.mutableProperty0(this);
    }

    @Override
    public final KProperty2.Getter getGetter() {
        return ((KProperty2) this.getKotlinProperty()).getGetter();
    }

    @Override
    public final Object get(Object first, Object second) {
        // Uses Getter.call while invoke uses Getter.invoke; both throw from getKotlinProperty when
        // no Kotlin property resolves.
        return this.getGetter().call(first, second);
    }

    @Override
    public final Object getDelegate(Object first, Object second) {
        return ((KProperty2) this.getKotlinProperty()).getDelegate(first, second);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return this.getGetter().invoke(first, second);
    }
}
