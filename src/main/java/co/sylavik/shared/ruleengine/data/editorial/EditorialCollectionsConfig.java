/*
 * Groups card collections under an id and offers two ways to handle invalid ones. validate throws
 * only for a missing id or array, and it logs each collection that fails its strict validate while
 * keeping it in place. collateCollections instead returns a new array holding only collections
 * that pass validateSilently, so failures are dropped without logging.
 */
package co.sylavik.shared.ruleengine.data.editorial;

import static app.shake.CommonUtils.checkNotEmpty;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Validatable;

import java.util.Arrays;
import java.util.Objects;

/**
 * Holds an id and an array of card collections.
 */
public class EditorialCollectionsConfig implements Validatable {
    private static final String TAG = "EditorialCollectionsConfig";

    protected String id;
    protected EditorialCardCollectionConfig[] collections;

    /**
     * Any exception, including a NullPointerException for a null element, counts as invalid.
     */
    public static boolean isCollectionValid(EditorialCardCollectionConfig collectionConfig) {
        try {
            collectionConfig.validateSilently();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Array generator for toArray in collateCollections, giving an array of exactly the filtered
     * size.
     */
    public static EditorialCardCollectionConfig[] createCollectionArray(int size) {
        return new EditorialCardCollectionConfig[size];
    }

    public EditorialCardCollectionConfig[] collateCollections()
    {
        // Throws NullPointerException when collections is null.
        return Arrays.stream(collections)
                .filter(EditorialCollectionsConfig::isCollectionValid)
                .toArray(EditorialCollectionsConfig::createCollectionArray);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The getClass comparison means a subclass never equals a base instance, unlike the
        // instanceof test in EditorialCardCollectionConfig.
        if (other == null || getClass() != other.getClass()) return false;
        EditorialCollectionsConfig that = (EditorialCollectionsConfig) other;
        return Objects.equals(id, that.id) &&
                Arrays.equals(collections, that.collections);
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(id);
        result = 31 * result + Arrays.hashCode(collections);
        return result;
    }

    @Override
    public void validate() throws RuntimeException
    {
        checkNotEmpty(getId());
        Objects.requireNonNull(collections);
        // Each collection is tried separately, so a bad one is logged with its index and this id
        // without stopping the rest or making this method throw.
        for (int collectionIndex = 0; collectionIndex < collections.length; collectionIndex++) {
            EditorialCardCollectionConfig collection = collections[collectionIndex];
            try {
                collection.validate();
            } catch (Exception e) {
                Ln.wtf(TAG, e, "Invalid Editorial card collection #%d in a parent: `%s`", collectionIndex, getId());
            }
        }
    }
}
