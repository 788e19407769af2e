/*
 * Builds one shared OkHttp client and Retrofit instance when the object is first touched, then
 * hands out service proxies from them. The init block sets up Gson with custom adapters for
 * String, Boolean and boxed Int, and an OkHttp client with fixed timeouts and two interceptors.
 * The first interceptor adds the stored token as an Authorization header; the second is
 * HandleErrorInterceptor. create() only delegates to the shared Retrofit, so every service built
 * from it shares the same client, base URL and converter.
 */
package com.eltenex.bookplate.app.base

import com.example.commonlib.BooleanAdapter
import com.example.commonlib.IntegerDefault0Adapter
import com.example.commonlib.StringAdapter
import com.example.commonlib.isNotNull
import com.example.commonlib.mmkv
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 手动封装的retrofit网络请求类
 */
object RetrofitServiceManager {

    //读超时长，单位：秒
    private const val DEFAULT_READ_TIME = 30
    private const val DEFAULT_WRITE_TIME = 30
    private const val DEFAULT_CONNECT_TIME = 10
    /**
     * Fallback base URL, used only when the system property bookplate.api is not set.
     */
    private const val REQUEST_PATH = "http://203.0.113.10"

    private val okHttpClient: OkHttpClient
    private val retrofit: Retrofit

    init {
        val builder: Gson = GsonBuilder()
            .registerTypeAdapter(String::class.java, StringAdapter())
            .registerTypeAdapter(Boolean::class.java, BooleanAdapter())
            .registerTypeAdapter(Int::class.javaObjectType, IntegerDefault0Adapter())
            .create()
        val httpBuilder = OkHttpClient.Builder()
            .connectTimeout(DEFAULT_CONNECT_TIME.toLong(), TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_WRITE_TIME.toLong(), TimeUnit.SECONDS)
            .readTimeout(DEFAULT_READ_TIME.toLong(), TimeUnit.SECONDS)
            .addInterceptor(getRequestHeader())
            .addInterceptor(HandleErrorInterceptor())
        okHttpClient = httpBuilder.build()

        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(System.getProperty("bookplate.api", REQUEST_PATH)!!)
            .addConverterFactory(GsonConverterFactory.create(builder))
            .build()
    }

    /**
     * Returns null if the TLS context cannot be created or initialised, because the exception is
     * swallowed.
     */
    fun createSSLSocketFactory(): SSLSocketFactory? {
        var ssfFactory: SSLSocketFactory? = null
        try {
            val sc = SSLContext.getInstance("TLS")
            // default trust managers: certificates are verified
            sc.init(null, null, SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (e: Exception) {
        }
        return ssfFactory
    }

    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }


    private fun getRequestHeader(): Interceptor {
        return Interceptor {
            val request = it.request()
            // Rebuilds the URL with no changes, so the request keeps its original address.
            val url = request.url().newBuilder().build()
            //*添加公共请求头,参数
            val builder = request.newBuilder()
            // The token is read on every request, so a newly stored token applies to the next call
            // without rebuilding the client.
            val token = mmkv().decodeString("token")
            if (token.isNotNull()) {
                builder.addHeader("Authorization", token)
            }
            it.proceed(builder.url(url).build())
        }
    }
}
