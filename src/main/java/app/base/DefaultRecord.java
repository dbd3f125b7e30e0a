package app.base;

import reflect.BaseViewModel;

/**
 * Adds no state or behaviour of its own; everything comes from BaseViewModel.
 */
public final class DefaultRecord extends BaseViewModel {
    public DefaultRecord() {
        super();
    }
}
