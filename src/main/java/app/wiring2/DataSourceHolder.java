/*
 * Wraps a single RepositoryProvider so it can be passed around as one object.
 */
package app.wiring2;

import app.repository.RepositoryProvider;

public final class DataSourceHolder {
    public final RepositoryProvider dataSource;
    
    public DataSourceHolder(final RepositoryProvider dataSource) {
        this.dataSource = dataSource;
    }
}
