/*
 * Checks the first screen after launch against the backend's own answers. The tab titles must
 * equal the type names from qryBookType, in order, and the grid must show the first page of the
 * first type's free books. Expected values are fetched with backendGet, so the test follows
 * whatever data is served.
 */
package com.eltenex.bookplate

import androidx.recyclerview.widget.RecyclerView
import com.eltenex.bookplate.ui.activity.main.view.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsTypesAsTabsAndTheFirstTypesFreeBooks() {
        val activity = launchApp().get()
        assertTrue(activity is MainActivity)
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        val grid = activity.findViewById<RecyclerView>(R.id.rv_list)
        // All three conditions are needed, because getChildAt(0) below needs a laid-out row.
        waitFor("books") { tabs.tabCount > 0 && (grid.adapter?.itemCount ?: 0) > 0 && grid.childCount > 0 }

        val types = backendGet("/api/v1/book/qryBookType")
        assertEquals(types.names("name"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val firstType = ((types["data"] as List<*>)[0] as Map<*, *>)["id"].toString().toDouble().toInt()
        // type=1, pageNo=1 and pageSize=20 ask for the same free first page that the screen shows.
        val books = backendGet("/api/v1/book/qryBookList?typeId=$firstType&type=1&pageNo=1&pageSize=20&bookName=")
        val row = grid.getChildAt(0)
        assertEquals(books.names("bookName").first(), row.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        // The adapter holds exactly that first page and nothing more.
        assertEquals(books.names("bookName").size, grid.adapter!!.itemCount)
    }
}
