/*
 * Wraps the app's user-related server calls on the injected UserApi and hands each result back
 * through a MutableLiveData supplied by the caller, so every public method returns immediately and
 * its outcome arrives later via postValue. Each network method reads the saved token from
 * UserInfoPref, puts it in bearer form, enqueues the Retrofit call and, in its callbacks, posts
 * either the server data or a failure placeholder. All calls except getUserInformation handle an
 * HTTP 401 the same way: they clear UserInfoPref, open AuthenticationActivity and post nothing.
 * Successful reads are also written to UserInfoPref, which is read back when a call fails
 * outright. Plan members and hadithes are also served straight from that store for a week before
 * the server is asked again.
 */
package ir.quatalix.data.repository

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.firebase.messaging.FirebaseMessaging

import dateutils.toLocalDate

import ir.quatalix.data.local.UserInfoPref
import ir.quatalix.data.models.HadithModel
import ir.quatalix.data.models.MessageModel
import ir.quatalix.data.models.RegisteredUserPlanModel
import ir.quatalix.data.models.UserModel
import ir.quatalix.data.models.UserPlanModel
import ir.quatalix.data.models.WishModel
import ir.quatalix.data.models.requestModels.AddMessageRequestModel
import ir.quatalix.data.models.requestModels.CancelWishRequestBody
import ir.quatalix.data.models.requestModels.FirebaseTokenRequestModel
import ir.quatalix.data.models.requestModels.PhoneNumberRequestModel
import ir.quatalix.data.models.requestModels.SendWishRequestBody
import ir.quatalix.data.remote.network.UserApi
import ir.quatalix.data.remote.responses.AddWishResponse
import ir.quatalix.data.remote.responses.BaseResponse
import ir.quatalix.data.remote.responses.LevelResponse
import ir.quatalix.data.remote.responses.MessagesResponse
import ir.quatalix.data.remote.responses.MyPlanResponse
import ir.quatalix.data.remote.responses.MyPlansResponse
import ir.quatalix.data.remote.responses.ResultResponse
import ir.quatalix.data.remote.responses.WishListResponse
import ir.quatalix.views.authentication.AuthenticationActivity

import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.isValidPhoneNumber

/**
 * The context is used only to launch AuthenticationActivity when a request comes back with 401;
 * userApi is a mutable property, and each method reads its current value when it builds its call.
 */
class UserRepository(private val context: Context, var userApi: UserApi) {

    /**
     * Asks Firebase Messaging for the current registration token without blocking. On success, the
     * token is saved to UserInfoPref.firebaseToken before it is posted. On failure, an empty
     * string is posted instead, so observers must treat "" as no token. This method does not send
     * the token to the server; sendFcmToken does that.
     */
    fun getFcmToken(onFCMTokenReadyLiveData: MutableLiveData<String>) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                UserInfoPref.firebaseToken = token
                onFCMTokenReadyLiveData.postValue(token)
            }
            .addOnFailureListener {
                onFCMTokenReadyLiveData.postValue("")
            }
    }

    /**
     * The check is case-insensitive and looks for "bearer" anywhere in the string, not only at the
     * start. For example, "abc123" becomes "Bearer abc123", while "bearer abc123" and "Bearer
     * abc123" are returned unchanged. An empty token is also returned unchanged rather than
     * becoming "Bearer ".
     */
    private fun wrapInBearer(str: String): String {
        // add the Bearer prefix when the token doesn't carry it yet
        return if (str.isNotEmpty() && !str.lowercase().contains("bearer")) {
            "Bearer $str"
        } else {
            str
        }
    }

    /**
     * Copies the title, body and optional action name and URL of the given message into the
     * request. On success, it posts back the same messageModel object the caller passed in, not
     * data from the server. In every other case it posts null, so observers can tell success only
     * by a non-null value.
     */
    fun addMessage(messageModel: MessageModel, responseLiveData: MutableLiveData<MessageModel?>? = null) {
        val userApi = userApi!!.addMessage(
            wrapInBearer(UserInfoPref.token),
            AddMessageRequestModel().also {
                it.title = messageModel.title
                it.text = messageModel.body
                it.actionUrl = messageModel.action?.url
                it.actionName = messageModel.action?.name
            }
        )
        userApi.enqueue(object : Callback<ResultResponse> {
            override fun onResponse(
                call: Call<ResultResponse>,
                response: Response<ResultResponse>
            ) {
                // Raw status 401 means the stored token was refused. Local user data is wiped and
                // the login screen is started, and the early return leaves responseLiveData
                // without any new value, so observers must not wait on it in this case.
                if (response.raw().code == 401) {
                    UserInfoPref.clear()
                    AuthenticationActivity.start(context)
                    return
                }
                Log.d("AddMessage", "Success")
                // Success needs all four conditions: a 2xx status, a body, a non-null result
                // inside it, and result.isSuccess. A 2xx reply whose result reports failure
                // therefore also posts null.
                if (response.isSuccessful && null != response.body() && null != response.body()!!
                        .result && response.body()!!.result.isSuccess
                ) {
                    responseLiveData?.postValue(messageModel)
                } else {
                    responseLiveData?.postValue(null)
                }
            }

            override fun onFailure(call: Call<ResultResponse>, t: Throwable) {
                Log.d("AddMessage", t.message.toString())
                responseLiveData?.postValue(null)
            }
        })
    }

    /**
     * A non-null id selects an update of that existing wish, and its outcome goes only to
     * onUpdateWishResponse; planId is not sent in that case. A null id creates a new wish under
     * planId, and its outcome goes only to onSendWishResponse. The caller must therefore observe
     * the LiveData that matches the branch it triggers, because the other one never changes.
     */
    fun sendWish(
        id: Long?,
        planId: Long?,
        name: String,
        wish: String,
        onSendWishResponse: MutableLiveData<AddWishResponse?>? = null,
        onUpdateWishResponse: MutableLiveData<BaseResponse<Int>?>? = null
    ) {
        id?.let { id ->
            val userApi = userApi!!.updateWish(
                wrapInBearer(UserInfoPref.token),
                id, SendWishRequestBody().also {
                    it.fullName = name
                    it.wish = wish
                }
            )
            userApi.enqueue(object : Callback<BaseResponse<Int>> {
                override fun onResponse(
                    call: Call<BaseResponse<Int>>,
                    response: Response<BaseResponse<Int>>
                ) {
                    if (response.raw().code == 401) {
                        UserInfoPref.clear()
                        AuthenticationActivity.start(context)
                        return
                    }
                    // Both the update and create paths always post a non-null object. A 2xx reply
                    // without a body gets value null and isSuccess false. A non-2xx reply sets
                    // only isSuccess false and leaves value at BaseResponse's default.
                    if (response.isSuccessful) {
                        if (null != response.body()) {
                            onUpdateWishResponse?.postValue(response.body())
                        } else {
                            onUpdateWishResponse?.postValue(
                                BaseResponse<Int>().also {
                                    it.value = null
                                    it.isSuccess = false
                                }
                            )
                        }
                    } else {
                        onUpdateWishResponse?.postValue(
                            BaseResponse<Int>().also {
                                it.isSuccess = false
                            }
                        )
                    }
                }

                override fun onFailure(call: Call<BaseResponse<Int>>, t: Throwable) {
                    onUpdateWishResponse?.postValue(
                        BaseResponse<Int>().also {
                            it.isSuccess = false
                        }
                    )
                }
            })
        } ?: run {
            // This is the create path, reached when id is null. The request carries planId in
            // addition to the name and wish text.
            val userApi = userApi!!.sendWish(
                wrapInBearer(UserInfoPref.token),
                SendWishRequestBody().also {
                    it.fullName = name
                    it.wish = wish
                    it.planId = planId
                }
            )

            userApi.enqueue(object : Callback<AddWishResponse> {
                override fun onResponse(
                    call: Call<AddWishResponse>,
                    response: Response<AddWishResponse>
                ) {
                    if (response.raw().code == 401) {
                        UserInfoPref.clear()
                        AuthenticationActivity.start(context)
                        return
                    }
                    // A 2xx reply with a body is posted as the server sent it, so its own
                    // isSuccess decides the result. Any other reply, or a network failure, posts a
                    // placeholder with value null and isSuccess false.
                    if (response.isSuccessful && null != response.body()) {
                        onSendWishResponse?.postValue(response.body())
                    } else {
                        onSendWishResponse?.postValue(AddWishResponse().apply {
                            value = null
                            isSuccess = false
                        })
                    }
                }

                override fun onFailure(call: Call<AddWishResponse>, t: Throwable) {
                    onSendWishResponse?.postValue(AddWishResponse().apply {
                        value = null
                        isSuccess = false
                    })
                }
            })
        }
    }

    /**
     * Sends the presenter's phone number and posts the server's reply object unchanged. The number
     * is saved locally as UserInfoPref.presenter only when that reply says isSuccess, so a
     * rejected number never replaces the stored one.
     */
    fun sendPresenterNumber(
        number: String,
        onUserUpdated: MutableLiveData<BaseResponse<String>?>? = null
    ) {
        val userApi = userApi!!.sendPresenterNumber(
            wrapInBearer(UserInfoPref.token),
            PhoneNumberRequestModel(number)
        )
        userApi.enqueue(object : Callback<BaseResponse<String>?> {
            override fun onResponse(
                call: Call<BaseResponse<String>?>,
                response: Response<BaseResponse<String>?>
            ) {
                if (response.raw().code == 401) {
                    UserInfoPref.clear()
                    AuthenticationActivity.start(context)
                    return
                }
                if (response.isSuccessful && null != response.body()) {
                    Log.d("sendPresenterNumber", "Sent " + response.body()!!.isSuccess)
                    onUserUpdated?.postValue(response.body())
                    // The body is read after it has already been posted, and only its isSuccess
                    // flag decides whether the local presenter value changes.
                    if (response.body()!!.isSuccess) {
                        UserInfoPref.presenter = number
                    }
                } else {
                    onUserUpdated?.postValue(BaseResponse<String>().also {
                        it.isSuccess = false
                    })
                }
            }

            override fun onFailure(call: Call<BaseResponse<String>?>, t: Throwable) {
                Log.d("sendPresenterNumber", t.message.toString())
                onUserUpdated?.postValue(BaseResponse<String>().also {
                    it.isSuccess = false
                })
            }
        })
    }
    
    /**
     * Registers the given Firebase token with the server. A 2xx reply without a body posts
     * nothing, while a non-2xx reply or a network failure posts a placeholder with isSuccess
     * false.
     */
    fun sendFcmToken(
        firebaseToken: String,
        responseCallback: MutableLiveData<BaseResponse<String>?>?
    ) {
        val userApi = userApi!!.sendfcmToken(
            wrapInBearer(UserInfoPref.token),
            FirebaseTokenRequestModel(firebaseToken)
        )
        userApi.enqueue(object : Callback<BaseResponse<String>?> {
            override fun onResponse(
                call: Call<BaseResponse<String>?>,
                response: Response<BaseResponse<String>?>
            ) {
                if (response.raw().code == 401) {
                    UserInfoPref.clear()
                    AuthenticationActivity.start(context)
                    return
                }
                if (response.isSuccessful) {
                    if (null != response.body()) {
                        responseCallback?.postValue(response.body())
                    }
                } else {
                    responseCallback?.postValue(BaseResponse<String>().also {
                        it.isSuccess = false
                    })
                }
            }

            override fun onFailure(call: Call<BaseResponse<String>?>, t: Throwable) {
                responseCallback?.postValue(BaseResponse<String>().also {
                    it.isSuccess = false
                })
            }
        })
    }

    /**
     * Builds a UserModel from the separate fields, in constructor order. The server reply counts
     * as accepted only when it is 2xx, has a body, and has a null or empty errors list. In that
     * case the same field values are also saved to UserInfoPref, so the local profile mirrors only
     * what the server accepted.
     */
    fun updateUserInformation(
        fullName: String,
        country: String?,
        province: String?,
        city: String?,
        age: String?,
        isMarried: Boolean?,
        isWentToKarbala: Boolean?,
        gender: Int?,
        responseCallback: MutableLiveData<BaseResponse<String>?>?
    ) {
        val userApi = userApi!!.updateUserInformation(
            wrapInBearer(UserInfoPref.token),
            UserModel(fullName, country, province, city, age, isMarried, isWentToKarbala, gender)
        )
        userApi.enqueue(object : Callback<BaseResponse<String>?> {
            override fun onResponse(
                call: Call<BaseResponse<String>?>,
                response: Response<BaseResponse<String>?>
            ) {
                if (response.raw().code == 401) {
                    UserInfoPref.clear()
                    AuthenticationActivity.start(context)
                    return
                }
                if (response.isSuccessful) {
                    if (null != response.body()) {
                        //if no error recieved from server, update info locally
                        if (response.body()!!.errors.isNullOrEmpty()) {
                            // apply changes the reply object itself. isSuccess is forced to true
                            // here, and to false in the errors branch, so observers see a flag
                            // derived from the errors list rather than the flag the server sent.
                            responseCallback?.postValue(response.body()?.apply {
                                isSuccess = true
                            })
                            // update in sharedPref
                            UserInfoPref.setUserInfo(
                                fullName, country, province, city, age, isMarried,
                                isWentToKarbala, gender
                            )
                        } else {
                            responseCallback?.postValue(response.body()?.apply {
                                isSuccess = false
                            })
                        }
                    } else {
                        responseCallback?.postValue(BaseResponse<String>().also {
                            it.isSuccess = false
                        })
                    }
                } else {
                    responseCallback?.postValue(BaseResponse<String>().also {
                        it.isSuccess = false
                    })
                }
            }

            override fun onFailure(call: Call<BaseResponse<String>?>, t: Throwable) {
                responseCallback?.postValue(BaseResponse<String>().also {
                    it.isSuccess = false
                })
            }
        })
    }

    /**
     * Unlike the overload above, this one reports only a Boolean. The local save depends on the
     * errors list being empty, but the posted value is the server's own isSuccess. For example, a
     * reply with no errors and isSuccess false still updates UserInfoPref, yet posts false.
     */
    fun updateUserInformation(
        user: UserModel,
        responseCallback: MutableLiveData<Boolean?>
    ) {
        val userApi = userApi!!.updateUserInformation(
            wrapInBearer(UserInfoPref.token),
            user
        )
        userApi.enqueue(object : Callback<BaseResponse<String>> {
            override fun onResponse(
                call: Call<BaseResponse<String>>,
                response: Response<BaseResponse<String>>
            ) {
                if (response.raw().code == 401) {
                    UserInfoPref.clear()
                    AuthenticationActivity.start(context)
                    return
                }
                if (response.isSuccessful) {
                    if (null != response.body()) {
                        //if no error recieved from server, update info locally
                        if (response.body()!!.errors.isNullOrEmpty()) {
                            // update in sharedPref
                            UserInfoPref.setUserInfo(user)
                        }
                        responseCallback.postValue(response.body()!!.isSuccess)
                    } else {
                        responseCallback.postValue(false)
                    }
                } else {
                    responseCallback.postValue(false)
                }
            }

            override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {
                responseCallback.postValue(false)
            }
        })
    }

    /**
     * Marks one message as seen on the server and posts back that messageId on success, so the
     * observer knows which item to update. Server errors and failures post null. A 2xx reply
     * without a body posts nothing at all.
     */
    fun setMessagesAsRead(
        messageId: Long,
        readMessageResponse: MutableLiveData<Long?>
    ) {
        val userApi = userApi!!.setMessageSeen(
            wrapInBearer(UserInfoPref.token),
            messageId
        )

        userApi.enqueue(object : Callback<BaseResponse<Int>> {
            override fun onResponse(
                call: Call<BaseResponse<Int>>,
                response: Response<BaseResponse<Int>>
            ) {
                if (response.raw().code == 401) {
                    UserInfoPref.clear()
                    AuthenticationActivity.start(context)
                    return
                }
                if (response.isSuccessful) {
                    if (null != response.body()) {
                        if (response.body()!!.errors.isNullOrEmpty()) {
                            readMessageResponse.postValue(messageId)
                        } else {
                            readMessageResponse.postValue(null)
                        }
                    }
                } else {
                    readMessageResponse.postValue(null)
                }
            }

            override fun onFailure(call: Call<BaseResponse<Int>>, t: Throwable) {
                readMessageResponse.postValue(null)
            }
        })
    }

    /**
     * Both planId and groupNumber are needed to look up the cache and to call the server, so if
     * either is missing, null is posted at once. Results are stored per plan and group pair in
     * UserInfoPref.
     */
    fun getMembersOfThisPlan(
        planId: Long?,
        groupNumber: Long?,
        startDate: Date?,
        responseCallback: MutableLiveData<List<WishModel>?>
    ) {
        if (planId == null || groupNumber == null) {
            responseCallback.postValue(null)
            return
        }
        val members = UserInfoPref.getWishMembers(planId, groupNumber)
        // cached members are used for one week (in milliseconds)
        if (members != null &&
            (UserInfoPref.lastMembersOfThisPlanCheckTime + 604800000L) > System.currentTimeMillis()
        ) {
            responseCallback.postValue(members)
        } else {
            val userApi = this.userApi.getWishList(
                wrapInBearer(UserInfoPref.token),
                planId, groupNumber
            )

            userApi.enqueue(object : Callback<WishListResponse> {
                override fun onResponse(
                    call: Call<WishListResponse>,
                    response: Response<WishListResponse>
                ) {
                    if (response.raw().code == 401) {
                        UserInfoPref.clear()
                        AuthenticationActivity.start(context)
                        return
                    }
                    if (response.isSuccessful && null != response.body()) {
                        // toWishList receives startDate as given, which may be null. The posted
                        // list and the stored list are the same converted result.
                        val wishList = response.body()?.toWishList(startDate)
                        responseCallback.postValue(wishList)
                        wishList?.let { wishItem ->
                            // update local and last update time in sharedPref
                            UserInfoPref.addWishMembersItem(planId, groupNumber, wishItem.toMutableList())
                        }
                        // The freshness timestamp is renewed after any 2xx reply with a body, even
                        // when the conversion gives null and nothing new is stored.
                        UserInfoPref.lastMembersOfThisPlanCheckTime = System.currentTimeMillis()
                    } else {
                        // A non-2xx reply posts an empty list, not the cached members. Only a
                        // network failure, below, falls back to the cache, which may itself be
                        // null.
                        responseCallback.postValue(ArrayList<WishModel>())
                    }
                }

                override fun onFailure(call: Call<WishListResponse>, t: Throwable) {
                    responseCallback.postValue(UserInfoPref.getWishMembers(planId, groupNumber))
                }
            })
        }
    }

    /**
     * A null id returns without a call and without posting, so observers get nothing. The request
     * body is a freshly constructed CancelWishRequestBody with no fields set here.
     */
    fun cancelWish(
        userPlanItemId: Long?,
        onCancelWishResponse: MutableLiveData<BaseResponse<Int>?>? = null,
    ) {
        userPlanItemId ?: return
        val removeWishResponse = userApi.cancelWish(
            wrapInBearer(UserInfoPref.token),
            userPlanItemId,
            CancelWishRequestBody()
        )

        removeWishResponse!!.enqueue(object : Callback<BaseResponse<Int>> {
            override fun onResponse(
                call: Call<BaseResponse<Int>>,
                response: Response<BaseResponse<Int>>
            ) {
                if (response.raw().code == 401) {
                    UserInfoPref.clear()
                    AuthenticationActivity.start(context)
                    return
                }
                if (response.isSuccessful) {
                    if (null != response.body()) {
                        onCancelWishResponse?.postValue(response.body())
                    } else {
                        onCancelWishResponse?.postValue(BaseResponse<Int>().also {
                            it.value = null
                            it.isSuccess = false
                        })
                    }
                } else {
                    onCancelWishResponse?.postValue(BaseResponse<Int>().also {
                        it.isSuccess = false
                    })
                }
            }

            override fun onFailure(call: Call<BaseResponse<Int>>, t: Throwable) {
                onCancelWishResponse?.postValue(BaseResponse<Int>().also {
                    it.isSuccess = false
                })
            }
        })
    }

    /**
     * The cache is checked before planId is tested for null. So a fresh cached list for a null
     * planId is still posted, while a stale or missing one with a null planId returns without
     * posting anything. The one-week window uses lastHadithCheckTime, a single timestamp shared by
     * every plan.
     */
    fun getHadithes(
        planId: Long?,
        responseCallback: MutableLiveData<List<HadithModel>?>
    ) {
        val hadithes = UserInfoPref.getHadithes(planId)
        // cached hadithes are used for one week (in milliseconds)
        if (hadithes != null && (UserInfoPref.lastHadithCheckTime + 604800000L) > System.currentTimeMillis()) {
            responseCallback.postValue(hadithes)
        } else {
            planId ?: return
            val hadithesResponse = this.userApi.getHadithes(
                wrapInBearer(UserInfoPref.token),
                planId
            )
            hadithesResponse.enqueue(object : Callback<List<HadithModel>> {
                override fun onResponse(
                    call: Call<List<HadithModel>>,
                    response: Response<List<HadithModel>>
                ) {
                    if (response.raw().code == 401) {
                        UserInfoPref.clear()
                        AuthenticationActivity.start(context)
                        return
                    }
                    if (response.isSuccessful && response.body() != null) {
                        val result = response.body()
                        // The body was just checked to be non-null, so this cast only turns the
                        // nullable result into a non-null List.
                        val hadithes = result as List<HadithModel>
                        // The posted list and the stored list are each built with their own
                        // toMutableList call, and the timestamp is set only after the store, so a
                        // failed parse never renews the cache window.
                        responseCallback.postValue(hadithes.toMutableList())
                        UserInfoPref.addHadith(planId, hadithes.toMutableList())
                        UserInfoPref.lastHadithCheckTime = System.currentTimeMillis()
                    } else {
                        responseCallback.postValue(ArrayList())
                    }
                }

                override fun onFailure(call: Call<List<HadithModel>>, t: Throwable) {
                    responseCallback.postValue(UserInfoPref.getHadithes(planId))
                }
            })
        }
    }

    /**
     * Posts the converted message list and stores it in UserInfoPref. A non-2xx reply posts an
     * empty list, a 2xx reply without a body posts nothing, and a network failure posts whatever
     * messages were saved last.
     */
    fun getMessages(
        getItemsResponse: MutableLiveData<List<MessageModel>?>?
    ) {
        val getMessages = userApi!!.getMessages(wrapInBearer(UserInfoPref.token))
        getMessages.enqueue(object : Callback<MessagesResponse?> {
            override fun onResponse(
                call: Call<MessagesResponse?>,
                response: Response<MessagesResponse?>
            ) {
                if (response.raw().code == 401) {
                    UserInfoPref.clear()
                    AuthenticationActivity.start(context)
                    return
                }
                if (response.isSuccessful) {
                    if (null != response.body()) {
                        // toMessageModelList is called once for the posted value and again for the
                        // stored value, rather than reusing one result.
                        getItemsResponse?.postValue(response.body()?.toMessageModelList())
                        // update local messages in sharedPref
                        UserInfoPref.setMessages(response.body()?.toMessageModelList())
                    }
                } else {
                    getItemsResponse?.postValue(ArrayList())
                }
            }

            override fun onFailure(call: Call<MessagesResponse?>, t: Throwable) {
                getItemsResponse?.postValue(UserInfoPref.getMessages())
            }
        })
    }

    /**
     * This follows the same pattern as getMessages, but for the user's plans. The converted list
     * is posted and saved, a non-2xx reply yields an empty list, and a network failure falls back
     * to readUserPlans.
     */
    fun getMyPlans(
        getItemsResponse: MutableLiveData<List<UserPlanModel>?>?
    ) {
        val getMyPlans = userApi!!.getMyPlans(wrapInBearer(UserInfoPref.token))
        getMyPlans.enqueue(object : Callback<MyPlansResponse?> {
            override fun onResponse(
                call: Call<MyPlansResponse?>,
                response: Response<MyPlansResponse?>
            ) {
                if (response.raw().code == 401) {
                    UserInfoPref.clear()
                    AuthenticationActivity.start(context)
                    return
                }
                if (response.isSuccessful) {
                    if (null != response.body()) {
                        getItemsResponse?.postValue(response.body()?.toMyPlanList())
                        // update local plans in sharedPref
                        UserInfoPref.setUserPlans(response.body()?.toMyPlanList())
                    }
                } else {
                    getItemsResponse?.postValue(ArrayList())
                }
            }

            override fun onFailure(call: Call<MyPlansResponse?>, t: Throwable) {
                getItemsResponse?.postValue(UserInfoPref.readUserPlans())
            }
        })
    }

    /**
     * A null id returns without posting. On success, the startDate and createdOn timestamps are
     * converted in place with toLocalDate before the model is posted. The same converted model is
     * then stored, so the failure fallback returns dates that are already converted.
     */
    fun getRegisteredUserPlan(
        id: Long?,
        getItemsResponse: MutableLiveData<RegisteredUserPlanModel?>?
    ) {
        id ?: return
        val getRegisteredUserPlan = userApi!!.getRegisteredUserPlan(
            wrapInBearer(UserInfoPref.token),
            id
        )
        getRegisteredUserPlan.enqueue(object : Callback<RegisteredUserPlanModel?> {
            override fun onResponse(
                call: Call<RegisteredUserPlanModel?>,
                response: Response<RegisteredUserPlanModel?>
            ) {
                if (response.raw().code == 401) {
                    UserInfoPref.clear()
                    AuthenticationActivity.start(context)
                    return
                }
                if (response.isSuccessful) {
                    val registeredUserPlanModel = response.body()
                    if (registeredUserPlanModel != null) {
                        getItemsResponse?.let {
                            //localize times
                            registeredUserPlanModel.startDate?.let { date -> date.time = date.time.toLocalDate() }
                            registeredUserPlanModel.createdOn?.let { date -> date.time = date.time.toLocalDate() }

                            getItemsResponse.postValue(registeredUserPlanModel)
                        }
                        // add to locals in sharedPref
                        UserInfoPref.addRegisteredUserPlanItem(getItemsResponse?.let { registeredUserPlanModel })
                    }
                } else {
                    getItemsResponse?.postValue(null)
                }
            }

            override fun onFailure(call: Call<RegisteredUserPlanModel?>, t: Throwable) {
                getItemsResponse?.postValue(UserInfoPref.getRegisteredUserPlanItem(id))
            }
        })
    }

    /**
     * This is the one call here without a 401 branch. A 401, like any non-2xx reply, posts an
     * empty UserModel(). A 2xx body is saved to UserInfoPref before it is posted, and a network
     * failure posts the locally stored user.
     */
    fun getUserInformation(responseCallback: MutableLiveData<UserModel?>?) {
        val getUserInfo = userApi!!.getUserInfo(wrapInBearer(UserInfoPref.token))
        getUserInfo.enqueue(object : Callback<UserModel?> {
            override fun onResponse(call: Call<UserModel?>, response: Response<UserModel?>) {
                if (response.isSuccessful) {
                    if (null != response.body()) {
                        // update local data in sharedPref
                        UserInfoPref.setUserInfo(response.body()!!)
                        responseCallback?.postValue(response.body())
                    }
                } else {
                    responseCallback?.postValue(UserModel())
                }
            }

            override fun onFailure(call: Call<UserModel?>, t: Throwable) {
                responseCallback?.postValue(UserInfoPref.getUser())
            }
        })
    }

    /**
     * The level itself is only stored in UserInfoPref, and the LiveData carries just true or false
     * to say whether it was refreshed. A 2xx reply without a body posts nothing.
     */
    fun getUserLevel(getLevelLiveData: MutableLiveData<Boolean?>? = null) {
        val getUserLevelResponse = userApi!!.getUserLevel(
            wrapInBearer(UserInfoPref.token)
        )
        getUserLevelResponse.enqueue(object : Callback<LevelResponse?> {
            override fun onResponse(
                call: Call<LevelResponse?>,
                response: Response<LevelResponse?>
            ) {
                if (response.raw().code == 401) {
                    UserInfoPref.clear()
                    AuthenticationActivity.start(context)
                    return
                }
                if (response.isSuccessful) {
                    val levelModel = response.body()
                    if (levelModel != null) {
                        // update in sharedPref
                        UserInfoPref.setUserLevel(levelModel)
                        getLevelLiveData?.postValue(true)
                    }
                } else {
                    getLevelLiveData?.postValue(false)
                }
            }

            override fun onFailure(call: Call<LevelResponse?>, t: Throwable) {
                Log.d("UserLevel", t.message.toString())
                getLevelLiveData?.postValue(false)
            }
        })
    }

    /**
     * A null id returns without posting. A 2xx body is converted with toUserPlan, which is called
     * once for the posted value and once for the stored item. A non-2xx reply posts null, while a
     * network failure posts the locally stored plan with the same id.
     */
    fun getUserPlanDetails(
        id: Long?,
        responseLiveData: MutableLiveData<UserPlanModel?>?
    ) {
        id ?: return
        val getUserPlan = userApi!!.getUserPlan(
            wrapInBearer(UserInfoPref.token),
            id
        )
        getUserPlan.enqueue(object : Callback<MyPlanResponse?> {
            override fun onResponse(
                call: Call<MyPlanResponse?>,
                response: Response<MyPlanResponse?>
            ) {
                if (response.raw().code == 401) {
                    UserInfoPref.clear()
                    AuthenticationActivity.start(context)
                    return
                }
                if (response.isSuccessful) {
                    val myPlanResponse = response.body()
                    if (myPlanResponse != null) {
                        responseLiveData?.postValue(myPlanResponse.toUserPlan())
                        // update in sharedPref
                        UserInfoPref.addUserPlanItem(myPlanResponse.toUserPlan())
                    }
                } else {
                    responseLiveData?.postValue(null)
                }
            }

            // Linear scan that returns the first model whose id equals itemId, or null when the
            // list is empty or has no match.
            private fun getItem(list: List<UserPlanModel>, itemId: Long): UserPlanModel? {
                for (model in list) {
                    if (model.id == itemId) {
                        return model
                    }
                }
                return null
            }

            override fun onFailure(call: Call<MyPlanResponse?>, t: Throwable) {
                // if not response return object from local version which is stored in SharePref
                responseLiveData?.postValue(UserInfoPref.getUserPlanItem(id))
            }
        })
    }

    /**
     * Null, empty or invalid phone numbers are rejected locally by posting false, and no request
     * is made. Otherwise the posted Boolean is the server's result.isSuccess. A 2xx reply without
     * a body posts nothing.
     */
    fun sendInvitation(
        phoneNumber: String?,
        sentInvitationResponse: MutableLiveData<Boolean?>
    ) {
        if (phoneNumber.isNullOrEmpty() || !phoneNumber.isValidPhoneNumber()) {
            sentInvitationResponse.postValue(false)
            return
        }
        val getUserInfo = userApi!!.sendInvitation(
            wrapInBearer(UserInfoPref.token),
            PhoneNumberRequestModel(phoneNumber)
        )
        getUserInfo.enqueue(object : Callback<ResultResponse> {
            override fun onResponse(
                call: Call<ResultResponse>,
                response: Response<ResultResponse>
            ) {
                if (response.raw().code == 401) {
                    UserInfoPref.clear()
                    AuthenticationActivity.start(context)
                    return
                }
                if (response.isSuccessful) {
                    val resultResponse = response.body()
                    if (resultResponse != null) {
                        // result is read without a null check here, unlike addMessage, which tests
                        // result for null before reading isSuccess.
                        sentInvitationResponse.postValue(resultResponse.result.isSuccess)
                    }
                } else {
                    sentInvitationResponse.postValue(false)
                }
            }

            override fun onFailure(call: Call<ResultResponse>, t: Throwable) {
                Log.d("sendInvitation", t.message.toString())
                sentInvitationResponse.postValue(false)
            }
        })
    }
}
