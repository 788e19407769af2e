/*
 * Drives the main screen's book grid under Robolectric against the backend. It checks that the
 * type tabs and the free, vip and pay kind buttons reload the grid, that pulls page through the
 * list, and that collect and row taps act differently logged in and logged out. The top-level
 * Activity extensions read the grid's adapter data and rows, and SearchTest reuses them, so their
 * view ids serve both screens. Expected ids always come from server.bookIds(type, kind). As the
 * tests pair them, type is 1 for the first tab, 2 for the second and 0 when no types are served,
 * and kind is 1 free, 2 vip and 3 pay.
 */
package com.eltenex.bookplate

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltenex.bookplate.ui.activity.books.view.BookDetailActivity
import com.eltenex.bookplate.ui.activity.login.view.LoginActivity
import com.eltenex.bookplate.ui.activity.main.view.MainActivity
import com.eltenex.bookplate.ui.activity.search.view.TestActivity
import com.eltenex.bookplate.ui.adapter.HomeChildAdapter
import com.eltenex.bookplate.ui.dialog.entity.BooksHomeBean
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The grid's books (as the adapter holds them) and its rows' views, shared with SearchTest. */
internal fun Activity.grid(): RecyclerView = findViewById(R.id.rv_list)
/**
 * Reads ids from the adapter's data list, not from laid-out rows, so it also counts books whose
 * rows are not bound yet; a grid whose adapter is not a HomeChildAdapter makes the cast throw.
 */
internal fun Activity.ids() = (grid().adapter as HomeChildAdapter).data.map { it.id }
/**
 * Works only for rows that are laid out: findViewHolderForAdapterPosition returns null for an
 * unbound position, and the !! then throws.
 */
internal fun Activity.row(position: Int): View = grid().findViewHolderForAdapterPosition(position)!!.itemView
/**
 * Gives the resource id recorded by Robolectric's drawable shadow, so tests can compare the icon
 * with R.mipmap ids.
 */
internal fun Activity.collectIcon(position: Int) =
    shadowOf(row(position).findViewById<ImageView>(R.id.iv_collect).drawable).createdFromResId
/** A tap on the row's banner, which is how a row opens its book. */
internal fun Activity.tapRow(position: Int) {
    // The Banner's ViewPager2 holds a RecyclerView as its first child, and that RecyclerView's
    // children are the pages that take the click.
    val pager = row(position).findViewById<Banner<*, *>>(R.id.banners).viewPager2.getChildAt(0) as RecyclerView
    // The banner binds its pages after the row itself is bound, so the tap waits until at least
    // one page view exists.
    waitFor("banner page") { pager.childCount > 0 }
    pager.getChildAt(0).performClick()
}
/**
 * A row tap passes its book as a Parcelable extra under book_bean; the two !! make a missing
 * intent or extra fail the test at that point.
 */
internal fun Intent?.book(): BooksHomeBean = this!!.getParcelableExtra("book_bean")!!

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    /**
     * A getter, so each access reads Backend.server again rather than keeping a copy in the test
     * instance.
     */
    private val server get() = Backend.server

    private fun open(): MainActivity {
        // The launched activity must be MainActivity, or the cast throws.
        val activity = launchApp().get() as MainActivity
        // Both halves are needed: ids can arrive before the RecyclerView lays out any child, and
        // row() needs a laid-out view holder.
        waitFor("books") { activity.ids().isNotEmpty() && activity.grid().childCount > 0 }
        return activity
    }

    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Filters the three kind buttons in a fixed order, so a one-element result shows the selection
     * is exclusive.
     */
    private fun MainActivity.selected() =
        listOf(R.id.ll_free_book, R.id.ll_vip_book, R.id.ll_Pay_book).filter { findViewById<View>(it).isSelected }

    /**
     * Advances the clock 100 ms per check until the layout's state is None, so the next pull
     * starts from rest.
     */
    private fun SmartRefreshLayout.settle() =
        waitFor("the layout at rest") { advance(Duration.ofMillis(100)); state == RefreshState.None }

    /**
     * Runs the action once, then waits until the adapter's ids equal the expected list exactly,
     * order included.
     */
    private fun MainActivity.expect(ids: List<Int>, action: () -> Unit) {
        action()
        waitFor("books $ids") { ids() == ids }
    }

    @Test
    fun typeTabsAndKindButtonsReloadTheGrid() {
        val activity = open()
        // The first page holds at most 20 books, taken from the first type's free list.
        assertEquals(server.bookIds(1, 1).take(20), activity.ids())
        val first = (activity.grid().adapter as HomeChildAdapter).data[0]
        assertEquals(first.bookName, activity.row(0).findViewById<TextView>(R.id.tv_title).text.toString())
        val banner = activity.row(0).findViewById<Banner<*, *>>(R.id.banners)
        // img is a comma-separated list with one banner page per entry; for example, a value with
        // three entries gives realCount 3.
        assertEquals(first.img.split(",").size, banner.adapter.realCount)
        // Makes sure the first book has several images, so the equality above tests the split and
        // not a single-image case.
        assertTrue(banner.adapter.realCount > 1)

        activity.expect(server.bookIds(1, 2)) { activity.click(R.id.ll_vip_book) }
        assertEquals(listOf(R.id.ll_vip_book), activity.selected())
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // Tab 1 is the second type, and vip stays selected across the tab change, which gives
        // bookIds(2, 2).
        activity.expect(server.bookIds(2, 2)) { tabs.getTabAt(1)!!.view.performClick() }
        activity.expect(server.bookIds(2, 3)) { activity.click(R.id.ll_Pay_book) }
        assertEquals(listOf(R.id.ll_Pay_book), activity.selected())
        activity.expect(server.bookIds(2, 1)) { activity.click(R.id.ll_free_book) }
        assertEquals(listOf(R.id.ll_free_book), activity.selected())
    }

    /** Pulls by the layout itself (its header and footer reach the app's listener), again and again. */
    @Test
    fun pullsLoadMoreAndRefreshEachTimeWhileButtonsAndResumeStartFromPageOne() {
        // The test expects this list to fill pages 1 and 2, with page 3 empty.
        val all = server.bookIds(1, 1)
        // The tabs can come before the first onResume (a reply that is there at once): page 1 still comes once.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().start()
        val activity = controller.get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        val looper = shadowOf(Looper.getMainLooper())
        // Runs main-looper tasks one at a time instead of idling, so resume can follow right after
        // the tabs exist; when the looper is idle it sleeps briefly so a background reply can
        // post.
        while (tabs.tabCount == 0) if (looper.isIdle) Thread.sleep(5) else looper.runOneTask() // up to the task that binds the tabs
        // Resuming only now puts onResume after the tabs are bound, which is the order whose
        // single page-1 load the test checks.
        controller.resume().visible()
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refresh)
        // An empty action: this only waits for the first page.
        activity.expect(all.take(20)) {}
        Thread.sleep(500); waitFor { true } // a second page 1 would have come by now
        assertEquals(all.take(20), activity.ids())
        // A refresh while the grid is already on page 1 leaves the ids unchanged, so only the
        // layout is settled.
        refresh.autoRefresh()
        refresh.settle()
        activity.expect(all) { refresh.autoLoadMore() }
        refresh.settle()
        refresh.autoLoadMore() // an empty page 3: the footer says so
        // The ids do not change here, so the footer text is the signal; each check advances the
        // clock so the layout's timed work can run.
        waitFor("no more data") { advance(Duration.ofMillis(100)); refresh.refreshFooter!!.view.texts() == listOf("No More Data") }
        assertEquals(all, activity.ids())
        // A refresh after paging puts page 1 back, and the next load more must start again at page
        // 2.
        activity.expect(all.take(20)) { refresh.autoRefresh() }
        refresh.settle()
        activity.expect(all) { refresh.autoLoadMore() }
        refresh.settle()
        // Pressing the free button, though it is already selected, still reloads from page 1 and
        // drops page 2.
        activity.expect(all.take(20)) { activity.click(R.id.ll_free_book) }
        activity.expect(all) { refresh.autoLoadMore() }
        // Pausing and resuming also reloads page 1 and discards the loaded pages.
        activity.expect(all.take(20)) { controller.pause().resume() }
    }

    @Test
    fun withNoTypesTheGridShowsEveryTypeAndTheButtonsAndPullsStillLoad() {
        // Backend state outlives this test, so finally turns types back on even when an assertion
        // fails.
        server.setTypesServed(false)
        try {
            val activity = open()
            assertEquals(server.bookIds(0, 1).take(20), activity.ids())
            activity.expect(server.bookIds(0, 2)) { activity.click(R.id.ll_vip_book) }
            val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refresh)
            refresh.autoRefresh()
            refresh.settle()
            // The ids are unchanged after the pull, so the refresh keeps the vip kind chosen
            // before it.
            assertEquals(server.bookIds(0, 2), activity.ids())
        } finally {
            server.setTypesServed(true)
        }
    }

    @Test
    fun loggedInCollectFlipsTheIconAndARowOpensItsBook() {
        val phone = "13900005001"
        loginAs(phone)
        val activity = open()
        val id = activity.ids()[0]
        activity.row(0).findViewById<View>(R.id.iv_collect).performClick()
        // The wait ends only when the backend record and the row's icon both show the book as
        // collected.
        waitFor("collected") { server.hasCollected(phone, id) && activity.collectIcon(0) == R.mipmap.icon_collect_check2 }
        activity.row(0).findViewById<View>(R.id.iv_collect).performClick()
        // A second tap on the same row toggles it back: the record is removed and the unchecked
        // icon returns.
        waitFor("uncollected") { !server.hasCollected(phone, id) && activity.collectIcon(0) == R.mipmap.icon_collect_nomal2 }

        activity.tapRow(0)
        val intent = activity.nextStarted()
        assertEquals(BookDetailActivity::class.java.name, intent!!.component!!.className)
        // The detail screen gets the same book that the grid shows at position 0.
        assertEquals(id, intent.book().id)
    }

    @Test
    fun loggedOutCollectAndRowTapAskForLogin() {
        val activity = open()
        activity.row(0).findViewById<View>(R.id.iv_collect).performClick()
        // An always-true wait, used only to let the click's queued work settle before the toast is
        // read.
        waitFor { true }
        assertEquals("请先登录", latestToast())
        assertEquals(LoginActivity::class.java.name, activity.nextStarted()!!.component!!.className)
        // Logged out, the click leaves the row's icon unchecked.
        assertEquals(R.mipmap.icon_collect_nomal2, activity.collectIcon(0))

        // Clearing toasts ensures the next assertion sees the row tap's own toast and not the
        // collect click's.
        ShadowToast.reset()
        activity.tapRow(0)
        assertEquals("请先登录", latestToast())
        assertEquals(LoginActivity::class.java.name, activity.nextStarted()!!.component!!.className)
    }

    @Test
    fun testScreenButtonsSelectOneAndClearTheOther() {
        // setup() takes TestActivity through create, start and resume.
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val free = activity.findViewById<View>(R.id.ll_free_book)
        val vip = activity.findViewById<View>(R.id.ll_vip_book)
        free.performClick()
        // Selection is exclusive: selecting one button clears the other.
        assertEquals(listOf(true, false), listOf(free.isSelected, vip.isSelected))
        vip.performClick()
        assertEquals(listOf(false, true), listOf(free.isSelected, vip.isSelected))
    }
}
