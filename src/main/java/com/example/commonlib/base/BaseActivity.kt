package com.example.commonlib.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity(), StateView {
    override val loading by lazy { LoadingDialog { this } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        request()
    }

    abstract fun initData()

    abstract fun request()
}
