package app.util.support

import androidx.databinding.ViewDataBinding

/**
 * A simple holder for a [ViewDataBinding] instance, which may be null.
 */
open class BindingHolder <B: ViewDataBinding> {
    /**
     * A plain JVM field, so Java code reads and writes it directly.
     */
    @JvmField
    var binding: B? = null
}
