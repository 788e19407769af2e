/*
 * Event code constants, exposed through a read-only getter over a private compile-time value.
 */
package com.example.commonlib.utils.eventbus

object EventCode{
    private const val BuySuccessCode = 1001

    val buySuccessCode get() = BuySuccessCode

}
