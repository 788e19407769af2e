/*
 * Shows VIP membership plans, lets the user pick one and pay with one of two payment types, then
 * polls the order until it reaches a final status. Setup runs from lazyFetchData with a local plan
 * list, which request() replaces when ldVip emits. A pay tap needs a picked plan and a ticked
 * protocol box, then calls viewModel.pay. bindPay opens the dialog and starts polling every four
 * seconds while isDoWork holds, and bindOrderStatus clears that flag on status 1 or 2. vipData,
 * isDoWork and dialog are shared across these steps.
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
import com.eltenex.bookplate.dataVip
import com.eltenex.bookplate.databinding.FragmentBookVipBinding
import com.eltenex.bookplate.ui.activity.books.view.BookDetailActivity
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

class VipBookFragment : BaseFragment() {

    companion object {
        fun newInstance(): VipBookFragment {
            return VipBookFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private val viewBind by viewBinding(FragmentBookVipBinding::bind)
    private val viewModel by viewModels<VipViewModel>()
    private val orderViewModel by viewModels<OrderViewModel>()
    private val adapter by lazy { VipAdapter() }
    /**
     * Set to 1 by tvWechat and 2 by tvAlipay, and passed to pay as the payment type.
     */
    private var payType = 1
    /**
     * Read by the polling loop; bindPay sets it, while status 1 or 2 or onDestroy clears it.
     */
    private var isDoWork = true
    /**
     * Main-thread scope for the delayed close after success; onDestroy cancels it.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Assigned only in bindPay; bindOrderStatus dismisses it on status 1 or 2, so it must be set
     * before either arrives or reading it throws.
     */
    lateinit var dialog: PayVipDialog
    /**
     * Null until a list item is tapped; both pay buttons stop with a toast while it is null.
     */
    private var vipData: Vip? = null

    override fun layoutView(): View =
        getLayoutView(requireContext(), R.layout.fragment_book_vip)

    override fun lazyFetchData() {
        init()
        initClick()
        initRv()
        initListener()
    }

    private fun initListener() {
        adapter.setItemClick {
            // Keeps the object itself, so a later list replacement by bindVip leaves the old pick
            // in place.
            vipData = adapter.data[it]
        }
    }

    private fun initRv() {
        viewBind.rvList.addDivider(10f, false, false, false)
        viewBind.rvList.adapter = adapter
        // Local plans shown first; bindVip swaps in the server list when ldVip emits.
        adapter.setNewInstance(dataVip())
    }

    private fun initClick() = viewBind.run {
        ivCheckProtocol.onClick {
            ivCheckProtocol.isSelected = !ivCheckProtocol.isSelected
        }

        tvWechat.onClick {
            if (vipData == null) {
                toast("数据异常")
                return@onClick
            }
            if (!ivCheckProtocol.isSelected) {
                toast("请勾选协议")
                return@onClick
            }
            payType = 1
            viewModel.pay(vipData!!.id, payType, "1")
        }

        tvAlipay.onClick {
            if (vipData == null) {
                toast("数据异常")
                return@onClick
            }
            if (!ivCheckProtocol.isSelected) {
                toast("请勾选协议")
                return@onClick
            }
            payType = 2
            viewModel.pay(vipData!!.id, payType, "1")
        }

        ivCloseBook.onClick {
            (activity as BookDetailActivity).setShowInvisibility() // 关闭弹窗
        }
    }

    override fun request() {
        //获取vip类型
        observe(viewModel.ldVip, ::bindVip).toState(::dialogState)
        // The ldVip observer is registered before the request, so its result is delivered.
        viewModel.requestVip()
        observe(viewModel.ldPay, ::bindPay).toState(::dialogState)
        observe(orderViewModel.ldOrderStatus, ::bindOrderStatus).toState(::dialogState)
    }

    fun bindPay(data: Pay) {
        dialog = PayVipDialog()
        dialog.setData(data.payPath, vipData!!.priceName)
        dialog.show(childFragmentManager, null)
        isDoWork = true

        // Poll the order status until payment completes or the fragment is destroyed
        GlobalScope.launch {
            // The flag is checked before each four-second wait, so if it is cleared mid-wait, one
            // more status request still goes out.
            while (isDoWork) {
                delay(4000)
                orderViewModel.getOrderStatus(data.orderNo)
            }
        }
    }

    override fun onDestroy() {
        // Cleared so a running poll stops at its next check instead of requesting again; a pending
        // close after payment is dropped.
        isDoWork = false
        coroutineScope.cancel()
        super.onDestroy()
    }

    private fun bindOrderStatus(data: Int) {

        // 0 and unknown codes only log and polling continues; 1 closes after two seconds and
        // reports the purchase; 2 closes at once as expired.
        when (data) {
            0 -> {
                Log.e("", "------------数据加载..." + data)
            }
            1 -> {
                isDoWork = false
                // Running in coroutineScope lets onDestroy cancel this close if the fragment goes
                // first.
                coroutineScope.launch {
                    delay(2_000)
                    dialog.dismiss()
                    toast("会员开通成功")
                    (activity as BookDetailActivity).setBuyVip() // 会员
                }
                Log.e("", "------------数据加载..." + data)
            }
            2 -> {
                isDoWork = false
                toast("支付码已过期")
                dialog.dismiss()
                Log.e("", "------------数据加载..." + data)
            }
            else -> {
                Log.e("", "------------数据加载..." + data)
            }
        }
    }

    private fun bindVip(data: ArrayList<Vip>) {
        // Replaces the whole list, including the local one set in initRv.
        adapter.setNewInstance(data)
    }

    private fun init() {
    }

}
