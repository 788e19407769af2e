/*
 * Binds home-page books into rows with a rounded image banner, a collect icon and a title.
 * setItemClick registers the callback for banner taps and setCollect the one for icon taps;
 * convert attaches both on every bind. The comma-separated img string becomes the banner's image
 * URLs, and each is loaded into its page through Coil.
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
import com.eltenex.bookplate.databinding.ItemHomeBookBinding
import com.eltenex.bookplate.ui.dialog.entity.BooksHomeBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Layout id 0 is given because rows are inflated through view binding in onCreateDefViewHolder.
 */
class HomeChildAdapter : BaseQuickAdapter<BooksHomeBean, BindingViewHolder<ItemHomeBookBinding>>(0) {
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

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemHomeBookBinding> {
        return BindingViewHolder(ItemHomeBookBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


    override fun convert(holder: BindingViewHolder<ItemHomeBookBinding>, item: BooksHomeBean) {
        val viewBind = holder.binding
        // For example "a.jpg,b.jpg" becomes two pages.
        val split = item.img.split(",")
        viewBind.banners.setAdapter(object : BannerImageAdapter<String>(split) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                val imageView: ImageView = holder.imageView
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context).data(data).target(imageView).build()
                )
            }
        })
        // The position is read from the holder when the banner is tapped, so it matches the
        // current layout.
        viewBind.banners.adapter.setOnBannerListener { _, _ ->
            method?.invoke(holder.layoutPosition)
        }
        viewBind.banners.setBannerRound2(8f)

        // isCollect 1 selects the checked icon; every other value falls back to the normal one.
        if (item.isCollect == 1) {
            viewBind.ivCollect.setImageResource(R.mipmap.icon_collect_check2)
        } else {
            viewBind.ivCollect.setImageResource(R.mipmap.icon_collect_nomal2)
        }
        viewBind.ivCollect.setOnClickListener {
            // getItemPosition looks the item up in the current data when the icon is tapped.
            listener?.invoke(getItemPosition(item))
        }
        viewBind.tvTitle.text = item.bookName
    }
}
