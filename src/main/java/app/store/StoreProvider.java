/*
 * Builds a service on demand for one of two cases. Case 0 makes a file store that fetches each key
 * through the app store, persists it in a disk cache and keeps entries in memory. Any other case
 * assembles a composite config from two or three sources. Both Supplier interfaces are served by
 * the single get().
 */
package app.store;

import co.sylavik.shared.Ln;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.config4.AbstractConfigModule;
import app.config4.ListCollector;
import app.config4.RemoteConfigStore;
import app.config4.ServiceRegistry;
import app.filecache.DiskFileCache;

import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.MemoryPolicy;
import com.nytimes.android.external.store3.base.impl.RealStoreBuilder;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;
import com.nytimes.android.external.store3.util.NoopParserFunc;

import io.reactivex.Single;
import app.circles.sync.SwitchingCircleSource;
import app.config7.CompositeConfig;

// Builds one of several provided objects, chosen by caseIndex.
public final class StoreProvider implements util.supplier.Supplier2, com.google.common.base.Supplier {
    public final int caseIndex;
    public final Object target;

    public StoreProvider(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0: {
                AndroidStore store = (AndroidStore) target;
                DiskFileCache fileCache;
                // A failure to create the cache directory is logged and rethrown unchecked, so
                // get() fails instead of returning a store without disk storage.
                try {
                    File cacheDir = store.fileSystem.getFileByKey("store_cache");
                    fileCache = new DiskFileCache(cacheDir);
                } catch (IOException e) {
                    Ln.e("AndroidStoreImpl", e, "Failed to create cache directory");
                    RuntimeException error = new RuntimeException("Failed to create cache directory", e);
                    throw error;
                }
                RealStoreBuilder<okio.BufferedSource, okio.BufferedSource, BarCode> builder = StoreBuilder.parsedWithKey();
                // Each BarCode key is fetched by a FetchCallable, wrapped with
                // Single.fromCallable.
                builder.fetcher(key -> Single.fromCallable(new FetchCallable(store, key)));
                builder.persister(new Loader(fileCache));
                // Entries stay in memory for 360 days after they are written.
                MemoryPolicy expiration = MemoryPolicy.builder().setExpireAfterWrite(360L).setExpireAfterTimeUnit(TimeUnit.DAYS).build();
                builder.memoryPolicy(expiration);
                List<Parser> parsers = new ArrayList<>();
                // The raw source is passed through unparsed, so the parser chain is never empty.
                parsers.add(new NoopParserFunc<okio.BufferedSource, okio.BufferedSource>());
                builder.parsers(parsers);
                // open() builds the store from the fetcher, persister, memory policy and parser
                // chain set above.
                return builder.open();
            }
            default: {
                ServiceRegistry registry = (ServiceRegistry) target;
                ArrayList sources = new ArrayList();
                // The catalog source is added only when the settings enable it, so the list holds
                // two or three sources.
                Optional source = registry.settings.enabled
                        ? Optional.of((AbstractConfigModule) registry.catalogSource.get())
                        : Optional.empty();
                source.ifPresent(new ListCollector(sources, 0));
                // The order is catalog when present, then groups, then rituals.
                sources.add((SwitchingCircleSource) registry.groupsLazy.get());
                sources.add((RemoteConfigStore) registry.ritualsLazy.get());
                return new CompositeConfig(sources);
            }
        }
    }
}
