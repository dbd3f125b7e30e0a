/*
 * Binds the activity_notification_feed layout, exposing its list, swipe-refresh and toolbar views
 * and feeding the list from a view model. Setting the view model marks bit 0x1. executeBindings
 * then moves a change callback from the old model's items observable to the new one, and that
 * callback marks bit 0x2 whenever the items change. Either bit makes the pass hand the model's
 * item binding and current items to the RecyclerView through
 * BindingRecyclerViewAdapters.setAdapter.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import androidx.databinding.Observable;
import cyvonia.CyvoNiaViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of the data-binding layout activity_notification_feed.xml: its views with ids and its variables. */
public class ActivityNotificationFeedBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 0);
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    /**
     * This is typed as Object but cast to CyvoNiaViewModel in executeBindings, so any other type
     * throws ClassCastException on the next pass.
     */
    protected Object mViewModel;

    private long mDirtyFlags = -1;

    /**
     * The observable the callback is currently registered on, kept so it can be unregistered when
     * the view model changes. It is null while no model is set.
     */
    private Observable mItemsObservable;

    /**
     * Runs on each change of the items observable. It only marks bit 0x2 and schedules a pass, so
     * several changes before a pass give one adapter update. It locks the outer binding because
     * that lock guards the flags.
     */
    private final Observable.OnPropertyChangedCallback mItemsCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            synchronized (ActivityNotificationFeedBinding.this) {
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        }
    };

    public ActivityNotificationFeedBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots, one per registered id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityNotificationFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[0];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.viewModel is the only accepted id, and the object is stored with no type check.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Besides setting the flag bit, this tells property-change listeners on the binding
        // itself.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // app:itemBinding="@{viewModel.itemBinding}" app:items="@{viewModel.items}" on the list: each set of the items rebinds it.
        if ((dirtyFlags & 0x1L) != 0) {
            // Unregisters from the previous model first, so the old items no longer trigger
            // rebinds.
            if (mItemsObservable != null) {
                mItemsObservable.removeOnPropertyChangedCallback(mItemsCallback);
                mItemsObservable = null;
            }
            // With a null model the callback stays removed and the adapter step below is skipped,
            // so the list keeps its last adapter.
            if (mViewModel != null) {
                mItemsObservable = ((CyvoNiaViewModel) mViewModel).getItems();
                mItemsObservable.addOnPropertyChangedCallback(mItemsCallback);
            }
        }
        // When setViewModel gives dirty 0x1, the pass resubscribes and then sets the adapter. An
        // items change alone gives 0x2, which skips resubscription and only resets the adapter.
        // The -1 from invalidateAll passes both tests.
        if ((dirtyFlags & 0x3L) != 0 && mViewModel != null) {
            CyvoNiaViewModel viewModel = (CyvoNiaViewModel) mViewModel;
            // Reads getItems() again rather than mItemsObservable, and passes null for the
            // remaining four arguments.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModel.getItemBinding(), viewModel.getItems().get(), null, null, null, null);
        }
    }

    public static ActivityNotificationFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNotificationFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityNotificationFeedBinding>inflateInternal(inflater, R.layout.activity_notification_feed, root, attachToRoot, component);
    }

    public static ActivityNotificationFeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNotificationFeedBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityNotificationFeedBinding>inflateInternal(inflater, R.layout.activity_notification_feed, null, false, component);
    }

    public static ActivityNotificationFeedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNotificationFeedBinding bind(View view, Object component) {
        return (ActivityNotificationFeedBinding) bind(component, view, R.layout.activity_notification_feed);
    }
}
