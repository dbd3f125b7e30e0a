package view.inflater;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import camera.MultiTypeHandler;

/**
 * Wraps a context and uses {@link LayoutInflater} based on provided
 * {@link ViewCreator}s for the given sub-context.
 */
public final class InflaterContextWrapper extends ContextWrapper {
    public ContextInflater factory;
    public final MultiTypeHandler creators;

    public InflaterContextWrapper(Context context, ViewCreator... viewCreators) {
        super(context);
        this.creators = new MultiTypeHandler(viewCreators);
    }

    /**
     * The layout inflater is created once per wrapper on first request; every other service comes
     * from the base context.
     */
    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (factory == null) {
                // It is cloned from the base context's inflater, because LayoutInflater.from(this)
                // would call this method again.
                ContextInflater inflater = new ContextInflater(LayoutInflater.from(getBaseContext()), this, creators);
                factory = inflater;
                // Re-apply a factory that is not yet one of the inflater's own wrappers
                if (inflater.getFactory2() != null && !(inflater.getFactory2() instanceof ContextInflater.WrapperFactory2)) {
                    inflater.setFactory2(inflater.getFactory2());
                } else if (inflater.getFactory() != null && !(inflater.getFactory() instanceof ContextInflater.WrapperFactory)) {
                    inflater.setFactory(inflater.getFactory());
                }
            }
            return factory;
        }
        return super.getSystemService(name);
    }
}
