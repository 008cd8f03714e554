// Stand-in: androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator (not served): each entry
// of the back stack gets its own ViewModelStore, kept in the parent owner and cleared when the entry is popped.
package androidx.lifecycle.viewmodel.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.NavEntryDecorator

@Composable
fun <T : Any> rememberViewModelStoreNavEntryDecorator(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
): NavEntryDecorator<T> {
    val stores = viewModel(viewModelStoreOwner) { EntryViewModelStores() }
    return remember(stores) {
        NavEntryDecorator(onPop = { stores.byKey.remove(it)?.clear() }) { entry ->
            val store = stores.byKey.getOrPut(entry.contentKey) { ViewModelStore() }
            val owner = remember(store) { object : ViewModelStoreOwner { override val viewModelStore = store } }
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { entry.Content() }
        }
    }
}

private class EntryViewModelStores : ViewModel() {
    val byKey = mutableMapOf<Any, ViewModelStore>()

    override fun onCleared() = byKey.values.forEach { it.clear() }
}
