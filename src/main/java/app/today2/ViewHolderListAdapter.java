/*
 * A list adapter for view holders whose builder enables the third config and disables the first
 * and second; its public items list starts empty.
 */
package app.today2;

import adapters.BaseListAdapter;

import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;

import java.util.ArrayList;

public final class ViewHolderListAdapter
extends BaseListAdapter<BaseViewHolder<?>> {
    public final ArrayList items = new ArrayList<>();

    public ViewHolderListAdapter() {
        super(ViewHolderListAdapter.createBuilder());
    }

    /**
     * Each Config is created with the builder and put in its slot before its enabled flag is set
     * on it.
     */
    private static BaseListAdapter.Builder createBuilder() {
        BaseListAdapter.Builder builder = new BaseListAdapter.Builder();
        builder.third = new BaseListAdapter.Config(builder);
        builder.third.enabled = true;
        builder.second = new BaseListAdapter.Config(builder);
        builder.second.enabled = false;
        builder.first = new BaseListAdapter.Config(builder);
        builder.first.enabled = false;
        return builder;
    }
}
