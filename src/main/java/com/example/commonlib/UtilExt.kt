/*
 * Top-level helpers shared by the app's screens. They cover emptiness checks, view inflation,
 * resource lookup, APK download and install, path and time string slicing, status bar styling,
 * RecyclerView spacing, list refresh state and a lifecycle-bound countdown. Shared state is
 * limited to the default MMKV store, read by isLogin, and the CommonAPP instance used by toast.
 * installApkCompetence installs from updatePath plus "v2.apk", so a download must save there
 * first. In a paged list, apiState sends a request's State to SmartRefreshLayout.complete and
 * finishMore.
 */
package com.example.commonlib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.commonlib.base.STATE_ERROR
import com.example.commonlib.base.STATE_LAYOUT_EMPTY
import com.example.commonlib.base.STATE_SUCCESS
import com.example.commonlib.entity.State
import com.example.commonlib.utils.DownloadUtil
import com.lyl.musicspectrum.util.FileUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

/**
 * True for null or size 0 only; elements are not inspected, so a list holding only nulls counts as
 * non-empty.
 */
val List<Any?>?.isNullOrEmpty
    get() = this == null || this.isEmpty()

/**
 * 判断字符串是否为空
 */
val String?.isNullorEmpty
    get() = this == null || length == 0


/**
 * A null root with attachToRoot false returns a detached view whose root layout params are not
 * resolved against any parent; the caller must add it somewhere.
 */
fun getLayoutView(context: Context, layout: Int): View {
    return LayoutInflater.from(context).inflate(layout, null, false)
}

/**
 * 设置页码数据
 */
fun <T, VB : ViewBinding> BaseQuickAdapter<T, BindingViewHolder<VB>>.setPageData(
    page: Int,
    data: ArrayList<T>,
    first: (() -> Unit)? = null,
    other: (() -> Unit)? = null
) {
    // Page 1 replaces the adapter's list and any other page appends, so page 2 with 10 items turns
    // a 20-item list into 30; first runs after a replace, other after an append.
    if (page == 1) {
        setNewInstance(data)
        first?.invoke()
    } else {
        addData(data)
        other?.invoke()
    }
}

/**
 * 获取Drable
 */
fun Context.drawable(id: Int): Drawable = ContextCompat.getDrawable(this, id)!!

/**
 * 获取ColorStateLIst
 */
fun Context.colorStateList(id: Int): ColorStateList = ContextCompat.getColorStateList(this, id)!!

fun Context.compatColor(color: Int): Int {
    return ContextCompat.getColor(this, color)
}


/**
 * 获取MMkv
 */
fun mmkv(): MMKV = MMKV.defaultMMKV()

/**
 * From API 24 the file is exposed through a FileProvider content Uri and the installer is granted
 * read access. Below that, a file Uri and NEW_TASK are used. The authority must match the provider
 * declared in the manifest.
 */
fun installApk(context: Context, downloadApk: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    val apkFile = File(downloadApk)
    if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
        val apkUri: Uri =
            FileProvider.getUriForFile(
                context,
                "com.eltenex.bookplate.provider",
                apkFile
            )//在AndroidManifest中的android:authorities值
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    } else {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setDataAndType(
            Uri.fromFile(apkFile),
            "application/vnd.android.package-archive"
        )
    }
    context.startActivity(intent)
}


/**
 * 检查安装未知来源应用的权限，有权限则安装
 */
fun installApkCompetence(context: Context) {
    // On API 26+ without install permission, this opens this package's unknown-sources settings
    // with request code 1000 and installs nothing. The install happens only on a later call. The
    // cast requires the context to be an Activity.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (!context.packageManager.canRequestPackageInstalls()) {
            val packageURI = Uri.parse("package:" + context.packageName)
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
            (context as Activity).startActivityForResult(intent, 1000)
        } else {
            installApk(context, updatePath(context) + "v2.apk")
        }
    } else {
        installApk(context, updatePath(context) + "v2.apk")
    }

}

/**
 * 安装版本
 */
fun installAppNew(context: Context, downloadApk: String) {
    // Any exception from building the Uri or starting the installer is caught and reported as a
    // toast instead of propagating.
    try {
        val apkFile = File(downloadApk)
        if (Build.VERSION.SDK_INT >= 24) {
            val intent = Intent(Intent.ACTION_VIEW)
            val apkUri: Uri =
                FileProvider.getUriForFile(
                    context,
                    "com.eltenex.bookplate.provider",
                    apkFile
                )//与清单文件中provider authorities所指代的名字对应
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } else {
            installApps(context, apkFile.path)
        }
    } catch (e: Exception) {
        toast("升级失败")
    }
}

/**
 * 通过文件Uri安装
 */
private fun installApps(context: Context, filePath: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    // A missing file starts nothing and reports nothing.
    if (FileUtil.checkFileExist(filePath)) {
        intent.setDataAndType(
            Uri.parse("file://$filePath"),
            "application/vnd.android.package-archive"
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/**
 * With no external cache dir, null?.absolutePath concatenates as the text "null" followed by the
 * separator.
 */
fun updatePath(context: Context): String {
    return context.externalCacheDir?.absolutePath + File.separator
}

/**
 * Logged in means the default MMKV store holds a non-empty "token" string.
 */
fun isLogin(): Boolean {
    return !mmkv().decodeString("token").isNullorEmpty
}

/**
 * 屏幕宽度
 */
fun Context.screenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

/**
 * 屏幕高度
 */
fun Context.screenHeight(): Int {
    return resources.displayMetrics.heightPixels
}


/**
 * 动态权限申请
 */
fun Activity.permissions(permissions: Array<String>, requestCode: Int) {
    // Below API 23 permissions are granted at install time, so no request is made and no result
    // callback follows.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Log.i("=====>", "权限申请")
        requestPermissions(permissions, requestCode)
    }
}


/**
 * URl下载地址
 */

fun download(
    url: String,
    saveUrl: String,
    success: (() -> Unit)? = null,
    loading: ((Int) -> Unit)? = null,
    failed: (() -> Unit)? = null
) {
    // Adapts the listener to three optional lambdas; a null lambda simply drops that event.
    DownloadUtil.get().download(url, saveUrl, object : DownloadUtil.OnDownloadListener {
        override fun onDownloadSuccess() {
            success?.invoke()
        }

        override fun onDownloading(progress: Int) {
            loading?.invoke(progress)
        }

        override fun onDownloadFailed() {
            failed?.invoke()
        }

    })
}

/**
 * 计算时间 --> 分秒格式转换
 */
fun calculateTime(time: Int): String {
    var minute = 0
    var second = 0
    // 125 gives minute 2 and second 5, so "02:05"; 605 gives "10:05"; 7 gives "00:07"; 45 gives
    // "00:45". Minutes are not capped, so 3600 gives "60:00".
    if (time >= 60) {
        minute = time / 60
        second = time % 60
        if (minute < 10) {
            return if (second < 10) {
                "0$minute:0$second"
            } else "0$minute:$second"
        }
        if (second < 10) {
            return "$minute:0$second"
        } else return "$minute:$second"
    } else if (time in 0..9) {
        return "00:0$time"
    } else {
        return "00:$time"
    }
}

/**
 * 截取文件名称
 */
fun interceptFileName(name: String): String {
    // Keeps the text before the first dot, so "song.v2.mp3" gives "song".
    return name.substring(0, name.indexOf("."))
}

/**
 * 截取本地文件路径
 */
fun interceptFilePath(path: String): String {
    // Keeps everything before the last slash, so "/a/b/c.mp3" gives "/a/b".
    return path.substring(0, path.lastIndexOf("/"))
}

/**
 * 截取接口路径
 */
fun interceptCollection(path: String): String {
    // Keeps the text after the last slash, so "/api/list" gives "list". With no slash, lastIndexOf
    // gives -1, the start is 0 and the whole string is returned.
    return path.substring(path.lastIndexOf("/") + 1, path.length)
}

/**
 * 获取文件路径
 */
fun getAllDataFileName(folderPath: String): ArrayList<String> {
    val list = ArrayList<String>()
    val file = File(folderPath)
    // listFiles() returns null when folderPath is not a readable directory, which gives an empty list.
    file.listFiles()?.forEach {
        list.add(it.path)
    }
    return list
}

/**
 * 创建文件夹目录
 */
fun createFile(path: String) {
    val createFile = File(path)
    if (!createFile.exists()) {
        createFile.mkdirs()
        createFile.mkdir()
    }
}

/**
 * 截取裁剪的文件名称
 */
fun interceptFileName_LY(oldPath: String): String {
    // A slash and, after it, a dot are required; else "" is returned.
    if (!oldPath.isNullorEmpty && oldPath.lastIndexOf("/") >= 0 && oldPath.lastIndexOf(".") > oldPath.lastIndexOf("/")) {
        // The result keeps the leading slash and drops the extension, so "/x/song.mp3" gives
        // "/song".
        return oldPath.substring(oldPath.lastIndexOf("/"), oldPath.lastIndexOf("."))
    }
    return ""
}

/**
 * 截取裁剪的文件完整路径
 */
fun interceptPath_LY(oldPath: String): String {
    if (!oldPath.isNullorEmpty) {
        // A slash after index 0 and a dot after that slash are required. "/x/y/song.mp3" gives
        // "/x/y/song", the path without its extension.
        if (oldPath.lastIndexOf("/") > 0 && oldPath.lastIndexOf(".") > oldPath.lastIndexOf("/")) {
            val path = oldPath.substring(0, oldPath.lastIndexOf("/"))
            val fileName = oldPath.substring(oldPath.lastIndexOf("/"), oldPath.lastIndexOf("."))
            return "$path$fileName"
        }
        return ""
    }
    return ""
}

/**
 * Below API 24 the legacy fromHtml is used and flag is ignored.
 */
fun String.toHtml(flag: Int = Html.FROM_HTML_MODE_LEGACY): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, flag)
    } else Html.fromHtml(this)
}

/**
 * 判空不为
 */
fun Any?.isNotNull(): Boolean {
    return this != null
}

/**
 * 空
 */
fun Any?.isNull(): Boolean {
    return this == null
}

/**
 * The plain and extension forms of each helper compile to the same JVM signature, so each pair
 * gets a distinct JVM name. Kotlin callers are unaffected.
 */
@JvmName("isNullorEmptyOf")
fun isNullorEmpty(text: String?) = text.isNullorEmpty

@JvmName("isNullorEmptyCall")
fun String?.isNullorEmpty() = isNullorEmpty

@JvmName("getLayoutViewOf")
fun Context.getLayoutView(layout: Int): View = getLayoutView(this, layout)

@JvmName("updatePathOf")
fun Context.updatePath(): String = updatePath(this)

@JvmName("installAppNewOf")
fun Context.installAppNew(downloadApk: String) = installAppNew(this, downloadApk)

@JvmName("downloadFrom")
fun String.download(
    saveUrl: String,
    success: (() -> Unit)? = null,
    loading: ((Int) -> Unit)? = null,
    failed: (() -> Unit)? = null
) = download(this, saveUrl, success, loading, failed)

fun toast(msg: String?) {
    // Uses the application instance, so no Activity is needed; a null msg is passed through to
    // makeText.
    Toast.makeText(CommonAPP.instance, msg, Toast.LENGTH_SHORT).show()
}

fun logd(msg: String?) {
    // Log.d needs a non-null message, so null is logged as the text "null".
    Log.d("=====>", msg ?: "null")
}

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

@JvmName("onClickOf")
fun onClick(view: View, action: () -> Unit) = view.onClick(action)

/**
 * Translucent status bar; light icons when isLight, else dark ones.
 */
fun statusColor(activity: Activity, isLight: Boolean) {
    // Translucent is set first so the content draws under the bar before the icon colour is
    // chosen.
    QMUIStatusBarHelper.translucent(activity)
    if (isLight) QMUIStatusBarHelper.setStatusBarDarkMode(activity) else QMUIStatusBarHelper.setStatusBarLightMode(activity)
}

/**
 * White status bar; light icons when isLight, else dark ones.
 */
fun statusColor2(activity: Activity, isLight: Boolean) {
    activity.window.statusBarColor = Color.WHITE
    if (isLight) QMUIStatusBarHelper.setStatusBarDarkMode(activity) else QMUIStatusBarHelper.setStatusBarLightMode(activity)
}

@JvmName("statusColor2Of")
fun Activity.statusColor2(isLight: Boolean) = statusColor2(this, isLight)

/**
 * Spaces the items by space dp: between rows, beside each item when showSide, above the first row
 * when showFirstLine and below the last when showLastLine.
 */
fun RecyclerView.addDivider(
    space: Float,
    showSide: Boolean = true,
    showLastLine: Boolean = true,
    showFirstLine: Boolean = true
) {
    // Converts dp to px, so 8 dp at density 2.75 gives 22 px.
    val px = (space * resources.displayMetrics.density).toInt()
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Any layout manager that is not a grid is treated as a single column.
            val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            val count = parent.adapter?.itemCount ?: 0
            // Each item gets half the space on both sides, so two neighbours add up to the full
            // gap.
            val side = if (showSide) px / 2 else 0
            // The first row is the positions below the span count; every other row gets the full
            // top gap, which separates rows.
            val top = if (position < spans && !showFirstLine) 0 else px
            // The last row holds (count - 1) % spans + 1 items. With count 7 and 3 spans that is 1
            // item, so only position 6 gets a bottom gap; with count 6 positions 3 to 5 do.
            val bottom = if (position >= count - ((count - 1) % spans + 1) && showLastLine) px else 0
            outRect.set(side, top, side, bottom)
        }
    })
}

/**
 * For a list request's state: complete once it ends, then, on success, success(true) when the
 * page came back empty (no more data).
 */
fun State.apiState(complete: () -> Unit, success: (Boolean) -> Unit) {
    // Codes other than success and error run neither callback, so a request still in progress
    // leaves the refresh layout untouched.
    when (stateCode) {
        STATE_SUCCESS -> {
            complete()
            // The Boolean is true only when the state's layout is the empty layout, which callers
            // pass on as no more data.
            success(stateLayout == STATE_LAYOUT_EMPTY)
        }
        STATE_ERROR -> complete()
    }
}

@JvmName("apiStateOf")
fun apiState(state: State, complete: () -> Unit, finishMore: (Boolean) -> Unit) = state.apiState(complete, finishMore)

fun SmartRefreshLayout.complete() {
    // Ends both refresh and load-more so the caller need not track which one was running.
    finishRefresh()
    finishLoadMore()
}

fun SmartRefreshLayout.finishMore(noMoreData: Boolean) {
    // False clears the no-more-data flag so load-more works again, for example after a refresh.
    if (noMoreData) finishLoadMoreWithNoMoreData() else setNoMoreData(false)
}

fun hidekeyboard(activity: Activity) {
    // With no focused view there is no window token to hide the keyboard from, so it returns.
    val view = activity.currentFocus ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Counts down from count, one step every Interval seconds, while the owner lives: action gets the
 * seconds left, finished runs at the end.
 */
fun LifecycleOwner.lifecycleCountdown(count: Int, Interval: Long, action: (Int) -> Unit, finished: () -> Unit) =
    lifecycleScope.launch {
        // count 3 with Interval 1 calls action(3), action(2) and action(1), one second apart, then
        // finished after a further second. A count of 0 or less calls finished at once. Destroying
        // the owner cancels the scope, so finished is then skipped.
        for (left in count downTo 1) {
            action(left)
            delay(Interval * 1000)
        }
        finished()
    }

/**
 * Uses the drawable's intrinsic bounds and sets all four compound drawables, so whatever was on
 * the other sides is cleared.
 */
fun TextView.drawableView(context: Context, drawable: Int, isLeft: Boolean) {
    val image = context.drawable(drawable)
    if (isLeft) {
        setCompoundDrawablesWithIntrinsicBounds(image, null, null, null)
    } else {
        setCompoundDrawablesWithIntrinsicBounds(null, null, image, null)
    }
}

/**
 * The fragment's view binding, bound to its view on first use.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T) = lazy(LazyThreadSafetyMode.NONE) { bind(requireView()) }
