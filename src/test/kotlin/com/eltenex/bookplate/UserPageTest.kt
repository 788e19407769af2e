/*
 * Robolectric tests of the user page and the screens it opens. Each test logs in under its own
 * phone number before launching the app and opens UserFragment from ll_user. It then drives the
 * fragments in fl_content, the VIP purchase, the account settings or the collection screen.
 * Widgets are checked against mmkv and the server's own state. The click helper ends with an
 * always-true waitFor so tests assert right after it.
 */
package com.eltenex.bookplate

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.eltenex.bookplate.ui.activity.books.view.BookDetailActivity
import com.eltenex.bookplate.ui.activity.books.view.CollectBookActivity
import com.eltenex.bookplate.ui.activity.login.view.LoginActivity
import com.eltenex.bookplate.ui.activity.main.view.MainActivity
import com.eltenex.bookplate.ui.dialog.entity.User
import com.eltenex.bookplate.ui.fragment.user.view.*
import com.eltenex.bookplate.ui.fragment.user.viewmodel.AccountSettingViewModel
import com.eltenex.bookplate.ui.fragment.user.viewmodel.OrderViewModel
import com.eltenex.bookplate.ui.view.dialog.PayVipDialog
import com.example.commonlib.mmkv
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Jobs 9, 10, 11 and job 7 from the user page (VipFragment), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserPageTest {
    private val server get() = Backend.server
    /**
     * Both are set only by openUserPage; as lateinit they throw when read before it, so
     * loggedOutUserButtonOpensLogin keeps to its own activity.
     */
    private lateinit var main: ActivityController<Activity>
    private lateinit var user: UserFragment
    /**
     * Read afresh on each access, so it names whichever fragment the last click put in fl_content;
     * the navigation checks compare its class or identity.
     */
    private val content get() = user.childFragmentManager.findFragmentById(R.id.fl_content)

    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)
    private fun Fragment.text(id: Int) = find<TextView>(id).text.toString()
    private fun Fragment.click(id: Int) = find<View>(id).performClick().also { waitFor { true } }
    private fun Activity.started() = nextStarted()?.component?.className

    /** Launches the app logged in as phone and opens the user page from ll_user, once it shows the user. */
    private fun openUserPage(phone: String) {
        loginAs(phone)
        main = launchApp()
        main.get().findViewById<View>(R.id.ll_user).performClick()
        // tv_name having text marks the user info as loaded; the matching fragment is saved to
        // user inside the predicate, so user is set once the wait ends.
        waitFor("user page") {
            (main.get() as MainActivity).supportFragmentManager.fragments.filterIsInstance<UserFragment>()
                .firstOrNull { it.view?.findViewById<TextView>(R.id.tv_name)?.text?.isNotEmpty() == true }?.also { user = it } != null
        }
    }

    @Test
    fun userPageShowsTheUserAndOpensItsScreens() {
        val phone = "13900070001"
        openUserPage(phone)
        assertEquals(View.VISIBLE, main.get().findViewById<View>(R.id.view_pager).visibility)
        assertEquals(server.nickName(phone), user.text(R.id.tv_name))
        assertEquals(phone, mmkv().decodeParcelable("user", User::class.java)!!.phone)
        assertEquals(listOf("点击成为VIP", "", ""), listOf(R.id.tv_vip, R.id.tv_time, R.id.tv_maturity_time).map { user.text(it) })
        // The hex literal is a Long in Kotlin, so toInt() turns it into the signed colour int that
        // currentTextColor returns.
        assertEquals(0xFF999999.toInt(), user.find<TextView>(R.id.tv_vip).currentTextColor)
        waitFor("avatar") { user.find<ImageView>(R.id.iv_avatar).drawable is BitmapDrawable }

        user.click(R.id.cl_vip); assertTrue(content is VipFragment)
        user.click(R.id.iv_setting); assertTrue(content is AccountSettingFragment)
        user.click(R.id.tv_service_agreement); val service = content; assertTrue(service is ProtocolFragment)
        user.click(R.id.tv_privacy_agreement); assertTrue(content is ProtocolFragment && content !== service)
        user.click(R.id.tv_call_us); assertTrue(content is PicQrCodeFragment)
        user.click(R.id.tv_collect_user)
        assertEquals(CollectBookActivity::class.java.name, main.get().started())
    }

    @Test
    fun loggedOutUserButtonOpensLogin() {
        val activity = launchApp().get()
        activity.findViewById<View>(R.id.ll_user).performClick()
        assertEquals(LoginActivity::class.java.name, activity.started())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.view_pager).visibility)
    }

    @Test
    fun accountSettingsSaveTheNicknameAndCancelTheAccount() {
        val phone = "13900070002"
        openUserPage(phone)
        user.click(R.id.iv_setting)
        val settings = content!!
        assertEquals(listOf(server.nickName(phone), phone, mmkv().decodeParcelable("user", User::class.java)!!.registerTime),
            listOf(R.id.et_name, R.id.tv_phone, R.id.tv_time).map { settings.text(it) })

        settings.find<TextView>(R.id.et_name).text = "小读者"
        settings.click(R.id.btn_save)
        // The new nickname has to reach the server, the user page and the user stored in mmkv.
        waitFor("nickname saved") { server.nickName(phone) == "小读者" }
        waitFor("user page reloaded") { user.text(R.id.tv_name) == "小读者" }
        assertEquals("小读者", mmkv().decodeParcelable("user", User::class.java)!!.nickName)

        settings.click(R.id.btn_user_cancel)
        // Waits for the view model's reply to the cancel, so the server has answered before its
        // state and the started activity are checked.
        waitFor("cancel answered") { ViewModelProvider(settings)[AccountSettingViewModel::class.java].ldUserCancel.value != null }
        assertFalse(server.userExists(phone))
        assertEquals(LoginActivity::class.java.name, main.get().started())
        assertNull("login opens once", main.get().started())
    }

    @Test
    fun emptyNicknameIsNotSaved() {
        val phone = "13900070003"
        openUserPage(phone)
        val before = server.nickName(phone)
        user.click(R.id.iv_setting)
        content!!.find<TextView>(R.id.et_name).text = ""
        content!!.click(R.id.btn_save)
        assertEquals("请速入昵称", latestToast())
        assertEquals(before, server.nickName(phone))
    }

    @Test
    fun vipPlanIsBoughtFromTheUserPage() {
        val phone = "13900070004"
        val vip = openVip(phone)
        // Picks the second plan (row 1) by clicking that row's fl_content; the pay dialog below
        // shows its price, ￥88.
        vip.find<RecyclerView>(R.id.rv_list).getChildAt(1).findViewById<View>(R.id.fl_content).performClick()
        vip.click(R.id.iv_check_protocol)
        vip.click(R.id.tv_wechat)
        val dialog = payDialog(vip)
        assertEquals("￥88", dialog.text(R.id.tv_money))
        // ldOrderStatus at 0 matches the server's unpaid status, so the app has checked the order
        // at least once before it is paid.
        waitFor("an unpaid poll", 10_000) { ViewModelProvider(vip)[OrderViewModel::class.java].ldOrderStatus.value == 0 }
        assertTrue(dialog.dialog!!.isShowing)

        // payOrder sets the order to status 1 and, for this VIP order, marks the user VIP and adds
        // the plan's days.
        server.payOrder(server.lastOrderNo())
        // Each pass moves the clock two seconds ahead so the app's next status check comes due;
        // the dialog is gone once it reads status 1.
        waitFor("paid", 10_000) { advance(Duration.ofSeconds(2)); dialog.dialog == null }
        assertEquals("会员开通成功", latestToast())
        waitFor("user page refreshed") { user.text(R.id.tv_vip) == "会员" }
        assertTrue(server.isVip(phone))
        assertEquals(0xFFFFCE00.toInt(), user.find<TextView>(R.id.tv_vip).currentTextColor)
        // Expected values come from the server's own user info, fetched with the token the app
        // stored; vipExpireDay is read as a Double and shown as whole days.
        val bought = (backendGet("/api/v1/user/getUserInfo", mmkv().decodeString("token"))["data"] as Map<*, *>)["userInfo"] as Map<*, *>
        assertEquals(listOf("购买时间 ${bought["vipCreateTime"]}", "剩 ${(bought["vipExpireDay"] as Double).toInt()}天到期"),
            listOf(user.text(R.id.tv_time), user.text(R.id.tv_maturity_time)))
        Thread.sleep(4_500) // the polling loop ends after its wait; AppUtils.doWork is shared
    }

    @Test
    fun vipOrderNeedsPlanAndProtocolAndItsCodeExpires() {
        val vip = openVip("13900070005")
        // With no plan chosen, paying gives 数据异常; with a plan but the protocol unticked, it gives
        // 请勾选协议 and opens no PayVipDialog.
        vip.click(R.id.tv_alipay)
        assertEquals("数据异常", latestToast())
        vip.find<RecyclerView>(R.id.rv_list).getChildAt(0).findViewById<View>(R.id.fl_content).performClick()
        vip.click(R.id.tv_alipay)
        assertEquals("请勾选协议", latestToast())
        assertNull(vip.childFragmentManager.fragments.firstOrNull { it is PayVipDialog })

        vip.click(R.id.iv_check_protocol)
        vip.click(R.id.tv_alipay)
        val dialog = payDialog(vip)
        // expireOrder sets status 2, and the app closes the dialog with the expiry toast.
        server.expireOrder(server.lastOrderNo())
        waitFor("expired", 10_000) { dialog.dialog == null }
        assertEquals("支付码已过期", latestToast())
        Thread.sleep(4_500)
    }

    /**
     * Waits until the plan list shows the titles the server lists from qryVipInfo; taking every
     * second text, from the first, compares only the titles.
     */
    private fun openVip(phone: String): VipFragment {
        openUserPage(phone)
        user.click(R.id.cl_vip)
        val vip = content as VipFragment
        val titles = backendGet("/api/v1/system/qryVipInfo").names("title")
        waitFor("plans") { vip.find<RecyclerView>(R.id.rv_list).texts().filterIndexed { i, _ -> i % 2 == 0 } == titles }
        return vip
    }

    private fun payDialog(vip: VipFragment): PayVipDialog {
        waitFor("pay dialog") { vip.childFragmentManager.fragments.any { it is PayVipDialog && it.dialog?.isShowing == true } }
        return vip.childFragmentManager.fragments.last { it is PayVipDialog } as PayVipDialog
    }

    /** Collects ids (last one first in the list) and opens the collection from the user page. */
    private fun openCollection(phone: String, ids: List<Int>): CollectBookActivity {
        val token = loginAs(phone).token
        // collectOrCancel toggles, so a repeated id would remove the book again; the server lists
        // collections from the last collected back.
        ids.forEach {
            val request = Request.Builder().url(server.baseUrl() + "/api/v1/book/collectOrCancel?bookId=$it").header("Authorization", token)
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()
            OkHttpClient().newCall(request).execute().close()
        }
        openUserPage(phone)
        user.click(R.id.tv_collect_user)
        // Robolectric only records the intent the user page started, so the collection activity is
        // built and set up from it here.
        return Robolectric.buildActivity(CollectBookActivity::class.java, main.get().nextStarted()).setup().get()
    }

    /**
     * An empty bookName filter matches every book, and pageSize 99 fetches them in one page; the
     * id arrives as a Double, hence the toInt() before comparing.
     */
    private fun nameOf(id: Int) = (backendGet("/api/v1/book/qryBookList?pageSize=99&bookName=")["data"] as List<*>)
        .map { it as Map<*, *> }.first { (it["id"] as Double).toInt() == id }["bookName"].toString()

    @Test
    fun collectionPagesAndOpensABook() {
        // 32 books exceed the collection page of 30: the first page shows 30 rows, loading more
        // adds 2, refreshing returns to 30.
        val ids = server.bookIds(0, 0).take(32)
        val activity = openCollection("13900070006", ids)
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("first page") { list.adapter?.itemCount == 30 && list.childCount > 0 }
        assertEquals(nameOf(ids.last()), list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        activity.onLoadMore(activity.findViewById(R.id.refresh))
        waitFor("second page") { list.adapter?.itemCount == 32 }
        activity.onRefresh(activity.findViewById(R.id.refresh))
        waitFor("refreshed") { list.adapter?.itemCount == 30 }

        firstImage(list.getChildAt(0).findViewById(R.id.banners))!!.performClick()
        assertEquals(BookDetailActivity::class.java.name, activity.started())
    }

    @Test
    fun uncollectingARowReloadsTheCollection() {
        val phone = "13900070007"
        val ids = server.bookIds(2, 0).take(3)
        val activity = openCollection(phone, ids)
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("collection") { list.childCount == 3 }
        // Row 0 is ids.last(), the last collected; its collect icon toggles it off on the server.
        list.getChildAt(0).findViewById<View>(R.id.iv_collect).performClick()
        waitFor("reloaded") { list.childCount == 2 }
        assertFalse(server.hasCollected(phone, ids.last()))
        // The remaining rows are newest first: for ids a, b, c, removing c leaves b then a, hence
        // dropLast and reversed.
        assertEquals(ids.dropLast(1).reversed().map { nameOf(it) }, (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() })
    }

    private fun firstImage(v: View): ImageView? = when (v) {
        is ImageView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstImage(v.getChildAt(it)) }
        else -> null
    }
}
