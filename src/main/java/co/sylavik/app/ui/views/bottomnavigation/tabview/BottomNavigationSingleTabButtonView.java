/*
 * A regular tab button made of an icon, a label and a badge. bind sets the title, then loads the
 * icon and tints icon and label with one colour state list: the item's colour when selected, the
 * shared gray otherwise. Selection changes are forwarded to the icon, which scales, and to the
 * label. The badge is shown or hidden with scale animations only when its state actually changes.
 */
package co.sylavik.app.ui.views.bottomnavigation.tabview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import co.sylavik.app.R;

import app.animation2.DrawableResource;
import app.animation2.ResourceUtils;

import app.ui.lambdas.NavigationItemView;
import app.ui.lambdas.TabItem;

import androidx.core.content.ContextCompat;

import colors.TabColors;

import app.ui.viewutil.ViewExtensionsKt;

import androidx.core.widget.ImageViewCompat;

import databinding.LayoutSimpleBottomNavigationItemBinding;

public class BottomNavigationSingleTabButtonView extends ConstraintLayout implements
        NavigationItemView {

    public LayoutSimpleBottomNavigationItemBinding binding;

    public boolean badgeShown = false;

    public BottomNavigationSingleTabButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Same one-time gray setup as the icon view; whichever class is created first fills it.
        if (!TabColors.initialized) {
            TabColors.initialized = true;
            TabColors.grayColor = ContextCompat.getColor(getContext(), R.color.Gray);
            new ColorStateList(new int[][]{new int[0]}, new int[]{TabColors.grayColor});
        }
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.layout_simple_bottom_navigation_item,
                this,
                true,
                null
        );
    }

    @Override
    public final void applyTabItem(TabItem tabItem) {
        int grayColor = TabColors.grayColor;
        // Order matters: the first matching state set wins, and the empty set matches any state,
        // so it must come last as the fallback.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{tabItem.color,
                        grayColor
                }
        );

        BottomNavigationImageView iconView = binding.icon;
        int resId = 0;
        DrawableResource drawableResource = tabItem.icon;
        String resourceName = drawableResource.getPath();
        // A lookup by name wins; if there is no name or it resolves to 0, the explicit id is used,
        // and with neither the icon keeps its previous image.
        if (resourceName != null) {
            resId = ResourceUtils.getResourceId(iconView.getContext(), resourceName, false);
        }
        if (resId != 0) {
            iconView.setImageResource(resId);
        } else if (drawableResource.getResId() != null) {
            iconView.setImageResource(drawableResource.getResId());
        }
        ImageViewCompat.setImageTintList(iconView, colorStateList);

        binding.label.setTextColor(colorStateList);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Always false, so setTabs binds this view only to tabs other than the central one.
     */
    @Override
    public final boolean isCentralTab() {
        return false;
    }

    @Override
    public final void setSelectedAnimated(boolean selected, boolean notify) {
        // The notify flag is passed on as the icon's animated flag.
        binding.icon.updateSelection(selected, notify);
        binding.label.setSelected(selected);
    }

    @Override
    public final void bind(TabItem tabItem) {
        binding.label.setText(tabItem.title);
        applyTabItem(tabItem);
    }

    @Override
    public void setBadgeState(boolean shown) {
        // A repeated call with the same state returns early, so the badge animation is not
        // replayed.
        if (badgeShown == shown) {
            return;
        }

        if (shown) {
            ViewExtensionsKt.scaleUp(binding.badge);
        } else {
            ViewExtensionsKt.scaleDown(binding.badge);
        }

        badgeShown = shown;
    }
}
