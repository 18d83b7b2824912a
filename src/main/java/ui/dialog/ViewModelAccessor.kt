/*
 * Lazily reads from a ViewModelStoreOwner. Index 0 returns its ViewModelStore. Other indices
 * return its default creation extras, falling back to d6.a_2.b.
 */
package ui.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelAccessor(private val ownerLazy: Lazy<ViewModelStoreOwner>, private val _switchingField: Int) :
    () -> Any {
    override fun invoke(): Any {
        when (_switchingField) {
            0 -> {
                return ownerLazy.value.viewModelStore
            }

            else -> {
                // The owner is resolved only here, so it may be created after this accessor.
                val owner = ownerLazy.value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelCreationExtras ?: d6.a_2.b
            }
        }
    }
}
