/*
 * VIP view model with two independent flows: requestVip loads the membership list into ldVip,
 * while pay builds a request map and sends the purchase to ldPay through launchUI.
 */
package com.eltenex.bookplate.ui.fragment.user.viewmodel

import android.util.ArrayMap
import com.example.commonlib.base.StateLiveData
import com.eltenex.bookplate.app.base.BaseAPPViewModel
import com.eltenex.bookplate.ui.dialog.entity.Pay
import com.eltenex.bookplate.ui.dialog.entity.Vip

class VipViewModel : BaseAPPViewModel() {

    //获取会员列表
    val ldVip = StateLiveData<ArrayList<Vip>>()
    fun requestVip() = launchUI({
        api.qryVipInfo().data!!
    }, ldVip)

    //购买会员
    val ldPay = StateLiveData<Pay>()
    fun pay(relatedId: String, payType: Int, type: String) {
        // The three entries form the request body; payType stays an Int and the other two are
        // strings.
        val map = ArrayMap<String, Any>()
        map["relatedId"] = relatedId
        map["payType"] = payType
        map["type"] = type
        launchUI({
            api.pay(map).data!!
        }, ldPay)
    }
}
