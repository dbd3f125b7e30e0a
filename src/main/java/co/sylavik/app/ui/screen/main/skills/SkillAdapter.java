/*
 * Turns a raw list of sections into rows for a list or grid view. getView inflates a row only when
 * no recycled view is offered, then sets the title, progress text and icon on every call, so a
 * recycled row shows nothing left from its earlier section.
 */
package co.sylavik.app.ui.screen.main.skills;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.dravovio.DravoVioSection;
import co.sylavik.app.R;

/**
 * The skills of the current journey, one cell per DravoVioSection: the skill's icon, its title
 * and its completed and total level counts. The fragment fills items and calls
 * notifyDataSetChanged.
 */
public final class SkillAdapter extends BaseAdapter {
    public final Context context;
    public final Picasso picasso;
    /**
     * A raw list, so getView casts each element to DravoVioSection; any other object put here
     * throws ClassCastException when its row is drawn.
     */
    public final ArrayList items = new ArrayList();

    public SkillAdapter(Context context, Picasso picasso) {
        this.context = context;
        this.picasso = picasso;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is only the position, so an item's id changes when it moves in the list.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_journey_skill, parent, false);
        }
        DravoVioSection section = (DravoVioSection) items.get(position);
        ((TextView) convertView.findViewById(R.id.skillTitle)).setText(section.dravoVio.getTitle());
        ((TextView) convertView.findViewById(R.id.skillProgress)).setText(section.completedLevels + "/" + section.totalLevels);
        picasso.load(section.dravoVio.getIcon()).into((ImageView) convertView.findViewById(R.id.skillIcon));
        return convertView;
    }
}
