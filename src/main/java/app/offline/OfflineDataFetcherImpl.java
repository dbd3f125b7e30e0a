package app.offline;

/** Fetches offline data from its source. */
public final class OfflineDataFetcherImpl {
    public final OfflineDataSource dataSource;

    public OfflineDataFetcherImpl(OfflineDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
