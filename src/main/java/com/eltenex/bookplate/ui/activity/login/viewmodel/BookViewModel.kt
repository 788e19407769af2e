/*
 * Each method passes an api call and the StateLiveData to fill to launchUI, so screens observe
 * these fields rather than return values.
 */
package com.eltenex.bookplate.ui.activity.login.viewmodel

import com.example.commonlib.base.StateLiveData
import com.eltenex.bookplate.app.base.BaseAPPViewModel
import com.eltenex.bookplate.ui.dialog.entity.BookListBean
import com.eltenex.bookplate.ui.dialog.entity.BooksHomeBean

class BookViewModel : BaseAPPViewModel() {
    val ldBooksDetail: StateLiveData<BookListBean> = StateLiveData()
    val ldBookListBean: StateLiveData<ArrayList<BooksHomeBean>> = StateLiveData()
    val collectBook: StateLiveData<Any> = StateLiveData()
    val isCollect: StateLiveData<Int> = StateLiveData()
    val isLook: StateLiveData<Int> = StateLiveData()

    val mLoadSize = 10
    val loadPages = 30

    /**
     * Same name as the collected-list query; the bookId argument selects this detail overload,
     * paged by mLoadSize (10).
     */
    fun qryBookList(bookId: Int, page: Int) {
        //书本详情
        launchUI(block = { api.qryBookDetail(bookId, page, mLoadSize).data!! }, liveData = ldBooksDetail)
    }

    fun qryBookList(page: Int) {
        //查询收藏绘本
        launchUI(block = { api.getCollectList(page, loadPages).data!! }, liveData = ldBookListBean)
    }

    fun collectOrCancel(bookId: Int) {
        //收藏取消收藏
        launchUI(block = { api.collectOrCancel(bookId) }, liveData = collectBook)
    }

}
