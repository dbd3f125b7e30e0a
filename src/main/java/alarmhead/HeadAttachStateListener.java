package alarmhead;

import android.view.View;

import co.sylavik.app.alarm.AlarmHeadService;

/** Ties the alarm head's presenter to the head's window: attached while the head is on screen. */
public final class HeadAttachStateListener implements View.OnAttachStateChangeListener {
    public final AlarmHeadService service;

    public HeadAttachStateListener(AlarmHeadService service) {
        this.service = service;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        service.presenter.attachView(service);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        service.presenter.detachView(service);
    }
}
