/*
 * Shows a book's name, summary and price and lets the user pay to unlock it by WeChat or Alipay. A
 * pay tap calls VipViewModel.pay; request() routes the result to bindPay, which opens a
 * PayVipDialog and polls the order status every 4 seconds while the shared AppUtils.doWork flag
 * stays true. bindOrderStatus acts on each status code, and the flag is cleared by the close
 * button, a final status, a closed dialog or onDestroy.
 */
package com.eltenex.bookplate.ui.fragment.user.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import com.example.commonlib.MySpannableString
import com.example.commonlib.getLayoutView
import com.example.commonlib.onClick
import com.example.commonlib.toast
import com.example.commonlib.viewBinding
import com.example.commonlib.base.BaseFragment
import com.eltenex.bookplate.R
import com.eltenex.bookplate.app.base.AppUtils
import com.eltenex.bookplate.databinding.FragmentUnlockBookBinding
import com.eltenex.bookplate.ui.activity.books.view.BookDetailActivity
import com.eltenex.bookplate.ui.dialog.entity.BooksHomeBean
import com.eltenex.bookplate.ui.dialog.entity.Pay
import com.eltenex.bookplate.ui.fragment.user.viewmodel.OrderViewModel
import com.eltenex.bookplate.ui.fragment.user.viewmodel.VipViewModel
import com.eltenex.bookplate.ui.view.dialog.PayVipDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UnLockBookReadFragment : BaseFragment() {
    private val viewBind: FragmentUnlockBookBinding by viewBinding(FragmentUnlockBookBinding::bind)

    companion object {
        // Stores the book under "book_bean", the same key bookHome reads back.
        fun newInstance(bookHome: BooksHomeBean): UnLockBookReadFragment {
            val fragment = UnLockBookReadFragment()
            val bundle = Bundle()
            bundle.putParcelable("book_bean", bookHome)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Read on first access; the !! throws if the argument is absent, so the fragment has to be
     * built through newInstance.
     */
    val bookHome by lazy { arguments?.getParcelable<BooksHomeBean>("book_bean")!! }

    private val viewModel by viewModels<VipViewModel>()
    private val orderViewModel by viewModels<OrderViewModel>()
    private var payType = 1

    override fun layoutView(): View = getLayoutView(requireContext(), R.layout.fragment_unlock_book)

    /**
     * Sets up views and click handlers; the observers are wired separately in request().
     */
    override fun lazyFetchData() {
        init()
        initClick()
        initRv()
        initListener()
    }

    private fun init() {
        setHomeBook(bookHome)
    }

    private fun initClick() {
        //微信支付
        viewBind.tvWechat.onClick {
            if (bookHome == null) {
                toast("数据异常")
                return@onClick
            }
            payType = 1
            //支付类型 1=微信 2=支付宝
            viewModel.pay(bookHome.id.toString(), payType, "2")

        }

        //支付宝支付
        viewBind.tvAlipay.onClick {
            if (bookHome == null) {
                toast("数据异常")
                return@onClick
            }
            payType = 2
            //支付类型 1=微信 2=支付宝
            viewModel.pay(bookHome.id.toString(), payType, "2")
        }
        //关闭
        viewBind.ivCloseBook.onClick {
            // Clearing the flag ends the polling loop at its next check before the host activity
            // is asked to hide this view.
            AppUtils.doWork = false
            (activity as BookDetailActivity).setShowInvisibility()
        }
    }

    private fun initListener() {

    }

    private fun initRv() {
    }

    override fun request() {
        // Pay results go to bindPay and order-status results to bindOrderStatus.
        toState(observe(viewModel.ldPay, ::bindPay), ::dialogState)
        toState(observe(orderViewModel.ldOrderStatus, ::bindOrderStatus), ::dialogState)
    }

    /** 请求支付*/
    @SuppressLint("SetTextI18n")
    fun bindPay(data: Pay) {
        // Set before the loop starts so its first condition check passes.
        AppUtils.doWork = true
        dialog = PayVipDialog()
        dialog.setData(data.payPath, "￥${bookHome.money}")
        dialog.show(childFragmentManager, null)
        //弹窗显示期间每4秒查询一次订单状态
        GlobalScope.launch {
            // Each pass waits first, so the first status query goes out 4 seconds after the dialog
            // appears, then every 4 seconds after that.
            while (AppUtils.doWork) {
                delay(4000)
                if (dialog.dialog == null) {
                    //dialog已经被关闭了，不用请求接口了
                    AppUtils.doWork = false
                    break
                }
                // The reply comes back through ldOrderStatus into bindOrderStatus, which may clear
                // doWork and so end this loop.
                orderViewModel.getOrderStatus(data.orderNo)


                if (!AppUtils.doWork) {
                    break
                }
            }
        }
    }

    override fun onDestroy() {
        // Ends polling when the fragment goes away, so the loop does not keep querying, and drops
        // a pending close after payment.
        AppUtils.doWork = false
        // Also cancels a pending delayed close from bindOrderStatus, so it cannot touch the dialog
        // or activity after destruction.
        coroutineScope.cancel()
        super.onDestroy()
    }


    /**
     * Assigned in bindPay; bindOrderStatus and the polling loop both use it.
     */
    lateinit var dialog: PayVipDialog
    /**
     * Runs on the main thread because the delayed work dismisses the dialog and shows a toast.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    private fun bindOrderStatus(data: Int) {
        when (data) {
            0 -> {
                Log.e("", "------------数据加载..." + data)
            }

            // Status 1 stops polling at once, but the dialog stays up for 2 more seconds before it
            // closes and the host activity's setBuyCollect runs.
            1 -> {
                AppUtils.doWork = false
                coroutineScope.launch {
                    delay(2000)
                    dialog.dismiss()
                    toast("支付成功")
                    (activity as BookDetailActivity).setBuyCollect()
                }
                Log.e("", "------------数据加载..." + data)

            }

            // Status 2 stops polling and closes the dialog immediately, with no delay.
            2 -> {
                AppUtils.doWork = false
                toast("支付码已过期")
                dialog.dismiss()
                Log.e("", "------------数据加载..." + data)
            }

            else -> {
                Log.e("", "------------数据加载..." + data)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    fun setHomeBook(bookHome: BooksHomeBean) {
        viewBind.tvBookName.text =
            context?.let {
                MySpannableString(it, "书籍名:${bookHome.bookName}").first("书籍名:")
                    .size(14)
            }
        viewBind.tvBookTitle.text = "简介:${bookHome.title}"
        viewBind.tvPayMoney.text =
            context?.let {
                MySpannableString(it, "支付金额:￥${bookHome.money}").first("支付金额:￥")
                    .size(12).textColor(R.color.white)
            }
    }


}
