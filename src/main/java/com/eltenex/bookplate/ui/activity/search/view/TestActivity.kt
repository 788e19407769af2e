/*
 * Screen whose two rows, free and VIP, act as a single-choice toggle through state(); initData
 * sets up the status bar first and then runs the wiring steps in order.
 */
package com.eltenex.bookplate.ui.activity.search.view

import com.example.commonlib.base.BaseActivity
import com.example.commonlib.onClick
import com.example.commonlib.statusColor
import com.eltenex.bookplate.databinding.ActivityTestBinding
import com.eltenex.bookplate.ui.fragment.home.view.HomeChildFragment

class TestActivity : BaseActivity() {


    /**
     * Inflating also calls setContentView, so the layout appears on the first viewBind access,
     * which happens in initClick.
     */
    private val viewBind: ActivityTestBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityTestBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    val tabs = arrayOf("测试1")

    private val fragments = arrayOf(
        HomeChildFragment.newInstance(1)
    )


    override fun initData() {
        statusColor(this, true)
        initClick()
        initListener()
        initViewPager()
        initTabLayout()
    }

    private fun initClick() {
        viewBind.llFreeBook.onClick {
            state(true)
        }
        viewBind.llVipBook.onClick {
            state(isVipBook = true)
        }
    }

    /**
     * Sets each row's selection from its flag, so only the flagged row stays selected; for example
     * state(isVipBook = true) deselects llFreeBook.
     */
    private fun state(
        isFreeBook: Boolean = false,
        isVipBook: Boolean = false,
        isPayBook: Boolean = false,
        isUser: Boolean = false
    ) {
        viewBind.llFreeBook.isSelected = isFreeBook
        viewBind.llVipBook.isSelected = isVipBook
    }

    private fun initListener() {
    }


    override fun request() {}
    private fun initViewPager() {
    }

    private fun initTabLayout() {
    }


}
