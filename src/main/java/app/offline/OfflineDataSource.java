package app.offline;

/** Source of the data kept for offline use. */
public interface OfflineDataSource {
}
