/*
 * Declares the app's HTTP API as suspend Retrofit methods for books, music, favourites, the user
 * account, VIP plans, orders and app version. Each method returns a BaseResponse that wraps its
 * typed payload, filled in by the Gson converter from RetrofitServiceManager. GET endpoints take
 * their inputs as query parameters, while most POST endpoints send an ArrayMap body that is
 * serialised to a JSON object. Each path starts with a slash, so it resolves against the host root
 * of the base URL.
 */
package com.eltenex.bookplate.service

import android.util.ArrayMap
import com.example.commonlib.entity.BaseResponse
import com.example.commonlib.entity.Page
import com.eltenex.bookplate.ui.dialog.entity.AppVersion
import com.eltenex.bookplate.ui.dialog.entity.BookListBean
import com.eltenex.bookplate.ui.dialog.entity.BooksHomeBean
import com.eltenex.bookplate.ui.dialog.entity.BooksTypeBean
import com.eltenex.bookplate.ui.dialog.entity.Music
import com.eltenex.bookplate.ui.dialog.entity.Pay
import com.eltenex.bookplate.ui.dialog.entity.User
import com.eltenex.bookplate.ui.dialog.entity.UserInfo
import com.eltenex.bookplate.ui.dialog.entity.Vip
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface APPService {
    //    图书
//    获取图书最新列表
    @GET("/api/v1/book/qryBookList")
    suspend fun qryBookList(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int, @Query("bookName") bookName: String): BaseResponse<ArrayList<BooksHomeBean>>

    //    获取图书分类
    @GET("/api/v1/book/qryBookType")
    suspend fun qryBookType(): BaseResponse<ArrayList<BooksTypeBean>>

    //    获取点击分类列表
    @GET("/api/v1/book/qryBookList")
    suspend fun qryBookList(@Query("typeId") typeId: Int, @Query("type") type: Int, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int, @Query("bookName") bookName: String): BaseResponse<ArrayList<BooksHomeBean>>

    //   书籍详情接口
    @GET("/api/v1/book/qryBookDetail")
    suspend fun qryBookDetail(@Query("bookId") bookId: Int, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseResponse<BookListBean>

    //    获取音乐列表
    @GET("/api/v1/music/qryMusicHot")
    suspend fun qryMusicHot(@Query("name") name: String, @Query("pageNo") pageNo: Int): BaseResponse<Page<Music>>

    //    查询收藏列表
    @GET("/api/v1/book/getCollectList")
    suspend fun getCollectList(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseResponse<ArrayList<BooksHomeBean>>
    //   收藏书籍或取消收藏
    @POST("/api/v1/book/collectOrCancel")
    suspend fun collectOrCancel(@Query("bookId") bookId: Int): BaseResponse<Any>
    //   登录
    @POST("/api/v1/user/login")
    suspend fun login(@Body map: ArrayMap<String, String>): BaseResponse<User>
    //   发送验证码
    @POST("/api/v1/system/sendCode")
    suspend fun sendCode(@Body map: ArrayMap<String, Any>): BaseResponse<Any>

    //   获取用户信息
    @GET("/api/v1/user/getUserInfo")
    suspend fun getUserInfo(): BaseResponse<UserInfo>
    //   更新信息
    @POST("/api/v1/user/updateUserInfo")
    suspend fun updateUserInfo(@Body map: ArrayMap<String, Any>): BaseResponse<Any>
    //   注销
    @POST("/api/v1/user/userCancel")
    suspend fun userCancel(): BaseResponse<Any>

    //   获取vip信息列表
    @GET("/api/v1/system/qryVipInfo")
    suspend fun qryVipInfo(): BaseResponse<ArrayList<Vip>>
    //   获取订单信息，返回支付信息
    @POST("/api/v1/order/getOrder")
    suspend fun pay(@Body map: ArrayMap<String, Any>): BaseResponse<Pay>
    //    获取订单状态
    @GET("/api/v1/order/getOrderStatus")
    suspend fun getOrderStatus(@Query("orderNo") orderNo: String): BaseResponse<Int>

    //    app更新
    @GET("/api/v1/user/appVersion")
    suspend fun appVersion(): BaseResponse<AppVersion>



}
