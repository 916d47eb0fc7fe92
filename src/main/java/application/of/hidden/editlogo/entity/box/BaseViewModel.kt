/*
 * Base ViewModel whose launchOnUI runs a suspend block in viewModelScope on the main dispatcher.
 * It catches and prints any throwable the block raises instead of propagating it. onCleared
 * cancels that scope.
 */
package application.of.hidden.editlogo.entity.box

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel:ViewModel() {

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                try {
                    block()
                }catch (throwable: Throwable){
                    throwable.printStackTrace()
                }
            }
        }
    }
}
