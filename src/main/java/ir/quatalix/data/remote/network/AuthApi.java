/*
 * Declares two Retrofit POST calls: one sends a phone number body, and the other sends a phone
 * number with a verification code and answers with a BaseResponse holding a
 * UserTokenValueResponse.
 */
package ir.quatalix.data.remote.network;

import ir.quatalix.data.models.requestModels.PhoneNumberRequestModel;
import ir.quatalix.data.models.requestModels.VerificationCodeRequestWrapper;
import ir.quatalix.data.remote.responses.BaseResponse;
import ir.quatalix.data.remote.responses.UserTokenValueResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthApi {

    /**
     * The returned Call is not yet executed; nothing is sent until the caller runs execute or
     * enqueue on it.
     */
    @POST("/public/mobile/register")
    Call<BaseResponse<String>> sendMobileNumber(@Body PhoneNumberRequestModel body);

    @POST("/public/mobile/login")
    Call<BaseResponse<UserTokenValueResponse>> sendVerificationCode(@Body VerificationCodeRequestWrapper body);
}
