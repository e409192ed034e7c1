package androidx.databinding;

/**
 * The component interface the data binding compiler generates for the app. It declares one getter
 * per class holding instance (non-static) @BindingAdapter methods; the app has none, so it has no
 * members, and bindings are created with a null component.
 */
public interface DataBindingComponent {
}
