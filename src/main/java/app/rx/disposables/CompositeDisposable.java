/*
 * Holds a set of Disposables that are disposed together, and disposes at once anything added after
 * that point. The disposed flag is read without locking as a fast path and checked again inside
 * synchronized(this), which also guards the set. The set is created on the first add and dropped
 * on dispose. dispose calls each item's dispose outside the lock, collects the failures and
 * rethrows them once every item has been tried.
 */
package app.rx.disposables;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

import disposables.DisposableContainer;
import io.reactivex.disposables.Disposable;
import results.ResultsKt;
import io.reactivex.internal.util.ExceptionHelper;
import rxutil.OpenHashSet;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    public volatile boolean disposed;
    public OpenHashSet<Disposable> disposables;

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            // Detaching the set under the lock means later add and remove calls see disposed and
            // never touch the items being disposed here.
            disposables = null;
        }
        if (set != null) {
            List<Throwable> errors = null;
            // Walks the raw slot array; empty slots are null and fail the instanceof test.
            for (Object o : set.keys) {
                if (o instanceof Disposable) {
                    try {
                        ((Disposable) o).dispose();
                    } catch (Throwable ex) {
                        ResultsKt.throwIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(ex);
                    }
                }
            }
            if (errors != null) {
                // A single failure is rethrown through ExceptionHelper.wrapOrThrow, which throws
                // Errors directly and wraps checked exceptions in a RuntimeException. Two or more
                // failures are bundled into a CompositeException.
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean delete(Disposable d) {
        // Only an item that was actually removed is disposed; an item not in the set is left alone
        // and false is returned.
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        if (d == null) {
            throw new NullPointerException("Disposable item is null");
        }
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = disposables;
            if (set == null) {
                return false;
            }
            // open addressing lookup with linear probing
            Object[] keys = set.keys;
            int mask = set.mask;
            // The slot search only finds d if this mixing and the linear probe order match what
            // OpenHashSet used when it stored the item.
            int hash = d.hashCode() * -1640531527;
            int pos = (hash ^ hash >>> 16) & mask;
            Object current = keys[pos];
            if (current == null) {
                return false;
            }
            if (!current.equals(d)) {
                do {
                    pos = pos + 1 & mask;
                    current = keys[pos];
                    // An empty slot ends the probe chain, which means d is not in the set.
                    if (current == null) {
                        return false;
                    }
                } while (!current.equals(d));
            }
            set.removeEntry(pos, mask, keys);
        }

        return true;
    }

    @Override
    public boolean add(Disposable d) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        this.disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // already disposed: the added item is disposed right away
        d.dispose();
        return false;
    }
}
