/*
 * Gives each subclassed view model an APPService client, built lazily through
 * RetrofitServiceManager the first time api is read.
 */
package com.eltenex.bookplate.app.base

import com.example.commonlib.base.BaseViewModel
import com.eltenex.bookplate.service.APPService

open class BaseAPPViewModel : BaseViewModel() {
    protected val api: APPService by lazy {
        RetrofitServiceManager.create(service = APPService::class.java)
    }
}
