package com.eltenex.bookplate

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.ImagePreviewActivity
import com.eltenex.bookplate.ui.activity.books.view.BookDetailActivity
import com.eltenex.bookplate.ui.adapter.*
import com.eltenex.bookplate.ui.dialog.entity.BooksHomeBean
import com.eltenex.bookplate.ui.fragment.user.view.*
import com.eltenex.bookplate.ui.fragment.user.viewmodel.OrderViewModel
import com.eltenex.bookplate.ui.view.dialog.PayVipDialog
import com.eltenex.bookplate.ui.view.loadRecycleView.WrapRecyclerAdapter
import okhttp3.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs 6-8: reading a book; the VIP and unlock offers with their order polling. */
@RunWith(RobolectricTestRunner::class)
class BookDetailTest {
    private val server get() = Backend.server

    @Test
    fun readsPagesLoadsMoreAtTheEndAndPreviewsTheTappedPage() {
        loginAs("13900006001")
        val detail = openFromList(null).get()
        val pages = detail.pages()
        waitFor("page 1") { pages.itemCount == 10 }
        assertEquals(View.GONE, detail.offerBox().visibility)
        detail.readOn(13)
        assertEquals((1..13).toList(), pages.data.map { it.sort })

        val rv = detail.findViewById<RecyclerView>(R.id.rv_read)
        waitFor("row 11") {
            rv.scrollToPosition(11)
            advance(Duration.ofMillis(20)) // a frame, for the layout pass
            rv.findViewHolderForAdapterPosition(11) != null
        }
        rv.findViewHolderForAdapterPosition(11)!!.itemView.findViewById<View>(R.id.roundImg).performClick()
        assertEquals(ImagePreviewActivity::class.java.name, detail.nextStarted()!!.component!!.className)
        assertEquals(11, ImagePreview.getInstance().index)
        assertEquals(pages.data.map { it.img }, ImagePreview.getInstance().imageInfoList.map { it.originUrl })
        detail.findViewById<View>(R.id.tv_back).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun offerFollowsBookIdTypeAndVipState() {
        makeVip("13900006010")
        val noBook = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_bean", BooksHomeBean())
        assertTrue(Robolectric.buildActivity(BookDetailActivity::class.java, noBook).setup().get().isFinishing)
        assertTrue(ShadowToast.showedToast("书籍ID错误,请选择其他书籍"))

        val vipBook = openFromList(R.id.ll_vip_book).get()
        waitFor("pages") { vipBook.pages().itemCount == 10 }
        vipBook.readOn(14)
        assertNull(vipBook.offer())

        val paidBook = openFromList(R.id.ll_Pay_book).get()
        waitFor("unlock offer") { paidBook.offer() is UnLockBookReadFragment }
        assertEquals(View.VISIBLE, paidBook.offerBox().visibility)
    }

    @Test
    fun buysVipPaidByTheTestAndTheBookReadsOn() {
        loginAs("13900006020")
        val ctrl = openFromList(R.id.ll_vip_book)
        val detail = ctrl.get()
        val offer = detail.vipOffer()
        assertEquals(View.VISIBLE, detail.offerBox().visibility)
        val plans = offer.requireView().findViewById<RecyclerView>(R.id.rv_list)
        val info = backendGet("/api/v1/system/qryVipInfo")
        assertEquals(info.names("title").zip(info.names("priceName")) { t, p -> listOf(t, p) }, (0 until 3).map { plans.getChildAt(it).texts() })

        plans.getChildAt(1).performClick()
        offer.click(R.id.iv_check_protocol)
        offer.click(R.id.tv_wechat)
        val dialog = offer.payDialog()
        assertEquals("￥88", dialog.requireView().findViewById<TextView>(R.id.tv_money).text.toString())
        server.payOrder(server.lastOrderNo())
        waitFor("paid", 15_000) { offer.orderStatus() == 1 }
        assertTrue(dialog.dialog!!.isShowing)
        advance(Duration.ofSeconds(2))
        assertNull(dialog.dialog)
        assertEquals("会员开通成功", latestToast())
        assertTrue(isVip())
        assertEquals(View.GONE, detail.offerBox().visibility)
        waitFor("reload") { detail.pages().itemCount == 10 }
        detail.readOn(14)
        ctrl.pause().stop().destroy()
    }

    @Test
    fun vipPayNeedsPlanAndProtocolAndCloseHidesOffer() {
        loginAs("13900006030")
        val detail = openFromList(R.id.ll_vip_book).get()
        val offer = detail.vipOffer()
        offer.click(R.id.iv_check_protocol)
        offer.click(R.id.tv_alipay)
        assertEquals("数据异常", latestToast())
        offer.click(R.id.iv_check_protocol)
        offer.requireView().findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).performClick()
        offer.click(R.id.tv_wechat)
        assertEquals("请勾选协议", latestToast())
        offer.click(R.id.iv_close_book)
        assertEquals(View.GONE, detail.offerBox().visibility)
    }

    @Test
    fun vipOrderUnpaidKeepsPollingExpiredClosesAndASecondOrderIsPolledToo() {
        loginAs("13900006040")
        val ctrl = openFromList(R.id.ll_vip_book)
        val offer = ctrl.get().vipOffer()
        offer.requireView().findViewById<RecyclerView>(R.id.rv_list).getChildAt(2).performClick()
        offer.click(R.id.iv_check_protocol)
        offer.click(R.id.tv_alipay)
        val dialog = offer.payDialog()
        waitFor("unpaid", 15_000) { offer.orderStatus() == 0 }
        assertTrue(dialog.dialog!!.isShowing)
        server.expireOrder(server.lastOrderNo())
        waitFor("expired", 15_000) { dialog.dialog == null }
        assertEquals("支付码已过期", latestToast())
        // The first order's loop sends one more poll after its wait, then ends; the screen stays live meanwhile.
        val until = System.currentTimeMillis() + 5_500
        waitFor("the first order's last poll") { System.currentTimeMillis() > until }

        offer.click(R.id.tv_alipay)
        val second = offer.payDialog()
        server.payOrder(server.lastOrderNo())
        waitFor("second order paid", 15_000) { advance(Duration.ofSeconds(2)); second.dialog == null }
        assertEquals("会员开通成功", latestToast())
        assertEquals(View.GONE, ctrl.get().offerBox().visibility)
        ctrl.pause().stop().destroy()
    }

    @Test
    fun unlocksAPaidBookPaidByTheTestAndItReadsOn() {
        loginAs("13900006050")
        val ctrl = openFromList(R.id.ll_Pay_book)
        val detail = ctrl.get()
        val offer = detail.unlockOffer()
        waitFor("pages") { detail.pages().itemCount == 10 }
        assertEquals(listOf("书籍名:Star Sailor 1", "简介:A little sailor steers by the stars, voyage 1.", "支付金额:￥9.9"),
            listOf(R.id.tv_book_name, R.id.tv_book_title, R.id.tv_pay_money).map { offer.requireView().findViewById<TextView>(it).text.toString() })
        offer.click(R.id.tv_wechat)
        val dialog = offer.payDialog()
        assertEquals("￥9.9", dialog.requireView().findViewById<TextView>(R.id.tv_money).text.toString())
        server.payOrder(server.lastOrderNo())
        waitFor("paid", 15_000) { offer.orderStatus() == 1 }
        advance(Duration.ofSeconds(2))
        assertNull(dialog.dialog)
        assertEquals("支付成功", latestToast())
        assertEquals(View.GONE, detail.offerBox().visibility)
        waitFor("reload") { detail.pages().itemCount == 10 }
        detail.readOn(12)
        ctrl.pause().stop().destroy()
    }

    @Test
    fun leavingWithinTheDelayAfterAnUnlockIsPaidIsNoCrash() {
        loginAs("13900006055")
        val ctrl = openFromList(R.id.ll_Pay_book)
        val offer = ctrl.get().unlockOffer()
        offer.click(R.id.tv_wechat)
        offer.payDialog()
        server.payOrder(server.lastOrderNo())
        waitFor("paid", 15_000) { offer.orderStatus() == 1 }
        ctrl.pause().stop().destroy()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        var crash: Throwable? = null
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crash = e }
        try {
            advance(Duration.ofSeconds(3))
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertNull(crash)
    }

    @Test
    fun unlockPollingStopsOnDismissAndCloseHidesOffer() {
        loginAs("13900006060")
        val detail = openFromList(R.id.ll_Pay_book).get()
        val offer = detail.unlockOffer()
        offer.click(R.id.tv_alipay)
        val dialog = offer.payDialog()
        waitFor("unpaid", 15_000) { offer.orderStatus() == 0 }
        dialog.dismiss()
        server.payOrder(server.lastOrderNo())
        val until = System.currentTimeMillis() + 9_000
        waitFor("two polls", 15_000) { System.currentTimeMillis() > until }
        assertEquals(0, offer.orderStatus())
        assertEquals(View.VISIBLE, detail.offerBox().visibility)
        offer.click(R.id.iv_close_book)
        assertEquals(View.GONE, detail.offerBox().visibility)
    }

    /** Opens the main list's first book (after the VIP or paid button if given) by a tap on its banner. */
    private fun openFromList(button: Int?) = launchApp().get().let { main ->
        val grid = main.findViewById<RecyclerView>(R.id.rv_list)
        val books = grid.adapter as HomeChildAdapter
        waitFor("rows") { books.itemCount > 0 }
        button?.let { main.findViewById<View>(it).performClick() }
        val kind = when (button) { R.id.ll_vip_book -> 2; R.id.ll_Pay_book -> 3; else -> 1 }
        waitFor("rows of kind $kind") { books.data.first().id in server.bookIds(1, kind) && grid.childCount > 0 }
        val banner = grid.getChildAt(0).findViewById<View>(R.id.banners)
        waitFor("banner page") { banner.clickable() != null }
        banner.clickable()!!.performClick()
        Robolectric.buildActivity(BookDetailActivity::class.java, main.nextStarted()!!).setup()
    }

    /** Logs in as a VIP: an order for plan "1" paid on the stand-in, then a fresh login. */
    private fun makeVip(phone: String) {
        val body = RequestBody.create(MediaType.parse("application/json"), """{"relatedId":"1","payType":1,"type":"1"}""")
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/api/v1/order/getOrder")
            .header("Authorization", loginAs(phone).token).post(body).build()).execute().close()
        server.payOrder(server.lastOrderNo())
        loginAs(phone)
    }

    private fun View.clickable(): View? = if (hasOnClickListeners()) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).clickable() } }

    private fun BookDetailActivity.pages() =
        (findViewById<RecyclerView>(R.id.rv_read).adapter as WrapRecyclerAdapter).originAdapter as MainBookDetailAdapter
    private fun BookDetailActivity.offerBox() = findViewById<View>(R.id.fl_content)
    private fun BookDetailActivity.offer(): Fragment? = supportFragmentManager.findFragmentById(R.id.fl_content)
    private fun BookDetailActivity.unlockOffer(): Fragment {
        waitFor("unlock offer") { offer() is UnLockBookReadFragment }
        return offer()!!
    }

    /** The VIP offer, once the stand-in's plans replaced dataVip()'s. */
    private fun BookDetailActivity.vipOffer(): Fragment {
        waitFor("VIP offer") { offer() is VipBookFragment }
        val plans = offer()!!.requireView().findViewById<RecyclerView>(R.id.rv_list)
        waitFor("plans") { (plans.adapter as VipAdapter).data.all { it.id != null } && plans.childCount == 3 }
        return offer()!!
    }

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
    private fun Fragment.orderStatus() = ViewModelProvider(this)[OrderViewModel::class.java].ldOrderStatus.value

    /** The order's dialog, once it shows the QR picture. */
    private fun Fragment.payDialog(): PayVipDialog {
        waitFor("QR dialog") { childFragmentManager.fragments.singleOrNull()?.view != null }
        val dialog = childFragmentManager.fragments.single() as PayVipDialog
        waitFor("QR picture") { dialog.requireView().findViewById<ImageView>(R.id.iv_code).drawable is BitmapDrawable }
        return dialog
    }

    /** A finger drags the pages up (down 0, move 2, up 1), again while page images load, until [count] pages show. */
    private fun BookDetailActivity.readOn(count: Int) = waitFor("$count pages") {
        pages().itemCount == count || false.also {
            val t = SystemClock.uptimeMillis()
            listOf(0 to 200f, 2 to 100f, 2 to -50_000f, 2 to -50_000f, 1 to -50_000f).forEachIndexed { i, (action, y) ->
                MotionEvent.obtain(t, t + i * 1000L, action, 10f, y, 0).also { findViewById<View>(R.id.rv_read).dispatchTouchEvent(it) }.recycle()
            }
        }
    }
}
