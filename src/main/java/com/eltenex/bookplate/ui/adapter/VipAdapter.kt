/*
 * Lists VIP plans, each with a title and price, and supports single selection through each Vip's
 * isSelect flag. When a card is tapped, its position goes to the setItemClick callback. Then every
 * item's flag is cleared, the tapped one is set, and all rows are rebound. Selected rows get a
 * yellow border and yellow text, the check background and alpha 0.2. Other rows get grey styling
 * and alpha 0.1.
 */
package com.eltenex.bookplate.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.example.commonlib.onClick
import com.eltenex.bookplate.R
import com.eltenex.bookplate.databinding.ItemVipBinding
import com.eltenex.bookplate.ui.dialog.entity.Vip

class VipAdapter: BaseQuickAdapter<Vip, BindingViewHolder<ItemVipBinding>>(0) {
    private var method: ((Int) -> Unit)? = null

    fun setItemClick(method: ((Int) -> Unit)? =null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemVipBinding> {
        return BindingViewHolder(ItemVipBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun convert(holder: BindingViewHolder<ItemVipBinding>, item: Vip) {
        val binding = holder.binding
        binding.tvTitle.text = item.title
        binding.tvPrice.text = item.priceName

        // Both branches set border, background, both text colors and alpha, because a recycled
        // holder otherwise keeps the last row's styling.
        if(item.isSelect){
            binding.flContent.helper.setBorderColorNormal(ContextCompat.getColor(context,R.color.color_FFCE00))
            binding.flBg.background = ContextCompat.getDrawable(context, R.drawable.shape_vip_bg_check)
            binding.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.color_F0C100))
            binding.tvPrice.setTextColor(ContextCompat.getColor(context,R.color.color_F0C100))
            binding.flBg.alpha = 0.2f
        }else{
            binding.flContent.helper.setBorderColorNormal(ContextCompat.getColor(context,R.color.color_999999))
            binding.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.color_999999))
            binding.tvPrice.setTextColor(ContextCompat.getColor(context,R.color.color_999999))
            binding.flBg.background = ContextCompat.getDrawable(context, R.drawable.shape_vip_bg_nomal)
            binding.flBg.alpha = 0.1f

        }

        // The handler is attached on every bind and uses the item and holder from this bind.
        onClick(binding.flContent){
            // The callback runs before the flags change, so data still holds the old selection
            // when it is invoked.
            method?.invoke(holder.layoutPosition)
            for (vip in data){
                vip.isSelect = false
            }
            item.isSelect = true
            // Every row is rebound, because the row that was selected before must also be
            // restyled.
            notifyDataSetChanged()
        }

    }
}
