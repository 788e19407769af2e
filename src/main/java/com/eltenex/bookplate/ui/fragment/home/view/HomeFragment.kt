/*
 * Shows book types as tabs above a four-column grid of books, loaded a page at a time by
 * pull-to-refresh and load-more. request() subscribes to the type list and asks for it, and
 * bindBookType then builds the tabs and loads the first page. A tab selection, refresh or
 * load-more sends a new list query with the shared page counter, and bindPageBook either replaces
 * the grid or appends to it. MainActivity.checkIndex holds the selected tab outside this fragment,
 * so the choice is restored when the tabs are built and when the screen resumes.
 */
package com.eltenex.bookplate.ui.fragment.home.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.example.commonlib.addDivider
import com.example.commonlib.apiState
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.entity.State
import com.example.commonlib.complete
import com.example.commonlib.finishMore
import com.example.commonlib.getLayoutView
import com.example.commonlib.isLogin
import com.example.commonlib.toast
import com.example.commonlib.viewBinding
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.eltenex.bookplate.R
import com.eltenex.bookplate.databinding.FragmentHomeBinding
import com.eltenex.bookplate.ui.activity.books.view.BookDetailActivity
import com.eltenex.bookplate.ui.activity.login.viewmodel.BookViewModel
import com.eltenex.bookplate.ui.activity.main.view.MainActivity
import com.eltenex.bookplate.ui.activity.search.view.SearchActivity
import com.eltenex.bookplate.ui.adapter.HomeChildAdapter
import com.eltenex.bookplate.ui.dialog.entity.BooksHomeBean
import com.eltenex.bookplate.ui.dialog.entity.BooksTypeBean
import com.eltenex.bookplate.ui.fragment.home.viewmodel.HomeViewModel
import com.youth.banner.util.LogUtils

class HomeFragment : BaseFragment(), OnRefreshLoadMoreListener {

    override fun layoutView(): View {
        return getLayoutView(requireContext(), R.layout.fragment_home)
    }

    private val viewBind: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)
    private val viewModel: HomeViewModel by viewModels()//首页
    private val bookModel: BookViewModel by viewModels()//书籍相关
    private val adapter: HomeChildAdapter by lazy { HomeChildAdapter() }
    /**
     * Tab names are appended in the order the type list arrives, so a tab position also indexes
     * typeData.
     */
    var tabs = ArrayList<String>()
    var typeData = ArrayList<BooksTypeBean>()
    /**
     * Holds the first type's id once types load, and stays 0 until then.
     */
    private var typeId: Int = 0
    /** The selected tab's type, or typeId while there are no types. */
    private val checkedTypeId get() = typeData.getOrNull(viewPagerIndex)?.id ?: typeId
    var viewPagerIndex = 0
    /**
     * The `!!` throws if the fragment has no arguments; a missing "type" key gives 0.
     */
    private val isFreeType: Int by lazy {
        arguments?.getInt("type")!!
    }
    /**
     * Set before the collect request is sent, and read by collectBookData when the result arrives,
     * because the result carries no row position.
     */
    var mClickPosition = -1
    /**
     * The next page to request: reset to 1 on refresh or tab change, and raised after each bound
     * page, so after page 1 binds, load-more asks for page 2.
     */
    private var page = 1
    /**
     * Makes the first onResume skip re-selecting the tab, since the tabs are restored when they
     * are built.
     */
    var isFirstShow = true

    companion object {
        fun newInstance(type: Int): HomeFragment {
            val fragment = HomeFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun lazyFetchData() {
        initRv()
        initListener()
        initClick()
    }

    private fun initListener() {

        viewBind.llSearch.setOnClickListener {
            activity?.let { act -> startActivity(Intent(act, SearchActivity::class.java)) }
        }
        viewBind.refresh.setOnRefreshLoadMoreListener(this)
        // Opening the detail screen needs a login; the tapped book is passed as a Parcelable under
        // "book_bean".
        adapter.setItemClick {
            if(isLogin()){
                val bundle = Bundle()
                bundle.putParcelable("book_bean", adapter.getItem(it))//书籍详情
                activity?.let { act ->
                    val intent = Intent(act, BookDetailActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            else{
                toast("请先登录")
            }
        }
        adapter.setCollect {
            mClickPosition = it
            bookModel.collectOrCancel(adapter.data[mClickPosition].id)
        }
    }

    override fun request() {
        //观察并绑定首页数据
        viewModel.apply {
            // The type observer is attached before qryBookType is called, so the type response has
            // a subscriber.
            observe(ldType, ::bindBookType).toState({ dialogState(it) })
            qryBookType()
            observe(ldBook, ::bindPageBook).toState({ pageEntityState(it) })
        }
        bookModel.apply {
            observe(collectBook, ::collectBookData).toState({ dialogState(it) })
        }
    }

    private fun pageEntityState(state: State) {
        // Ends the refresh or load-more animation when the page request settles.
        apiState(state, complete = {
            viewBind.refresh.complete()
        }, finishMore = {
            viewBind.refresh.finishMore(it)
        })
    }

    private fun bindPageBook(data: ArrayList<BooksHomeBean>) {
        // Page 1 replaces the list and later pages append to it, so `page` must be reset to 1
        // before any fresh query.
        if (page == 1) adapter.setNewInstance(data) else adapter.addData(data)
        ++page

    }

    private fun collectBookData(data: Any) {
        // Flips the local flag without reading the response: a row with isCollect 1 becomes 0, and
        // any other value becomes 1.
        if (adapter.data[mClickPosition].isCollect == 1) {
            adapter.data[mClickPosition].isCollect = 0
        } else {
            adapter.data[mClickPosition].isCollect = 1
        }
        adapter.notifyItemChanged(mClickPosition)
    }

    private fun bindBookType(data: ArrayList<BooksTypeBean>) {
        data.forEach {
            tabs.add(it.name)
        }
        typeData = data
        initTabLayout()
        if (data.size > 0) {
            typeId = data[0].id
        }
        // Loads the first type right after the tabs are built; if the list is empty, typeId stays
        // 0. A saved tab other than the first has already asked for its own type's page 1.
        if (viewPagerIndex == 0) viewModel.qryBookList(typeId, isFreeType, page,"")
    }

    private fun initRv() {
        viewBind.rvList.addDivider(1f)
        // Four books per row.
        viewBind.rvList.layoutManager = GridLayoutManager(context, 4)
        viewBind.rvList.adapter = adapter
    }


    private fun initTabLayout() {
        (0..tabs.size - 1).forEach {
            viewBind.tabLayout.addTab(viewBind.tabLayout.newTab().setText(tabs[it]))
        }
        viewBind.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                LogUtils.e("onTabReselected---${tab?.position}")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Restarts paging at 1 and saves the tab index in MainActivity before it loads that
            // tab's type.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                page = 1
                viewPagerIndex = tab!!.position
                (activity as MainActivity).checkIndex = viewPagerIndex
                viewModel.qryBookList(typeData[viewPagerIndex].id, isFreeType, page,"")
            }

        })

        // Restoring a saved tab other than the first calls onTabSelected, which loads that tab's
        // type.
        if((activity as MainActivity).checkIndex!=-1){
            viewBind.tabLayout.selectTab(viewBind.tabLayout.getTabAt((activity as MainActivity).checkIndex))
        }
    }

    /**
     * Uses the current page without a reset, so the result is appended.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.qryBookList(checkedTypeId, isFreeType, page, "")

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        viewModel.qryBookList(checkedTypeId, isFreeType, page, "")
    }

    private fun initClick() {

    }

    /**
     * Selecting a tab other than the current one calls onTabSelected, which reloads the list from
     * page 1.
     */
    fun setCheckPosition(index: Int){
        viewBind.tabLayout.selectTab(viewBind.tabLayout.getTabAt(index))
    }

    override fun onResume() {
        super.onResume()
        if(tabs.size>0){
            if (isFirstShow) {
                isFirstShow = false
            } else {
                // The index is checked against tabs.size because getTabAt returns null when it is
                // out of range. TabLayout sends only onTabReselected when the tab is already
                // selected, so no reload happens then.
                if ((activity as MainActivity).checkIndex != -1 && (activity as MainActivity).checkIndex < tabs.size) {
                    viewBind.tabLayout.selectTab(viewBind.tabLayout.getTabAt((activity as MainActivity).checkIndex))
                }
            }
        }else{
            isFirstShow = false
        }

    }
}
