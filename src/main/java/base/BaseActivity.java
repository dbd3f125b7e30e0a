package base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

/**
 * A screen laid out through a data binding: after the screen base's onCreate (injection, state
 * restore) it makes its binding with createBinding, then reads its intent extras.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends co.sylavik.app.ui.screen.BaseActivity {
    public B binding;

    /** Sets the content view and returns its binding. */
    public abstract B createBinding();

    /** Called once the binding exists; savedInstanceState is null on a fresh start. */
    public abstract void readIntentExtras(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding();
        readIntentExtras(savedInstanceState);
    }
}
