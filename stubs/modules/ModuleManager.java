// Stand-in for Play Core's SplitInstallManager (feature-delivery is not served): the installer of
// on-demand modules, real or local-testing.
package modules;

public interface ModuleManager {
}
