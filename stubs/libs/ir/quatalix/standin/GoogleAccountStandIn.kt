// Stand-in for Google's sign-in service behind Credential Manager (the Play-services credential
// provider and a Google account on the device), which this host lacks: it answers "Sign in with
// Google" requests for one local test account with the ID token "local-google:<email>", the form the
// backend stand-in accepts at auth/google. It talks to nothing.
package ir.quatalix.standin

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import android.os.IBinder
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor

/** The provider Credential Manager finds through the manifest entry of [GoogleAccountStandInHolder]. */
class GoogleAccountStandIn(context: Context) : CredentialProvider {
    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val asksForGoogle = request.credentialOptions.any { it is GetSignInWithGoogleOption }
        executor.execute {
            if (asksForGoogle) {
                val credential = GoogleIdTokenCredential.Builder().setId(email).setIdToken("local-google:$email").build()
                callback.onResult(GetCredentialResponse(credential))
            } else {
                callback.onError(NoCredentialException())
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException()) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }

    companion object {
        /** The local test account's email. */
        @JvmStatic
        var email: String = "local.user@example.org"
    }
}

/** Holds the manifest meta-data that names [GoogleAccountStandIn]; never started. */
class GoogleAccountStandInHolder : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
