/*
 * Shows VIP membership plans and runs their purchase flow. The list is first filled from local
 * data, then replaced when the server plan list arrives, and a row tap stores the chosen plan.
 * Each pay button checks for a chosen plan and a ticked agreement before asking VipViewModel for a
 * payment. bindPay then opens PayVipDialog and polls the order status every four seconds while the
 * shared AppUtils.doWork flag stays true. The status observer clears that flag on paid or expired
 * and closes the dialog.
 */
package com.eltenex.bookplate.ui.fragment.user.view

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import com.example.commonlib.addDivider
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.getLayoutView
import com.example.commonlib.onClick
import com.example.commonlib.toast
import com.example.commonlib.viewBinding
import com.eltenex.bookplate.R
import com.eltenex.bookplate.app.base.AppUtils
import com.eltenex.bookplate.dataVip
import com.eltenex.bookplate.databinding.FragmentVipBinding
import com.eltenex.bookplate.ui.adapter.VipAdapter
import com.eltenex.bookplate.ui.dialog.entity.Pay
import com.eltenex.bookplate.ui.dialog.entity.Vip
import com.eltenex.bookplate.ui.fragment.user.viewmodel.OrderViewModel
import com.eltenex.bookplate.ui.fragment.user.viewmodel.VipViewModel
import com.eltenex.bookplate.ui.view.dialog.PayVipDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 会员页面
 */
class VipFragment : BaseFragment() {
    /**
     * Set only by a list tap; both pay buttons refuse to pay while it is null, and bindPay reads
     * its priceName.
     */
    private var vipData: Vip? = null
    private val viewBind: FragmentVipBinding by viewBinding(FragmentVipBinding::bind)
    private val viewModel: VipViewModel by viewModels()
    private val adapter: VipAdapter by lazy { VipAdapter() }
    private val orderViewModel: OrderViewModel by viewModels()
    private var payType = 1//1微信2支付宝
    /**
     * Replaced on every bindPay call; the paid and expired status branches dismiss whichever
     * dialog is current.
     */
    lateinit var dialog: PayVipDialog
    /**
     * Uses the main dispatcher so the delayed close after payment can touch views and show a
     * toast.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    companion object {
        fun newInstance() =
            VipFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }

    override fun layoutView(): View = requireContext().getLayoutView(R.layout.fragment_vip)
    /**
     * init has no body, so setup here is clicks, the list and the row-tap listener.
     */
    override fun lazyFetchData() {
        init()
        initClick()
        initRv()
        initListener()
    }

    private fun initListener() {
        adapter.setItemClick { position ->
            vipData = adapter.data[position]
        }
    }

    private fun initRv() {
        viewBind.rvList.addDivider(10f, showSide = false, showLastLine = false, showFirstLine = false)
        viewBind.rvList.adapter = adapter
        // Seeds the list before the server answers; bindVip later replaces these items.
        adapter.setNewInstance(dataVip())
    }

    private fun initClick() {
        viewBind.ivCheckProtocol.onClick() {
            viewBind.ivCheckProtocol.isSelected = !viewBind.ivCheckProtocol.isSelected
        }
        viewBind.tvWechat.onClick() {
            if (vipData == null) {
                toast("数据异常")
                return@onClick
            }
            // The checkbox's selected state is the agreement flag, flipped by the click handler
            // above.
            if (!viewBind.ivCheckProtocol.isSelected) {
                toast("请勾选协议")
                return@onClick
            }
            payType = 1
            viewModel.pay(vipData!!.id, payType, "1")
        }
        viewBind.tvAlipay.onClick() {
            if (vipData == null) {
                toast("数据异常")
                return@onClick
            }
            if (!viewBind.ivCheckProtocol.isSelected) {
                toast("请勾选协议")
                return@onClick
            }
            payType = 2
            viewModel.pay(vipData!!.id, payType, "1")
        }
    }

    private fun init() {

    }

    override fun request() {
        // Each observation is wrapped by toState with dialogState; the plan request is sent only
        // after its observer is registered.
        toState(observe(viewModel.ldVip, ::bindVip), ::dialogState)
        viewModel.requestVip()

        toState(observe(viewModel.ldPay, ::bindPay), ::dialogState)
        toState(observe(orderViewModel.ldOrderStatus) { status ->
            when (status) {
                0 -> {//待支付
                    Log.e("", "------------数据加载..." + status)
                    orderViewModel.isPay().value = status
                }
                1 -> {//已支付
                    AppUtils.doWork = false
                    // For example, after status 1 arrives, the dialog closes two seconds later and
                    // then the parent UserFragment refreshes; polling has already stopped because
                    // doWork was cleared.
                    coroutineScope.launch {
                        delay(2 * 1000)
                        dialog.dismiss()
                        toast("会员开通成功")
                        orderViewModel.isPay().value = status
                        (parentFragment as UserFragment).updateData()

                    }
                    Log.e("", "------------数据加载..." + status)
                }
                2 -> {//已过期
                    orderViewModel.isPay().value = status
                    AppUtils.doWork = false
                    toast("支付码已过期")
                    dialog.dismiss()
                    Log.e("", "------------数据加载..." + status)
                }
                else -> Log.e("", "------------数据加载..." + status)
            }

        }, ::dialogState)
    }

    fun bindPay(data: Pay) {
        // Raising the shared flag starts polling; status 1 or 2, or a closed dialog, lowers it and
        // ends the loop below.
        AppUtils.doWork = true
        dialog = PayVipDialog()
        dialog.setData(
            data.payPath,
            vipData!!.priceName
        )
        dialog.show(childFragmentManager, null)
        // The loop runs outside the fragment's lifecycle, so it ends only when the flag drops or
        // the dialog window is gone. With status 0 it keeps polling, for example at 4, 8 and 12
        // seconds.
        GlobalScope.launch {
            while (AppUtils.doWork) {
                delay(4 * 1000)
                // dialog.dialog becomes null once the DialogFragment's window is gone, which
                // covers the user closing it by hand.
                if (dialog == null || dialog.dialog == null) {//关闭之后不再继续轮询
                    AppUtils.doWork = false
                    break
                }
                orderViewModel.getOrderStatus(data.orderNo)
            }
        }
    }

    fun bindVip(data: ArrayList<Vip>) {
        // Replaces the locally seeded plans. vipData still points at the previously tapped item
        // until the next tap.
        adapter.setNewInstance(data)
    }

    override fun onDestroy() {
        // Drops a pending close after payment.
        coroutineScope.cancel()
        super.onDestroy()

    }
}
