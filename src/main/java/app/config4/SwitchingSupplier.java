/*
 * Supplier whose kind selects what get builds. Kind 0 wraps the registry's ritual settings in a
 * LocalConfig. Kind 1 wraps the lazily loaded catalog in a NestedValueConfig combined with the
 * trigger source. Any other kind returns all operations from an OperationHolderRepository.
 */
package app.config4;

import app.config7.LocalConfig;
import app.config7.NestedValueConfig;
import app.repository.OperationHolderRepository;

import remoteconfig.TransformedConfigProvider;

import util.supplier.Supplier2;

public final class SwitchingSupplier implements Supplier2, com.google.common.base.Supplier {
    public final int kind;
    public final Object source;

    public SwitchingSupplier(Object source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public Object get() {
        int i = kind;
        Object source = this.source;
        // source must match kind, since each case casts it.
        switch (i) {
            case 0:
                ServiceRegistry serviceRegistry = (ServiceRegistry) source;
                return new LocalConfig(serviceRegistry.ritualSettings);
            case 1:
                ServiceRegistry serviceRegistry2 = (ServiceRegistry) source;
                return new TransformedConfigProvider(new NestedValueConfig(serviceRegistry2.catalogLazy.get()), serviceRegistry2.triggerSource);
            default:
                return ((OperationHolderRepository) source).getAllOperations();
        }
    }
}
