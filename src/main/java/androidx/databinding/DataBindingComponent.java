package androidx.databinding;

/**
 * Empty: every binding adapter of the app is a static function, so no instance getters are needed.
 */
public interface DataBindingComponent {
}
