package com.example.commonlib.base

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.commonlib.entity.State
import com.example.commonlib.toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /**
     * Runs block in the view model's scope and posts its result to liveData, reporting loading,
     * success and failure through liveData.state; a failure's message is shown as a toast.
     */
    fun <T> launchUI(block: suspend CoroutineScope.() -> T, liveData: StateLiveData<T>): Job =
        viewModelScope.launch {
            liveData.state.value = State().apply { stateCode = STATE_LOADING }
            try {
                val result = block()
                liveData.value = result
                liveData.state.value = State().apply {
                    stateCode = STATE_SUCCESS
                    if (result is Collection<*> && result.isEmpty()) stateLayout = STATE_LAYOUT_EMPTY
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("BaseViewModel", "request failed", e)
                toast(e.message ?: e.toString())
                liveData.state.value = State().apply { stateCode = STATE_ERROR }
            }
        }

    fun <T> launchUI(ldData: StateLiveData<T>, block: suspend CoroutineScope.() -> T): Job = launchUI(block, ldData)
}
