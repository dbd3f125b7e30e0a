package app.builtins;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

/**
 * Installs the built-ins module into the container exactly once.
 */
public final class BuiltinsModuleInitializer implements Function0 {
    public final KotlinBuiltIns builtinsContainer;
    public final ModuleDescriptorImpl builtInsModule;

    public BuiltinsModuleInitializer(JvmBuiltIns jvmBuiltinsContainer, ModuleDescriptorImpl moduleDescriptor) {
        this.builtinsContainer = jvmBuiltinsContainer;
        this.builtInsModule = moduleDescriptor;
    }

    @Override
    public final Object invoke() {
        // Only an unset module is assigned. A second call throws an AssertionError naming both the
        // current and the new module, instead of replacing it (the container's own check).
        this.builtinsContainer.setBuiltInsModule(this.builtInsModule);
        return null;
    }
}
