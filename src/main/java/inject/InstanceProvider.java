package inject;

import util.supplier.Supplier2;

/** A supplier of one dependency that hands out an instance on each get(). */
public interface InstanceProvider<T> extends Supplier2<T> {
}
