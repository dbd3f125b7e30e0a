/*
 * Declares the per-entity operations the sync code needs for any Syncable type.
 */
package app.repository;

public interface Repository<T extends Syncable> {
    int countByUid(String uid);

    boolean save(T object);

    long count();

    T findByUid(String uid);
}
