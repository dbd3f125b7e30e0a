/*
 * Supplies AsyncMapStorage instances, either the default one or one for a given name.
 */
package app.storage2;

public interface StorageFactory {

  AsyncMapStorage getDefaultStorage();

  AsyncMapStorage get(String name);

}
