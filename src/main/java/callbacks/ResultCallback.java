/*
 * Declares a nested Listener that takes each finished Result through accept2.
 */
package callbacks;

import result.Result;

public interface ResultCallback<T> {

    interface Listener<T> {
        void accept2(Result<T> result);
    }
}
