/*
 * Sends phone login requests through AuthApi and turns every Retrofit outcome into a BaseResponse
 * handed to a ResponseCallback. One method submits the mobile number and another submits the
 * number with its verification code. Both enqueue the request asynchronously and return at once.
 * The success flag is set locally from the body's error list when the reply arrives. A helper also
 * prefixes tokens with the Bearer scheme.
 */
package ir.quatalix.data.repository;

import ir.quatalix.data.models.requestModels.PhoneNumberRequestModel;
import ir.quatalix.data.models.requestModels.VerificationCodeRequestWrapper;
import ir.quatalix.data.remote.network.AuthApi;
import ir.quatalix.data.remote.responses.BaseResponse;
import ir.quatalix.data.remote.responses.UserTokenValueResponse;

import kotlin.jvm.internal.Intrinsics;

import callback.ResponseCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Collection;

public final class AuthRepository {
    /**
     * Not final: setAuthApi can swap it, and each request reads it through getAuthApi at the time
     * of the call.
     */
    private AuthApi authApi;

    /**
     * Rejects a null AuthApi at construction, since every request method dereferences it.
     */
    public AuthRepository(AuthApi authApi) {
        Intrinsics.checkNotNullParameter(authApi, "authApi");
        this.authApi = authApi;
    }

    public final AuthApi getAuthApi() {
        return this.authApi;
    }

    /**
     * Returns before the request completes; a null callback is allowed, in which case the outcome
     * is simply dropped.
     */
    public final void sendMobileNumber(
            String getMobileNumber,
            final ResponseCallback<BaseResponse<String>> callback
    ) {
        // The request is enqueued with an anonymous Callback that reports both a response and a
        // failure through the same callback.
        getAuthApi().sendMobileNumber(new PhoneNumberRequestModel(
                getMobileNumber)).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(
                    Call<BaseResponse<String>> call,
                    Response<BaseResponse<String>> response) {
                // These checks throw if Retrofit ever passes null, before any branch runs.
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                BaseResponse res;
                // Only replies with an HTTP code from 200 to 299 reach the body checks.
                if (response.isSuccessful()) {
                    res = response.body();
                    // When response.isSuccessful() holds but the body is null, a fresh BaseResponse with
                    // success false is sent.
                    if (res != null) {
                        Collection errors = res.getErrors();
                        // A null or empty error list counts as success, so errors [] gives success
                        // true and a single error gives false; either way the server's own body
                        // object is passed on with its flag overwritten.
                        if (errors == null || errors.isEmpty()) {
                            ResponseCallback<BaseResponse<String>> responseCallback = callback;
                            if (responseCallback == null) {
                                return;
                            }

                            res.setSuccess(true);
                            responseCallback.onResult(res);
                            return;
                        }

                        ResponseCallback<BaseResponse<String>> responseCallback = callback;
                        if (responseCallback == null) {
                            return;
                        }

                        res.setSuccess(false);
                        responseCallback.onResult(res);
                    } else if (callback != null) {
                        res = new BaseResponse<String>();
                        res.setSuccess(false);
                        callback.onResult(res);
                    }
                } else {
                    // When response.isSuccessful() is false, a fresh empty BaseResponse with success false is
                    // sent, not the server body.
                    ResponseCallback<BaseResponse<String>> responseCallback = callback;
                    if (responseCallback != null) {
                        res = new BaseResponse<String>();
                        res.setSuccess(false);
                        responseCallback.onResult(res);
                    }
                }
            }

            @Override
            public void onFailure(
                    Call<BaseResponse<String>> call,
                    Throwable t) {
                // Network failures arrive here and are reported as a fresh failed BaseResponse
                // with a null value, so callers see one result shape for every outcome.
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ResponseCallback<BaseResponse<String>> responseCallback = callback;
                if (responseCallback != null) {
                    BaseResponse baseResponse = new BaseResponse<String>();
                    baseResponse.setValue(null);
                    baseResponse.setSuccess(false);
                    responseCallback.onResult(baseResponse);
                }
            }
        });
    }

    /**
     * Reports the same outcomes as sendMobileNumber, including a failed result when the body is null.
     */
    public final void sendVerificationCode(
            String mobileNumber,
            String verificationCode,
            final ResponseCallback<BaseResponse<UserTokenValueResponse>> callback
    ) {
        // The wrapper takes the number first and the code second, in line with its constructor.
        getAuthApi().sendVerificationCode(new VerificationCodeRequestWrapper(
                mobileNumber,
                verificationCode
        )).enqueue(new Callback<BaseResponse<UserTokenValueResponse>>() {
            @Override
            public void onResponse(
                    Call<BaseResponse<UserTokenValueResponse>> call,
                    Response<BaseResponse<UserTokenValueResponse>> response
            ) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                BaseResponse<UserTokenValueResponse> res;
                if (response.isSuccessful()) {
                    res = response.body();
                    if (res != null) {
                        // Reads response.body() again, which is the same object held in res.
                        Collection errors = response.body().getErrors();
                        // A body with errors still reaches the callback, with success false, so
                        // callers must read the errors and not only the value.
                        if (errors == null || errors.isEmpty()) {
                            if (callback == null) {
                                return;
                            }

                            res.setSuccess(true);
                            ResponseCallback<BaseResponse<UserTokenValueResponse>> responseCallback = callback;
                            responseCallback.onResult(res);
                            return;
                        }

                        if (callback == null) {
                            return;
                        }

                        res.setSuccess(false);
                        ResponseCallback<BaseResponse<UserTokenValueResponse>> responseCallback = callback;
                        responseCallback.onResult(res);
                    } else if (callback != null) {
                        res = new BaseResponse<UserTokenValueResponse>();
                        res.setSuccess(false);
                        callback.onResult(res);
                    }
                } else {
                    ResponseCallback<BaseResponse<UserTokenValueResponse>> responseCallback = callback;
                    if (responseCallback != null) {
                        res = new BaseResponse<UserTokenValueResponse>();
                        res.setSuccess(false);
                        responseCallback.onResult(res);
                    }
                }
            }

            @Override
            public void onFailure(
                    Call<BaseResponse<UserTokenValueResponse>> call,
                    Throwable t
            ) {
                // Unlike the number request, value is not set to null explicitly here; the new
                // BaseResponse carries whatever its constructor leaves.
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ResponseCallback<BaseResponse<UserTokenValueResponse>> responseCallback = callback;
                if (responseCallback != null) {
                    BaseResponse baseResponse = new BaseResponse<UserTokenValueResponse>();
                    baseResponse.setSuccess(false);
                    responseCallback.onResult(baseResponse);
                }
            }
        });
    }

    /**
     * Replacing the API affects only requests started afterward, because each method reads the
     * field when it is called.
     */
    public final void setAuthApi(AuthApi value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.authApi = value;
    }

    /**
     * Adds the Bearer scheme unless the token is empty or already mentions it; the check
     * lowercases first so any case matches, so "abc" becomes "Bearer abc", while "BEARER abc" and
     * "" come back unchanged.
     */
    public final String wrapInBearer(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        boolean notEmpty = token.length() > 0;
        if (notEmpty) {
            String lowerCased = token.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCased, "this as java.lang.String).toLowerCase()");
            // contains matches anywhere in the string, not only as a prefix, so a token with the
            // letters bearer inside it is also left as it is.
            if (!lowerCased.contains("bearer")) {
                return "Bearer " + token;
            }
        }

        return token;
    }
}
