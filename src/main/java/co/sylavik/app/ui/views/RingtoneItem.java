package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import app.ui.util.DimensionUtils;
import co.thefab.mind.R;

/**
 * One ringtone of the chooser: a radio button with the ringtone's title, and a premium mark when
 * it is locked. Taps go to its listener, the list, which checks it and plays a sample.
 */
public class RingtoneItem extends AppCompatRadioButton implements View.OnClickListener {

    public interface Listener {
        void onRingtoneItemClicked(RingtoneItem item);
    }

    public String title;
    public String file;
    public boolean locked;
    private Listener listener;

    public RingtoneItem(Context context) {
        super(context);
        int horizontal = DimensionUtils.dpToPx(20);
        int vertical = DimensionUtils.dpToPx(12);
        setPadding(getPaddingLeft() + horizontal, vertical, horizontal, vertical);
        setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void bind(String title, String file, boolean locked) {
        this.title = title;
        this.file = file;
        this.locked = locked;
        setText(title);
        Drawable lock = locked ? ContextCompat.getDrawable(getContext(), R.drawable.ic_action_premium) : null;
        setCompoundDrawablesWithIntrinsicBounds(null, null, lock, null);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onRingtoneItemClicked(this);
        }
    }
}
