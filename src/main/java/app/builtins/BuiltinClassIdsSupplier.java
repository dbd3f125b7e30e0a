package app.builtins;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/**
 * Supplies four packages of the built-ins module in a fixed order: built-ins, collections, ranges,
 * then annotation.
 */
public final class BuiltinClassIdsSupplier implements Function0 {
    public final BuiltinsContainer builtinsContainer;

    public BuiltinClassIdsSupplier(BuiltinsContainer builtinsContainer) {
        this.builtinsContainer = builtinsContainer;
    }

    @Override
    public final Object invoke() {
        return Arrays.asList(this.builtinsContainer.getBuiltInsModule().getPackage(ClassIds.BUILT_INS_PACKAGE_FQ_NAME), this.builtinsContainer.getBuiltInsModule().getPackage(ClassIds.COLLECTIONS_PACKAGE_FQ_NAME), this.builtinsContainer.getBuiltInsModule().getPackage(ClassIds.RANGES_PACKAGE_FQ_NAME), this.builtinsContainer.getBuiltInsModule().getPackage(ClassIds.ANNOTATION_PACKAGE_FQ_NAME));
    }
}
