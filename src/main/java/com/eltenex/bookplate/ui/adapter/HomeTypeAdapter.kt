/*
 * Binds book type rows through view binding, with an optional position callback set by
 * setItemClick and a click handler attached to clContent on each bind.
 */
package com.eltenex.bookplate.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.onClick
import com.eltenex.bookplate.databinding.ItemHomeTypeBinding
import com.eltenex.bookplate.ui.dialog.entity.BooksTypeBean

/**
 * Layout id 0 is passed since onCreateDefViewHolder inflates the row through view binding.
 */
class HomeTypeAdapter : BaseQuickAdapter<BooksTypeBean, BindingViewHolder<ItemHomeTypeBinding>>(0) {
    private var method: ((position: Int) -> (Unit))? = null


    /**
     * Passing null, the default, clears the stored callback.
     */
    fun setItemClick(method: ((position: Int) -> (Unit))? = null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemHomeTypeBinding> {
        return BindingViewHolder(ItemHomeTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


    override fun convert(holder: BindingViewHolder<ItemHomeTypeBinding>, item: BooksTypeBean) {
        val viewBind = holder.binding
        viewBind.clContent.onClick {

        }
    }
}
