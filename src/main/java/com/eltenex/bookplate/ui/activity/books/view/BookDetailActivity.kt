/*
 * Shows a book's detail entries in a list that grows upward on refresh and downward on load-more,
 * and blocks further reading with a VIP or unlock fragment when the server's response requires it.
 * request() registers the observers and fetches the current page, and each result arrives in
 * bindBookDetail. That method either puts the new entries in front of the loaded ones or adds them
 * after, depending on isTopDetail. It then decides through isLoad whether paging may continue.
 * onRefresh and onLoadMore clear isLoad before fetching, so only one page request runs at a time.
 * setBuyCollect and setBuyVip reset all paging state and reload from page 1.
 */
package com.eltenex.bookplate.ui.activity.books.view

import android.view.View
import androidx.activity.viewModels
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo
import com.example.commonlib.base.BaseActivity
import com.example.commonlib.mmkv
import com.example.commonlib.onClick
import com.example.commonlib.statusColor2
import com.example.commonlib.toast
import com.eltenex.bookplate.R
import com.eltenex.bookplate.databinding.ActivityBooksDetailBinding
import com.eltenex.bookplate.isVip
import com.eltenex.bookplate.ui.activity.login.viewmodel.BookViewModel
import com.eltenex.bookplate.ui.activity.login.viewmodel.LoginViewModel
import com.eltenex.bookplate.ui.adapter.MainBookDetailAdapter
import com.eltenex.bookplate.ui.dialog.entity.BookDetailBean
import com.eltenex.bookplate.ui.dialog.entity.BookListBean
import com.eltenex.bookplate.ui.dialog.entity.BooksHomeBean
import com.eltenex.bookplate.ui.dialog.entity.User
import com.eltenex.bookplate.ui.fragment.user.view.UnLockBookReadFragment
import com.eltenex.bookplate.ui.fragment.user.view.VipBookFragment
import com.eltenex.bookplate.ui.view.loadRecycleView.LoadRecycleView
import kotlin.LazyThreadSafetyMode

class BookDetailActivity : BaseActivity(), LoadRecycleView.IOnScrollListener {
    var sort:Int = 0
    /**
     * The first access inflates the layout and also calls setContentView, so touching viewBind in
     * initData is what attaches the layout to the screen.
     */
    private val viewBind: ActivityBooksDetailBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val binding = ActivityBooksDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding
    }
    lateinit var mUser:User
    var bookDetailList = arrayListOf<BookDetailBean>()
    var pageIndex = 1
    var mBookData = arrayListOf<BookDetailBean>()
    var isFirstLoad = true
    var isLoad = true
    var money = "0.0"
    private var page = 1
    var isTopDetail = true
    var initLoad = true
    var initialIndex = 1
    val book: BooksHomeBean by lazy {
        // The "book_bean" extra is required; if it is absent, the !! throws on first access.
        intent?.getParcelableExtra<BooksHomeBean>("book_bean")!!
    }
    val position: Int by lazy {
        intent.getIntExtra("position", 0)
    }
    var scrollPosition = 1

    private val viewModel: BookViewModel by viewModels()
    private val userViewModel: LoginViewModel by viewModels()
    private val adapter: MainBookDetailAdapter by lazy { MainBookDetailAdapter() }

    override fun initData() {
        statusColor2(false)

        // A "user" parcelable must already be stored; a null result throws here.
        mUser = mmkv().decodeParcelable("user",User::class.java)!!

        // An id of 0 is treated as invalid, and the screen closes before any views are wired up.
        if (book.id == 0) {
            toast("书籍ID错误,请选择其他书籍")
            finish()
            return
        }

        viewBind.tvBack.onClick {
            finish()
        }

        viewBind.rvRead.adapter = adapter
        viewBind.rvRead.setHasFixedSize(true)
        viewBind.rvRead.setLoadMoreEnable(true)
        viewBind.rvRead.setRefreshEnable(true)

        viewBind.rvRead.setListener(this)
        adapter.setItemClick {
            // The preview gets every loaded entry, not just the tapped one, so the viewer can
            // swipe across all pages and opens at the tapped index it.
            val imageInfo = arrayListOf<ImageInfo>()
            adapter.data.forEach {
                val image = ImageInfo()
                image.originUrl = it.img
                image.thumbnailUrl = it.img
                imageInfo.add(image)
            }

            ImagePreview
                .getInstance()
                .setContext(this)
                .setImageInfoList(imageInfo, it)
                .start()
        }
    }

    override fun request() {
        observe(viewModel.ldBooksDetail, ::bindBookDetail).toState(::dialogState)

        // Only the current page, 1 at start, is fetched here; later pages come from the scroll
        // callbacks.
        viewModel.qryBookList(book.id, page)

        observe(viewModel.collectBook, ::collectBookData).toState(::dialogState)

        observe(userViewModel.ldUser, ::bindLogin).toState(::dialogState)

    }

    private fun bindBookDetail(data: BookListBean) {
        data.bookDetailList?.let {
            if (isTopDetail) {
                // Prepend path: the new batch goes ahead of what is already shown. For example, 10
                // new entries plus 20 loaded ones give 30 items, with scrollPosition set to 10.
                mBookData.clear()
                mBookData.addAll(data.bookDetailList)
                scrollPosition = data.bookDetailList.size
                mBookData.addAll(adapter.data)

                adapter.setList(mBookData)

                if (initialIndex > 2) {
                    initialIndex--
                }

                bookDetailList = data.bookDetailList

                money = data.money
                // On the first load sort stays at its current value; after that it takes the last
                // new entry's sort, and the loop below scrolls to the first item with that sort,
                // near the seam of the prepended batch.
                if (data.bookDetailList.size > 0 && !isFirstLoad) {
                    sort = data.bookDetailList[data.bookDetailList.size - 1].sort
                }
                isFirstLoad = false

                for (i in 0 until adapter.data.size) {
                    if (adapter.data[i].sort == sort) {
                        viewBind.rvRead.scrollToPosition(i)
                        break
                    }
                }

                // After the first top load, page becomes 2 and initLoad becomes false, which turns
                // off every later onRefresh because it needs initLoad.
                if (page == 1) {
                    page++
                    initLoad = false
                }
            } else {
                // Append path: the entries are added at the end, and page and pageIndex both move
                // on by one.
                bookDetailList = data.bookDetailList
                adapter.insertList(bookDetailList)
                page++
                pageIndex = page
                money = data.money
            }

            // For free data, type 2 blocks non-VIP users, type 3 always shows the unlock fragment,
            // and other types keep paging only while a batch has at least mLoadSize entries. For
            // example, 7 entries against a size of 10 ends paging. A non-free type 3 whose money
            // is not "0" leaves isLoad false, as the scroll callback set it.
            if (data.isFree) {
                if (data.type == 2) {  //VIP
                    if (!isVip()) {
                        replaceFragment(1)
                        viewBind.flContent.visibility = View.VISIBLE
                        isLoad = false
                    } else {
                        isLoad = true
                    }
                } else if (data.type == 3) {
                    replaceFragment(2)
                    isLoad = false
                    viewBind.flContent.visibility = View.VISIBLE
                } else {
                    isLoad = data.bookDetailList.size >= viewModel.mLoadSize
                }
            } else if (data.type == 1) {
                isLoad = true
            } else if (data.type == 2) {  //VIP
                if (!isVip()) {
                    replaceFragment(1)
                    viewBind.flContent.visibility = View.VISIBLE
                    isLoad = false
                } else {
                    isLoad = true
                }
            } else if (data.type == 3 && data.money == "0") {
                isLoad = true
            }
        }

    }

    override fun onLoaded() {

    }

    override fun onRefresh() {
        // Both flags must hold, so a refresh fetches only before the first top load has finished.
        if (isLoad && initLoad) {
            isTopDetail = true
            isLoad = false
            if (initialIndex != 1) {
                initialIndex--
            }
            viewModel.qryBookList(book.id, page)
        }
    }

    override fun onLoadMore() {
        // Load-more needs at least one shown item, so an empty list cannot trigger an append.
        if (isLoad && adapter.data.size > 0) {
            isTopDetail = false
            isLoad = false
            viewModel.qryBookList(book.id, page)
        }
    }

    private fun bindLogin(user: User) {

    }

     /**
      * Type 1 shows the VIP fragment, and any other value shows the unlock fragment for this book.
      */
     private fun replaceFragment(type: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        if (type == 1) {
            transaction.replace(R.id.fl_content, VipBookFragment.newInstance())
        } else {
            transaction.replace(R.id.fl_content, UnLockBookReadFragment.newInstance(book))
        }
        transaction.commit()
    }

    fun setShowInvisibility() {
        if (viewBind.flContent.visibility == View.VISIBLE) {
            viewBind.flContent.visibility = View.GONE
        } else {
            viewBind.flContent.visibility = View.VISIBLE
        }
    }

    /**
     * Whether the result is put in front or added after depends on the isTopDetail value at that
     * moment.
     */
    fun setLoadData(index:Int){
        page = index
        pageIndex = index
        viewModel.qryBookList(book.id, index)
    }

    /**
     * 切换收藏状态后 重新刷新数据
     */
    fun setBuyCollect(){
        // All paging state returns to its start, so the reload of page 1 goes through the prepend
        // path into an empty adapter.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        mBookData.clear()
        bookDetailList.clear()
        isTopDetail = true
        isFirstLoad = true
        isLoad = true
        initialIndex = 1
        pageIndex = 1
        page = 1
        viewBind.flContent.visibility = View.GONE
        viewModel.collectOrCancel(book.id)
        viewBind.flContent.visibility = View.GONE
        setLoadData(1)
    }

    fun setBuyVip(){
        adapter.data.clear()
        mBookData.clear()
        bookDetailList.clear()
        isTopDetail = true
        isFirstLoad = true
        isLoad = true
        initialIndex = 1
        pageIndex = 1
        page = 1
        viewBind.flContent.visibility = View.GONE
        adapter.notifyDataSetChanged()

        // The updated user is saved under the same "user" key that initData reads.
        mUser.isVip = 1
        mmkv().encode("user", mUser)

        setLoadData(1)
    }


    private fun collectBookData(data: Any) {
        // The response data is ignored; only this screen's position from the intent is published.
        viewModel.isCollect.value = position
    }
}
