/*
 * Runs a phone-number login screen: the user requests a verification code, enters it, ticks the
 * agreement checkbox, and the view model carries out sendCode and login. initData wires the clicks
 * through initClick, and request subscribes to the view model's ldUser. When a User arrives it is
 * saved to MMKV, MainActivity opens and this screen closes. A ReadContentDialog is shown on start
 * whenever the stored "read" flag is false.
 */
package com.eltenex.bookplate.ui.activity.login.view

import android.content.Intent
import androidx.activity.viewModels
import coil.load
import com.example.commonlib.isNullorEmpty
import com.example.commonlib.lifecycleCountdown
import com.example.commonlib.mmkv
import com.example.commonlib.onClick
import com.example.commonlib.toast
import com.example.commonlib.base.BaseActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.eltenex.bookplate.R
import com.eltenex.bookplate.databinding.ActivityLoginBinding
import com.eltenex.bookplate.ui.activity.login.viewmodel.LoginViewModel
import com.eltenex.bookplate.ui.activity.main.view.MainActivity
import com.eltenex.bookplate.ui.dialog.entity.User
import com.eltenex.bookplate.ui.view.dialog.ReadContentDialog

class LoginActivity : BaseActivity() {
    /**
     * The first access inflates the layout and calls setContentView, so the content view is
     * attached at the first use of viewBind, here in initData.
     */
    private val viewBind by lazy {
        ActivityLoginBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    private val viewModel by viewModels<LoginViewModel>()
    override fun initData() {
        QMUIStatusBarHelper.translucent(this)
        viewBind.ivBg.load(R.drawable.bg_threecolor_radis)
        initClick()



    }

    private fun initClick() {
        viewBind.tvSendCode.onClick {
            sendCode()
        }
        viewBind.btnLogin.onClick {
            login()
        }
        viewBind.ivCheckProtocol.onClick {
           // The selected state serves as the agreement flag that login checks.
           viewBind.ivCheckProtocol.isSelected = !viewBind.ivCheckProtocol.isSelected
        }
        if(!mmkv().decodeBool("read")){
            dialog = ReadContentDialog()
            dialog.show(supportFragmentManager,null)
        }

    }

    /**
     * Assigned only when the "read" flag is false, so reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: ReadContentDialog


    private fun sendCode() {
        val phone = viewBind.etPhone.text.toString()
        if (isNullorEmpty(phone)){
            toast("请输入手机号")
        }else{
            // The code is requested before the countdown starts; the button stays disabled while
            // the countdown runs and gets its label back when it finishes.
            viewModel.sendCode(phone)
            //倒计时埋进去
            lifecycleCountdown(60,
                Interval = 1L,
                action = {
                    viewBind.tvSendCode.text = "剩余$it"+"秒"
                    viewBind.tvSendCode.isEnabled = false
                },
                finished = {
                    viewBind.tvSendCode.text = "获取验证码"
                    viewBind.tvSendCode.isEnabled = true
                }
            )
        }
    }

    private fun login() {
        val phone = viewBind.etPhone.text.toString()
        val code = viewBind.etCode.text.toString()
        // Checks run in order, so only the first missing input is reported, and login is called
        // only when all three pass.
        if (isNullorEmpty(phone)){
            toast("请输入手机号")
        }
        else if (isNullorEmpty(code)){
            toast("请输入验证码")
        }
        else if(!viewBind.ivCheckProtocol.isSelected){
            toast("请勾选协议")
        }
        else{
            viewModel.login(phone,code)
        }
    }

    override fun request() {
       observe(viewModel.ldUser,::bindLogin).also {
           toState(it,::dialogState)
       }
    }

    fun bindLogin(user: User) {
        mmkv().encode("user",user)
        mmkv().encode("token",user.token)
        // finish() removes this screen, so going back from MainActivity does not return to login.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
