/*
 * Searches books by keyword and shows the results page by page in a five-column grid, with
 * pull-to-refresh and load-more. Every query goes through HomeViewModel.qryBookList with the
 * current page and stored keyword, and results come back to bindPageBook, which replaces or
 * appends rows and then advances the page. A collect tap records the row position and calls
 * BookViewModel.collectOrCancel; when the response arrives, collectBookData flips that row's flag.
 * Keywords submitted from the keyboard are added to a SearchKey history kept in MMKV under
 * "search_key".
 */
package com.eltenex.bookplate.ui.activity.search.view

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.example.commonlib.addDivider
import com.example.commonlib.apiState
import com.example.commonlib.base.BaseActivity
import com.example.commonlib.complete
import com.example.commonlib.entity.State
import com.example.commonlib.finishMore
import com.example.commonlib.hidekeyboard
import com.example.commonlib.isLogin
import com.example.commonlib.isNullorEmpty
import com.example.commonlib.mmkv
import com.example.commonlib.onClick
import com.example.commonlib.statusColor2
import com.example.commonlib.toast
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.eltenex.bookplate.databinding.ActivitySearchBinding
import com.eltenex.bookplate.ui.activity.books.view.BookDetailActivity
import com.eltenex.bookplate.ui.activity.login.viewmodel.BookViewModel
import com.eltenex.bookplate.ui.adapter.HomeChildAdapter
import com.eltenex.bookplate.ui.dialog.entity.BooksHomeBean
import com.eltenex.bookplate.ui.dialog.entity.SearchKey
import com.eltenex.bookplate.ui.fragment.home.viewmodel.HomeViewModel

class SearchActivity : BaseActivity(), OnRefreshLoadMoreListener {

    // Inflating the binding also sets it as the content view
    private val viewBind: ActivitySearchBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivitySearchBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val bookModel: BookViewModel by viewModels()
    private val viewModel: HomeViewModel by viewModels()

    private val adapter by lazy { HomeChildAdapter() }

    private var isSearch = false

    /**
     * Index of the row whose collect toggle was last tapped, read back by collectBookData when the
     * response arrives; it stays -1 until the first tap.
     */
    var mClickPosition = -1

    /**
     * Keyword behind the shown results, reused by refresh and load-more so paging keeps the same
     * query even if the text field has since changed.
     */
    private var mKey = ""

    /**
     * Next page to request: reset to 1 for a new search or refresh and incremented after each
     * bind, so once page 1 is shown a load-more asks for page 2.
     */
    private var page = 1

    override fun initData() {
        statusColor2(this, false)
        initClick()
        initListener()
        initRv()
    }

    private fun initClick() {
        // Unlike the keyboard action, this button sends the text as it is, without an emptiness
        // check, and does not add it to the history.
        viewBind.tvSearch.onClick {
            page = 1
            hidekeyboard(this)
            mKey = viewBind.etContent.text.toString()
            viewModel.qryBookList(page, viewBind.etContent.text.toString())
        }
        viewBind.ivBack.onClick {
            finish()
        }
    }

    private fun initListener() {
        viewBind.refresh.setOnRefreshLoadMoreListener(this)
        adapter.apply {
            setItemClick {
                if (isLogin()) {
                    val bundle = Bundle()
                    bundle.putParcelable("book_bean", adapter.getItem(it))
                    val intent = Intent(this@SearchActivity, BookDetailActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    toast("请先登录")
                }
            }
            setCollect {
                mClickPosition = it
                bookModel.collectOrCancel(adapter.data[mClickPosition].id)
            }
        }
        viewBind.etContent.apply {
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Returning true consumes only the search action; any other action returns false and
            // gets the default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (text.toString().isNullorEmpty()) {
                        toast("关键字不能为空")
                    } else {
                        hidekeyboard(this@SearchActivity)
                        search()
                    }
                    true
                } else {
                    false
                }
            }
        }
    }


    private fun search() {
        val keyword = viewBind.etContent.text.toString()
        if (!keyword.isNullorEmpty()) {
            page = 1
            isSearch = true
            mKey = keyword
            viewModel.qryBookList(page, keyword)
        }
        // Remember the keyword in the stored search history
        if (!keyword.isNullorEmpty()) {
            // The stored history is null before the first save, so a fresh SearchKey is created in
            // that case.
            var history = mmkv().decodeParcelable("search_key", SearchKey::class.java)
            if (history == null) {
                history = SearchKey()
            }
            history.data.add(keyword)
            mmkv().encode("search_key", history)
        }

    }


    override fun request() {
        // toState sends each request's state to pageEntityState, which stops the refresh or
        // load-more indicator.
        viewModel.ldBook.observe(::bindPageBook).toState(::pageEntityState)
        bookModel.collectBook.observe(::collectBookData).toState(::dialogState)
    }

    fun pageEntityState(state: State) {
        apiState(state, complete = {
            viewBind.refresh.complete()
        }, finishMore = {
            viewBind.refresh.finishMore(it)
        })
    }

    fun bindPageBook(data: ArrayList<BooksHomeBean>) {
        // Page 1 means a new search or a refresh, so the list is replaced; later pages are
        // appended.
        if (page == 1) {
            adapter.setNewInstance(data)
        } else {
            adapter.addData(data)
        }
        page++
    }

    fun collectBookData(data: Any?) {
        // Toggles the flag between 1 and 0 and redraws only that row, not the whole list.
        if (adapter.data[mClickPosition].isCollect == 1) {
            adapter.data[mClickPosition].isCollect = 0
        } else {
            adapter.data[mClickPosition].isCollect = 1
        }
        adapter.notifyItemChanged(mClickPosition)
    }

    private fun initRv() {
        viewBind.rvList.addDivider(1f)
        viewBind.rvList.layoutManager = GridLayoutManager(this, 5)
        viewBind.rvList.adapter = adapter
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.qryBookList(page, mKey)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes bindPageBook replace the list instead of appending to it.
        page = 1
        viewModel.qryBookList(page, mKey)
    }

}
