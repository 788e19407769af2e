/*
 * Runs the home screen: books appear in a four-column grid, filtered by a type tab and by one of
 * three category buttons, and a single user page in a ViewPager2 can be shown in place of the
 * list. request() registers observers on three view models and starts the version check and the
 * type query. The type result builds the tabs and sends the first list query; later list queries
 * come from a category button, a tab, pull-to-refresh, load-more or onResume. These queries share
 * page, isFreeType and checkIndex, while mClickPosition links a collect tap to the collect result
 * that arrives later.
 */
package com.eltenex.bookplate.ui.activity.main.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.commonlib.addDivider
import com.example.commonlib.apiState
import com.example.commonlib.base.BaseActivity
import com.example.commonlib.base.STATE_LOADING
import com.example.commonlib.complete
import com.example.commonlib.entity.State
import com.example.commonlib.finishMore
import com.example.commonlib.isLogin
import com.example.commonlib.onClick
import com.example.commonlib.statusColor2
import com.example.commonlib.toast
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.eltenex.bookplate.BuildConfig
import com.eltenex.bookplate.databinding.ActivityMainBinding
import com.eltenex.bookplate.ui.activity.books.view.BookDetailActivity
import com.eltenex.bookplate.ui.activity.login.view.LoginActivity
import com.eltenex.bookplate.ui.activity.login.viewmodel.BookViewModel
import com.eltenex.bookplate.ui.activity.main.viewmodel.MainViewModel
import com.eltenex.bookplate.ui.activity.search.view.SearchActivity
import com.eltenex.bookplate.ui.adapter.HomeChildAdapter
import com.eltenex.bookplate.ui.dialog.entity.AppVersion
import com.eltenex.bookplate.ui.dialog.entity.BooksHomeBean
import com.eltenex.bookplate.ui.dialog.entity.BooksTypeBean
import com.eltenex.bookplate.ui.fragment.home.viewmodel.HomeViewModel
import com.eltenex.bookplate.ui.fragment.user.view.UserFragment
import com.eltenex.bookplate.ui.view.dialog.ReadContentDialog
import com.eltenex.bookplate.ui.view.dialog.UpdateDialog
import com.youth.banner.util.LogUtils
import org.jetbrains.anko.startActivity

class MainActivity : BaseActivity(), OnRefreshLoadMoreListener {
    /**
     * The first access inflates the layout and installs it as the content view, so whichever
     * member touches viewBind first decides when that happens.
     */
    private val viewBind by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMainBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }
    private val viewModel by viewModels<MainViewModel>()
    private val updateDialog by lazy {
        UpdateDialog()
    }

    private val bookModel by viewModels<BookViewModel>()
    private val homeViewModel by viewModels<HomeViewModel>()
    private val adapter by lazy {
        HomeChildAdapter()
    }
    /**
     * Row whose collect button was tapped last, starting at -1; collectBookData reads it when the
     * collect result arrives.
     */
    var mClickPosition = -1
    /**
     * Position of the selected type tab, used to index typeData; onTabSelected sets it.
     */
    var checkIndex = 0
    lateinit var dialog: ReadContentDialog
    /**
     * Tab titles appended from the type result in the same order as typeData, so one tab position
     * indexes both.
     */
    var tabs = arrayListOf<String>()
    var typeData = arrayListOf<BooksTypeBean>()
    /**
     * Used for the first list query; later queries take checkedTypeId.
     */
    private var typeId = 0
    /** The selected tab's type, or typeId while there are no types. */
    private val checkedTypeId get() = typeData.getOrNull(checkIndex)?.id ?: typeId
    /**
     * Category sent with each list query: 1 from llFreeBook, which is the initial selection, 2
     * from llVipBook and 3 from llPayBook.
     */
    private var isFreeType = 1
    /**
     * Page the next list query asks for; bindPageBook advances it after each result is bound.
     */
    private var page = 1

    /**
     * The list observer sends its state to pageEntityState so the refresh and load-more animations
     * end, and the others use dialogState. The isCollect observer receives an adapter row index
     * and sets that row's collect flag to 0.
     */
    override fun request() {
        observe(viewModel.ldAppVersion, ::bindAppVersion).toState(::dialogState)
        viewModel.appVersion()
        observe(homeViewModel.ldType, ::bindBookType).toState(::dialogState)
        homeViewModel.qryBookType()
        observe(homeViewModel.ldBook, ::bindPageBook).toState(::pageEntityState)
        observe(bookModel.collectBook,::collectBookData).toState(::dialogState)
        observe(bookModel.isCollect) {
            adapter.data[it].setCollect(0)
            adapter.notifyItemChanged(it)
        }.toState(::dialogState)
    }

    private fun bindAppVersion(data: AppVersion) {
        // The update dialog appears only when the reported versionCode exceeds this build's; equal
        // or lower shows nothing.
        if (data.versionCode > BuildConfig.VERSION_CODE) {
            updateDialog.setData(data)
            updateDialog.show(supportFragmentManager, null)
        }
    }

    override fun initData() {
        statusColor2(this, false)
        init()
        initClick()
        initViewPager()
        initRv()
        initListener()
    }

    private fun initListener() {
        viewBind.llSearch.setOnClickListener {
            startActivity<SearchActivity>()
        }
        viewBind.refresh.setOnRefreshLoadMoreListener(this)
        // Opening a book needs a login: the tapped item and its position go to BookDetailActivity,
        // and without a login a prompt is shown and LoginActivity opens instead.
        adapter.setItemClick {
            if (isLogin()) {
                val bundle = Bundle()
                bundle.putParcelable("book_bean", adapter.getItem(it))
                bundle.putInt("position", it)
                val intent = Intent(this, BookDetailActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                toast("请先登录")
                startActivity<LoginActivity>()
            }

        }
        // Only the request is sent here, and the row is stored first; the row's flag changes in
        // collectBookData once bookModel.collectBook delivers.
        adapter.setCollect {
            if (isLogin()) {
                mClickPosition = it

                bookModel.collectOrCancel(adapter.data[mClickPosition].id)

            } else {
                toast("请先登录")
                startActivity<LoginActivity>()
            }

        }
    }

    private fun initViewPager() {
        // Swiping is disabled, so the user page can be reached only through the llUser click,
        // which calls setCurrentItem(0).
        viewBind.viewPager.offscreenPageLimit = 1
        viewBind.viewPager.isUserInputEnabled = false
        // Set the adapter
        viewBind.viewPager.adapter = object : FragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        ) {
            override fun createFragment(position: Int): Fragment {
                return dataFragment[position]
            }

            override fun getItemCount(): Int {
                return dataFragment.size
            }
        }
    }

    /**
     * Holds one UserFragment, so the pager has exactly one page and createFragment hands out this
     * same instance for position 0.
     */
    private val dataFragment: Array<UserFragment> = arrayOf(
        UserFragment.newInstance()
    )


    private fun init() {
        viewBind.apply {
            // Matches the default isFreeType of 1, so the free button starts highlighted.
            llFreeBook.isSelected = true
        }

    }

    private fun initClick() {
        viewBind.apply {
            // Each category button highlights itself, shows the list instead of the pager, sets
            // its category and reloads from page 1 for the current type.
            llFreeBook.onClick {
                state(true, false, false, false)
                viewPager.visibility = View.GONE
                llView1.visibility = View.VISIBLE
                isFreeType = 1
                page = 1
                homeViewModel.qryBookList(checkedTypeId, isFreeType, page, "")
            }
            llVipBook.onClick {
                state(false, true, false, false)
                viewPager.visibility = View.GONE
                llView1.visibility = View.VISIBLE
                isFreeType = 2
                page = 1
                homeViewModel.qryBookList(checkedTypeId, isFreeType, page, "")
            }
            llPayBook.onClick {
                state(false, false, true, false)
                viewPager.visibility = View.GONE
                llView1.visibility = View.VISIBLE
                page = 1
                isFreeType = 3
                homeViewModel.qryBookList(checkedTypeId, isFreeType, page, "")

            }
            // The user page opens only when logged in; otherwise LoginActivity starts and the
            // highlighted button stays as it was.
            llUser.onClick {
                if (isLogin()) {
                    state(false, false, false, true)
                    viewPager.setCurrentItem(0, false)
                    viewPager.visibility = View.VISIBLE
                    llView1.visibility = View.GONE
                } else {
                    startActivity<LoginActivity>()
                }

            }
        }
    }

    /**
     * Sets the selected flag of the four bottom buttons; each call in this class passes exactly
     * one true.
     */
    private fun state(isFreeBook: Boolean, isVipBook: Boolean, isPayBook: Boolean, isUser: Boolean) {
        viewBind.apply {

            llFreeBook.isSelected = isFreeBook
            llVipBook.isSelected = isVipBook
            llPayBook.isSelected = isPayBook
            llUser.isSelected = isUser
        }
    }

    private fun initRv() {
        viewBind.rvList.addDivider(1f)
        viewBind.rvList.layoutManager = GridLayoutManager(this, 4)
        viewBind.rvList.adapter = adapter
    }


    private fun pageEntityState(state: State) {
        apiState(state, complete = {
            viewBind.refresh.complete()
        }, finishMore = {
            viewBind.refresh.finishMore(it)
        })
    }

    /**
     * Titles are appended to tabs before initTabLayout builds the tab views from them. typeId
     * takes the first type's id, matching the tab that is selected first, and then the first list
     * query goes out; with no types typeId stays 0.
     */
    private fun bindBookType(data: ArrayList<BooksTypeBean>) {
        data.forEach {
            tabs.add(it.name)
        }
        typeData = data
        initTabLayout()
        if (data.size > 0) {
            typeId = data[0].id
        }
        homeViewModel.qryBookList(typeId, isFreeType, page, "")
    }

    /**
     * Page 1 replaces the list and later pages append. For example, page 1 binds and page becomes
     * 2; a load-more then fetches page 2, appends it, and page becomes 3.
     */
    private fun bindPageBook(data: ArrayList<BooksHomeBean>) {

        if (page == 1) {
            adapter.setNewInstance(data)
        } else {
            adapter.addData(data)
        }
        page++

    }

    /**
     * Flips the stored row's flag, so 1 becomes 0 and any other value becomes 1; the data argument
     * is not read.
     */
    private fun collectBookData(data:Any) {
        if (adapter.data[mClickPosition].isCollect()==1){
            adapter.data[mClickPosition].setCollect(0)
        }else{
            adapter.data[mClickPosition].setCollect(1)
        }
        adapter.notifyItemChanged(mClickPosition)

    }


    /**
     * The selection listener is added after the tabs, so the automatic selection of the first tab
     * during addTab sends no query; bindBookType sends that first query instead.
     */
    private fun initTabLayout() {
        tabs.forEach {
            viewBind.tabLayout.addTab(viewBind.tabLayout.newTab().setText(it));
        }
        viewBind.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Switching type restarts at page 1 and keeps the current category.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                page = 1
                checkIndex = tab!!.position
                homeViewModel.qryBookList(typeData[checkIndex].id, isFreeType, page, "")

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Reselecting the current tab only logs and does not reload.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                LogUtils.e("onTabReselected---${tab?.position}")
            }

        })
    }

    /**
     * Requests page as bindPageBook left it, which is the page after the last one bound.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {

        homeViewModel.qryBookList(checkedTypeId, isFreeType, page, "")
    }

    /**
     * Restarting at page 1 makes bindPageBook replace the list instead of appending.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        homeViewModel.qryBookList(checkedTypeId, isFreeType, page, "")
    }

    override fun onResume() {
        super.onResume()
        // Queries only once the type tabs have arrived, since typeData[checkIndex] is read, and not
        // while the tabs' first list request still runs (its page 1 would come twice); reloads from
        // page 1, so the result replaces the list.
        if (tabs.size > 0 && homeViewModel.ldBook.state.value?.stateCode != STATE_LOADING) {
            page = 1
            homeViewModel.qryBookList(typeData[checkIndex].id, isFreeType, page, "")
        }
    }

}
