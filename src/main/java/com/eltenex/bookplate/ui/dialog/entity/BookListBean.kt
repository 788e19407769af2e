/*
 * Groups a book detail id with its BookDetailBean list, plus free, money, isVip and type fields.
 */
package com.eltenex.bookplate.ui.dialog.entity

import java.util.ArrayList

data class BookListBean(
    var bookDetailId: Int,
    var bookDetailList: ArrayList<BookDetailBean>,
    var isFree: Boolean,
    var money: String,
    var isVip: String,
    var type: Int
)
