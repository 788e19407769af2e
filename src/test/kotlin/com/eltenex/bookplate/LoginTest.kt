/*
 * Tests the login screen under Robolectric. It covers the first-run privacy dialog and its
 * countdown, the order in which the phone, the code and the protocol box are checked, the
 * send-code button's 60-second countdown, and a full login that stores the user and token in MMKV.
 * The helpers type into the fields and click by view id. toastOn clears ShadowToast before its
 * click, so the toast it returns belongs to that click. Codes are always read back from the
 * backend with codeFor, and every test that uses the form passes the privacy dialog first.
 */
package com.eltenex.bookplate

import android.content.Intent
import android.widget.TextView
import com.eltenex.bookplate.ui.activity.login.view.LoginActivity
import com.eltenex.bookplate.ui.activity.main.view.MainActivity
import com.eltenex.bookplate.ui.dialog.entity.User
import com.eltenex.bookplate.ui.view.dialog.ReadContentDialog
import com.example.commonlib.isLogin
import com.example.commonlib.mmkv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private fun openLogin(): LoginActivity {
        // Evaluated only for its side effect: the backend is initialised before the activity
        // opens.
        Backend.server
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
        // setup() runs the full start-up, so the privacy dialog is already attached when this
        // returns.
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun LoginActivity.privacyDialog() =
        supportFragmentManager.fragments.filterIsInstance<ReadContentDialog>().singleOrNull()

    /** Waits out the privacy dialog's countdown and presses its button, as a first-time user must. */
    private fun LoginActivity.passPrivacy() {
        // Six seconds covers the countdown: the dialog test shows the button is still disabled at
        // four seconds and enabled by six.
        advance(Duration.ofSeconds(6))
        privacyDialog()!!.requireView().findViewById<TextView>(R.id.tvRgYzm).performClick()
    }

    private fun LoginActivity.type(phone: String, code: String) {
        findViewById<TextView>(R.id.et_phone).setText(phone)
        findViewById<TextView>(R.id.et_code).setText(code)
    }

    private fun LoginActivity.click(id: Int) = findViewById<android.view.View>(id).performClick()

    /** The toast a click shows, if any. */
    private fun LoginActivity.toastOn(id: Int): String? {
        // Resets first so an earlier toast cannot be returned; null means this click showed no
        // toast.
        ShadowToast.reset()
        click(id)
        return latestToast()
    }

    @Test
    fun logInWithAPhoneCodeFromTheUserButton() {
        val phone = "13900004001"
        val main = launchApp().get()
        main.findViewById<android.view.View>(R.id.ll_user).performClick()
        // Logged out, the user button starts the login screen, and that same intent is used to
        // build it.
        val toLogin = main.nextStarted()!!
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        login.passPrivacy()

        login.findViewById<TextView>(R.id.et_phone).setText(phone)
        login.click(R.id.tv_send_code)
        // The code is read only once the backend has recorded one for this phone.
        waitFor("code sent") { Backend.server.codeFor(phone) != null }
        login.findViewById<TextView>(R.id.et_code).setText(Backend.server.codeFor(phone))
        // The protocol box has to be ticked; the ordering test shows that login is refused without
        // it.
        login.click(R.id.iv_check_protocol)
        login.click(R.id.btn_login)

        // A successful login finishes this screen and starts MainActivity.
        waitFor("login") { login.isFinishing }
        assertEquals(MainActivity::class.java.name, login.nextStarted()!!.component!!.className)
        assertTrue(isLogin())
        // The user parcelable is stored under user, and the separate token entry must equal its
        // token field.
        val user = mmkv().decodeParcelable("user", User::class.java)
        assertEquals(phone, user.phone)
        assertEquals(user.token, mmkv().decodeString("token"))

        // The next request carries the token: the user page gets this user from the stand-in.
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(login, MainActivity::class.java)).setup().get()
        home.findViewById<android.view.View>(R.id.ll_user).performClick()
        // tv_name is looked up with ?. because the user page may not be inflated yet; the name
        // must match what the backend holds for this phone.
        waitFor("user page") { home.findViewById<TextView>(R.id.tv_name)?.text?.toString() == Backend.server.nickName(phone) }
    }

    @Test
    fun privacyDialogCountsDownShowsUntilPressedThenNeverAgain() {
        val first = openLogin()
        val dialog = first.privacyDialog()!!
        val button = dialog.requireView().findViewById<TextView>(R.id.tvRgYzm)
        // At four seconds the countdown is still running, so the button stays disabled while the
        // dialog shows.
        advance(Duration.ofSeconds(4))
        assertFalse("button waits for the countdown", button.isEnabled)
        assertTrue(dialog.dialog!!.isShowing)
        advance(Duration.ofSeconds(2))
        assertTrue(button.isEnabled)
        button.performClick()
        waitFor { true }
        assertNull("the dialog is dismissed, not only hidden", first.privacyDialog())
        // Pressing the button stores read as true, and a later login screen then opens with no
        // dialog.
        assertTrue(mmkv().decodeBool("read"))

        assertNull(openLogin().privacyDialog())
    }

    @Test
    fun emptyFieldsAndTheUncheckedProtocolAreRefusedInOrderAndTheCodeButtonCountsDown() {
        val phone = "13900004002"
        val login = openLogin()
        login.passPrivacy()

        val send = login.findViewById<TextView>(R.id.tv_send_code)
        // The phone check comes first for both buttons, and a refused send leaves the button's
        // text unchanged.
        assertEquals("请输入手机号", login.toastOn(R.id.tv_send_code))
        assertEquals("获取验证码", send.text.toString())
        assertEquals("请输入手机号", login.toastOn(R.id.btn_login))
        login.type(phone, "")
        // With a phone but no code, the refusal moves on to the code check.
        assertEquals("请输入验证码", login.toastOn(R.id.btn_login))

        send.performClick()
        // The countdown starts on the click itself, before the backend has replied, and it
        // disables the button.
        assertEquals("剩余60秒", send.text.toString())
        assertFalse(send.isEnabled)
        waitFor("code sent") { Backend.server.codeFor(phone) != null }
        login.type(phone, Backend.server.codeFor(phone))
        // The unchecked protocol box is the refusal only once both the phone and the code are
        // filled.
        assertEquals("请勾选协议", login.toastOn(R.id.btn_login))
        // A login let through would have reached the stand-in by now.
        Thread.sleep(500)
        waitFor { true }
        // Checked on the backend, with no user created, and on the screen, with no activity
        // started.
        assertFalse(Backend.server.userExists(phone))
        assertNull(login.nextStarted())

        // The test clock also runs frames, so a second of it is a little more than 1 s.
        advance(Duration.ofSeconds(55))
        // After 55 seconds the countdown text is still showing and the button stays disabled.
        assertTrue(send.text.startsWith("剩余"))
        assertFalse(send.isEnabled)
        advance(Duration.ofSeconds(10))
        // After 65 seconds in all, the original text is back and the button is enabled again.
        assertEquals("获取验证码", send.text.toString())
        assertTrue(send.isEnabled)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() {
        val phone = "13900004003"
        val login = openLogin()
        login.passPrivacy()
        login.type(phone, "")
        login.click(R.id.tv_send_code)
        waitFor("code sent") { Backend.server.codeFor(phone) != null }
        // Picks whichever of two fixed codes differs from the one sent, so the code is wrong in
        // every case.
        val wrong = if (Backend.server.codeFor(phone) == "000000") "111111" else "000000"
        login.type(phone, wrong)
        login.click(R.id.iv_check_protocol)
        login.click(R.id.btn_login)

        // The refusal text arrives with the server's reply, so the test waits for it instead of
        // reading it at once.
        waitFor("refusal") { latestToast() == "验证码错误" }
        assertFalse(login.isFinishing)
        assertNull(login.nextStarted())
        assertFalse(isLogin())
        // A refused login leaves neither local login state nor a user on the backend.
        assertFalse(Backend.server.userExists(phone))
    }
}
