package com.example.commonlib.base

import androidx.lifecycle.MutableLiveData
import com.example.commonlib.entity.State

const val STATE_LOADING = 1
const val STATE_SUCCESS = 2
const val STATE_ERROR = 3

/** State.stateLayout of a success whose list came back empty. */
const val STATE_LAYOUT_EMPTY = 1

/**
 * Holds a request's result; state tells its progress (loading, success, error).
 */
class StateLiveData<T> : MutableLiveData<T>() {
    val state = MutableLiveData<State>()
}
