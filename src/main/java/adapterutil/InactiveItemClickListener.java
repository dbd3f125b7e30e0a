package adapterutil;

import android.view.View;

/**
 * Set on rows that cannot be opened yet: it takes the tap so nothing happens.
 */
public final class InactiveItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
