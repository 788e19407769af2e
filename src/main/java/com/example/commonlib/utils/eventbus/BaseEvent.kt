/*
 * Immutable event pairing an integer code with an optional payload that defaults to null.
 */
package com.example.commonlib.utils.eventbus

data class BaseEvent<T>(
    val code: Int,
    val data: T? = null
)
