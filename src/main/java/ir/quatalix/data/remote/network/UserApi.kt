/*
 * Retrofit endpoints for the signed-in user: profile, FCM token, invitations and presenter, level,
 * the user's plans and hadiths, wishes (user-plans), wish lists and user messages. Each method
 * returns an unexecuted Call, and the caller runs it synchronously or asynchronously and handles
 * the response. Every method takes the full Authorization header value as its first argument, and
 * the caller supplies it.
 */
package ir.quatalix.data.remote.network

import ir.quatalix.data.models.HadithModel
import ir.quatalix.data.models.RegisteredUserPlanModel
import ir.quatalix.data.models.UserModel
import ir.quatalix.data.models.requestModels.AddMessageRequestModel
import ir.quatalix.data.models.requestModels.CancelWishRequestBody
import ir.quatalix.data.models.requestModels.FirebaseTokenRequestModel
import ir.quatalix.data.models.requestModels.PhoneNumberRequestModel
import ir.quatalix.data.models.requestModels.SendWishRequestBody
import ir.quatalix.data.remote.responses.AddWishResponse
import ir.quatalix.data.remote.responses.BaseResponse
import ir.quatalix.data.remote.responses.LevelResponse
import ir.quatalix.data.remote.responses.MessagesResponse
import ir.quatalix.data.remote.responses.MyPlanResponse
import ir.quatalix.data.remote.responses.MyPlansResponse
import ir.quatalix.data.remote.responses.ResultResponse
import ir.quatalix.data.remote.responses.WishListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {
    /**
     * Returns the bare UserModel with no BaseResponse wrapper. The PUT below uses the same path to
     * write the profile.
     */
    @GET("/private/mobile/user/profile")
    fun getUserInfo(
        @Header("Authorization") token: String,
    ): Call<UserModel>

    /**
     * Sends the whole UserModel as the body, so any field left unset in the object is sent as it
     * stands.
     */
    @PUT("/private/mobile/user/profile")
    fun updateUserInformation(
        @Header("Authorization") token: String,
        @Body user: UserModel,
    ): Call<BaseResponse<String>>

    /**
     * Registers the device's Firebase Cloud Messaging token for this user.
     */
    @PUT("/private/mobile/user/fcm")
    fun sendfcmToken(
        @Header("Authorization") token: String,
        @Body firebaseTokenRequestModel: FirebaseTokenRequestModel
    ): Call<BaseResponse<String>>

    /**
     * Unlike its neighbours this route sits under /public, yet it still sends the Authorization
     * header.
     */
    @POST("/public/mobile/user/invite")
    fun sendInvitation(
        @Header("Authorization") token: String,
        @Body numberRequestModel: PhoneNumberRequestModel
    ): Call<ResultResponse>

    /**
     * Uses the same PhoneNumberRequestModel body as the invitation call.
     */
    @PUT("/private/mobile/user/presenter")
    fun sendPresenterNumber(
        @Header("Authorization") token: String,
        @Body numberRequestModel: PhoneNumberRequestModel
    ): Call<BaseResponse<String>>

    @GET("/private/mobile/user/level")
    fun getUserLevel(
        @Header("Authorization") token: String,
    ): Call<LevelResponse>

    /**
     * The default page size of 10000 asks for all of the user's plans in one request.
     */
    @GET("/private/mobile/user/plans")
    fun getMyPlans(
        @Header("Authorization") token: String,
        @Query("PageSize") pageSize: Int = 10000
    ): Call<MyPlansResponse>

    /**
     * The value fills {planId}, a plan id. getRegisteredUserPlan below takes a user-plan id
     * instead.
     */
    @GET("/private/mobile/user/plans/{planId}")
    fun getUserPlan(
        @Header("Authorization") token: String,
        @Path("planId") id: Long
    ): Call<MyPlanResponse>

    /**
     * The response is a bare list of HadithModel for the given plan, with no paging wrapper.
     */
    @GET("/private/mobile/hadiths/plan/{planId}")
    fun getHadithes(
        @Header("Authorization") token: String,
        @Path("planId") planId: Long,
        @Query("PageSize") pageSize: Int = 10000
    ): Call<List<HadithModel>>

    /**
     * The parameter is named planId, but it fills {userPlanId}, so callers must pass the id of the
     * user's registration, not the plan.
     */
    @GET("/private/mobile/user-plans/{userPlanId}")
    fun getRegisteredUserPlan(
        @Header("Authorization") token: String,
        @Path("userPlanId") planId: Long
    ): Call<RegisteredUserPlanModel>

    /**
     * POST to the collection creates a new user-plan from the wish body.
     */
    @POST("/private/mobile/user-plans")
    fun sendWish(
        @Header("Authorization") token: String,
        @Body requestModel: SendWishRequestBody
    ): Call<AddWishResponse>

    /**
     * A PUT to the cancel sub-path with its own body. As above, the planId argument is the
     * user-plan id.
     */
    @PUT("/private/mobile/user-plans/{userPlanId}/cancel")
    fun cancelWish(
        @Header("Authorization") token: String,
        @Path("userPlanId") planId: Long,
        @Body requestBody: CancelWishRequestBody
    ): Call<BaseResponse<Int>>

    /**
     * Reuses SendWishRequestBody to replace an existing user-plan identified by {userPlanId}.
     */
    @PUT("/private/mobile/user-plans/{userPlanId}")
    fun updateWish(
        @Header("Authorization") token: String,
        @Path("userPlanId") planId: Long,
        @Body requestBody: SendWishRequestBody
    ): Call<BaseResponse<Int>>

    /**
     * Both the plan id and the group number are path segments, so the two values must be given in
     * this order.
     */
    @GET("/private/mobile/plans/{planId}/groups/{groupNumber}/users")
    fun getWishList(
        @Header("Authorization") token: String,
        @Path("planId") id: Long,
        @Path("groupNumber") groupNumber: Long,
        @Query("PageSize") pageSize: Int = 10000
    ): Call<WishListResponse>

    /**
     * The defaults ask for 200 messages ordered by createdOn descending, newest first.
     */
    @GET("/private/mobile/user-messages")
    fun getMessages(
        @Header("Authorization") token: String,
        @Query("PageSize") pageSize: Int = 200,
        @Query("OrderField") orderField: String = "createdOn",
        @Query("OrderDirection") orderDirection: String = "DESC"
    ): Call<MessagesResponse>

    /**
     * Marks one user-message as read. The body-less PUT carries only the id in the path.
     */
    @PUT("/private/mobile/user-messages/{userMessageId}/read")
    fun setMessageSeen(
        @Header("Authorization") token: String,
        @Path("userMessageId") messageId: Long
    ): Call<BaseResponse<Int>>

    /**
     * Posts to /messages, a different route from the contact-us endpoint in GeneralApi, and
     * returns a ResultResponse.
     */
    @POST("/private/mobile/messages")
    fun addMessage(
        @Header("Authorization") token: String,
        @Body messageRequestModel: AddMessageRequestModel
    ): Call<ResultResponse>
}
