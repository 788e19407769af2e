/*
 * Robolectric tests of the app's update check and download. At launch the app shows an
 * UpdateDialog when appVersion reports version code 103, and none at 102. The dialog's update
 * button downloads /apk/app-release.apk into updatePath(), fills the seek bar and then asks to
 * install the file through a content URI. The second test changes the server's version and APK
 * flags, and puts each back in a finally block because those setters change the server object that
 * Backend.server returns.
 */
package com.eltenex.bookplate

import android.content.Intent
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.eltenex.bookplate.ui.activity.main.viewmodel.MainViewModel
import com.eltenex.bookplate.ui.view.dialog.UpdateDialog
import com.example.commonlib.updatePath
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private fun updateDialog(activity: AppCompatActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().firstOrNull()

    /**
     * Waits until the dialog's view exists, not just the fragment, so callers can read widgets
     * through requireView() at once.
     */
    private fun openUpdateDialog(): Pair<AppCompatActivity, UpdateDialog> {
        val activity = launchApp().get() as AppCompatActivity
        waitFor("the update dialog") { updateDialog(activity)?.view != null }
        return activity to updateDialog(activity)!!
    }

    @Test
    fun updateDownloadsTheApkWithProgressAndAsksToInstallItThroughTheFileProvider() {
        val (activity, dialog) = openUpdateDialog()
        val view = dialog.requireView()
        assertEquals("版本号:103", view.findViewById<TextView>(R.id.tv_version_code).text.toString())
        assertFalse(view.findViewById<TextView>(R.id.tv_content).text.isNullOrEmpty())
        assertTrue(shadowOf(dialog.dialog!!).isCancelable) // isForce 0: the update may be skipped

        val update = view.findViewById<TextView>(R.id.btn_update)
        update.performClick()
        // The label changing to 安装 is the only completion signal the test waits on; the file and
        // progress checks below run after it.
        waitFor("the download") { update.text.toString() == "安装" }

        val apk = File(activity.updatePath(), "app-release.apk")
        // A separate client fetches the same path from the server, so the saved file is compared
        // byte for byte with what is served.
        val served = OkHttpClient().newCall(Request.Builder().url(Backend.server.baseUrl() + "/apk/app-release.apk").build())
            .execute().use { it.body()!!.bytes() }
        assertArrayEquals(served, apk.readBytes())
        assertEquals(100, view.findViewById<SeekBar>(R.id.seek_bar).progress)

        waitFor("the install request") { shadowOf(activity).peekNextStartedActivity() != null }
        val install = activity.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("content", install.data!!.scheme)
        assertEquals("com.eltenex.bookplate.provider", install.data!!.authority)
        assertEquals("application/vnd.android.package-archive", install.type)
        // Masking with the flag checks just the read grant, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @Test
    fun noDialogAtOrBelow102AndAFailedDownloadLeavesTheDialogUntilCancel() {
        val server = Backend.server
        server.setAppVersionCode(102)
        try {
            val activity = launchApp().get() as AppCompatActivity
            // Waiting for ldAppVersion to hold a value makes sure the version answer has arrived.
            // Without it, a dialog that simply has not come yet would pass as absent.
            waitFor("the version check") { ViewModelProvider(activity)[MainViewModel::class.java].ldAppVersion.value != null }
            assertNull(updateDialog(activity))
        } finally {
            server.setAppVersionCode(103)
        }

        // With the APK switched off, the server answers 404 for /apk/app-release.apk, so the
        // download fails.
        server.setApkServed(false)
        try {
            val (activity, dialog) = openUpdateDialog()
            val update = dialog.requireView().findViewById<TextView>(R.id.btn_update)
            val before = update.text.toString()
            update.performClick()
            // A failed download leaves no state to wait for, so a fixed sleep and one always-true
            // waitFor pass come before the checks.
            Thread.sleep(1000)
            waitFor { true }
            assertEquals(before, update.text.toString())
            assertFalse(File(activity.updatePath(), "app-release.apk").exists())
            assertNull(activity.nextStarted())
            assertEquals(dialog, updateDialog(activity))

            dialog.requireView().findViewById<TextView>(R.id.btn_cancel).performClick()
            waitFor("the dialog to close") { updateDialog(activity) == null }
        } finally {
            server.setApkServed(true)
        }
    }
}
