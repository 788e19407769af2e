package com.example.commonlib

import android.app.Application
import com.tencent.mmkv.MMKV

class CommonAPP : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
    }

    companion object {
        lateinit var instance: CommonAPP
    }
}
