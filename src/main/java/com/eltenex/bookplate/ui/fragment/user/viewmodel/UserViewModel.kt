/*
 * Loads the current user's info: user() hands the api call to launchUI with ldUser as its target,
 * and !! throws on null data.
 */
package com.eltenex.bookplate.ui.fragment.user.viewmodel

import com.example.commonlib.base.StateLiveData
import com.eltenex.bookplate.app.base.BaseAPPViewModel
import com.eltenex.bookplate.ui.dialog.entity.UserInfo

class UserViewModel : BaseAPPViewModel() {
    val ldUser = StateLiveData<UserInfo>()
    fun user() {
        launchUI({
            api.getUserInfo().data!!
        }, ldUser)
    }
}
