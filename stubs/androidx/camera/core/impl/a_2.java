// Stand-in for a CameraX core class under its R8 name (androidx.camera is not served); the
// app's decompiled camera2 code reaches it. This device has no camera, so it is never driven.
// Config.Option: an option id with its value class.
package androidx.camera.core.impl;

public final class a_2<T> {

    public final String id;
    public final Class<?> valueClass;
    public final Object token;

    public a_2(String id, Class<?> valueClass, Object token) {
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && id.equals(((a_2<?>) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
