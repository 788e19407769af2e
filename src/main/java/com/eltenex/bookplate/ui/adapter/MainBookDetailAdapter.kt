/*
 * Shows BookDetailBean images in a list on top of BaseQuickAdapter, loading each item's img with
 * Coil and passing taps to a callback set through setItemClick. Layout id 0 goes to the base
 * class, and onCreateDefViewHolder inflates the item binding instead. getItemViewType gives the
 * last position TYPE_FOOTER only while footView is non-null. insertList appends later batches to
 * data and notifies just the new range.
 */
package com.eltenex.bookplate.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.eltenex.bookplate.databinding.ItemBookDetailBinding
import com.eltenex.bookplate.ui.dialog.entity.BookDetailBean

class MainBookDetailAdapter: BaseQuickAdapter<BookDetailBean, BindingViewHolder<ItemBookDetailBinding>>(0) {

    //普通布局 ID
    val TYPE_NORMAL = 1;

    //脚布局 ID
    var TYPE_FOOTER = 0
    lateinit var VIEW_FOOTER: View

    // 设置脚布局
    var footView: View? = null

    var isShow =false

    private var method: ((Int) -> Unit)? = null
    /**
     * Passing null, the default, clears the callback, so later taps do nothing.
     */
    fun setItemClick(method: ((Int) -> Unit)? =null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemBookDetailBinding> {
        return BindingViewHolder(ItemBookDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun convert(holder: BindingViewHolder<ItemBookDetailBinding>, item: BookDetailBean) {
        val binding = holder.binding
        binding.roundImg.load(item.img)
        binding.roundImg.setOnClickListener {
            // The position is looked up from the bean at tap time rather than fixed at bind time.
            method?.invoke(getItemPosition(item))
        }

    }

    override fun getItemCount(): Int {
        // The count covers only the beans in data, so the footer type lands on the last bean's own
        // position.
        return data?.size ?: 0//判断是否有数据
    }

    /** * 最后一项在设置了FooterView时使用脚布局类型 */
    override fun getItemViewType(position: Int): Int {
        return if (isFooterView(position)) {
            TYPE_FOOTER;
        } else {
            TYPE_NORMAL;
        }
    }
    /**
     *
     * 判断当前item是否是FooterView
     *
     * @param position
     * @return
     */
     private fun isFooterView(position:Int):Boolean {
        // For example, with 5 beans and footView set, only position 4 matches (5 - 1).
        return haveFooterView() && position == getItemCount() - 1;
    }

    /**
     *
     * 判断是否已经设置FooterView
     *
     * @return
     */
    fun haveFooterView() :Boolean {
        return footView != null;
    }

    fun insertList(list: List<BookDetailBean>) {
        if(list.size >0){
            // startIndex is read before addAll, so it is the old size. For example, 10 existing
            // plus 5 new notifies positions 10 to 14. An empty list triggers no notify.
            val startIndex = data.size
            data.addAll(list)
            notifyItemRangeInserted(startIndex, list.size)
        }
    }

}
