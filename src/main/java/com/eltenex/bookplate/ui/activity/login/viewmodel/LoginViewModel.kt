/*
 * Builds the request map for the login and code-sending calls and runs each through launchUI,
 * publishing the unwrapped data to ldUser or ldSendCode.
 */
package com.eltenex.bookplate.ui.activity.login.viewmodel

import android.util.ArrayMap
import com.example.commonlib.base.StateLiveData
import com.eltenex.bookplate.app.base.BaseAPPViewModel
import com.eltenex.bookplate.ui.dialog.entity.User

class LoginViewModel : BaseAPPViewModel() {
    val ldUser: StateLiveData<User> = StateLiveData()
    val ldSendCode: StateLiveData<Any> = StateLiveData()

    fun login(phone: String, code: String) {
        val map = ArrayMap<String, String>()
        map.put("phone", phone)
        // The code is sent under the key mobileCode, not code.
        map.put("mobileCode", code)
        launchUI(block = { api.login(map).data!! }, liveData = ldUser)
    }

    fun sendCode(phone: String) {
        val map = ArrayMap<String, Any>()
        map.put("phone", phone)
        // Type is fixed at 1 for every send.
        map.put("type", 1)
        launchUI(block = { api.sendCode(map).data!! }, liveData = ldSendCode)
    }
}
