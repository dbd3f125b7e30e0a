/*
 * A frame that inflates the button bar layout through its generated binding and exposes that
 * binding publicly. It stores one Listener for open and close changes, reached through the getter
 * and setter.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import databinding.ButtonBarBinding;

/**
 * The onboarding button bar that can collapse: its listener hears when the bar opens or closes.
 */
public class OnboardingButtonBarStyles extends FrameLayout {

    public interface Listener {
        void onButtonBarStateChanged(OnboardingButtonBarStyles bar, boolean expanded);
    }

    public final ButtonBarBinding binding;
    private Listener listener;

    public OnboardingButtonBarStyles(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attach set to true adds the inflated root as the frame's child.
        binding = ButtonBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
