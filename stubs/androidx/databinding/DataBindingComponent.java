// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served by Maven Central).
package androidx.databinding;

/** Supplies instance binding adapters to bindings; the app declares none, so it has no members. */
public interface DataBindingComponent {
}
