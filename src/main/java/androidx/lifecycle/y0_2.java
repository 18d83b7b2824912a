package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

/**
 * Static holder for androidx.lifecycle ViewModel extensions, under the name the call sites use.
 */
public final class y0_2 {
    private y0_2() {
    }

    /** viewModel.viewModelScope. */
    public static CoroutineScope h(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** lifecycleOwner.lifecycleScope. */
    public static LifecycleCoroutineScope f(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
