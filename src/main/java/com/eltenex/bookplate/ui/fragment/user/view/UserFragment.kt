/*
 * Shows the user's profile page. Each resume asks UserViewModel for the user, and the result from
 * ldUser flows into bindUserData, which fills in the avatar, nickname and VIP status, saves the
 * info to MMKV and keeps it in mUserInfo. Most menu entries put a child screen into fl_content by
 * first setting the shared fragment field and then calling replaceFragment. The click handlers are
 * only attached after isLogin() passes.
 */
package com.eltenex.bookplate.ui.fragment.user.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import coil.Coil
import coil.request.ImageRequest
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.drawableView
import com.example.commonlib.getLayoutView
import com.example.commonlib.isLogin
import com.example.commonlib.mmkv
import com.example.commonlib.onClick
import com.example.commonlib.toast
import com.example.commonlib.utils.eventbus.BaseEvent
import com.example.commonlib.utils.eventbus.EventCode
import com.example.commonlib.viewBinding
import com.eltenex.bookplate.BuildConfig
import com.eltenex.bookplate.R
import com.eltenex.bookplate.databinding.FragmentUserBinding
import com.eltenex.bookplate.ui.activity.books.view.CollectBookActivity
import com.eltenex.bookplate.ui.activity.login.view.LoginActivity
import com.eltenex.bookplate.ui.dialog.entity.UserInfo
import com.eltenex.bookplate.ui.fragment.user.viewmodel.OrderViewModel
import com.eltenex.bookplate.ui.fragment.user.viewmodel.UserViewModel
import com.youth.banner.util.LogUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的
 */
class UserFragment : BaseFragment() {

    private val viewBind: FragmentUserBinding by viewBinding(FragmentUserBinding::bind)

    //我的页面viewModel
    private val viewModel: UserViewModel by viewModels()
    /**
     * Used here only to watch the payment result from isPay(), which is just logged.
     */
    private val orderViewModel: OrderViewModel by viewModels()

    //跳转页面
    private lateinit var fragment: Fragment

    /**
     * Stays null until bindUserData first runs, so until then the settings entry ignores taps.
     */
    private var mUserInfo: UserInfo? = null


    override fun layoutView(): View {
        return requireContext().getLayoutView(R.layout.fragment_user)
    }

    /**
     * Sets the version label, then attaches the click handlers. The handlers depend on the login
     * state at this moment.
     */
    override fun lazyFetchData() {
        init()
        initClick()
    }

    private fun init(){
        viewBind.tvVersion.text = BuildConfig.VERSION_NAME
    }


    /**
     * Each user result that viewModel.user() loads arrives in bindUserData through ldUser.
     */
    override fun request() {
        //我的信息
        toState(observe(viewModel.ldUser, ::bindUserData),::dialogState)

        //支付回调监听
        orderViewModel.isPay().observe(this) {
            LogUtils.e("-------------------$it")
        }
    }


    override fun onResume() {
        super.onResume()
        // Loads the user again on every resume, so the page shows current data when the user comes
        // back from other screens.
        viewModel.user()
    }



    /**
     * 我的数据
     */
    fun bindUserData(user: UserInfo) {
        viewBind.run {
            //保存用户信息
            mmkv().encode("user", user.userInfo)
            mUserInfo = user
            //展示头像
            Coil.imageLoader(ivAvatar.context).enqueue(
                ImageRequest.Builder(ivAvatar.context)
                    .data(user.userInfo.headPic)
                    .target(ivAvatar)
                    .build()
            )
            //展示昵称
            tvName.text = user.userInfo.nickName
            // Only isVip == 0 counts as not a member. Any other value takes the member branch.
            if (user.userInfo.isVip == 0) {
                tvVip.text = "点击成为VIP"
                tvVip.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
                tvVip.drawableView(
                    context = mContext,
                    drawable = R.mipmap.icon_vip_nomal,
                    isLeft = true
                )
                // Clears the purchase and expiry text, so no member details remain from an earlier
                // bind of these views.
                tvTime.text = ""
                tvMaturityTime.text = ""
            } else {
                tvVip.text = "会员"
                tvVip.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFCE00))
                tvVip.drawableView(
                    context = mContext,
                    drawable = R.mipmap.icon_vip,
                    isLeft = true
                )
                tvTime.text = "购买时间 ${user.userInfo.vipCreateTime}"
                // For example, vipExpireDay = 30 shows "剩 30天到期".
                tvMaturityTime.text = "剩 ${user.userInfo.vipExpireDay}天到期"
            }
        }
    }


    /**
     * 替换Fragment
     */
    private fun replaceFragment(){
        childFragmentManager.beginTransaction().run {
            // replace removes whatever child is in fl_content. The transaction is never added to
            // the back stack, so Back does not bring the earlier child back.
            replace(R.id.fl_content,fragment)
            commit()
        }
    }


    /**
     * 事件点击
     */
    private fun initClick(){
        viewBind.run {

            //判断是否为登录状态
            if (!isLogin()) {
                // When not logged in, this opens the login screen, shows a toast and returns
                // before any handler is attached. Those entries stay inactive until initClick runs
                // again.
                activity?.let { startActivity(Intent(it, LoginActivity::class.java)) }
                toast("请先登录")
                return
            }

            //VIP页面
            clVip.onClick {
                // Every click that shows a child must assign the fragment field before
                // replaceFragment reads it. Otherwise the lateinit field throws.
                fragment = VipFragment.newInstance()
                replaceFragment()
            }

            //账号设置
            ivSetting.onClick {
                mUserInfo?.let {
                    fragment = AccountSettingFragment.newInstance(it)
                    replaceFragment()
                }
            }

            //用户服务协议
            tvServiceAgreement.onClick {
                fragment = ProtocolFragment.newInstance()
                replaceFragment()
            }

            //隐私协议
            tvPrivacyAgreement.onClick {
                fragment = ProtocolFragment.newInstance()
                replaceFragment()
            }

            //收藏页面
            tvCollectUser.onClick {
                // Collections opens as a separate activity, not as a child of this fragment.
                activity?.let { startActivity(Intent(it, CollectBookActivity::class.java)) }
            }

            //联系我们
            tvCallUs.onClick {
                fragment = PicQrCodeFragment.newInstance()
                replaceFragment()
            }
        }
    }



    /**
     * 接受通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> receiveEvent(event: BaseEvent<T>?) {
        event?.let {
            // Only buySuccessCode is handled, and its data is just logged. Any other code is
            // ignored.
            when(it.code){
                EventCode.buySuccessCode -> {
                    LogUtils.e("-------------${it.data}")
                }
            }
        }
    }

    //刷新数据
    fun updateData(){
        // Reloads the user just as onResume does. The result again reaches bindUserData through
        // ldUser.
        viewModel.user()
    }

    companion object {
        fun newInstance(): UserFragment {
            // The arguments bundle is empty. It only gives the fragment a non-null arguments
            // object.
            val args = Bundle()
            val fragment = UserFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
