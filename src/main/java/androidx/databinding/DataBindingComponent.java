package androidx.databinding;

/**
 * The binding component type that ViewDataBinding and the binding classes pass around. The app
 * declares no instance binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
