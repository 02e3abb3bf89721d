package androidx.databinding;

/**
 * The data-binding compiler gives this interface a getter for each binding adapter that is an
 * instance method. Every adapter of this app is static, so it has none.
 */
public interface DataBindingComponent {
}
