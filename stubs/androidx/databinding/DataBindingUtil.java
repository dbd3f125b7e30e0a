// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime, not served by Maven Central).
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates data-binding layouts and hands back their bindings, made by the app's mapper.
 *
 * The layouts are not run through the data-binding layout processor here, so they keep their
 * {@code <layout>} root and {@code <data>} block at run time. Inflation goes through an inflater
 * that turns those two elements into placeholder frames; the real root is then taken out of the
 * frame, tagged "layout/NAME_0" as the processor would tag it, and handed to the mapper.
 */
public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static void setDefaultComponent(DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View[] roots = inflateRoots(inflater, layoutId, parent, attachToParent);
        if (roots.length == 1) {
            return bind(bindingComponent, roots[0], layoutId);
        }
        return bind(bindingComponent, roots, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tagObj = root.getTag();
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String tag = (String) tagObj;
        int layoutId = sMapper.getLayoutId(tag);
        // Unlike the library, which throws as soon as the mapper does not know the tag, this stub
        // falls back to the layout named in the tag: "layout/main_0" gives the name "main", which
        // is looked up as a layout resource of the app's package.
        if (layoutId == 0 && tag.startsWith("layout/") && tag.endsWith("_0")) {
            String name = tag.substring("layout/".length(), tag.length() - 2);
            Context context = root.getContext();
            layoutId = context.getResources().getIdentifier(name, "layout", context.getPackageName());
        }
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tagObj);
        }
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, roots, layoutId);
    }

    /** The binding whose layout holds this view (the view itself or one of its parents). */
    public static <T extends ViewDataBinding> T findBinding(View view) {
        while (view != null) {
            T binding = getBinding(view);
            if (binding != null) {
                return binding;
            }
            Object tag = view.getTag();
            // Any string tag that starts with "layout" and ends with "_0" stops the search here,
            // whereas the library also checks where the slashes fall after "layout" before it
            // treats the view as an unbound root.
            if (tag instanceof String && ((String) tag).startsWith("layout") && ((String) tag).endsWith("_0")) {
                return null;
            }
            Object parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /** The binding of a root view made by this class, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        // The binding is read from the view's plain tag, the same slot that inflateRoots fills
        // with the "layout/NAME_0" string, whereas the library reads it from a keyed tag of its
        // own.
        Object tag = view == null ? null : view.getTag();
        return tag instanceof ViewDataBinding ? (T) tag : null;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            DataBindingComponent bindingComponent) {
        // Unlike the library, which calls the activity's setContentView with the layout id and
        // then binds the views added to the content frame, this stub inflates the roots itself and
        // sets a single root with its own layout params.
        View[] roots = inflateRoots(activity.getLayoutInflater(), layoutId, null, false);
        if (roots.length == 1) {
            ViewGroup.LayoutParams params = roots[0].getLayoutParams();
            if (params != null) {
                activity.setContentView(roots[0], params);
            } else {
                activity.setContentView(roots[0]);
            }
            return bind(bindingComponent, roots[0], layoutId);
        }
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        content.removeAllViews();
        for (View root : roots) {
            content.addView(root);
        }
        return bind(bindingComponent, roots, layoutId);
    }

    public static String convertBrIdToString(int id) {
        return sMapper.convertBrIdToString(id);
    }

    // ---- inflation of layouts that keep their <layout> root ----

    private static View[] inflateRoots(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attach) {
        Context context = inflater.getContext();
        if (!isBindingLayout(context, layoutId)) {
            View view = inflater.inflate(layoutId, parent, attach);
            if (attach && parent != null) {
                view = parent.getChildAt(parent.getChildCount() - 1);
            }
            return new View[] {view};
        }
        LayoutInflater bindingInflater = new BindingInflater(inflater, context, parent);
        View inflated = bindingInflater.inflate(layoutId, null, false);
        unwrapIncludes(inflated);
        List<View> roots = new ArrayList<>();
        if (inflated instanceof LayoutElement) {
            LayoutElement wrapper = (LayoutElement) inflated;
            for (int i = 0; i < wrapper.getChildCount(); i++) {
                View child = wrapper.getChildAt(i);
                if (!(child instanceof LayoutElement)) {
                    // The root takes the layout params its parent makes of its attributes, as it would when inflated into it.
                    if (i < wrapper.parentParams.size() && wrapper.parentParams.get(i) != null) {
                        child.setLayoutParams(wrapper.parentParams.get(i));
                    }
                    roots.add(child);
                }
            }
            wrapper.removeAllViews();
        } else {
            roots.add(inflated);
        }
        String tag = "layout/" + context.getResources().getResourceEntryName(layoutId) + "_0";
        for (View root : roots) {
            root.setTag(tag);
            if (attach && parent != null) {
                parent.addView(root);
            }
        }
        return roots.toArray(new View[0]);
    }

    private static boolean isBindingLayout(Context context, int layoutId) {
        try (XmlResourceParser parser = context.getResources().getLayout(layoutId)) {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                // skip to the root element
            }
            return type == XmlPullParser.START_TAG && "layout".equals(parser.getName());
        } catch (Exception e) {
            return false;
        }
    }

    /** Replaces each included {@code <layout>} frame by its root, which keeps the include's id and size. */
    private static void unwrapIncludes(View view) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof LayoutElement && !(group instanceof LayoutElement)) {
                LayoutElement wrapper = (LayoutElement) child;
                View root = null;
                for (int j = 0; j < wrapper.getChildCount(); j++) {
                    if (!(wrapper.getChildAt(j) instanceof LayoutElement)) {
                        root = wrapper.getChildAt(j);
                        break;
                    }
                }
                group.removeViewAt(i);
                if (root == null) {
                    i--;
                    continue;
                }
                wrapper.removeView(root);
                if (wrapper.getId() != View.NO_ID) {
                    root.setId(wrapper.getId());
                }
                group.addView(root, i, wrapper.getLayoutParams());
                child = root;
            }
            unwrapIncludes(child);
        }
    }

    /** A {@code <layout>} or {@code <data>} element met during inflation. */
    static final class LayoutElement extends FrameLayout {
        /** The parent the layout is inflated for (the outer {@code <layout>} only), and what it makes of each child's attributes. */
        final ViewGroup parent;
        final List<ViewGroup.LayoutParams> parentParams = new ArrayList<>();

        LayoutElement(Context context, AttributeSet attrs, ViewGroup parent) {
            super(context);
            this.parent = parent;
            setVisibility(GONE);
        }

        @Override
        public LayoutParams generateLayoutParams(AttributeSet attrs) {
            if (parent != null) {
                try {
                    parentParams.add(parent.generateLayoutParams(attrs));
                } catch (RuntimeException e) {
                    parentParams.add(null);
                }
            }
            try {
                return super.generateLayoutParams(attrs);
            } catch (RuntimeException e) {
                return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /** Inflates {@code <layout>}, {@code <data>} and what they hold as placeholders. */
    private static final class BindingInflater extends LayoutInflater {
        private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app."};
        private ViewGroup parent;

        BindingInflater(LayoutInflater original, Context context, ViewGroup parent) {
            super(original, context);
            this.parent = parent;
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            return new BindingInflater(this, newContext, null);
        }

        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            if ("layout".equals(name) || "data".equals(name)) {
                LayoutElement element = new LayoutElement(getContext(), attrs, "layout".equals(name) ? parent : null);
                parent = null;
                return element;
            }
            if ("variable".equals(name) || "import".equals(name)) {
                return new View(getContext());
            }
            for (String prefix : PREFIXES) {
                try {
                    View view = createView(name, prefix, attrs);
                    if (view != null) {
                        return view;
                    }
                } catch (ClassNotFoundException e) {
                    // try the next package
                }
            }
            return super.onCreateView(name, attrs);
        }
    }
}
