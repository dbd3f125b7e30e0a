/*
 * Strategy that picks one holder from a list, or returns empty when none fits.
 */
package sync.chooser;

import co.sylavik.shared.data.OperationHolder;

import java.util.List;
import java.util.Optional;

public interface OperationChooser {

    Optional<OperationHolder> choose(List<OperationHolder> operationHolders);
}
