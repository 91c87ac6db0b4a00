/*
 * Retrofit endpoints for shared app content: main slides, plans, the chants library, news, FAQs,
 * contact-us messages and application version info. Each method only builds a Call, and nothing is
 * sent until the caller executes or enqueues it. Every route under /private takes the complete
 * Authorization header value from the caller, who must build it before each call.
 */
package ir.quatalix.data.remote.network

import ir.quatalix.data.models.requestModels.MessageRequestModel
import ir.quatalix.data.remote.responses.ApplicationVersionResponse
import ir.quatalix.data.remote.responses.BaseResponse
import ir.quatalix.data.remote.responses.ChantDetailsResponse
import ir.quatalix.data.remote.responses.ChantsResponse
import ir.quatalix.data.remote.responses.FaqsResponse
import ir.quatalix.data.remote.responses.MainSlideItemResponse
import ir.quatalix.data.remote.responses.NewsLetterResponse
import ir.quatalix.data.remote.responses.PlanDetailsResponse
import ir.quatalix.data.remote.responses.PlansResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GeneralApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped.
     */
    @GET("/private/mobile/sliders/main")
    fun getMainSlides(
        @Header("Authorization") token: String,
    ): Call<List<MainSlideItemResponse>>

    /**
     * The default page size of 10000 asks for the whole list in one request. Kotlin callers can
     * omit it.
     */
    @GET("/private/mobile/plans")
    fun getPlans(
        @Header("Authorization") token: String,
        @Query("PageSize") pageSize: Int = 10000
    ): Call<PlansResponse>

    /**
     * Reads the chants list, which this interface exposes as the library.
     */
    @GET("/private/mobile/chants")
    fun getLibrary(
        @Header("Authorization") token: String,
        @Query("PageSize") pageSize: Int = 10000
    ): Call<ChantsResponse>

    @GET("/private/mobile/plans/{planId}")
    fun getPlan(
        @Header("Authorization") token: String,
        @Path("planId") id: Long
    ): Call<PlanDetailsResponse>

    @GET("/private/mobile/chants/{chantId}")
    fun getLibraryItemDetails(
        @Header("Authorization") token: String,
        @Path("chantId") chantId: Long
    ): Call<ChantDetailsResponse>

    /**
     * By default it asks for 200 items ordered by createdOn descending, so the newest news should
     * come first.
     */
    @GET("/private/mobile/news")
    fun getNewsLetter(
        @Header("Authorization") token: String,
        @Query("PageSize") pageSize: Int = 200,
        @Query("OrderField") orderField: String = "createdOn",
        @Query("OrderDirection") orderDirection: String = "DESC"
    ): Call<NewsLetterResponse>

    @GET("/private/mobile/faqs")
    fun getFaqs(
        @Header("Authorization") token: String,
    ): Call<FaqsResponse>

    /**
     * The server's reply comes back wrapped in BaseResponse with an Int payload.
     */
    @POST("/private/mobile/messages/contact-us")
    fun sendMessage(
        @Header("Authorization") token: String,
        @Body requestModel: MessageRequestModel
    ): Call<BaseResponse<Int>>

    /**
     * This is the only method here without an Authorization header, so it can be called before the
     * user has a token.
     */
    @GET("/public/application")
    fun getApplicationVersionInfo(): Call<ApplicationVersionResponse>
}
