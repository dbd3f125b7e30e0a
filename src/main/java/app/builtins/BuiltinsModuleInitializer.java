package app.builtins;

import kotlin.jvm.functions.Function0;
import jvm.JvmBuiltinsContainer;
import modules.ModuleDescriptor;

/**
 * Installs the built-ins module into the container exactly once.
 */
public final class BuiltinsModuleInitializer implements Function0 {
    public final BuiltinsContainer builtinsContainer;
    public final ModuleDescriptor builtInsModule;

    public BuiltinsModuleInitializer(JvmBuiltinsContainer jvmBuiltinsContainer, ModuleDescriptor moduleDescriptor) {
        this.builtinsContainer = jvmBuiltinsContainer;
        this.builtInsModule = moduleDescriptor;
    }

    @Override
    public final Object invoke() {
        BuiltinsContainer builtinsContainer = this.builtinsContainer;
        ModuleDescriptor currentModule = builtinsContainer.builtInsModule;
        ModuleDescriptor newModule = this.builtInsModule;
        // Only an unset module is assigned. A second call throws an AssertionError naming both the
        // current and the new module, instead of replacing it.
        if (currentModule == null) {
            builtinsContainer.builtInsModule = newModule;
            return null;
        }
        throw new AssertionError("Built-ins module is already set: " + builtinsContainer.builtInsModule + " (attempting to reset to " + newModule + ")");
    }
}
