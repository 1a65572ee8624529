package androidx.databinding;

/**
 * Normally generated into every app that uses data binding. The project declares no instance
 * binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
