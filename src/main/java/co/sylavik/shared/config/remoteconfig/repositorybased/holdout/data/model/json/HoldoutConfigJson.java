package co.sylavik.shared.config.remoteconfig.repositorybased.holdout.data.model.json;

/**
 * Holdout assignment returned by the remote config backend: the holdout's name, the user's state
 * in it (parsed by name) and the key of the assignment.
 */
public class HoldoutConfigJson {

    public String holdout;
    public String state;
    public String key;
}
