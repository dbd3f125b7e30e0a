package today;

import app.ui.lambdas.TabViewHolder;
import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;

import java.util.function.Consumer;

/**
 * Marks each bound tab slot of the bottom bar selected or not, after the bar's selected tab
 * changed; kind 1 is the only kind.
 */
public final class TabSelectionConsumer implements Consumer<Object> {
    public final int kind;
    public final BottomNavigationView view;
    public final boolean animate;

    public TabSelectionConsumer(int kind, BottomNavigationView view, boolean animate) {
        this.kind = kind;
        this.view = view;
        this.animate = animate;
    }

    @Override
    public void accept(Object object) {
        TabViewHolder holder = (TabViewHolder) object;
        holder.view.setSelectedAnimated(holder.tab == view.selectedTab, animate);
    }
}
