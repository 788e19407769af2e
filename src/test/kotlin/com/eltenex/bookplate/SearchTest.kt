/*
 * Tests the search screen, opened from the main screen's search button. A keyword search, started
 * by the IME action or the search button, fills the grid with the backend's matches, and rows
 * collect and open books through the shared Activity helpers. It also checks that an empty keyword
 * is refused, that each keyword is appended to a history stored in MMKV under search_key, and that
 * load more and refresh page through the last searched keyword.
 */
package com.eltenex.bookplate

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.eltenex.bookplate.ui.activity.books.view.BookDetailActivity
import com.eltenex.bookplate.ui.activity.search.view.SearchActivity
import com.eltenex.bookplate.ui.dialog.entity.SearchKey
import com.example.commonlib.mmkv
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val server get() = Backend.server

    /** Opens SearchActivity as the user does: ll_search on the main screen. */
    private fun open(): SearchActivity {
        val main = launchApp().get()
        main.findViewById<View>(R.id.ll_search).performClick()
        val intent = main.nextStarted()!!
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        // The started intent is reused to build SearchActivity, so it gets any extras the main
        // screen put on it.
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    private fun SearchActivity.type(text: String) = findViewById<EditText>(R.id.et_content).setText(text)
    private fun SearchActivity.imeSearch(text: String) {
        type(text)
        // Calls onEditorAction directly with IME_ACTION_SEARCH, as the keyboard's search key
        // would.
        findViewById<EditText>(R.id.et_content).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun SearchActivity.expect(ids: List<Int>, action: () -> Unit) {
        action()
        // Unlike the main screen's expect, this also waits for a laid-out row, so row() can be
        // called right after.
        waitFor("books $ids") { ids() == ids && grid().childCount > 0 }
    }

    /**
     * Null while nothing has been stored under the key.
     */
    private fun history() = mmkv().decodeParcelable("search_key", SearchKey::class.java)?.data

    @Test
    fun searchListsMatchesThatCollectAndOpen() {
        val phone = "13900005002"
        loginAs(phone)
        val activity = open()
        activity.expect(server.bookIds(2, 1)) { activity.imeSearch("fox") }
        assertEquals("Fairy Fox 1", activity.row(0).findViewById<TextView>(R.id.tv_title).text.toString())
        activity.expect(server.bookIds(2, 2)) {
            activity.type("Queen")
            // The search button searches for whatever text is in the field, as the IME action
            // does.
            activity.findViewById<View>(R.id.tv_search).performClick()
        }

        val id = activity.ids()[0]
        activity.row(0).findViewById<View>(R.id.iv_collect).performClick()
        waitFor("collected") { server.hasCollected(phone, id) && activity.collectIcon(0) == R.mipmap.icon_collect_check2 }
        activity.tapRow(0)
        val intent = activity.nextStarted()
        assertEquals(BookDetailActivity::class.java.name, intent!!.component!!.className)
        assertEquals(id, intent.book().id)
    }

    @Test
    fun emptyKeywordToastsAndKeywordsAreAppendedToHistoryAndPaged() {
        val activity = open()
        activity.imeSearch("")
        waitFor { true }
        assertEquals("关键字不能为空", latestToast())
        // A refused keyword is not written to history.
        assertNull(history())
        assertEquals(emptyList<Int>(), activity.ids())

        val pictures = server.bookIds(1, 1)
        // A search loads only the first page of 20 matches.
        activity.expect(pictures.take(20)) { activity.imeSearch("picture") }
        assertEquals(listOf("picture"), history())
        // Further pages follow the last searched keyword, not what the field holds now.
        activity.type("fox")
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refresh)
        // onLoadMore and onRefresh are called directly on the activity, as the layout's listener,
        // and not through a pull.
        activity.expect(pictures) { activity.onLoadMore(refresh) }
        activity.expect(pictures.take(20)) { activity.onRefresh(refresh) }

        activity.expect(server.bookIds(1, 2)) { activity.imeSearch("dragon") }
        // A new keyword is appended at the end, so the history runs from oldest to newest.
        assertEquals(listOf("picture", "dragon"), history())
    }
}
