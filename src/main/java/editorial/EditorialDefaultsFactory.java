package editorial;

import util.supplier.Supplier2;

/**
 * Supplies fresh editorial defaults: each get() starts from the first palette entry.
 */
public final class EditorialDefaultsFactory implements Supplier2<EditorialDefaults> {

    @Override
    public final EditorialDefaults get() {
        return new EditorialDefaults();
    }

    public static final class InstanceHolder {
        public static final EditorialDefaultsFactory INSTANCE = new EditorialDefaultsFactory();
    }
}
