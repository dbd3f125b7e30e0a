/*
 * Base for fragments. It logs lifecycle steps under getLogTag, saves and restores StateSaver
 * fields, and keeps its own single dialog apart from the activity's. It tells the host it is ready
 * through FragmentCallback when the host implements it. Like BaseActivity, it shows in-app
 * messages from results, but navigates through FragmentNavigator.
 */
package co.sylavik.app.ui.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import co.sylavik.shared.Ln;

import com.evernote.android.state.StateSaver;
import com.google.common.collect.ImmutableMap;

import app.inappmessage.FragmentNavigator;
import app.inappmessage.InAppMessageBuilder;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach only when the context implements FragmentCallback. It is never cleared, so a
     * later attach to another host keeps the old value.
     */
    public FragmentCallback callback;
    /**
     * Replaced by showDialog, which first dismisses the previous dialog if it is showing.
     */
    public Dialog dialog;

    public abstract String getLogTag();

    /**
     * The name this screen is reported under; screens override it. Others use their log tag.
     */
    public String getScreenName() {
        return getLogTag();
    }

    /**
     * Get BaseActivity attached to this Fragment.
     *
     * @throws IllegalStateException if the fragment is not attached to a Base Activity.
     * @see #requireActivity()
     */
    public final BaseActivity getBaseActivity() {
        // requireActivity throws IllegalStateException when the fragment is detached. An attached
        // host that is not a BaseActivity throws the same type with this message.
        if (requireActivity() instanceof BaseActivity) {
            return (BaseActivity) requireActivity();
        } else {
            throw new IllegalStateException("Fragment " + this + " not attached to a BaseActivity.");
        }
    }

    public final void showDialog(Dialog dialog) {
        // A dialog that is no longer showing is simply replaced without a dismiss call.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = dialog;
        this.dialog.show();
    }

    /**
     * Does nothing when the host did not implement FragmentCallback.
     */
    public final void notifyActivity() {
        if (callback != null) {
            callback.onFragmentReady(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Ln.i(getLogTag(), getLogTag() + "onActivityResult: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Same rule as BaseActivity: request code 4815, a successful result and EXTRA_INAPPMESSAGE
        // JSON; navigation goes through this fragment.
        if (requestCode == 4815 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("EXTRA_INAPPMESSAGE")) {
            InAppMessageBuilder.MessageDialog inAppMessageDialog = new InAppMessageBuilder(new FragmentNavigator(this))
                    .fromJson(data.getStringExtra("EXTRA_INAPPMESSAGE"));
            inAppMessageDialog.withMappings(ImmutableMap.of());
            inAppMessageDialog.show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Ln.i(getLogTag(), getLogTag() + " onAttach");
        if (context instanceof FragmentCallback) {
            callback = (FragmentCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores StateSaver fields after the framework restore; pairs with onSaveInstanceState.
        StateSaver.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        StateSaver.saveInstanceState(this, outState);
    }

    @Override
    public void onStart() {
        Ln.i(getLogTag(), getLogTag() + " onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Ln.i(getLogTag(), getLogTag() + " onResume");
    }

    @Override
    public void onPause() {
        Ln.i(getLogTag(), getLogTag() + " onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        Ln.i(getLogTag(), getLogTag() + " onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Ln.i(getLogTag(), getLogTag() + " onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Ln.i(getLogTag(), getLogTag() + " onDestroy");
        super.onDestroy();
    }

    /**
     * Implemented by a host activity that wants to hear when a fragment calls notifyActivity.
     */
    public interface FragmentCallback {
        void onFragmentReady(Fragment theFragment);
    }
}
