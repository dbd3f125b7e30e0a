/*
 * Routes view creation through creators.applyParallax. Platform tags without a package are tried
 * under three package prefixes before the base inflater's own lookup. Any factory set later is
 * wrapped so its views take the same path. cloneInContext hands the same creators to the copy, so
 * inflaters derived for other contexts keep the wrapping.
 */
package view.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import camera.MultiTypeHandler;

/**
 * A LayoutInflater for a wrapped context: every view it or its factories create passes through
 * the wrapper's view creators (parallax attributes, then each ViewCreator in order).
 */
public final class ContextInflater extends LayoutInflater {

    /**
     * Order matters: the first prefix under which createView finds a class wins, e.g. "TextView"
     * resolves as android.widget.TextView and the later prefixes are not tried.
     */
    private static final String[] CLASS_PREFIXES = {"android.widget.", "android.webkit.", "android.app."};

    public final MultiTypeHandler creators;

    public ContextInflater(LayoutInflater original, Context newContext, MultiTypeHandler creators) {
        super(original, newContext);
        this.creators = creators;
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new ContextInflater(this, newContext, creators);
    }

    @Override
    public void setFactory(Factory factory) {
        // A factory that is already a wrapper is installed as it is, so its views do not pass
        // through the creators twice.
        super.setFactory(factory instanceof WrapperFactory ? factory : new WrapperFactory(factory, creators));
    }

    @Override
    public void setFactory2(Factory2 factory) {
        super.setFactory2(factory instanceof WrapperFactory2 ? factory : new WrapperFactory2(factory, creators));
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        View view = null;
        for (String prefix : CLASS_PREFIXES) {
            try {
                // createView throws ClassNotFoundException when no class of that name exists under
                // the prefix; it is dropped so the next prefix is tried.
                view = createView(name, prefix, attrs);
            } catch (ClassNotFoundException ignored) {
            }
            if (view != null) {
                break;
            }
        }
        if (view == null) {
            // Only when no prefix matched does the base lookup run, and its ClassNotFoundException
            // reaches the caller.
            view = super.onCreateView(name, attrs);
        }
        // A view found through a prefix also goes through applyParallax, with this inflater's
        // context and the tag's attributes.
        return creators.applyParallax(getContext(), attrs, view);
    }

    /** Passes the views of a Factory through the view creators. */
    public static final class WrapperFactory implements Factory {
        public final Factory factory;
        public final MultiTypeHandler creators;

        public WrapperFactory(Factory factory, MultiTypeHandler creators) {
            this.factory = factory;
            this.creators = creators;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // The wrapped factory's result, null included, is handed to applyParallax unchanged.
            return creators.applyParallax(context, attrs, factory.onCreateView(name, context, attrs));
        }
    }

    /** Passes the views of a Factory2 through the view creators. */
    public static final class WrapperFactory2 implements Factory2 {
        public final Factory2 factory;
        public final MultiTypeHandler creators;

        public WrapperFactory2(Factory2 factory, MultiTypeHandler creators) {
            this.factory = factory;
            this.creators = creators;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            // Both overloads are wrapped, so a view reaches applyParallax whichever one the
            // inflater calls.
            return creators.applyParallax(context, attrs, factory.onCreateView(parent, name, context, attrs));
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return creators.applyParallax(context, attrs, factory.onCreateView(name, context, attrs));
        }
    }
}
