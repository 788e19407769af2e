package com.eltenex.bookplate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the backend stand-in and the app under Robolectric, as the README's start command runs
 * it: prints what the first screen shows and writes target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        val activity = launchApp().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        val grid = activity.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("the first screen") { tabs.tabCount > 0 && grid.childCount > 0 }
        Thread.sleep(500) // covers arrive over HTTP
        waitFor { true }
        println("Backend stand-in: ${Backend.server.baseUrl()}")
        println("Screen: ${activity.javaClass.simpleName}")
        println("Tabs: " + (0 until tabs.tabCount).joinToString(" | ") { tabs.getTabAt(it)!!.text.toString() })
        println("Books: " + (0 until grid.childCount).joinToString(" | ") {
            grid.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString()
        })
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/main.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
