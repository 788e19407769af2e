/*
 * Fetches the server's app version for the main screen: appVersion() hands the api call and
 * ldAppVersion to launchUI.
 */
package com.eltenex.bookplate.ui.activity.main.viewmodel

import com.example.commonlib.base.StateLiveData
import com.eltenex.bookplate.app.base.BaseAPPViewModel
import com.eltenex.bookplate.ui.dialog.entity.AppVersion

/**
 * @ Description:主界面的ViewModel
 */
class MainViewModel : BaseAPPViewModel() {
    //LiveData,用来管理和请求获取服务器版本信息状态
    val ldAppVersion= StateLiveData<AppVersion>()
    fun appVersion() = launchUI(ldData = ldAppVersion) {
        // The !! throws when the response carries no data.
        api.appVersion().data!!
    }
}
