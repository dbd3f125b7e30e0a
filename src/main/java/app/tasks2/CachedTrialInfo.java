/*
 * Immutable snapshot of a module name, an account token and a primary product id, read once from a
 * builder whose public fields are filled first; any field left unset on the builder stays null.
 */
package app.tasks2;

public final class CachedTrialInfo {

    public final String moduleName;
    public final String accountToken;
    public final String primaryProductId;

    public CachedTrialInfo(CachedInfoBuilder cachedInfoBuilder) {
        this.moduleName = cachedInfoBuilder.moduleName;
        this.accountToken = cachedInfoBuilder.accountToken;
        this.primaryProductId = cachedInfoBuilder.primaryProductId;
    }

    public static final class CachedInfoBuilder {
        public String moduleName;
        public String accountToken;
        public String primaryProductId;
    }
}
