/*
 * A contract CompositeDisposable implements; there, delete disposes the removed item and remove
 * does not.
 */
package disposables;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {
    boolean delete(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean add(Disposable disposable);
}
