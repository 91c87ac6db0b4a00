package ir.quatalix.data.repository;

import ir.quatalix.data.models.requestModels.PhoneNumberRequestWrapper;
import ir.quatalix.data.models.requestModels.VerificationCodeRequestWrapper;
import ir.quatalix.data.remote.network.AuthApi;
import ir.quatalix.data.remote.responses.BaseResponse;
import ir.quatalix.data.remote.responses.UserTokenValueResponse;

import jc.h_2;

import callback.ResponseCallback;

import pe.b_2;
import pe.d;
import pe.x_2;

import java.util.Collection;

/**
 * Wraps AuthApi calls and reports each outcome through an optional ResponseCallback whose result
 * carries a success flag.
 */
public final class AuthRepository {
    private AuthApi authApi;

    public AuthRepository(AuthApi authApi) {
        h_2.f(authApi, "authApi");
        this.authApi = authApi;
    }

    public final AuthApi getAuthApi() {
        return this.authApi;
    }

    /**
     * A null callback silently drops every outcome.
     */
    public final void sendMobileNumber(
            String getMobileNumber,
            final ResponseCallback<BaseResponse<String>> callback
    ) {
        // The request is handed to r with an anonymous d that reports both a response and a
        // failure through the same callback.
        getAuthApi().sendMobileNumber(new PhoneNumberRequestWrapper(
                getMobileNumber)).r(new d<BaseResponse<String>>() {
            @Override
            public void onResponse(
                    b_2<BaseResponse<String>> call,
                    x_2<BaseResponse<String>> response) {
                h_2.f(call, "call");
                h_2.f(response, "response");
                BaseResponse res;
                if (response.a()) {
                    res = response.b;
                    // When response.a() holds but the body is null, the callback is never invoked.
                    if (res != null) {
                        Collection errors = res.getErrors();
                        // Success means there is no error collection or it is empty. Any error
                        // marks the server's own body as failed.
                        if (errors == null || errors.isEmpty()) {
                            ResponseCallback<BaseResponse<String>> responseCallback = callback;
                            if (responseCallback == null) {
                                return;
                            }

                            // The flag is written onto the body object itself before it is handed
                            // on.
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
                    }
                } else {
                    // When response.a() is false, a fresh empty BaseResponse with success false is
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
                    b_2<BaseResponse<String>> call,
                    Throwable t) {
                h_2.f(call, "call");
                h_2.f(t, "t");
                ResponseCallback<BaseResponse<String>> responseCallback = callback;
                if (responseCallback != null) {
                    BaseResponse baseResponse = new BaseResponse<String>();
                    // value is cleared explicitly here. The verification failure path leaves it
                    // unset.
                    baseResponse.setValue(null);
                    baseResponse.setSuccess(false);
                    responseCallback.onResult(baseResponse);
                }
            }
        });
    }

    /**
     * Reports the same outcomes as sendMobileNumber, including no callback when the body is null.
     */
    public final void sendVerificationCode(
            String mobileNumber,
            String verificationCode,
            final ResponseCallback<BaseResponse<UserTokenValueResponse>> callback
    ) {
        // The wrapper receives the code first and the number second. Keep this order in line with
        // its constructor.
        getAuthApi().sendVerificationCode(new VerificationCodeRequestWrapper(
                verificationCode,
                mobileNumber
        )).r(new d<BaseResponse<UserTokenValueResponse>>() {
            @Override
            public void onResponse(
                    b_2<BaseResponse<UserTokenValueResponse>> call,
                    x_2<BaseResponse<UserTokenValueResponse>> response
            ) {
                h_2.f(call, "call");
                h_2.f(response, "response");
                BaseResponse<UserTokenValueResponse> res;
                if (response.a()) {
                    res = response.b;
                    if (res != null) {
                        // Reads response.b again, which is the same object held in res.
                        Collection errors = response.b.getErrors();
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
                    b_2<BaseResponse<UserTokenValueResponse>> call,
                    Throwable t
            ) {
                h_2.f(call, "call");
                h_2.f(t, "t");
                ResponseCallback<BaseResponse<UserTokenValueResponse>> responseCallback = callback;
                if (responseCallback != null) {
                    BaseResponse baseResponse = new BaseResponse<UserTokenValueResponse>();
                    baseResponse.setSuccess(false);
                    responseCallback.onResult(baseResponse);
                }
            }
        });
    }

    public final void setAuthApi(AuthApi value) {
        h_2.f(value, "<set-?>");
        this.authApi = value;
    }

    /**
     * An empty token is returned unchanged rather than becoming "Bearer ".
     */
    public final String wrapInBearer(String token) {
        h_2.f(token, "token");
        boolean notEmpty = token.length() > 0;
        if (notEmpty) {
            // The check runs on a lower-cased copy, so case does not matter, while the returned
            // string keeps the caller's casing.
            String lowerCased = token.toLowerCase();
            h_2.e(lowerCased, "this as java.lang.String).toLowerCase()");
            if (!qc.h_2.Y(lowerCased, "bearer", false, 2)) {
                return "Bearer " + token;
            }
        }

        return token;
    }
}
