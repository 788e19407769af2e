/*
 * Shows a five-column grid of books that BookViewModel loads one page at a time, with
 * pull-to-refresh and load-more driven by a shared page counter. request() connects the view
 * model's results to bindPageBook and collectBookData. Their request states go to pageEntityState
 * and dialogState. Tapping a book opens its detail screen only when logged in. Tapping collect
 * calls collectOrCancel, and its result reloads the list from page 1.
 */
package com.eltenex.bookplate.ui.activity.books.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.example.commonlib.addDivider
import com.example.commonlib.apiState
import com.example.commonlib.base.BaseActivity
import com.example.commonlib.entity.State
import com.example.commonlib.finishMore
import com.example.commonlib.complete
import com.example.commonlib.isLogin
import com.example.commonlib.statusColor2
import com.example.commonlib.toast
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.eltenex.bookplate.databinding.ActivityCollectBookBinding
import com.eltenex.bookplate.ui.activity.login.view.LoginActivity
import com.eltenex.bookplate.ui.activity.login.viewmodel.BookViewModel
import com.eltenex.bookplate.ui.adapter.HomeChildAdapter
import com.eltenex.bookplate.ui.dialog.entity.BooksHomeBean

class CollectBookActivity : BaseActivity(), OnRefreshLoadMoreListener {

    private val viewBind: ActivityCollectBookBinding by lazy { ActivityCollectBookBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    var mClickPosition: Int = -1//点击位置
    private val viewModel: BookViewModel by viewModels()
    private val adapter: HomeChildAdapter by lazy { HomeChildAdapter() }
    /**
     * Holds the next page to request. bindPageBook advances it after each list arrives, while
     * refresh and a collect result reset it to 1.
     */
    private var page: Int = 1

    override fun initData() {
        statusColor2(false)
        initClick()
        initListener()
        initRv()
        viewModel.qryBookList(page)
    }

    private fun initClick() {
        viewBind.ivBack.setOnClickListener { finish() }
    }

    private fun initListener() {
        //刷新
        viewBind.refresh.setOnRefreshLoadMoreListener(this)
        //详情
        adapter.setItemClick {
            if (isLogin()){
                val bundle = Bundle()
                // The clicked item reaches BookDetailActivity as a Parcelable under the
                // "book_bean" key.
                bundle.putParcelable("book_bean", adapter.getItem(it))
                val intent = Intent(this, BookDetailActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }else{
                startActivity(Intent(this, LoginActivity::class.java))
                toast("请先登录")
            }
        }
        //收藏
        adapter.setCollect {
            // The clicked position is kept in mClickPosition and used to pick the item's id from
            // the adapter data.
            mClickPosition = it
            viewModel.collectOrCancel(adapter.data[mClickPosition].id)
        }
    }

    /**
     * 请求
     */
    override fun request() {
        viewModel.run {
            // Collect requests report state through dialogState, and list requests through
            // pageEntityState.
            toState(observe(collectBook, ::collectBookData), ::dialogState)
            toState(observe(ldBookListBean, ::bindPageBook), ::pageEntityState)
        }
    }

    /**
     * 分页列表的请求状态处理
     * @param state 网络请求类的封装
     */
    private fun pageEntityState(state: State) {
        // complete stops the refresh layout's loading, and success passes its value to finishMore.
        state.apiState(
            complete = { viewBind.refresh.complete() },//完成
            success = { viewBind.refresh.finishMore(it) },//成功
        )
    }
    /**
     * 列表
     */
    private fun bindPageBook(data: ArrayList<BooksHomeBean>) {
        // Page 1 replaces the adapter's list and marks each non-null item's collect as 1; later
        // pages are appended unchanged.
        if (page == 1) {
            // 倒序遍历，删除空项时不影响尚未处理的下标
            for (index in data.indices.reversed()) {
                val item = data[index]
                if (item != null) {
                    item.collect = 1
                }else {
                    data.removeAt(index)
                }
            }
            adapter.setNewInstance(data)
        } else {
            adapter.addData(data)
        }
        // For example, once page 1 arrives this becomes 2, so the next onLoadMore asks for page 2.
        page++
    }

    /**
     * 收藏
     */
    private fun collectBookData(data: Any) {
        // After collect or cancel, the list is reloaded from page 1 so the grid reflects the
        // change.
        page = 1
        viewModel.qryBookList(page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses the page value already advanced by bindPageBook.
        viewModel.qryBookList(page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        viewModel.qryBookList(page)
    }

    private fun initRv(){
        viewBind.rvList.addDivider(1f)
        viewBind.rvList.layoutManager = GridLayoutManager(this,5)
        viewBind.rvList.adapter = adapter
    }
}
