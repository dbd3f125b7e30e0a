package app.ipc;

import android.os.Binder;
import android.os.IInterface;

/**
 * Service-side counterpart of BinderProxy, adding nothing to Binder.
 */
public class BinderStub extends Binder implements IInterface {
}
