/*
 * Receives incoming binder transactions and routes them according to the variant fixed at
 * construction. On every path, codes above 16777215 go to Binder first, and lower codes have their
 * interface token checked. Variants 0, 1 and 2 then pass the call to a dispatch method that
 * subclasses supply. Variant 3 and the default branch decode Parcelable arguments inline, hand
 * some results on to other objects, and return false for codes they do not list.
 */
package app.ipc

import android.os.BadParcelableException
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import u.s_2
import x7.w_2

// The variant selects which binder interface this stub serves.
abstract class ResultCallbackStub(val variant: Int) : Binder(), IInterface {
    /**
     * Registers this object under the descriptor s. interfaceDescriptor then returns s for the
     * token checks below, and a caller in the same process that queries s gets this object back
     * instead of a proxy.
     */
    constructor(s: String, variant: Int) : this(variant) {
        attachInterface(this, s)
    }

    /**
     * The stub is its own binder, so it returns itself.
     */
    override fun asBinder(): IBinder {
        val c = variant
        return this
    }

    // Codes above 16777215 are offered to Binder first; lower codes must carry our interface token.
    @Throws(RemoteException::class)
    override fun onTransact(me: Int, parcel: Parcel, reply: Parcel?, flags: Int): Boolean =
        when (variant) {
            0 -> {
                if (me > 16777215) {
                    // When Binder handles a high code, such as an interface query, the call ends
                    // here; otherwise it falls through to the same dispatch that ordinary codes
                    // get.
                    if (super.onTransact(me, parcel, reply, flags)) {
                        return true
                    }
                } else {
                    // enforceInterface throws SecurityException when the parcel's token differs
                    // from this stub's descriptor, so a mismatched caller never reaches dispatch.
                    parcel.enforceInterface(interfaceDescriptor)
                }
                dispatchResult(me, parcel, reply)
            }
            1 -> {
                // Follows the same rule as variant 0, written as an expression; dispatchRequest
                // gets no reply parcel and takes the code as its second argument.
                val handled = if (me > 16777215) {
                    super.onTransact(me, parcel, reply, flags)
                } else {
                    parcel.enforceInterface(interfaceDescriptor)
                    false
                }
                handled || dispatchRequest(parcel, me)
            }
            2 -> {
                if (me > 16777215) {
                    if (super.onTransact(me, parcel, reply, flags)) {
                        return true
                    }
                } else {
                    parcel.enforceInterface(interfaceDescriptor)
                }
                // dispatchOther returns false unless a subclass overrides it, so by default
                // variant 2 reports every code as unhandled.
                dispatchOther(me, parcel, reply)
            }
            3 -> {
                val handled = if (me > 16777215) {
                    super.onTransact(me, parcel, reply, flags)
                } else {
                    parcel.enforceInterface(interfaceDescriptor)
                    false
                }
                if (!handled) {
                    // Variant 3 needs this stub to be an n8.e_2; any other subclass fails here
                    // with ClassCastException.
                    val listener = this as n8.e_2
                    when (me) {
                        1 -> {
                            // Arguments are read in the order the sender wrote them: a Status
                            // first, then a possibly null result object.
                            val status: Status = v8.a_2.a(
                                parcel,
                                Status.CREATOR,
                            )
                            val intent: m8.e_2? = v8.a_2.a(
                                parcel,
                                m8.e_2.CREATOR,
                            )
                            // Rejects the call when bytes remain after the expected arguments,
                            // before anything is passed on.
                            checkNoUnreadData(parcel)
                            s_2.u(status, intent, listener.d)
                        }
                        2 -> {
                            val status: Status = v8.a_2.a(
                                parcel,
                                Status.CREATOR,
                            )
                            val empty: m8.h_2? = v8.a_2.a(
                                parcel,
                                m8.h_2.CREATOR,
                            )
                            checkNoUnreadData(parcel)
                            throw UnsupportedOperationException()
                        }
                        3 -> {
                            val status: Status = v8.a_2.a(
                                parcel,
                                Status.CREATOR,
                            )
                            val flag: m8.a_2? = v8.a_2.a(
                                parcel,
                                m8.a_2.CREATOR,
                            )
                            checkNoUnreadData(parcel)
                            throw UnsupportedOperationException()
                        }
                        4 -> {
                            val status: Status = v8.a_2.a(
                                parcel,
                                Status.CREATOR,
                            )
                            val pending: m8.f_2? = v8.a_2.a(
                                parcel,
                                m8.f_2.CREATOR,
                            )
                            checkNoUnreadData(parcel)
                            throw UnsupportedOperationException()
                        }
                        5 -> {
                            val status: Status = v8.a_2.a(
                                parcel,
                                Status.CREATOR,
                            )
                            val v: m8.g_2? = v8.a_2.a(
                                parcel,
                                m8.g_2.CREATOR,
                            )
                            checkNoUnreadData(parcel)
                            throw UnsupportedOperationException()
                        }
                        else -> return false
                    }
                }
                // Unlike the default branch, variant 3 writes nothing to reply before reporting
                // the call as handled.
                true
            }
            else -> {
                if (me > 16777215) {
                    if (super.onTransact(me, parcel, reply, flags)) {
                        return true
                    }
                } else {
                    parcel.enforceInterface(interfaceDescriptor)
                }
                // Code 5 has no case here, so, like any other unlisted code, it returns false.
                when (me) {
                    3 -> {
                        val status: v7.a_2? = r8.a_2.a(
                            parcel,
                            v7.a_2.CREATOR,
                        )
                        val payload: z8.b_2? = r8.a_2.a(
                            parcel,
                            z8.b_2.CREATOR,
                        )
                        r8.a_2.b(parcel)
                    }
                    4 -> {
                        val status: Status? = r8.a_2.a(
                            parcel,
                            Status.CREATOR,
                        )
                        r8.a_2.b(parcel)
                    }
                    6 -> {
                        val status: Status? = r8.a_2.a(
                            parcel,
                            Status.CREATOR,
                        )
                        r8.a_2.b(parcel)
                    }
                    7 -> {
                        val status: Status? = r8.a_2.a(
                            parcel,
                            Status.CREATOR,
                        )
                        val account: GoogleSignInAccount? = r8.a_2.a(
                            parcel,
                            GoogleSignInAccount.CREATOR,
                        )
                        r8.a_2.b(parcel)
                    }
                    8 -> {
                        val m: z8.e_2? = r8.a_2.a(
                            parcel,
                            z8.e_2.CREATOR,
                        )
                        r8.a_2.b(parcel)
                        // Code 8 needs this stub to be a w_2; the decoded object, wrapped together
                        // with the holder in a b9.k_2, is passed to holder.e.post instead of being
                        // processed inline.
                        val holder = this as w_2
                        holder.e.post(b9.k_2(15, holder, m))
                    }
                    9 -> {
                        val m: z8.d_2? = r8.a_2.a(
                            parcel,
                            z8.d_2.CREATOR,
                        )
                        r8.a_2.b(parcel)
                    }
                    else -> return false
                }
                // Writes the success header for the caller. reply must be non-null at this point,
                // or the !! throws NullPointerException.
                reply!!.writeNoException()
                true
            }
        }

    /**
     * Dispatch target for variant 2; it handles nothing until a subclass overrides it.
     */
    open fun dispatchOther(code: Int, parcel: Parcel?, status: Parcel?): Boolean = false

    /**
     * Dispatch target for variant 1; it receives the parcel positioned after the token and returns
     * whether it handled the code.
     */
    abstract fun dispatchRequest(parcel: Parcel?, code: Int): Boolean

    /**
     * Dispatch target for variant 0; the status parameter receives the transaction's reply parcel.
     */
    abstract fun dispatchResult(code: Int, parcel: Parcel?, status: Parcel?): Boolean

    companion object ParcelHelper {
        /**
         * dataAvail counts the bytes between the read position and the end, so a parcel read
         * exactly to its end passes. For example, 4 leftover bytes make dataAvail 4 and throw
         * BadParcelableException.
         */
        fun checkNoUnreadData(parcel: Parcel) {
            val value = v8.a_2.a
            val dataAvail = parcel.dataAvail()

            if (dataAvail > 0) {
                throw BadParcelableException(
                    l8.f_2.j(dataAvail, "Parcel data not fully consumed, unread size: "),
                )
            }
        }
    }
}
