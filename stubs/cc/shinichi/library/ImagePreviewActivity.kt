/*
 * Stand-in for BigImageViewPager's preview screen (cc.shinichi.library), which no registry here
 * serves: a plain viewer that shows the chosen image full screen; a tap closes it.
 */
package cc.shinichi.library

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import coil.load

class ImagePreviewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preview = ImagePreview.getInstance()
        val image = ImageView(this).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { finish() }
        }
        setContentView(image)
        preview.imageInfoList.getOrNull(preview.index)?.let { image.load(it.originUrl) }
    }
}
