/*
 * Builds one list row from an inflated section layout, with an icon, a title and a badge drawn
 * over a clickable foreground. Callers set the position, title and icon after construction. When
 * tinted is true, the title and icon take tintColor as they are set.
 */
package app.ui.sections;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import co.thefab.mind.R;
import co.sylavik.app.ui.views.foreground.ForegroundRelativeLayout;

import androidx.core.content.ContextCompat;

public final class SectionView

        extends ForegroundRelativeLayout

{
    public int position;
    public TextView titleView;
    public String title;
    public ImageView iconView;
    public ImageView badgeView;

    /**
     * These are read only inside setTitle and setIcon, so changing tinted or tintColor later does
     * not recolor a title or icon that is already shown.
     */
    public boolean tinted;
    public int tintColor;

    //region Initialization

    public SectionView(Context context)
    {
        super(context);
        setupView(context);
    }

    //endregion

    private void setupView(Context context)
    {
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_material_section, this, true);
        setForeground(ContextCompat.getDrawable(context, R.drawable.clickable_item_foreground));

        titleView = (TextView) findViewById(R.id.section_text);
        iconView = (ImageView) findViewById(R.id.section_icon);
        badgeView = (ImageView) findViewById(R.id.section_badge);
    }

    public int getPosition()
    {
        return position;
    }

    public int getRequestCode()
    {
        // Fixed at 0 here, and getTargetIntent always returns null.
        return 0;
    }

    public Intent getTargetIntent()
    {
        return null;
    }

    public String getTitle()
    {
        return title;
    }

    public void setBadgeVisibility(boolean visible)
    {
        // GONE, unlike INVISIBLE, frees the badge's space in the layout.
        badgeView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIcon(Drawable icon)
    {
        iconView.setImageDrawable(icon);
        if (tinted)
        {
            iconView.setColorFilter(tintColor);
        }
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setTitle(int titleRes)
    {
        // Resolves the string resource through the view's context and goes through the String
        // overload, so the title field is stored too.
        setTitle(getContext().getString(titleRes));
    }

    public void setTitle(String title)
    {
        this.title = title;
        titleView.setText(title);
        if (tinted)
        {
            titleView.setTextColor(tintColor);
        }
    }

    public void setIcon(Bitmap bitmap)
    {
        iconView.setImageBitmap(bitmap);
        if (tinted)
        {
            iconView.setColorFilter(tintColor);
        }
    }
}
