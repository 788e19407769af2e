/*
 * Account view model: each action hands one api call to launchUI along with its own StateLiveData,
 * one for cancelling the account and one for renaming.
 */
package com.eltenex.bookplate.ui.fragment.user.viewmodel

import android.util.ArrayMap
import com.example.commonlib.base.StateLiveData
import com.eltenex.bookplate.app.base.BaseAPPViewModel

/**
 * 个人信息
 */
class AccountSettingViewModel : BaseAPPViewModel() {

    val ldUserCancel = StateLiveData<Any>()//注销账号
    fun userCancel() = launchUI({
        api.userCancel().data!!
    }, ldUserCancel)

    val ldUpdateUser = StateLiveData<Any>()//修改用户信息
    fun updateUserInfo(nickName: String) {
        // A new map on each call carries only nickName as the update body.
        val map = ArrayMap<String, Any>()
        map["nickName"] = nickName
        launchUI({
            // The !! throws if the response holds null data.
            api.updateUserInfo(map).data!!
        }, ldUpdateUser)
    }
}
