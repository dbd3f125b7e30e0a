/*
 * Pairs the storage named shapeTutorials with a rule engine. TutorialStepHandler.completeStep
 * writes each finished step there as a SHAPE_TUTORIAL_ key set to true.
 */
package app.tutorial.shape;

import app.storage2.BaseStorage;
import app.storage2.StorageFactory;
import co.sylavik.shared.ruleengine.RuleEngine;

public final class ShapeTutorialsHolder {
    public final BaseStorage shapeTutorials;
    public final RuleEngine ruleEngine;

    public ShapeTutorialsHolder(StorageFactory storageFactory, RuleEngine ruleEngine) {
        this.shapeTutorials = storageFactory.get("shapeTutorials");
        this.ruleEngine = ruleEngine;
    }
}
