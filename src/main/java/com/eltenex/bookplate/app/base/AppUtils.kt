package com.eltenex.bookplate.app.base

object AppUtils {
    var isDoWork = true
}
