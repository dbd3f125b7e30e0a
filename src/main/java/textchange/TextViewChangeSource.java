/*
 * Forwards text changes of a view to an RxJava observer. TextChangeListener is the TextWatcher
 * that does this: on each afterTextChanged it sends the observer a TextChangeEvent holding the
 * view and the changed Editable, unless it has been disposed. Disposing it removes it from the
 * view's watchers and stops further events.
 */
package textchange;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.textobservable.TextChangeObservable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Emits a {@link TextChangeEvent} for the view's current text and after every change. */
public final class TextViewChangeSource extends TextChangeObservable<TextChangeEvent> {
    public final TextView view;

    public TextViewChangeSource(TextView view) {
        this.view = view;
    }

    /** Watches the view and hands each change to the observer until disposed. */
    public static final class TextChangeListener implements TextWatcher, Disposable {
        private final TextView view;
        private final Observer<? super TextChangeEvent> observer;
        /**
         * Makes dispose act once: compareAndSet turns false into true only for the first caller,
         * so a second dispose, even from another thread, removes nothing.
         */
        private final AtomicBoolean disposed = new AtomicBoolean();

        public TextChangeListener(TextView view, Observer<? super TextChangeEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        /**
         * Left empty: only the text after a change is reported.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checked on every change, so a change that arrives after dispose is dropped.
            if (!isDisposed()) {
                observer.onNext(new TextChangeEvent(view, s));
            }
        }

        @Override
        public void dispose() {
            if (disposed.compareAndSet(false, true)) {
                view.removeTextChangedListener(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }
    }
}
