package app.tabs;

import androidx.databinding.ViewDataBinding;

import animatable.KeyframedValue;
import app.config4.RemoteConfigStore;
import app.shake.CommonUtils;
import app.util.support.BindingHolder;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import databinding.ActivityMainBinding;
import keyframes.KeyframeItem;
import text.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * child is typed per use: the next controller, the host, a keyframe list or a config store. Each
 * method casts it to what it expects and throws ClassCastException otherwise.
 */
public abstract class ChainedController implements KeyframedValue {
    // Selects how toString() renders this instance
    public final int variant;
    // Depending on the use: the next controller in the chain, the host, a keyframe list or a config store
    public Object child;

    public ChainedController(int variant) {
        this.variant = variant;
    }

    /**
     * Walks to the end of the chain and appends there, so events reach controllers in insertion
     * order.
     */
    public final void appendChild(ChainedController child) {
        ChainedController current = (ChainedController) this.child;
        if (current == null) {
            this.child = child;
        } else {
            current.appendChild(child);
        }
    }

    @Override
    public final boolean isStatic() {
        // An empty list, or a single static keyframe, is static.
        return ((List) child).isEmpty() || ((List) child).size() == 1 && ((KeyframeItem) ((List) child).get(0)).isStatic();
    }

    @Override
    public final List getKeyframes() {
        return (List) child;
    }

    /**
     * Throws while the host has no activity.
     */
    public final MainActivity getActivity() {
        MainTabsHost host = (MainTabsHost) child;
        CommonUtils.checkNotNull(host.activity,
                "You cannot use activity() before `onPostCreate` and after `onPreDestroy`");
        return host.activity;
    }

    public final ActivityMainBinding getBinding() {
        BindingHolder host = (MainTabsHost) child;
        CommonUtils.checkNotNull(host.binding, "call initBinding(...) before using binding()");
        ViewDataBinding binding = host.binding;
        return (ActivityMainBinding) binding;
    }

    @Override
    public final String toString() {
        switch (variant) {
            case 3:
                {
                    // An empty list gives "". Two values give e.g. "values=[a, b]".
                    StringBuilder builder = new StringBuilder();
                    if (!((List) child).isEmpty()) {
                        builder.append("values=");
                        builder.append(Arrays.toString(((List) child).toArray()));
                    }
                    return builder.toString();
                }
            default:
                return super.toString();
        }
    }

    public final Optional getConfigValue(String key) {
        Ln.d("BaseContentManager", "Reading config value from RC: %s", key);
        String string = ((RemoteConfigStore) child).getString(key);
        // Null and empty values are both treated as absent.
        if (StringUtils.isEmpty(string)) {
            Ln.i("BaseContentManager", "No %s available.", key);
            return Optional.empty();
        }
        return Optional.of(string);
    }

    public final void dispatchEvent(TriggeredEvent event) {
        // An event goes on only if this controller did not consume it. It stops at the end of the
        // chain.
        if (!handleEvent(event)) {
            ChainedController next = (ChainedController) child;
            if (next != null) {
                next.dispatchEvent(event);
            }
        }
    }

    public ChainedController(Object child, int variant) {
        this.variant = variant;
        this.child = child;
    }

    /**
     * Called when a new trigger event was received.
     *
     * @param event the received event
     * @return true if you want to intercept and cancel the event, false if you want to
     * forward the event (by returning false, {@link #dispatchEvent(TriggeredEvent)}
     * will pass the event to next child in the chain, if exists).
     */
    public boolean handleEvent(TriggeredEvent event) {
        // Controllers that do not handle trigger events forward them.
        return false;
    }
}
