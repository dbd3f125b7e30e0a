package app.repository;

/** Names the remote table (folder) that holds the content of a syncable type. */
public interface ChallengeIntroPresenterImpl {

    <T extends Syncable> String resolveTableName(Class<T> syncableClass, String platformName);
}
