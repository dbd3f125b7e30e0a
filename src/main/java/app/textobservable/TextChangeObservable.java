package app.textobservable;

import android.text.Editable;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import textchange.TextChangeEvent;
import textchange.TextViewChangeSource;

/**
 * Emits change events for a {@link TextView}, starting with its current text.
 */
public abstract class TextChangeObservable<T> extends Observable<T> {

    /**
     * Creates the listener for changes on the {@link TextView}, hands it to the
     * observer and emits the current text.
     */
    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        // Only works when this is a TextViewChangeSource; any other subclass fails with
        // ClassCastException.
        TextViewChangeSource source = (TextViewChangeSource) this;
        TextView view = source.view;
        TextViewChangeSource.TextChangeListener listener = new TextViewChangeSource.TextChangeListener(view, (Observer<? super TextChangeEvent>) observer);
        // The observer gets the listener before it is attached, so it can dispose before the first
        // event.
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);

        Editable editable = view.getEditableText();
        observer.onNext((T)new TextChangeEvent(view, editable));
    }
}
