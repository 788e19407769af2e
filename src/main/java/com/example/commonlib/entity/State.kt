/*
 * Mutable holder for load state, refresh flag, error code, layout value and page.
 */
package com.example.commonlib.entity

class State  {
    var stateCode :Int = 0
    var isRefresh = false
    var errorCode = 0
    /**
     * Reading page before assignment throws, since it is lateinit.
     */
    lateinit var page: Page<*>
    var stateLayout =0
}
