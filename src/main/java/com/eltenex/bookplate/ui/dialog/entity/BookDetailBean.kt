/*
 * Holds one book detail entry: its ids, an image source loaded by MainBookDetailAdapter, and a
 * sort value.
 */
package com.eltenex.bookplate.ui.dialog.entity

data class BookDetailBean(
    var id: Int,
    var bookId: Int,
    var img: String,
    var sort: Int
)
