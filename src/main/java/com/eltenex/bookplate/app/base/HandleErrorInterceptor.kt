package com.eltenex.bookplate.app.base

import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Turns a failed HTTP reply, or a JSON reply whose code is not 200, into an IOException that
 * carries the server's msg, so the request fails with it.
 */
class HandleErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code()} ${response.message()}")
        }
        val body = response.peekBody(Long.MAX_VALUE).string()
        val json = runCatching { JsonParser().parse(body) }.getOrNull()
        if (json != null && json.isJsonObject && json.asJsonObject.has("code")) {
            val reply = json.asJsonObject
            if (reply.get("code").asInt != 200) {
                response.close()
                throw IOException(reply.get("msg")?.takeUnless { it.isJsonNull }?.asString ?: "code ${reply.get("code")}")
            }
        }
        return response
    }
}
