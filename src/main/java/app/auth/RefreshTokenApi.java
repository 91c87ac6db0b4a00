package app.auth;

import ir.quatalix.app.core.network.RefreshRequest;
import ir.quatalix.app.core.network.TokenResponse;

/**
 * The only refresh endpoint; it is not declared in ApiService.
 */
public interface RefreshTokenApi {

    @xe.o_2("auth/refresh")
    Object refreshToken(@xe.a_2 RefreshRequest body, tc.c_2<? super TokenResponse> continuation);
}
