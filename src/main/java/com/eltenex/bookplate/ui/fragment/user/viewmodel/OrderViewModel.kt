/*
 * Order view model: getOrderStatus queries one order by its number through launchUI into
 * ldOrderStatus, while isPay holds a separate flag.
 */
package com.eltenex.bookplate.ui.fragment.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.commonlib.base.StateLiveData
import com.eltenex.bookplate.app.base.BaseAPPViewModel

class OrderViewModel : BaseAPPViewModel() {

    //获取订单状态
    val ldOrderStatus = StateLiveData<Int>()
    /**
     * The flag starts at 0, and isPay() returns this mutable instance itself, so callers can write
     * to it.
     */
    private val isPay = MutableLiveData(0)  //0 默认值
    fun isPay() = isPay
    fun getOrderStatus(orderNo: String) {
        launchUI({
            api.getOrderStatus(orderNo).data!!
        }, ldOrderStatus)
    }
}
