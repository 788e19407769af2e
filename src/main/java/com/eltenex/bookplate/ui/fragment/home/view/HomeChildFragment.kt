/*
 * Shows one category's books as a paged RecyclerView list fed by HomeViewModel. The `page` counter
 * ties the flow together: each query asks for the current page, and bindPageBook advances it once
 * results arrive. Refresh sets it back to 1, while load-more reuses it. Tapping collect toggles
 * the flag in memory only.
 */
package com.eltenex.bookplate.ui.fragment.home.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.commonlib.addDivider
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.entity.State
import com.example.commonlib.getLayoutView
import com.example.commonlib.viewBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.eltenex.bookplate.R
import com.eltenex.bookplate.databinding.FragmentHomeChildBinding
import com.eltenex.bookplate.ui.adapter.HomeChildAdapter
import com.eltenex.bookplate.ui.dialog.entity.BooksHomeBean
import com.eltenex.bookplate.ui.fragment.home.viewmodel.HomeViewModel

class HomeChildFragment :
    BaseFragment(),
    OnRefreshLoadMoreListener {
    private val viewBind: FragmentHomeChildBinding by viewBinding(FragmentHomeChildBinding::bind)
    private val viewModel: HomeViewModel by viewModels()

    private val adapter: HomeChildAdapter by lazy { HomeChildAdapter() }

    /**
     * Bundle.getInt returns 0 for a missing key, so without an "orientation" entry this is 0, not
     * null.
     */
    private val orientation: Int? by lazy {
        arguments?.getInt("orientation")
    }

    private val typeId: Int by lazy {
        // Throws if arguments is null. newInstance always sets them.
        arguments?.getInt("type_Id")!!
    }

    /**
     * Holds the next page number to request. It starts at 1 and grows by one per delivered result.
     */
    private var page = 1

    override fun layoutView(): View = requireContext().getLayoutView(R.layout.fragment_home_child)

    override fun lazyFetchData() {
        init()
        initRv()
        initListener()
    }

    private fun init() {
        // A value of 1 becomes 0, and any other value becomes 1. Only this row is redrawn.
        adapter.setCollect { pos ->
            if (adapter.data[pos].isCollect == 1) {
                adapter.data[pos].isCollect = 0
            } else {
                adapter.data[pos].isCollect = 1
            }
            adapter.notifyItemChanged(pos)
        }
    }

    override fun request() {
        // The observer is registered before the first query, so its result reaches bindPageBook.
        observe(viewModel.ldBook, ::bindPageBook).toState(::pageEntityState)
        viewModel.qryBookList(typeId, 1, page, "")
    }

    fun bindPageBook(data: ArrayList<BooksHomeBean>) {
        // Page 1 replaces the list and page becomes 2. A later load-more then asks for page 2, and
        // that result is appended.
        if (page == 1) adapter.setNewInstance(data)
        else adapter.addData(data)
        page++
    }

    private fun initListener() {
        adapter.setItemClick { _ ->

        }
    }

    private fun initRv() {
        viewBind.rvList.addDivider(1f)
        // Only an orientation of exactly 1 gives a vertical list. Otherwise, including the 0 case,
        // a 4-column grid is used.
        if (orientation == null || orientation != VERTICAL) {
            viewBind.rvList.layoutManager = GridLayoutManager(context, 4)
        } else {
            viewBind.rvList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        viewBind.rvList.adapter = adapter
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.qryBookList(typeId, 1, page, "")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting the page here makes bindPageBook replace the list instead of appending to it.
        page = 1
        viewModel.qryBookList(typeId, 1, page, "")
    }

    fun pageEntityState(state: State) {
    }

    companion object {
        const val VERTICAL = 1
        fun newInstance(typeId: Int) =
            HomeChildFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt("type_Id", typeId)
                    }
            }
    }
}
