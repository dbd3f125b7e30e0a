/*
 * Bundles five callback roles in one object, and each role reads the three captured values as its
 * own types. apply evaluates a rule-engine event. run picks the skill screen's next step from a
 * loaded skill. accept forwards a string to an upload presenter's view, and invoke passes player
 * events to static handlers. Only apply and invoke consult caseId; run and accept ignore it. A
 * caller must capture objects of exactly the types the called method casts to, or a
 * ClassCastException is thrown there.
 */
package app.syvalix;

import cache.CacheViewAction;

import callbacks.Consumer2;

import campaign.CampaignTask;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.notification.manager.PendingNotificationManager;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.manager.InteractionManager;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.v_2;

import java.util.Objects;

import listeners.EventDispatcher;

import mapping.ValueMapper;

import mvp.BasePresenter;
import mvp.View2;

import tasks.ValueHolder;

import text.StringUtils;

import app.transport.FileUploadPresenter;
import app.transport.TransportSource;

/**
 * Shared callback whose behaviour is selected by {@code caseId}; the three captured values are
 * interpreted differently for each case.
 */
public final class SwitchedCallback implements BasePresenter.ViewAction, CampaignTask, Consumer2, p_2.a_2, EventDispatcher.Listener {

    /**
     * apply treats 1 specially and every other value as its default; invoke acts only on 4 and 5.
     */
    public final int caseId;

    public final Object first;

    public final Object second;

    public final Object third;

    public SwitchedCallback(int caseId, Object first, Object second, Object third) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply() {
        // Both branches pass the name and event to the rule engine, but only the default branch
        // first rejects an empty name. So with an empty name, case 1 still asks the engine while
        // any other case returns false without asking it.
        switch (this.caseId) {
            case 1: {
                PendingNotificationManager manager = (PendingNotificationManager) this.first;
                String eventName = (String) this.second;
                TriggeredEvent event = (TriggeredEvent) this.third;
                return manager.ruleEngine.evaluateEvent(eventName, event);
            }
            default: {
                InteractionManager manager = (InteractionManager) this.first;
                String eventName = (String) this.second;
                TriggeredEvent event = (TriggeredEvent) this.third;
                return !StringUtils.isEmpty(eventName) && manager.ruleEngine.evaluateEvent(eventName, event);
            }
        }
    }

    @Override
    public final void run(View2 view2) {
        DravoVioPresenter presenter = (DravoVioPresenter) this.first;
        ValueHolder dravoVioHolder = (ValueHolder) this.second;
        ValueHolder resultHolder = (ValueHolder) this.third;
        DravoVioView view = (DravoVioView) view2;
        // An empty holder or a completed skill leads to showNextScreen. An incomplete free
        // challenge shows the switch with the mapped check result, falling back to FALSE when
        // resultHolder holds null. Any other incomplete skill shows the paywall.
        DravoVio dravoVio = (DravoVio) dravoVioHolder.get();
        if (dravoVio != null && !dravoVio.isCompleted()) {
            if (dravoVio.isFreeChallenge()) {
                view.showSwitch((Boolean) java.util.Optional.ofNullable(resultHolder.get()).map(new ValueMapper(28)).orElse(Boolean.FALSE));
            } else {
                view.showPaywall();
            }
        } else {
            presenter.showNextScreen();
        }
    }

    @Override
    public final void accept(Object obj) {
        FileUploadPresenter.SourceListener listener = (FileUploadPresenter.SourceListener) this.first;
        ValueHolder sourceHolder = (ValueHolder) this.second;
        String value = (String) obj;
        // The holder must already hold a source, or requireNonNull throws NullPointerException.
        // Only the CACHE source posts a CacheViewAction carrying the received string; every other
        // source is ignored.
        TransportSource source = (TransportSource) sourceHolder.get();
        Objects.requireNonNull(source);
        if (source == TransportSource.CACHE) {
            CacheViewAction action = new CacheViewAction(value, 16);
            listener.presenter.runOnView(action);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Cases 4 and 5 forward the three captured values plus the event object to two different
        // static handlers, each casting them to its own types.
        switch (this.caseId) {
            case 4:
                com.applovin.exoplayer2.a.a_2.r((com.applovin.exoplayer2.a.b_2.a_2) this.first, (j_2) this.second,
                        (m_2) this.third, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 5:
                com.applovin.exoplayer2.a.a_2.l((com.applovin.exoplayer2.a.b_2.a_2) this.first, (v_2) this.second,
                        (h_2) this.third, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            default:
                // Other listener events need no handling.
                return;
        }
    }
}
