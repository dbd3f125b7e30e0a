/*
 * Supplies, as a Kotlin Function0, a list of four package views from the built-ins module of the
 * given KotlinBuiltIns: the core built-ins package, then collections, ranges and annotation, in
 * that order.
 */
package app.builtins;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

public final class BuiltinClassIdsSupplier implements Function0 {
    public final KotlinBuiltIns builtinsContainer;

    public BuiltinClassIdsSupplier(KotlinBuiltIns builtinsContainer) {
        this.builtinsContainer = builtinsContainer;
    }

    @Override
    public final Object invoke() {
        // Each call reads getBuiltInsModule four times and builds a fresh list; nothing is cached
        // between calls.
        return Arrays.asList(this.builtinsContainer.getBuiltInsModule().getPackage(StandardNames.BUILT_INS_PACKAGE_FQ_NAME), this.builtinsContainer.getBuiltInsModule().getPackage(StandardNames.COLLECTIONS_PACKAGE_FQ_NAME), this.builtinsContainer.getBuiltInsModule().getPackage(StandardNames.RANGES_PACKAGE_FQ_NAME), this.builtinsContainer.getBuiltInsModule().getPackage(StandardNames.ANNOTATION_PACKAGE_FQ_NAME));
    }
}
