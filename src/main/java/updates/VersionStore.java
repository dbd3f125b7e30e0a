/*
 * Persists the last applied version; an empty read means no version has been stored yet.
 */
package updates;

import java.util.Optional;

public abstract interface VersionStore
{
	public abstract Optional<Integer> read();

	public abstract void save(int paramInt);
}
