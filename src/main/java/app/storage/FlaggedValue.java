package app.storage;

import editorial2.DialogContent;

public final class FlaggedValue {
    /**
     * Typed Object and mutable, so it may later hold a value other than a DialogContent.
     */
    public Object value;
    public boolean flag;

    public FlaggedValue(boolean z, DialogContent editorialValue) {
        this.flag = z;
        this.value = editorialValue;
    }
}
