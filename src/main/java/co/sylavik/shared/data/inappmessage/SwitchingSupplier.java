/*
 * Yields a value chosen by kind: 0 resolves the gravity of an InAppMessageBodyText source, and any
 * other kind instantiates a Class source as a MediaSource.Factory.
 */
package co.sylavik.shared.data.inappmessage;

import com.google.android.exoplayer2.source.MediaSource;

import lazy.ValueSupplier;

public final class SwitchingSupplier implements ValueSupplier {
    public final int kind;
    public final Object source;

    public SwitchingSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return InAppMessageBodyText.resolveGravity((InAppMessageBodyText) source);
            default:
                // The casts and the reflective call sit inside the try, so a wrong source type or
                // a missing public no-argument constructor becomes an IllegalStateException.
                try {
                    return (MediaSource.Factory) ((Class) source)
                            .getConstructor(new Class[0])
                            .newInstance(new Object[0]);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
