package app.storage;

import editorial2.EditorialValue;

public final class FlaggedValue {
    /**
     * Typed Object and mutable, so it may later hold a value other than an EditorialValue.
     */
    public Object value;
    public boolean flag;

    public FlaggedValue(boolean z, EditorialValue editorialValue) {
        this.flag = z;
        this.value = editorialValue;
    }
}
