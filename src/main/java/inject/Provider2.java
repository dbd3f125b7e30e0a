package inject;

/** A factory of one dependency, as the injector's generated providers implement it. */
public interface Provider2<T> extends javax.inject.Provider<T> {
}
