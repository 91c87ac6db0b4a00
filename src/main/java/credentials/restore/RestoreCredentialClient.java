/*
 * API client whose static API descriptor is built once, at class load. The descriptor combines a
 * name, an AuthSerializer created with argument 7, and a new ColorPalette. The constructor passes
 * all its arguments to ApiClient unchanged.
 */
package credentials.restore;

import android.content.Context;

import androidx.credentials.playservices.HiddenActivity;

import apiclient.ApiClient;
import apiclient.ApiOptions;
import apiclient.ApiSettings;

import app.core.coroutines.Interceptor;

import auth.AuthSerializer;

import theme.ColorPalette;

public final class RestoreCredentialClient extends ApiClient {
    public static final Interceptor API;

    static {
        ColorPalette colorPalette = new ColorPalette();
        AuthSerializer serializer = new AuthSerializer(7);
        API = new Interceptor("RestoreCredential.API", serializer, colorPalette);
    }

    public RestoreCredentialClient(Context context, HiddenActivity hiddenActivity, Interceptor api, ApiOptions apiOptions, ApiSettings settings) {
        super(context, hiddenActivity, api, apiOptions, settings);
    }
}
