/*
 * Builds a list of three Vip entries, each made with the no-argument constructor.
 */
package com.eltenex.bookplate

import com.eltenex.bookplate.ui.dialog.entity.Vip

fun dataVip(): ArrayList<Vip> {
    val data: ArrayList<Vip> = ArrayList()
    data.add(Vip())
    data.add(Vip())
    data.add(Vip())
    return data
}
