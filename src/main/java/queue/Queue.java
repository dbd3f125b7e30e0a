/*
 * Queue that also reports its size and can be disposed.
 */
package queue;

import io.reactivex.disposables.Disposable;

public interface Queue<T> extends Disposable, SimpleQueue<Object> {

    int size();
}
