package co.sylavik.shared.data.source.local.content;

import app.database.LocalizedQueries;

/**
 * Gives the seed SQL of this app (one of the populate queries of the content packages), which
 * DataInitializer runs into an empty database.
 */
public interface PopulateQueryProvider {
    LocalizedQueries getPopulateQueryForApp();
}
