package fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * A fragment whose view is the data binding of getLayoutId(). It reads what it needs from its host
 * activity of type A in onCreate, inflates the binding and hands it to onBindingCreated, and
 * reports the screen as opened on each resume.
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding, A extends Activity> extends Fragment {

    public T binding;

    public abstract int getLayoutId();

    /**
     * The name used for logs; the class name unless overridden.
     */
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    /**
     * The name the screen is tracked under; the fragment name unless overridden.
     */
    public String getScreenName() {
        return getFragmentName();
    }

    /**
     * The host activity, or null while the fragment is not attached.
     */
    @SuppressWarnings("unchecked")
    public A getHostActivity() {
        return (A) getActivity();
    }

    public void onReadActivityData(A activity) {
    }

    public void onPreBind() {
    }

    public void onBindingCreated(T binding, Bundle savedInstanceState) {
    }

    public void sendScreenOpenEvent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        A activity = getHostActivity();
        if (activity != null) {
            onReadActivityData(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onPreBind();
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        onBindingCreated(binding, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenOpenEvent();
    }
}
