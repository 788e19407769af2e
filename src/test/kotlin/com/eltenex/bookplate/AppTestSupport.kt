package com.eltenex.bookplate

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.eltenex.bookplate.ui.dialog.entity.User
import com.example.commonlib.mmkv
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/** The backend stand-in, started once per class loader; the app is pointed at it. */
object Backend {
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("bookplate.api", it.baseUrl()) }
    }
}

/** Runs the main looper until condition holds, letting network replies arrive. */
fun waitFor(what: String = "condition", timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** Advances the main looper's clock, for delays and countdowns. */
fun advance(duration: Duration) = ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)

/** Starts the app as Android does: the manifest's launcher activity, after its Application. */
fun launchApp(): ActivityController<Activity> {
    Backend.server
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(launcher, intent).setup()
}

/** Logs phone in against the stand-in (send code, read it, log in) and stores user and token as LoginActivity does. */
fun loginAs(phone: String): User {
    val server = Backend.server
    post("/api/v1/system/sendCode", mapOf("phone" to phone, "type" to 1))
    val reply = post("/api/v1/user/login", mapOf("phone" to phone, "mobileCode" to server.codeFor(phone)))
    val user = Gson().fromJson(Gson().toJsonTree(reply["data"]), User::class.java)
    mmkv().encode("user", user)
    mmkv().encode("token", user.token)
    return user
}

private fun post(path: String, body: Map<String, Any?>): Map<*, *> {
    val request = Request.Builder().url(Backend.server.baseUrl() + path)
        .post(RequestBody.create(MediaType.parse("application/json"), Gson().toJson(body))).build()
    OkHttpClient().newCall(request).execute().use { return Gson().fromJson(it.body()!!.string(), Map::class.java) }
}

fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

/** The activity started last from this one, if any. */
fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

/** All texts shown under a view, depth first. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** A GET on the stand-in (as the user of token, if given), for what a test expects to see. */
fun backendGet(path: String, token: String? = null): Map<*, *> {
    val request = Request.Builder().url(Backend.server.baseUrl() + path).apply { token?.let { header("Authorization", it) } }.build()
    OkHttpClient().newCall(request).execute().use { return Gson().fromJson(it.body()!!.string(), Map::class.java) }
}

/** The names a list reply holds under key. */
fun Map<*, *>.names(key: String): List<String> = (this["data"] as List<*>).map { (it as Map<*, *>)[key] as String }
