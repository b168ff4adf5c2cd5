package android.databinding;

/**
 * The component the bindings pass around. No binding reads an adapter from it (every binding
 * adapter is a static call), so it has no getters.
 */
public interface DataBindingComponent {
}
