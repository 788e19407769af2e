/*
 * Holds one page of a listing: page numbers, item range, total and items.
 */
package com.example.commonlib.entity

import java.util.ArrayList

class Page<T> {
    var current_page :Int = 0
    var from :Int = 0
    var last_page :Int = 0
    var per_ :Int = 0
    var to :Int = 0
    var total :Int = 0
    /**
     * lateinit, so reading list before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var list: ArrayList<T>
}
