/*
 * Tracks a group of disposables so that one dispose call releases them all. A volatile disposed
 * flag gives a lock-free fast path, and every change is checked again under the object's monitor.
 * Once the group is disposed, add disposes the incoming item at once and removals fail.
 */
package disposables;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import results.ResultsKt;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.util.ExceptionHelper;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created on the first add and set to null by dispose, so null means either nothing was added
     * yet or the group is already disposed. Duplicate entries are kept.
     */
    public LinkedList disposables;
    /**
     * Volatile so the unlocked checks see the write made under the lock.
     */
    public volatile boolean disposed;

    @Override // rx.Disposable
    public final void dispose() {
        List list;
        if (!this.disposed) {
            synchronized (this) {
                list = null;
                if (!this.disposed) {
                    this.disposed = true;
                    // The list is taken out under the lock and its items are disposed outside it,
                    // so only one caller ever walks it and no item's dispose runs while the
                    // monitor is held.
                    list = this.disposables;
                    this.disposables = null;
                }
            }
            if (list != null) {
                ArrayList arrayList = null;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Disposable disposable = (Disposable) it.next();
                    try {
                        disposable.dispose();
                    } catch (Throwable th) {
                        // Every item is still disposed when one throws; each error goes to
                        // throwIfFatal first and is then gathered. Example: with three items where
                        // only the second throws, all three are tried and that one error is
                        // rethrown; if two throw, both go into a CompositeException.
                        ResultsKt.throwIfFatal(th);
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                        }
                        arrayList.add(th);
                    }
                }
                if (arrayList != null) {
                    if (arrayList.size() == 1) {
                        throw ExceptionHelper.wrapOrThrow((Throwable) arrayList.get(0));
                    }
                    throw new CompositeException(arrayList);
                }
            }
        }
    }

    @Override // rx.Disposable
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override // disposables.DisposableContainer
    public final boolean delete(Disposable disposable) {
        // An item that is not found here is left undisposed, and false is returned.
        if (!remove(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    @Override // disposables.DisposableContainer
    public final boolean remove(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("Disposable item is null");
        } else if (this.disposed) {
            return false;
        } else {
            synchronized (this) {
                if (this.disposed) {
                    return false;
                }
                LinkedList linkedList = this.disposables;
                if (linkedList != null) {
                    // Only the first equal occurrence is removed.
                    if (linkedList.remove(disposable)) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override // disposables.DisposableContainer
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    LinkedList linkedList = this.disposables;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        this.disposables = linkedList;
                    }
                    linkedList.add(disposable);
                    return true;
                }
            }
        }
        // Already disposed: the new item is disposed right away.
        disposable.dispose();
        return false;
    }
}
