/*
 * Applies a chosen app language. It sets the language on AppViewModel, stores the language code
 * under "LAN_KEY" in the DataStore on an IO coroutine, and removes the last entry from the back
 * stack without waiting for that write.
 */
package app.cytelor.ui

import androidx.navigation3.runtime.NavBackStack
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import model.AppLanguage
import app.activation.DataStoreHelper

class SearchSubmitHandler(
    private val appViewModel: AppViewModel,
    private val backStack: NavBackStack<*>,
) : (AppLanguage) -> Unit {
    override fun invoke(language: AppLanguage) {
        appViewModel.setLanguage(language)
        val languageCode = language.languageCode
        GlobalScope.launch(Dispatchers.IO) {
            DataStoreHelper.putString(DataStoreHelper.getDataStore(), "LAN_KEY", languageCode)
        }
        backStack.removeLast()
    }
}
