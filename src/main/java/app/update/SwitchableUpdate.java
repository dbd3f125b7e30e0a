/*
 * Does one of three unrelated update jobs chosen by caseId, and provider must supply the matching
 * type. With 0, an OperationQueue receives a forced content sync for "garviDex". With 1, two hint
 * bar keys are removed from a BaseStorage. Any other value renames "cardCollectionConfig" to
 * "card_collection_config" inside a UiStorage's explore card config.
 */
package app.update;

import app.storage2.BaseStorage;
import app.storage2.UiStorage;
import co.sylavik.shared.Ln;
import co.sylavik.shared.operation.ForceSyncContentOperation;
import co.sylavik.shared.operation.OperationQueue;
import text.StringUtils;
import updates.UpdateTask;
import util.supplier.Supplier2;

public final class SwitchableUpdate implements UpdateTask {

    public final int caseId;
    /**
     * The supplier is raw; the cast in each case decides its expected type, and a mismatched
     * provider fails with ClassCastException inside execute.
     */
    public final Supplier2 provider;

    public SwitchableUpdate(Supplier2 provider, int caseId) {
        this.caseId = caseId;
        this.provider = provider;
    }

    @Override
    public final void execute() {
        switch (caseId) {
            case 0:
                Ln.i("Update18ForceCoachingSeriesSync", "Running update");
                ((OperationQueue) provider.get()).enqueue(new ForceSyncContentOperation("garviDex"));
                break;
            case 1:
                BaseStorage baseStorage = (BaseStorage) provider.get();
                baseStorage.removeIfExists("hintBar_config");
                baseStorage.removeIfExists("hintBar_showDate");
                break;
            default:
                BaseStorage storage = ((UiStorage) provider.get()).storage;
                // Missing, empty or already renamed configs are not rewritten. Example: a config
                // holding "cardCollectionConfig" is saved with "card_collection_config"; replace
                // changes every occurrence in the string.
                if (storage.containsKey("exploreCard_Config")) {
                    String exploreCardsConfig = storage.getString("exploreCard_Config", "");
                    if (StringUtils.isNotEmpty(exploreCardsConfig) && exploreCardsConfig.contains(
                            "cardCollectionConfig")) {
                        storage.putString("exploreCard_Config",
                                exploreCardsConfig.replace("cardCollectionConfig",
                                        "card_collection_config"));
                    }
                }
                break;
        }

    }
}
