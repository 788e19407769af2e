/*
 * Fetches the book list and the book categories through api, and publishes each result to a
 * StateLiveData field for observers. Both qryBookList overloads write to ldBook with the same
 * pageSize, so observers get results from either call without knowing which one made them;
 * qryBookType writes to ldType.
 */
package com.eltenex.bookplate.ui.fragment.home.viewmodel

import com.example.commonlib.base.StateLiveData
import com.eltenex.bookplate.app.base.BaseAPPViewModel
import com.eltenex.bookplate.ui.dialog.entity.BooksHomeBean
import com.eltenex.bookplate.ui.dialog.entity.BooksTypeBean

/**
 * @description: 书籍列表
 */
class HomeViewModel : BaseAPPViewModel(){
    val ldBook = StateLiveData<ArrayList<BooksHomeBean>>()//列表
    val ldType = StateLiveData<ArrayList<BooksTypeBean>>()//分类
    /**
     * Fixed page length that both list requests send along with pageIndex.
     */
    val pageSize = 20

    //查询书籍列表
    fun qryBookList(typeId: Int,//类型
                    type: Int ,
                    pageIndex: Int,
                    bookName: String,){

        launchUI(block = {
            api.qryBookList(typeId,type,pageIndex, pageSize,bookName ).data!!
        }, liveData = ldBook)
    }

    //查询书籍列表
    fun qryBookList(pageIndex: Int, bookName: String){

        launchUI(block = {
            api.qryBookList(pageIndex, pageSize, bookName).data!!
        }, liveData = ldBook)
    }

    fun qryBookType(){
        launchUI(block = {
            api.qryBookType().data!!
        }, liveData = ldType)
    }

}
