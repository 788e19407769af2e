/*
 * Binds collected books into rows showing an image banner, a collect icon and a title. Callers
 * register two position callbacks, setItemClick for banner taps and setCollect for icon taps, and
 * convert attaches both on every bind. The item's img is split on commas into the image URLs that
 * the banner pages load through Coil.
 */
package com.eltenex.bookplate.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.BindingViewHolder
import com.eltenex.bookplate.R
import com.eltenex.bookplate.databinding.ItemCollectBookBinding
import com.eltenex.bookplate.ui.dialog.entity.BooksHomeBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Layout id 0 is passed because onCreateDefViewHolder inflates the row through view binding
 * instead.
 */
class CollectBookAdapter : BaseQuickAdapter<BooksHomeBean, BindingViewHolder<ItemCollectBookBinding>>(0) {
    private var listener: ((position: Int) -> (Unit))? = null
    private var method: ((position: Int) -> (Unit))? = null

    fun setCollect(listener: ((position: Int) -> (Unit))? = null) {
        this.listener = listener
    }

    interface onCollect {
        fun setCollect(position: Int)
    }

    fun setItemClick(method: ((position: Int) -> (Unit))? = null) {
        this.method = method
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemCollectBookBinding> {
        return BindingViewHolder(ItemCollectBookBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


    override fun convert(holder: BindingViewHolder<ItemCollectBookBinding>, item: BooksHomeBean) {
        val viewBind = holder.binding
        // For example "a.jpg,b.jpg" yields two banner pages.
        val split = item.img.split(",")
        // A fresh banner adapter is set on each bind, since recycled holders show other items.
        viewBind.banners.setAdapter(object : BannerImageAdapter<String>(split) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                val imageView: ImageView = holder.imageView
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context).data(data).target(imageView).build()
                )
            }
        })
        // layoutPosition is read when the tap happens, not at bind time.
        viewBind.banners.adapter.setOnBannerListener { _, _ ->
            method?.invoke(holder.layoutPosition)
        }

        // Only the value 1 shows the checked icon; any other value shows the normal one.
        if (item.isCollect == 1) {
            viewBind.ivCollect.setImageResource(R.mipmap.icon_collect_check)
        } else {
            viewBind.ivCollect.setImageResource(R.mipmap.icon_collect_nomal)
        }

        viewBind.ivCollect.setOnClickListener {
            // getItemPosition looks the item up in the current data when the icon is tapped.
            listener?.invoke(getItemPosition(item))
        }

        viewBind.tvTitle.text = item.bookName
    }

}
