/*
 * Serializable generic response wrapper; success means the numeric code equals 200.
 */
package com.example.commonlib.entity

import java.io.Serializable

class BaseResponse<T>: Serializable {
    var data: T? = null
        private set
    var code: Int = 0
        private set
    val msg: String =""
    val isSuccess: Boolean
        get() = code == 200
}
