/*
 * Builds the category list for a GarviDexView and keeps it current on sync events. The presenter
 * subscribes to SyncListeners when a view attaches and unsubscribes when it detaches. refresh runs
 * a background load and chains a continuation on the immediate executor. onChanged starts another
 * background load only once loaded is true. buildItems maps every asset-store entry to a
 * CategoryItem and, when remote config is present, inserts one configured category item.
 */
package app.garvidex;

import app.presenter2.SwitchCallback;

import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.SyncEvent;
import co.sylavik.shared.feature.garvidex.config.data.model.GarviDexCategoryConfigJson;
import co.sylavik.shared.feature.garvidex.config.data.model.GarviDexConfigJson;

import app.content.model.CategoryItem;

import app.support3.BackgroundTask;

import java.util.List;
import java.util.stream.Collectors;

import loaders.CircleLoader;

import com.yahoo.squidb.sql.Query;
import com.yahoo.squidb.sql.Order;

import app.config4.ConfigProvider;

import app.repository.GarviDexRepository;
import app.repository.RepositoryProvider;

import app.tasks2.SwitchTask;

import sync.SyncListeners;

import app.tabs.TabMapperFunction;

import tasks.Task;

/**
 * Lists the coaching series categories and inserts the remotely configured category
 * at its configured position.
 */
public final class GarviDexListPresenter extends GarviDexPresenter implements SyncListeners.SyncListener {
    public final RepositoryProvider operation;
    public final ConfigProvider monitor;
    public final SyncListeners manager;
    public boolean loaded = false;

    public GarviDexListPresenter(RepositoryProvider loadOperation, ConfigProvider remoteConfigWatcher, SyncListeners dataManager) {
        this.operation = loadOperation;
        this.monitor = remoteConfigWatcher;
        this.manager = dataManager;
    }

    @Override
    public void onViewAttached(GarviDexView view) {
        manager.addListener(this);
    }

    @Override
    public void onViewDetached(GarviDexView view) {
        manager.removeListener(this);
    }

    @Override
    public void refresh() {
        Task.callInBackground(new CircleLoader(this, 19))
                .continueWith(new SwitchTask(this, 26), Task.IMMEDIATE_EXECUTOR, null);
    }

    @Override
    public void onChanged(SyncEvent syncEvent) {
        // loaded starts false, so sync events that arrive before it is set are ignored and trigger
        // no reload.
        if (loaded) {
            Task.callInBackground(new BackgroundTask(this, 20))
                    .doOnSuccess(new SwitchCallback(this, 11));
        }
    }

    public List<CategoryItem> buildItems() {
        List<CategoryItem> result = (List<CategoryItem>) operation.getAssetStore()
                .getAll()
                .stream()
                .map(new TabMapperFunction(this, 9))
                .collect(Collectors.toList());
        // Without config the list holds only the mapped asset entries.
        if (monitor.get().isPresent()) {
            GarviDexCategoryConfigJson categoryJson = ((GarviDexConfigJson) monitor.get().get()).category;
            // Capped at the current list size, so a position past the end appends. With 3 items,
            // positions 0 to 2 insert, and 3 or more append.
            int position = Math.min(categoryJson.position, result.size());
            GarviDexRepository repository = operation.getRemoteConfig();
            boolean enrolled = false;

            // Categories are read in ascending position order, and the loop stops at the first one
            // for which hasEntries returns true, so enrolled only says whether any category has
            // entries.
            Query sort = Query.select(GarviDex.properties);
            sort.orderBy(new Order[]{Order.asc(GarviDex.positionColumn)});
            for (GarviDex category : repository.fetchAll(sort)) {
                if (repository.hasEntries(category)) {
                    enrolled = true;
                    break;
                }
            }

            // The configured item shifts later entries one place to the right: with 3 items and
            // position 1, it becomes the second element and the old second moves to third.
            result.add(position, new CategoryItem(categoryJson, enrolled));
        }
        return result;
    }
}
