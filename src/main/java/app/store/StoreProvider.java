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
import app.dispatch5.TaggedDispatcher;
import app.filecache.DiskFileCache;
import app.parse.keyed.DelegatingParser;

import cachestore.CachingStore;
import cachestore.ExpirationPolicy;
import cachestore.ParserChain;
import cachestore.StoreBuilder;
import cachestore.StoreSettings;
import cachestore.StoreWrapper;
import app.circles.sync.SwitchingCircleSource;
import app.config7.CompositeConfig;
import parsing.ParserFactory;
import storebase.SourceFetcher;

// Builds one of several provided objects, chosen by caseIndex.
public final class StoreProvider implements util.supplier.Supplier2 {
    public final int caseIndex;
    public final Object target;

    public StoreProvider(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object get() {
        // Index 0 builds the file store. Any other index builds the composite config.
        switch (caseIndex) {
            case 0: {
                AndroidStore store = (AndroidStore) target;
                DiskFileCache fileCache;
                try {
                    File cacheDir = store.fileSystem.getFileByKey("store_cache");
                    fileCache = new DiskFileCache(cacheDir);
                } catch (IOException e) {
                    Ln.e("AndroidStoreImpl", e, "Failed to create cache directory");
                    RuntimeException error = new RuntimeException("Failed to create cache directory", e);
                    // A missing cache directory is fatal. It is logged, then rethrown unchecked
                    // because get() cannot declare IOException.
                    throw error;
                }
                StoreBuilder builder = new StoreBuilder(0);
                TaggedDispatcher dispatcher = new TaggedDispatcher(store, 13);
                builder.dispatcher = dispatcher;
                builder.fetcher = new AndroidStore.Loader(fileCache);
                ExpirationPolicy expiration = new ExpirationPolicy(360L, 0L, TimeUnit.DAYS);
                builder.expirationPolicy = expiration;
                List capacity = (List) builder.parsers;
                // A JSON parser is added only when no parser was configured, so the parser chain
                // is never empty.
                if (capacity.isEmpty()) {
                    ParserFactory jsonParser = new ParserFactory(0);
                    List parsers = (List) builder.parsers;
                    parsers.clear();
                    parsers.add(new DelegatingParser(jsonParser));
                }
                // The chain is built from the builder's current parser list, after the default has
                // been added.
                ParserChain parser = new ParserChain((List) builder.parsers);
                CachingStore store2 = new CachingStore(
                        (TaggedDispatcher) builder.dispatcher,
                        (SourceFetcher) builder.fetcher,
                        parser,
                        (ExpirationPolicy) builder.expirationPolicy,
                        (StoreSettings) builder.settings
                );
                return new StoreWrapper(store2);
            }
            default: {
                ServiceRegistry registry = (ServiceRegistry) target;
                ArrayList sources = new ArrayList();
                // The catalog source is included only when settings enable it and then comes
                // first. The group and ritual sources are always appended, in that order.
                Optional source = registry.settings.enabled
                        ? Optional.of((AbstractConfigModule) registry.catalogSource.get())
                        : Optional.empty();
                source.ifPresent(new ListCollector(sources, 0));
                sources.add((SwitchingCircleSource) registry.groupsLazy.get());
                sources.add((RemoteConfigStore) registry.ritualsLazy.get());
                return new CompositeConfig(sources);
            }
        }
    }
}
