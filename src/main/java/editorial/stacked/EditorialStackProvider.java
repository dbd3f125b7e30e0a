package editorial.stacked;

import inject.Provider2;

public final class EditorialStackProvider implements Provider2 {

    @Override
    public final Object get() {
        // Each call builds a new mapper. Only the provider itself is shared, through Holder.
        return new EditorialStackMapper();
    }

    public static final class Holder {
        public static final EditorialStackProvider INSTANCE = new EditorialStackProvider();
    }
}
