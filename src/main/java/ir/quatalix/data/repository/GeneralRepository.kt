/*
 * Fetches app content from a remote API with Retrofit and hands each result to a caller-supplied
 * LiveData or callback, keeping a local copy in UserInfoPref. Every request except the version
 * check sends the stored token through wrapInBearer. Each response is routed the same way: HTTP
 * 401 clears the stored user data and opens AuthenticationActivity, a successful response with a
 * body is posted and, for most methods, written to the cache, other HTTP errors post an empty or
 * null value, and network failures post whatever the cache holds. The cache read on failure
 * therefore only has data after an earlier successful call of the same method.
 */
package ir.quatalix.data.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import callback.ResponseCallback as ResultCallback
import ir.quatalix.data.local.AppPref
import ir.quatalix.data.local.UserInfoPref
import ir.quatalix.data.models.FaqModel
import ir.quatalix.data.models.LibraryDetailsModel
import ir.quatalix.data.models.LibraryItemModel
import ir.quatalix.data.models.MessageModel
import ir.quatalix.data.models.PlanDetailsModel
import ir.quatalix.data.models.PlanModel
import ir.quatalix.data.models.SlideModel
import ir.quatalix.data.models.requestModels.MessageRequestModel
import ir.quatalix.data.remote.network.GeneralApi
import ir.quatalix.data.remote.responses.ApplicationVersionResponse
import ir.quatalix.data.remote.responses.BaseResponse
import ir.quatalix.data.remote.responses.ChantDetailsResponse
import ir.quatalix.data.remote.responses.ChantsResponse
import ir.quatalix.data.remote.responses.FaqsResponse
import ir.quatalix.data.remote.responses.MainSlideItemResponse
import ir.quatalix.data.remote.responses.MainSlideResponse
import ir.quatalix.data.remote.responses.NewsLetterResponse
import ir.quatalix.data.remote.responses.PlanDetailsResponse
import ir.quatalix.data.remote.responses.PlansResponse
import ir.quatalix.views.authentication.AuthenticationActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Holds the Context, used here only to start AuthenticationActivity on a 401, and the GeneralApi
 * whose calls each method enqueues; generalApi is a public var, so it can be replaced after
 * construction.
 */
class GeneralRepository(
    private val context: Context,
    var generalApi: GeneralApi
) {
    /**
     * Loads the main slides. The target LiveData is optional, so passing null still refreshes the
     * slides cached in UserInfoPref when the request succeeds.
     */
    fun getMainSlides(getSlidesResponse: MutableLiveData<SlideModel?>?) {
        generalApi.getMainSlides(wrapInBearer(UserInfoPref.token))
            .enqueue(object : Callback<List<MainSlideItemResponse>> {
                override fun onResponse(
                    call: Call<List<MainSlideItemResponse>>,
                    response: Response<List<MainSlideItemResponse>>
                ) {
                    // response.raw().code reads the HTTP status from the underlying OkHttp
                    // response, and 401 is tested before isSuccessful. In the 401 branch the
                    // LiveData gets no new value, so observers keep whatever they last received.
                    if (response.raw().code == 401) {
                        UserInfoPref.clear()
                        AuthenticationActivity.start(context)
                    } else if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (getSlidesResponse != null) {
                                // setValue, not postValue, is usable here because Retrofit on
                                // Android delivers enqueue callbacks on the main thread, and
                                // setValue must run there.
                                getSlidesResponse.setValue(
                                    MainSlideResponse(body).toSlideModel()
                                )
                            }
                            UserInfoPref.setSlides(MainSlideResponse(body).toSlideModel())
                        }
                    } else {
                        if (getSlidesResponse != null) {
                            // Non-401 HTTP errors post an empty SlideModel rather than the cached
                            // slides, so only network failures fall back to the cache.
                            getSlidesResponse.setValue(SlideModel())
                        }
                    }
                }

                override fun onFailure(call: Call<List<MainSlideItemResponse>>, t: Throwable) {
                    if (getSlidesResponse != null) {
                        // A network failure means no HTTP response at all; the slides saved by an
                        // earlier success are posted instead, or whatever readSlide returns when
                        // nothing was stored yet.
                        getSlidesResponse.setValue(UserInfoPref.readSlide())
                    }
                }
            })
    }

    /**
     * Follows the same flow as getMainSlides for library items, posting an empty ArrayList on HTTP
     * errors and getUserLibrary as the offline fallback.
     */
    fun getLibraryItems(getLibraryItemsResponse: MutableLiveData<List<LibraryItemModel?>?>?) {
        generalApi.getLibrary(wrapInBearer(UserInfoPref.token))
            .enqueue(object : Callback<ChantsResponse?> {
                override fun onResponse(
                    call: Call<ChantsResponse?>,
                    response: Response<ChantsResponse?>
                ) {
                    if (response.raw().code == 401) {
                        UserInfoPref.clear()
                        AuthenticationActivity.start(context)
                    } else if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (getLibraryItemsResponse != null) {
                                getLibraryItemsResponse.setValue(body.toLibraryList())
                            }
                            UserInfoPref.setLibraryItems(body.toLibraryList())
                        }
                    } else {
                        if (getLibraryItemsResponse != null) {
                            getLibraryItemsResponse.setValue(ArrayList())
                        }
                    }
                }

                override fun onFailure(call: Call<ChantsResponse?>, t: Throwable) {
                    if (getLibraryItemsResponse != null) {
                        getLibraryItemsResponse.setValue(UserInfoPref.getUserLibrary())
                    }
                }
            })
    }

    /**
     * Reports through a one-shot callback instead of LiveData. A null id answers null at once, on
     * the caller's thread, without any request; otherwise the result arrives later from the
     * Retrofit callback.
     */
    fun getLibraryItem(libraryItemId: Long?, onLibraryItemResponse: ResultCallback<LibraryDetailsModel?>?) {
        if (libraryItemId == null) {
            if (onLibraryItemResponse != null) {
                onLibraryItemResponse.onResult(null)
            }
            return
        }
        generalApi.getLibraryItemDetails(wrapInBearer(UserInfoPref.token), libraryItemId)
            .enqueue(object : Callback<ChantDetailsResponse?> {
                override fun onResponse(
                    call: Call<ChantDetailsResponse?>,
                    response: Response<ChantDetailsResponse?>
                ) {
                    if (response.raw().code == 401) {
                        UserInfoPref.clear()
                        AuthenticationActivity.start(context)
                    } else if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (onLibraryItemResponse != null) {
                                onLibraryItemResponse.onResult(body.toLibraryItemModel())
                            }
                            // Details are added one item at a time rather than replacing a list,
                            // so getLibraryDetailsItem in onFailure can look up this id later.
                            UserInfoPref.addLibraryDetailsItem(body.toLibraryItemModel())
                        }
                    } else {
                        if (onLibraryItemResponse != null) {
                            onLibraryItemResponse.onResult(null)
                        }
                    }
                }

                // libraryItemId is known to be non-null here because the null case returned before
                // the request, which lets it serve as the cache lookup key.
                override fun onFailure(call: Call<ChantDetailsResponse?>, t: Throwable) {
                    if (onLibraryItemResponse != null) {
                        onLibraryItemResponse.onResult(
                            UserInfoPref.getLibraryDetailsItem(libraryItemId)
                        )
                    }
                }
            })
    }

    /**
     * FAQs are passed through as body.items with no conversion. Unlike the list methods, HTTP
     * errors post null rather than an empty list, so observers must handle null.
     */
    fun getFaqs(getItemsResponse: MutableLiveData<List<FaqModel?>?>?) {
        generalApi.getFaqs(wrapInBearer(UserInfoPref.token))
            .enqueue(object : Callback<FaqsResponse?> {
                override fun onResponse(
                    call: Call<FaqsResponse?>,
                    response: Response<FaqsResponse?>
                ) {
                    if (response.raw().code == 401) {
                        UserInfoPref.clear()
                        AuthenticationActivity.start(context)
                    } else if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (getItemsResponse != null) {
                                getItemsResponse.setValue(body.items)
                            }
                            UserInfoPref.setFaqs(body.items)
                        }
                    } else {
                        if (getItemsResponse != null) {
                            getItemsResponse.setValue(null)
                        }
                    }
                }

                override fun onFailure(call: Call<FaqsResponse?>, t: Throwable) {
                    if (getItemsResponse != null) {
                        getItemsResponse.setValue(UserInfoPref.getFaqs())
                    }
                }
            })
    }

    /**
     * Plans follow the list pattern: converted with toPlanList, cached with setPlans, an empty
     * list on HTTP errors and readPlans when offline.
     */
    fun getPlans(getPlansResponse: MutableLiveData<List<PlanModel?>?>?) {
        generalApi.getPlans(wrapInBearer(UserInfoPref.token))
            .enqueue(object : Callback<PlansResponse?> {
                override fun onResponse(
                    call: Call<PlansResponse?>,
                    response: Response<PlansResponse?>
                ) {
                    if (response.raw().code == 401) {
                        UserInfoPref.clear()
                        AuthenticationActivity.start(context)
                    } else if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (getPlansResponse != null) {
                                getPlansResponse.setValue(body.toPlanList())
                            }
                            UserInfoPref.setPlans(body.toPlanList())
                        }
                    } else {
                        if (getPlansResponse != null) {
                            getPlansResponse.setValue(ArrayList())
                        }
                    }
                }

                override fun onFailure(call: Call<PlansResponse?>, t: Throwable) {
                    if (getPlansResponse != null) {
                        getPlansResponse.setValue(UserInfoPref.readPlans())
                    }
                }
            })
    }

    /**
     * Fetches one plan by id. The posted body.planDetailsModel is also stored per plan through
     * addPlanDetailsItem, so the failure branch can look it up by planId; HTTP errors post null.
     */
    fun getPlanDetails(planId: Long, getPlansResponse: MutableLiveData<PlanDetailsModel?>?) {
        generalApi.getPlan(wrapInBearer(UserInfoPref.token), planId)
            .enqueue(object : Callback<PlanDetailsResponse?> {
                override fun onResponse(
                    call: Call<PlanDetailsResponse?>,
                    response: Response<PlanDetailsResponse?>
                ) {
                    if (response.raw().code == 401) {
                        UserInfoPref.clear()
                        AuthenticationActivity.start(context)
                    } else if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (getPlansResponse != null) {
                                getPlansResponse.setValue(body.planDetailsModel)
                            }
                            UserInfoPref.addPlanDetailsItem(
                                body.planDetailsModel
                            )
                        }
                    } else {
                        if (getPlansResponse != null) {
                            getPlansResponse.setValue(null)
                        }
                    }
                }

                private fun getSelectedPlan(id: Long, list: List<PlanModel>): PlanModel? {
                    for (listItem in list) {
                        if (listItem.id == id) return listItem
                    }
                    return null
                }

                override fun onFailure(call: Call<PlanDetailsResponse?>, t: Throwable) {
                    if (getPlansResponse != null) {
                        getPlansResponse.setValue(UserInfoPref.getPlanDetailsItem(planId))
                    }
                }
            })
    }

    /**
     * The newsletter list cached here is also what getNewsLetterUnreadCount counts when offline,
     * so its offline count reflects the last successful call of this method.
     */
    fun getNewsLetter(getItemsResponse: MutableLiveData<List<MessageModel?>?>?) {
        generalApi.getNewsLetter(wrapInBearer(UserInfoPref.token))
            .enqueue(object : Callback<NewsLetterResponse?> {
                override fun onResponse(
                    call: Call<NewsLetterResponse?>,
                    response: Response<NewsLetterResponse?>
                ) {
                    if (response.raw().code == 401) {
                        UserInfoPref.clear()
                        AuthenticationActivity.start(context)
                    } else if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (getItemsResponse != null) {
                                getItemsResponse.setValue(body.toMessageModelList())
                            }
                            UserInfoPref.setNewsLetterItems(body.toMessageModelList())
                        }
                    } else {
                        if (getItemsResponse != null) {
                            getItemsResponse.setValue(ArrayList())
                        }
                    }
                }

                override fun onFailure(call: Call<NewsLetterResponse?>, t: Throwable) {
                    if (getItemsResponse != null) {
                        getItemsResponse.setValue(UserInfoPref.getNewsLetterItems())
                    }
                }
            })
    }

    /**
     * Calls the same newsletter endpoint as getNewsLetter but posts only a count and writes
     * nothing to the cache.
     */
    fun getNewsLetterUnreadCount(unreadCountResponse: MutableLiveData<Int?>?) {
        generalApi.getNewsLetter(wrapInBearer(UserInfoPref.token))
            .enqueue(object : Callback<NewsLetterResponse?> {
                override fun onResponse(
                    call: Call<NewsLetterResponse?>,
                    response: Response<NewsLetterResponse?>
                ) {
                    if (response.raw().code == 401) {
                        UserInfoPref.clear()
                        AuthenticationActivity.start(context)
                    } else if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            val list = body.toMessageModelList()
                            if (unreadCountResponse != null) {
                                unreadCountResponse.setValue(
                                    getUnreadCount(
                                        list
                                    )
                                )
                            }
                        }
                    } else {
                        if (unreadCountResponse != null) {
                            // HTTP errors report zero unread rather than counting the cached list,
                            // which only the network-failure branch below does.
                            unreadCountResponse.setValue(0)
                        }
                    }
                }

                // Counts messages newer than the last seen one that were sent after the app was installed
                private fun getUnreadCount(list: List<MessageModel?>?): Int {
                    // With lastNewsLetterId 10 and firstTimeAppInstall 1000, messages (id 11,
                    // sentTime 1500) and (id 12, sentTime 900) give 1, since the second predates
                    // the install. Both tests are strict, so id 10 or sentTime 1000 is not
                    // counted, and a null list gives 0.
                    var count = 0
                    if (list != null) {
                        for (itemModel in list) {
                            if (itemModel!!.id > UserInfoPref.lastNewsLetterId &&
                                itemModel.sentTime > AppPref.firstTimeAppInstall
                            ) {
                                count++
                            }
                        }
                    }
                    return count
                }

                // Offline, the count is taken over the newsletter items cached by getNewsLetter,
                // using the current lastNewsLetterId, so it can differ from the count at the time
                // of caching.
                override fun onFailure(call: Call<NewsLetterResponse?>, t: Throwable) {
                    if (unreadCountResponse != null) {
                        unreadCountResponse.setValue(
                            getUnreadCount(
                                UserInfoPref.getNewsLetterItems()
                            )
                        )
                    }
                }
            })
    }

    /**
     * Compares the build against the server's version values. Unlike the other methods it sends no
     * token and takes a non-null LiveData. It posts 1, 2 or 3 from the body and -1 on an HTTP
     * error or a network failure.
     */
    fun getApplicationVersionInformation(onVersionReadyCallback: MutableLiveData<Int?>) {
        generalApi.getApplicationVersionInfo().enqueue(object : Callback<ApplicationVersionResponse?> {
            override fun onResponse(
                call: Call<ApplicationVersionResponse?>,
                response: Response<ApplicationVersionResponse?>
            ) {
                if (response.raw().code == 401) {
                    UserInfoPref.clear()
                    AuthenticationActivity.start(context)
                } else if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        val minVersion = body.minVersion
                        val currentVersion = body.currentVersion
                        // 58 is this build's version code
                        if (58 < minVersion) {
                            onVersionReadyCallback.setValue(1)
                            return
                        }
                        if (58 < currentVersion) {
                            onVersionReadyCallback.setValue(2)
                            return
                        }
                        onVersionReadyCallback.setValue(3)
                    }
                } else {
                    // -1 covers non-401 HTTP errors only; on a 401 nothing is posted, and the
                    // session is cleared as in the other methods.
                    onVersionReadyCallback.setValue(-1)
                }
            }

            override fun onFailure(call: Call<ApplicationVersionResponse?>, t: Throwable) {
                onVersionReadyCallback.setValue(-1)
            }
        })
    }

    /**
     * Posts body.isSuccess, so an HTTP 200 whose body reports failure still yields false. HTTP
     * errors and network failures also post false, and the message is neither retried nor stored.
     */
    fun sendMessage(message: String, sentMessageResponse: MutableLiveData<Boolean>) {
        generalApi.sendMessage(wrapInBearer(UserInfoPref.token), MessageRequestModel(message))
            .enqueue(object : Callback<BaseResponse<Int>?> {
                override fun onResponse(
                    call: Call<BaseResponse<Int>?>,
                    response: Response<BaseResponse<Int>?>
                ) {
                    if (response.raw().code == 401) {
                        UserInfoPref.clear()
                        AuthenticationActivity.start(context)
                    } else if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            sentMessageResponse.setValue(body.isSuccess)
                        }
                    } else {
                        sentMessageResponse.setValue(false)
                    }
                }

                override fun onFailure(call: Call<BaseResponse<Int>?>, t: Throwable) {
                    sentMessageResponse.setValue(false)
                }
            })
    }

    /**
     * Adds the Bearer scheme unless the token already contains "bearer" anywhere, in any letter
     * case. For example, "abc" becomes "Bearer abc", while "Bearer abc" and "BEARER abc" pass
     * unchanged, and an empty token is returned as is with no prefix.
     */
    private fun wrapInBearer(token: String?): String {
        return if (token!!.length > 0) {
            if (!token.lowercase(Locale.getDefault()).contains("bearer")) {
                "Bearer $token"
            } else {
                token
            }
        } else {
            token
        }
    }

}
