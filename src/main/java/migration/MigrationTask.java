package migration;

import javax.inject.Provider;

/**
 * An update step built from three providers that stay unresolved until it runs.
 * RuleEngineDependencyFactory's variant 15 builds it.
 */
public final class MigrationTask {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public MigrationTask(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
