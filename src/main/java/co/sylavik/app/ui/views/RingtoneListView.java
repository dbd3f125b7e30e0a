package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import app.sound.AudioSource;
import app.sound.MusicHandler;

import java.util.Map;

/**
 * The ringtone chooser's list: a column of RingtoneItems (and the headers between them) of which
 * one is checked. Tapping an item checks it and plays a sample of it through musicHandler, which
 * the dialog releases when it closes.
 */
public class RingtoneListView extends LinearLayout implements RingtoneItem.Listener {

    /** Told of each ringtone sampled in the list. */
    public interface RingtoneSamplerListener {
        void onRingtoneSampled(String file);
    }

    /** The default ringtones, file to title. */
    public Map<String, String> ringtones;
    public MusicHandler musicHandler;
    private RingtoneItem checkedItem;
    private RingtoneSamplerListener samplerListener;

    public RingtoneListView(Context context) {
        this(context, null);
    }

    public RingtoneListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRingtoneSamplerListener(RingtoneSamplerListener listener) {
        samplerListener = listener;
    }

    /** Checks the item whose file is the given one; with none, the first item. */
    public void setCheckedRingtone(String file) {
        RingtoneItem first = null;
        RingtoneItem match = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RingtoneItem) {
                RingtoneItem item = (RingtoneItem) child;
                if (first == null) {
                    first = item;
                }
                if (match == null && item.file != null && item.file.equals(file)) {
                    match = item;
                }
            }
        }
        check(match != null ? match : first);
    }

    public String getCheckedRingtoneTitle() {
        return checkedItem == null ? null : checkedItem.title;
    }

    public String getCheckedRingtoneFile() {
        return checkedItem == null ? null : checkedItem.file;
    }

    /** The checked ringtone's file, and whether it is locked. */
    public Pair<String, Boolean> getCheckedRingtone() {
        return checkedItem == null ? new Pair<>(null, false) : new Pair<>(checkedItem.file, checkedItem.locked);
    }

    @Override
    public void onRingtoneItemClicked(RingtoneItem item) {
        check(item);
        if (item.file == null) {
            return;
        }
        if (musicHandler == null) {
            musicHandler = new MusicHandler();
        } else {
            musicHandler.stop(0);
        }
        musicHandler.play(getContext(), new AudioSource.Path(item.file), false, null);
        if (samplerListener != null) {
            samplerListener.onRingtoneSampled(item.file);
        }
    }

    private void check(RingtoneItem item) {
        checkedItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RingtoneItem) {
                ((RingtoneItem) child).setChecked(child == item);
            }
        }
    }
}
