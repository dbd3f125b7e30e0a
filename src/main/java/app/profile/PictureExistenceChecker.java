/*
 * Declares a check keyed by member id that answers with an Optional Boolean, which may be empty.
 */
package app.profile;

import java.util.Optional;

public interface PictureExistenceChecker {

    Optional<Boolean> exists(String memberId);
}
