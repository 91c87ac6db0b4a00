/*
 * Retrofit interface with one suspending POST to auth/refresh that sends a RefreshRequest and
 * returns a TokenResponse.
 */
package app.auth;

import ir.quatalix.app.core.network.RefreshRequest;
import ir.quatalix.app.core.network.TokenResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RefreshTokenApi {

    @POST("auth/refresh")
    Object refreshToken(@Body RefreshRequest body, Continuation<? super TokenResponse> continuation);
}
