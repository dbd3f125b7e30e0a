/*
 * Adapts a given IBinder to IInterface: asBinder hands back exactly the binder passed to the
 * constructor.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {

    public final IBinder remote;

    public BinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    final public IBinder asBinder() {
        return remote;
    }
}
