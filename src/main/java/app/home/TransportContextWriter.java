package app.home;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.priority.PriorityMapping;

import mvp.BasePresenter;

import callbacks.Consumer2;

import com.google.android.datatransport.runtime.TransportContext;


/**
 * The constructor used decides the role. With a TransportContext, apply upserts next_request_ms.
 * With a TodayPresenter, accept forwards a flag. Calling the other method throws
 * ClassCastException.
 */
public final class TransportContextWriter
implements Consumer2,
z20.m_2.a_2 {
    public final long nextRequestMs;
    public final Object context;

    public TransportContextWriter(long nextRequestMs, TransportContext transportContext) {
        this.nextRequestMs = nextRequestMs;
        this.context = transportContext;
    }

    public TransportContextWriter(TodayPresenter presenter, long nextRequestMs) {
        this.context = presenter;
        this.nextRequestMs = nextRequestMs;
    }

    @Override
    public final Object apply(Object object) {
        String[] stringArray = new String[2];
        TransportContext transportContext = (TransportContext) this.context;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) object;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(this.nextRequestMs));
        stringArray[0] = transportContext.getBackendName();
        stringArray[1] = String.valueOf(PriorityMapping.toValue(transportContext.getPriority()));
        // Update first. If no row matches the backend name and mapped priority, insert one
        // carrying the key columns too. Priority is stored as its PriorityMapping value, so the
        // where argument and the inserted column use the same number.
        if (sQLiteDatabase.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", stringArray) < 1) {
            contentValues.put("backend_name", transportContext.getBackendName());
            contentValues.put("priority", Integer.valueOf(PriorityMapping.toValue(transportContext.getPriority())));
            sQLiteDatabase.insert("transport_contexts", null, contentValues);
        }
        return null;
    }

    @Override
    public final void accept(Object object) {
        BasePresenter presenter = (TodayPresenter) this.context;
        Boolean value = (Boolean) object;
        // Forwards nextRequestMs together with the received Boolean to the view.
        presenter.runOnView(new TimestampUpdate(this.nextRequestMs, value));
    }
}
