/*
 * Remote-config list of cover strings for creating a circle, where validate rejects a null list
 * first, then an empty one, while entries go unchecked.
 */
package co.sylavik.shared.feature.circles.createcircle.rc;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;
import java.util.Objects;

public class PredefinedCircleCoversConfigJson implements Validatable {
    public List<String> covers;

    @Override
    public void validate() throws RuntimeException {
        Objects.requireNonNull(covers);
        CommonUtils.checkArgument(covers.size() > 0);
    }
}
