/*
 * Rebuilds one of thirty types from a Parcel and makes typed arrays of the same types. The integer
 * given to the constructor picks the type: kinds 0 through 28 each name one type, and every other
 * value falls to a default. In createFromParcel, some kinds read raw values in a fixed order or
 * hand the parcel to a type's own constructor or creator. Six kinds read a single string name and
 * parse it. The rest walk a field-tagged block whose bounds and fields are handled through Icons.
 * newArray repeats the same kind-to-type table, so both methods must change together when a kind
 * is added or renumbered.
 */
package android.support.v4.media

import activity.ActivityOutcome
import activity.SenderLaunchRequest
import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.session.r_2
import com.google.android.gms.fido.common.Transport
import credential.AssertionData
import credential.AttachmentParseException
import credential.AttestationData
import credential.BindingStatus
import credential.BindingStatusParseException
import credential.ByteArraysOption
import credential.ConveyancePreference
import credential.ConveyancePreferenceParseException
import credential.CreationOptions
import credential.CredentialAttachment
import credential.CredentialDescriptor
import credential.CredentialKind
import credential.CredentialKindParseException
import credential.CredentialParameter
import credential.CredentialResult
import credential.EnabledOption
import credential.ErrorData
import credential.ExtensionResults
import credential.ExtensionSet
import credential.FlagOption
import credential.KeyRequirement
import credential.KeyRequirementParseException
import credential.KeyTripleOption
import credential.LabelOption
import credential.NumberOption
import credential.PartyEntity
import credential.SelectionCriteria
import credential.SwitchOption
import credential.TextOption
import credential.ToggleOption
import credential.TokenBindingInfo
import credential.UserEntity
import java.util.ArrayList
import parcels.Icons
import remote.ReceiverCallback
import remote.ReceiverCallbackProxy
import remote.RemoteReceiver
import state.ParcelState
import transport.TransportParseException
import util.RefreshTask

/**
 * Parcelable creator shared by several types; [kind] selects the type that is read and built.
 */
class TypedParcelCreator(
    val kind: Int,
) : Parcelable.Creator<Any> {
    /**
     * Reads from the parcel's current position, using the layout that kind selects. Kind 1 returns
     * null when the framework creator yields null. The string-name kinds rethrow parse failures as
     * RuntimeException with the parse exception as cause.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        // kind is a val set at construction, so every call on one instance takes the same branch.
        when (kind) {
            // The MediaItem constructor reads its own fields straight from the parcel.
            0 -> return MediaBrowserCompat.MediaItem(parcel)
            1 -> {
                // The framework MediaDescription is read first, and the compat object is then
                // assembled from its parts rather than from the parcel itself.
                val out = MediaDescription.CREATOR.createFromParcel(parcel)
                if (out != null) {
                    val description: MediaDescription = out
                    // These values are collected in the order the MediaDescriptionCompat
                    // constructor takes them; only extras and uri are adjusted before use.
                    val mediaId = b_2.g(description)
                    val title = b_2.i(description)
                    val subtitle = b_2.h(description)
                    val descriptionText = b_2.c(description)
                    val iconBitmap = b_2.e(description)
                    val iconUri = b_2.f(description)
                    var extras = b_2.d(description)
                    if (extras != null) {
                        extras = r_2.A(extras)
                    }
                    var uri: Uri? = null
                    // The media URI is looked up inside extras only when extras is non-null. For
                    // the same reason, the later extras!! cannot throw: uri is non-null only if
                    // extras was non-null.
                    if (extras != null) {
                        uri = (extras.getParcelable<Parcelable>("android.support.v4.media.description.MEDIA_URI") as Uri?)
                    }
                    if (uri != null) {
                        // If extras hold exactly the URI key and the null-bundle flag (size 2),
                        // nothing else remains and extras becomes null. For example, {MEDIA_URI,
                        // NULL_BUNDLE_FLAG} gives null, while {MEDIA_URI, NULL_BUNDLE_FLAG, "k"}
                        // goes to the else branch.
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null
                        } else {
                            // Both marker keys are removed so neither reaches the compat extras.
                            // For example, {MEDIA_URI, NULL_BUNDLE_FLAG, "k"} and {MEDIA_URI, "k"}
                            // both leave {"k"}.
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    if (uri == null) {
                        // c_2.a is consulted only when extras supplied no URI, so a URI carried in
                        // extras takes precedence.
                        uri = c_2.a(description)
                    }
                    // Arguments are id, title, subtitle, description text, icon bitmap, icon URI,
                    // the adjusted extras and the resolved URI.
                    val mediaDesc = MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, uri)
                    // The source MediaDescription is kept on the result's i field alongside the
                    // copied parts.
                    mediaDesc.i = description
                    return mediaDesc
                }
                // A null from the framework creator is passed through unchanged.
                return null
            }
            // MediaMetadataCompat reads its own layout from the parcel.
            2 -> return MediaMetadataCompat(parcel)
            3 -> {
                // The rating type is read before the float value, so the writer must have used the
                // same int-then-float order.
                val type = parcel.readInt()
                val value = parcel.readFloat()
                return RatingCompat(type, value)
            }
            4 -> {
                // The receiver is created empty, and its callback is attached below from the
                // binder read next.
                val binder = RemoteReceiver()
                val callback: ReceiverCallback?
                val readStrongBinder = parcel.readStrongBinder()
                // A null binder leaves the receiver with a null callback.
                if (readStrongBinder == null) {
                    callback = null
                } else {
                    // When the binder belongs to this process, queryLocalInterface returns the
                    // local object and calls go to it directly. When it returns null, or an object
                    // that is not a ReceiverCallback, the raw binder is wrapped in a
                    // ReceiverCallbackProxy.
                    val queryLocalInterface = readStrongBinder.queryLocalInterface(ReceiverCallback.DESCRIPTOR)
                    if (queryLocalInterface != null && queryLocalInterface is ReceiverCallback) {
                        callback = queryLocalInterface
                    } else {
                        val proxy = ReceiverCallbackProxy()
                        proxy.binder = readStrongBinder
                        callback = proxy
                    }
                }
                binder.callback = callback
                return binder
            }
            5 -> {
                // ParcelState consumes its own part of the parcel first. The trailing int is read
                // only afterwards, so these two steps must stay in the writer's order.
                val mediaResult = ParcelState(parcel)
                mediaResult.value = parcel.readInt()
                return mediaResult
            }
            6 -> {
                val statusCode = parcel.readInt()
                // This int acts as a presence flag: any nonzero value means an Intent follows, and
                // zero leaves intent null without reading more.
                val pendingIntent = parcel.readInt()
                var intent: Intent? = null
                if (pendingIntent != 0) {
                    intent = Intent.CREATOR.createFromParcel(parcel)
                }
                // The parcel holds the status before the intent, but the constructor takes the
                // intent first.
                return ActivityOutcome(intent, statusCode)
            }
            7 -> {
                // The IntentSender is required; a null makes !! throw NullPointerException. An
                // optional Intent and two ints follow, read in argument order.
                val sender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                return SenderLaunchRequest(
                    sender,
                    parcel.readParcelable(Intent::class.java.classLoader),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }
            8 -> {
                val name = parcel.readString()
                try {
                    // The Transport travels as its string name. A name that fromString rejects
                    // ends this read with a RuntimeException wrapping the parse exception.
                    return Transport.fromString(name)
                } catch (e: TransportParseException) {
                    throw RuntimeException(e)
                }
            }
            9 -> {
                val name = parcel.readString()
                try {
                    // Same string-name pattern as kind 8, for CredentialAttachment.
                    return CredentialAttachment.fromString(name)
                } catch (e: AttachmentParseException) {
                    throw RuntimeException(e)
                }
            }
            10 -> {
                // Icons.validateHeader returns the block's end position, and fields are read until
                // the position reaches it. header.toChar() keeps the low 16 bits of each header as
                // the field id. Ids not listed go to Icons.skipField, so unexpected fields are
                // stepped over. A repeated id overwrites the earlier value. A missing field leaves
                // the default, false here.
                val end = Icons.validateHeader(parcel)
                var enabled = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> enabled = Icons.readBoolean(parcel, header)
                        else -> Icons.skipField(parcel, header)
                    }
                }
                // Runs only after the loop has stopped, with the same end value that
                // validateHeader returned.
                Icons.ensureAtEnd(parcel, end)
                return FlagOption(enabled)
            }
            11 -> {
                val end = Icons.validateHeader(parcel)
                // If field 1 is absent, NumberOption gets 0.
                var value: Long = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> value = Icons.readLong(parcel, header)
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                return NumberOption(value)
            }
            12 -> {
                val end = Icons.validateHeader(parcel)
                // Same layout as kind 10 and the default branch; only the resulting type differs.
                var enabled = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> enabled = Icons.readBoolean(parcel, header)
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                return ToggleOption(enabled)
            }
            13 -> {
                val end = Icons.validateHeader(parcel)
                // Same boolean layout again, producing SwitchOption.
                var enabled = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> enabled = Icons.readBoolean(parcel, header)
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                return SwitchOption(enabled)
            }
            14 -> {
                val end = Icons.validateHeader(parcel)
                // If field 1 is absent, TextOption gets a null string.
                var result: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> result = Icons.readString(parcel, header)
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                return TextOption(result)
            }
            15 -> {
                val end = Icons.validateHeader(parcel)
                var firstBytes: ByteArray? = null
                var secondBytes: ByteArray? = null
                var thirdBytes: ByteArray? = null
                // Field 4 defaults to 0, and fields 1 to 3 default to null when absent.
                var code = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> firstBytes = Icons.readByteArray(parcel, header)
                        '\u0002' -> secondBytes = Icons.readByteArray(parcel, header)
                        '\u0003' -> thirdBytes = Icons.readByteArray(parcel, header)
                        '\u0004' -> code = Icons.readInt(parcel, header)
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                // Each present array is passed with its full length to RefreshTask.copyOf. A null
                // array skips the call and stays null.
                val first = firstBytes?.let { RefreshTask.copyOf(it, it.size) }
                val second = secondBytes?.let { RefreshTask.copyOf(it, it.size) }
                val third = thirdBytes?.let { RefreshTask.copyOf(it, it.size) }
                return KeyTripleOption(first, second, third, code)
            }
            16 -> {
                val end = Icons.validateHeader(parcel)
                var arrays: Array<ByteArray?>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            // Field 1 holds a count followed by that many byte arrays.
                            val size = Icons.readSize(parcel, header)
                            // The position just after the size word is saved so the reader can
                            // land exactly at the field's end, whatever the arrays consumed. For
                            // example, start 100 and size 40 put the position at 140.
                            val start = parcel.dataPosition()
                            // A zero size marks a null list, and no count word is read.
                            if (size != 0) {
                                val len = parcel.readInt()
                                // The element count comes from the data itself, not from size.
                                // Each slot is filled by createByteArray, which yields null for an
                                // array written as null.
                                arrays = arrayOfNulls<ByteArray>(len)
                                for (k in 0 until len) {
                                    val chunk = parcel.createByteArray()
                                    arrays[k] = chunk
                                }
                                parcel.setDataPosition(start + size)
                            } else {
                                arrays = null
                            }
                        }
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                return ByteArraysOption(arrays)
            }
            17 -> {
                val end = Icons.validateHeader(parcel)
                // Thirteen field ids are handled here, 2 through 14. Field 1 and any other id fall
                // to skipField.
                var telemetry: PartyEntity? = null
                var errorResponse: UserEntity? = null
                var challenge: ByteArray? = null
                var emergencyCallbackMode: ArrayList<CredentialParameter>? = null
                var mnoCounter: Double? = null
                var msc: ArrayList<CredentialDescriptor>? = null
                var profile: SelectionCriteria? = null
                var requestId: Int? = null
                var roaming: TokenBindingInfo? = null
                var correlationId: String? = null
                var csg: ExtensionSet? = null
                var sharedContainerId: String? = null
                var receiver: ResultReceiver? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> telemetry = Icons.readParcelable(parcel, header, PartyEntity.CREATOR) as PartyEntity?
                        '\u0003' -> errorResponse = Icons.readParcelable(parcel, header, UserEntity.CREATOR) as UserEntity?
                        '\u0004' -> challenge = Icons.readByteArray(parcel, header)
                        '\u0005' -> emergencyCallbackMode = Icons.readTypedList(parcel, header, CredentialParameter.CREATOR)
                        '\u0006' -> {
                            val size = Icons.readSize(parcel, header)
                            // A nullable Double is encoded by size: 0 means null. Otherwise
                            // Icons.checkSize receives the declared size and 8, the byte width of
                            // a double, before readDouble runs.
                            mnoCounter = if (size == 0) {
                                null
                            } else {
                                Icons.checkSize(parcel, size, 8)
                                parcel.readDouble()
                            }
                        }
                        '\u0007' -> msc = Icons.readTypedList(parcel, header, CredentialDescriptor.CREATOR)
                        '\u0008' -> profile = Icons.readParcelable(parcel, header, SelectionCriteria.CREATOR) as SelectionCriteria?
                        '\u0009' -> {
                            val size = Icons.readSize(parcel, header)
                            // Same size-based nullable encoding as field 6, with 4, the byte width
                            // of an int.
                            requestId = if (size == 0) {
                                null
                            } else {
                                Icons.checkSize(parcel, size, 4)
                                parcel.readInt()
                            }
                        }
                        '\u000a' -> roaming = Icons.readParcelable(parcel, header, TokenBindingInfo.CREATOR) as TokenBindingInfo?
                        '\u000b' -> correlationId = Icons.readString(parcel, header)
                        '\u000c' -> csg = Icons.readParcelable(parcel, header, ExtensionSet.CREATOR) as ExtensionSet?
                        '\u000d' -> sharedContainerId = Icons.readString(parcel, header)
                        '\u000e' -> receiver =
                            Icons.readParcelable(parcel, header, ResultReceiver.CREATOR) as ResultReceiver?
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                // All thirteen values go to CreationOptions in field-id order. Any value whose
                // field was absent stays null.
                return CreationOptions(
                    telemetry,
                    errorResponse,
                    challenge,
                    emergencyCallbackMode,
                    mnoCounter,
                    msc,
                    profile,
                    requestId,
                    roaming,
                    correlationId,
                    csg,
                    sharedContainerId,
                    receiver
                )
            }
            18 -> {
                val end = Icons.validateHeader(parcel)
                // Fields 1 to 8 fill CredentialResult in id order; each stays null when its field
                // is absent.
                var noValidEntitlement: String? = null
                var label: String? = null
                var cryptogram: ByteArray? = null
                var attestation: AttestationData? = null
                var assertion: AssertionData? = null
                var error: ErrorData? = null
                var extensionResults: ExtensionResults? = null
                var errorString: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> noValidEntitlement = Icons.readString(parcel, header)
                        '\u0002' -> label = Icons.readString(parcel, header)
                        '\u0003' -> cryptogram = Icons.readByteArray(parcel, header)
                        '\u0004' -> attestation = Icons.readParcelable(parcel, header, AttestationData.CREATOR) as AttestationData?
                        '\u0005' -> assertion = Icons.readParcelable(parcel, header, AssertionData.CREATOR) as AssertionData?
                        '\u0006' -> error = Icons.readParcelable(parcel, header, ErrorData.CREATOR) as ErrorData?
                        '\u0007' -> extensionResults = Icons.readParcelable(parcel, header, ExtensionResults.CREATOR) as ExtensionResults?
                        '\u0008' -> errorString = Icons.readString(parcel, header)
                        // Field 9 is read and discarded.
                        '\u0009' -> Icons.readString(parcel, header)
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                // Eight arguments in field-id order, 1 through 8.
                return CredentialResult(noValidEntitlement, label, cryptogram, attestation, assertion, error, extensionResults, errorString)
            }
            19 -> {
                val end = Icons.validateHeader(parcel)
                // Fields 2 to 4 are handled here; field 1 falls to skipField.
                var success: String? = null
                var subject: ByteArray? = null
                var alternateTransportsSupported: ArrayList<Transport>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> success = Icons.readString(parcel, header)
                        '\u0003' -> subject = Icons.readByteArray(parcel, header)
                        '\u0004' -> alternateTransportsSupported =
                            Icons.readTypedList(parcel, header, Transport.CREATOR)
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                return CredentialDescriptor(success, subject, alternateTransportsSupported)
            }
            20 -> {
                val end = Icons.validateHeader(parcel)
                var text: String? = null
                var number: Int? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> text = Icons.readString(parcel, header)
                        '\u0003' -> {
                            val size = Icons.readSize(parcel, header)
                            // Same nullable-int encoding as field 9 of kind 17.
                            number = if (size == 0) {
                                null
                            } else {
                                Icons.checkSize(parcel, size, 4)
                                parcel.readInt()
                            }
                        }
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                // number!! needs field 3 present with a nonzero size. If the field is missing or
                // zero-sized, this throws NullPointerException after the whole block has been
                // read.
                return CredentialParameter(text, number!!)
            }
            21 -> {
                val end = Icons.validateHeader(parcel)
                // Three string fields, ids 2 to 4; each stays null when absent.
                var verdict: String? = null
                var credential: String? = null
                var extra: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> verdict = Icons.readString(parcel, header)
                        '\u0003' -> credential = Icons.readString(parcel, header)
                        '\u0004' -> extra = Icons.readString(parcel, header)
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                return PartyEntity(verdict, credential, extra)
            }
            22 -> {
                val name = parcel.readString()
                return try {
                    // Same string-name pattern, for CredentialKind.
                    CredentialKind.fromString(name)
                } catch (e: CredentialKindParseException) {
                    throw RuntimeException(e)
                }
            }
            23 -> {
                val end = Icons.validateHeader(parcel)
                // One byte-array field (id 2) and three string fields (ids 3 to 5), each null when
                // absent.
                var otaAllowed: ByteArray? = null
                var timestamp: String? = null
                var digest: String? = null
                var label: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> otaAllowed = Icons.readByteArray(parcel, header)
                        '\u0003' -> timestamp = Icons.readString(parcel, header)
                        '\u0004' -> digest = Icons.readString(parcel, header)
                        '\u0005' -> label = Icons.readString(parcel, header)
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                return UserEntity(otaAllowed, timestamp, digest, label)
            }
            24 -> {
                val name = parcel.readString()
                return try {
                    // A null string is replaced with an empty one, so KeyRequirement.fromString
                    // never receives null. The other string-name kinds pass the value unchanged.
                    val fqcn = name ?: ""
                    KeyRequirement.fromString(fqcn)
                } catch (e: KeyRequirementParseException) {
                    throw RuntimeException(e)
                }
            }
            25 -> {
                val end = Icons.validateHeader(parcel)
                // A single string field, id 1, null when absent.
                var interdigitTimer: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> interdigitTimer = Icons.readString(parcel, header)
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                return LabelOption(interdigitTimer)
            }
            26 -> {
                val name = parcel.readString()
                return try {
                    // Same string-name pattern, for BindingStatus.
                    BindingStatus.fromString(name)
                } catch (e: BindingStatusParseException) {
                    throw RuntimeException(e)
                }
            }
            27 -> {
                val end = Icons.validateHeader(parcel)
                // Two string fields, ids 2 and 3, each null when absent.
                var proximityCallOriginTag: String? = null
                var serviceState: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> proximityCallOriginTag = Icons.readString(parcel, header)
                        '\u0003' -> serviceState = Icons.readString(parcel, header)
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                return TokenBindingInfo(proximityCallOriginTag, serviceState)
            }
            28 -> {
                val str = parcel.readString()
                return try {
                    // Same string-name pattern, for ConveyancePreference.
                    ConveyancePreference.fromString(str)
                } catch (e: ConveyancePreferenceParseException) {
                    throw RuntimeException(e)
                }
            }
            else -> {
                // Any kind outside 0 to 28, negative values included, lands here and reads an
                // EnabledOption with the same boolean layout as kind 10.
                val end = Icons.validateHeader(parcel)
                var enabled = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> enabled = Icons.readBoolean(parcel, header)
                        else -> Icons.skipField(parcel, header)
                    }
                }
                Icons.ensureAtEnd(parcel, end)
                return EnabledOption(enabled)
            }
        }
    }

    /**
     * Returns an array of size nulls whose element type matches the type createFromParcel builds
     * for the same kind; for example, kind 17 yields an array of CreationOptions. The JVM array
     * keeps that element type after the unchecked cast, so storing an object of another type into
     * it throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Like createFromParcel, any value outside 0 to 28 selects EnabledOption, so both methods
        // agree on the default type.
        return when (kind) {
            0 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            1 -> arrayOfNulls<MediaDescriptionCompat>(size)
            2 -> arrayOfNulls<MediaMetadataCompat>(size)
            3 -> arrayOfNulls<RatingCompat>(size)
            4 -> arrayOfNulls<RemoteReceiver>(size)
            5 -> arrayOfNulls<ParcelState>(size)
            6 -> arrayOfNulls<ActivityOutcome>(size)
            7 -> arrayOfNulls<SenderLaunchRequest>(size)
            8 -> arrayOfNulls<Transport>(size)
            9 -> arrayOfNulls<CredentialAttachment>(size)
            10 -> arrayOfNulls<FlagOption>(size)
            11 -> arrayOfNulls<NumberOption>(size)
            12 -> arrayOfNulls<ToggleOption>(size)
            13 -> arrayOfNulls<SwitchOption>(size)
            14 -> arrayOfNulls<TextOption>(size)
            15 -> arrayOfNulls<KeyTripleOption>(size)
            16 -> arrayOfNulls<ByteArraysOption>(size)
            17 -> arrayOfNulls<CreationOptions>(size)
            18 -> arrayOfNulls<CredentialResult>(size)
            19 -> arrayOfNulls<CredentialDescriptor>(size)
            20 -> arrayOfNulls<CredentialParameter>(size)
            21 -> arrayOfNulls<PartyEntity>(size)
            22 -> arrayOfNulls<CredentialKind>(size)
            23 -> arrayOfNulls<UserEntity>(size)
            24 -> arrayOfNulls<KeyRequirement>(size)
            25 -> arrayOfNulls<LabelOption>(size)
            26 -> arrayOfNulls<BindingStatus>(size)
            27 -> arrayOfNulls<TokenBindingInfo>(size)
            28 -> arrayOfNulls<ConveyancePreference>(size)
            else -> arrayOfNulls<EnabledOption>(size)
        } as Array<Any?>
    }
}
