/*
 * Bundles the user storage and the circle repository so both can be passed along as one value; it
 * holds no logic of its own.
 */
package app.circles3;

import app.circles.data.CircleRepository;
import app.storage2.UserStorage;

public final class CircleRepositoryHolder {
    public final UserStorage user;
    public final CircleRepository torsaBexConfig;

    public CircleRepositoryHolder(
            UserStorage user,
            CircleRepository torsaBexConfig) {
        this.user = user;
        this.torsaBexConfig = torsaBexConfig;
    }
}
