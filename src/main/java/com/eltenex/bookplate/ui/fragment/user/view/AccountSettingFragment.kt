/*
 * Shows an account settings screen that fills the nickname, phone and registration time from the
 * UserInfo passed in its arguments. It lets the user save a new nickname or request user
 * cancellation through AccountSettingViewModel. Results come back through observed LiveData: a
 * saved name makes the parent UserFragment refresh, and a cancellation opens LoginActivity.
 */
package com.eltenex.bookplate.ui.fragment.user.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.example.commonlib.getLayoutView
import com.example.commonlib.isNullorEmpty
import com.example.commonlib.onClick
import com.example.commonlib.toast
import com.example.commonlib.viewBinding
import com.example.commonlib.base.BaseFragment
import com.eltenex.bookplate.R
import com.eltenex.bookplate.databinding.FragmentAccountSettingBinding
import com.eltenex.bookplate.ui.activity.login.view.LoginActivity
import com.eltenex.bookplate.ui.dialog.entity.UserInfo
import com.eltenex.bookplate.ui.fragment.user.viewmodel.AccountSettingViewModel

class AccountSettingFragment: BaseFragment() {
    private val viewBind: FragmentAccountSettingBinding by viewBinding(FragmentAccountSettingBinding::bind)
    private val viewModel: AccountSettingViewModel by viewModels()
    private var userInfo: UserInfo? = null

    companion object{
        /**
         * Stores userInfo under the key "user", which init reads back, so both keys must match.
         */
        inline fun newInstance(userInfo: UserInfo): AccountSettingFragment{
            return AccountSettingFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("user", userInfo)
                arguments = bundle
            }
        }
    }

    override fun layoutView(): View = getLayoutView(requireContext(), R.layout.fragment_account_setting)

    /**
     * Fills the fields first, then wires the two buttons.
     */
    override fun lazyFetchData() {
        init()
        initClick()
    }

    private fun init(){
        // If the arguments or the "user" entry are absent, userInfo stays null and the fields keep
        // their layout text.
        userInfo = arguments?.getParcelable("user")
        userInfo?.let {
            viewBind.etName.setText(it.userInfo.nickName)
            viewBind.tvPhone.setText(it.userInfo.phone)
            viewBind.tvTime.setText(it.userInfo.registerTime)
        }
    }

    /**
     * Results of both view model calls arrive through these observers, not through the click
     * handlers.
     */
    override fun request() {
        //注销
        observe(viewModel.ldUserCancel, ::bindUserCancel) toState ::dialogState
        //更新信息
        observe(viewModel.ldUpdateUser, ::bindUpdateUser) toState ::dialogState
    }

    private fun initClick(){
        viewBind.btnUserCancel.onClick {
            viewModel.userCancel()
        }
        viewBind.btnSave.onClick {
            updateUser()
        }
    }

    private fun updateUser(){
        val name = viewBind.etName.text.toString()
        // An empty field stops here with a toast and sends no update.
        if (name.isNullorEmpty()){
            toast("请速入昵称")
            return
        }
        viewModel.updateUserInfo(name)
    }

    /**
     * The cast throws unless the parent fragment is a UserFragment, so this screen must be hosted
     * inside one.
     */
    private fun bindUpdateUser(data: Any){
        (parentFragment as UserFragment).updateData()
    }

    private fun bindUserCancel(data: Any){
        // The result payload is ignored, and when no activity is attached no login screen opens.
        activity?.let { startActivity(Intent(it, LoginActivity::class.java)) }
    }

}
