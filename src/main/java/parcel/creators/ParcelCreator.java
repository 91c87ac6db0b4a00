/*
 * Rebuilds many parcelable value types from an Android Parcel, choosing the type by the kind
 * number fixed at construction, and newArray allocates a typed array for the same kind. Most kinds
 * follow one pattern: Icons.readHeader yields an end position, a loop reads field-header ints
 * whose low 16 bits pick a field, known fields are decoded by Icons helpers and the rest are
 * skipped, then the object is built from the collected values. Kinds 0, 12 and 16 instead read one
 * string or int and convert it through a factory. createFromParcel and newArray share one kind
 * numbering, so the two switches must change together.
 */
package parcel.creators;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import app.auth.parcel.CredentialOptionParcel;
import app.auth.parcel.CredentialParcel;
import app.auth.parcel.CredentialWrapperParcel;
import app.auth.parcel.FlagParcel;
import app.auth.parcel.PendingActionParcel;
import app.auth.parcel.PendingIntentParcel;
import app.auth.parcel.EmptyParcel;
import app.auth.parcel.VoidParcel;

import reader.Icons;

import com.google.android.gms.identitycredentials.GetCredentialRequest;

import java.util.ArrayList;

/**
 * One class serves as the Parcelable.Creator for many types, so each instance is bound to a single
 * type through its kind value. createFromParcel and newArray both branch on that value.
 */
public final class ParcelCreator implements android.os.Parcelable.Creator {
    // Selects which parcelable type this creator reads and allocates.
    public final int kind;

    /**
     * The kind is stored as given and never checked. Any value outside 0 to 28, negative ones
     * included, falls to the default branch of both switches and so produces
     * composite.SingleParcel.
     */
    public ParcelCreator(int i) {
        this.kind = i;
    }

    /**
     * The parcel cursor must sit at the start of this object's data, because the first read of
     * every branch consumes from the current position. Each branch leaves the values of absent
     * fields at their defaults. When a field id appears twice, the later read overwrites the
     * earlier one, since every case is a plain assignment.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The case numbers here must match those in newArray. A kind that builds one type here but
        // allocates another array type there would hand the framework an array that cannot hold
        // the objects created.
        switch (this.kind) {
            case 0:
                try {
                    // The value is read as a whole string, with no header or field loop. Its
                    // format is left entirely to LambdaContent.fromString.
                    String readString = parcel.readString();
                    return LambdaContent.fromString(readString);
                } catch (InvalidContentException e) {
                    // The checked parse failure is rethrown unchecked, because createFromParcel
                    // cannot declare checked exceptions. A malformed string therefore surfaces as
                    // a RuntimeException to whoever is unparcelling.
                    throw new RuntimeException(e);
                }
            case 1:
                // readHeader must run before the loop. It consumes the object header, and its
                // return value is used as the exclusive end position that bounds the field loop
                // below.
                int end = Icons.readHeader(parcel);
                ArrayList arrayList = null;
                // Each pass reads one field-header int and dispatches on it. The loop depends on
                // every helper advancing the cursor past its field. A helper that left the
                // position unchanged would make the loop read the same header again.
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Casting the int to char keeps only its low 16 bits as the field id. For
                    // example, a header whose low 16 bits equal 1 selects field 1 whatever its
                    // upper bits hold, and the full int is still passed to the helper.
                    if (((char) readInt) != 1) {
                        Icons.skipField(parcel, readInt);
                    } else {
                        // The elements are decoded with RangeParcel.CREATOR, the type that kind 2
                        // of this class also builds. If field 1 is absent the list stays null, and
                        // ServerClock receives that null.
                        arrayList = Icons.createTypedList(parcel, readInt, RangeParcel.CREATOR);
                    }
                }
                // The same end bound from readHeader is passed back once the loop exits, after all
                // fields have been consumed or skipped.
                Icons.ensureAtEnd(parcel, end);
                return new ServerClock(arrayList);
            case 2:
                // Three fields are read here: an int from field 1, and two shorts from fields 2
                // and 3. A missing field leaves its value at 0.
                int end2 = Icons.readHeader(parcel);
                int i = 0;
                short s = 0;
                short s2 = 0;
                while (parcel.dataPosition() < end2) {
                    int readInt2 = parcel.readInt();
                    char c = (char) readInt2;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                Icons.skipField(parcel, readInt2);
                            } else {
                                // The field's declared size is checked against 4 bytes before the
                                // raw readInt, because this path reads the parcel directly instead
                                // of going through a typed helper.
                                Icons.checkSize(parcel, readInt2, 4);
                                // Narrowing keeps only the low 16 bits of the int. For example,
                                // 70000 becomes 70000 minus 65536, which is 4464, and 40000
                                // becomes minus 25536.
                                s2 = (short) parcel.readInt();
                            }
                        } else {
                            Icons.checkSize(parcel, readInt2, 4);
                            s = (short) parcel.readInt();
                        }
                    } else {
                        i = Icons.readInt(parcel, readInt2);
                    }
                }
                Icons.ensureAtEnd(parcel, end2);
                // The constructor arguments follow field order 1, 2, 3. A field that never
                // appeared reaches the constructor as 0.
                return new RangeParcel(i, s, s2);
            case 3:
                // Five optional fields are collected here: four nested parcelables from fields 1
                // to 4 and a string from field 5. Any that are absent stay null.
                int end3 = Icons.readHeader(parcel);
                ServerClock serverClock = null;
                KeyPairParcel keyPairParcel = null;
                ToggleParcel toggleParcel = null;
                ContentLayout contentLayout = null;
                String str = null;
                while (parcel.dataPosition() < end3) {
                    int readInt3 = parcel.readInt();
                    char c2 = (char) readInt3;
                    if (c2 != 1) {
                        if (c2 != 2) {
                            if (c2 != 3) {
                                if (c2 != 4) {
                                    if (c2 != 5) {
                                        Icons.skipField(parcel, readInt3);
                                    } else {
                                        str = Icons.createString(parcel, readInt3);
                                    }
                                } else {
                                    contentLayout = (ContentLayout) Icons.createParcelable(parcel, readInt3, ContentLayout.CREATOR);
                                }
                            } else {
                                toggleParcel = (ToggleParcel) Icons.createParcelable(parcel, readInt3, ToggleParcel.CREATOR);
                            }
                        } else {
                            keyPairParcel = (KeyPairParcel) Icons.createParcelable(parcel, readInt3, KeyPairParcel.CREATOR);
                        }
                    } else {
                        // The nested object is decoded through ServerClock.CREATOR, so its bytes
                        // must have the layout that creator reads. The result is cast from Object,
                        // and a creator of the wrong type would fail here with ClassCastException.
                        serverClock = (ServerClock) Icons.createParcelable(parcel, readInt3, ServerClock.CREATOR);
                    }
                }
                Icons.ensureAtEnd(parcel, end3);
                // The arguments are passed in field-id order 1 to 5.
                return new ConfigParcel(serverClock, keyPairParcel, toggleParcel, contentLayout, str);
            case 4:
                // Field ids 2 to 13 map to twelve nested parcelables. Field 1 has no case here, so
                // it falls to the default and is skipped. Unlike most kinds, this one dispatches
                // with a switch, but the decoding is the same.
                int end4 = Icons.readHeader(parcel);
                NameParcel nameParcel = null;
                SocialLinksDtoCompanion socialLinksDtoCompanion = null;
                TokenDto tokenDto = null;
                SyncItemDtoCompanion syncItemDtoCompanion = null;
                ScopeDto scopeDto = null;
                AuthRepository authRepository = null;
                DayLambda dayLambda = null;
                ChannelDto channelDto = null;
                ListingDto listingDto = null;
                DownloadBodyTask downloadBodyTask = null;
                RefreshTask refreshTask = null;
                LibraryRepositoryInstallContinuation libraryRepositoryInstallContinuation = null;
                while (parcel.dataPosition() < end4) {
                    int readInt4 = parcel.readInt();
                    switch ((char) readInt4) {
                        case 2:
                            nameParcel = (NameParcel) Icons.createParcelable(parcel, readInt4, NameParcel.CREATOR);
                            break;
                        case 3:
                            socialLinksDtoCompanion = (SocialLinksDtoCompanion) Icons.createParcelable(parcel, readInt4, SocialLinksDtoCompanion.CREATOR);
                            break;
                        case 4:
                            tokenDto = (TokenDto) Icons.createParcelable(parcel, readInt4, TokenDto.CREATOR);
                            break;
                        case 5:
                            syncItemDtoCompanion = (SyncItemDtoCompanion) Icons.createParcelable(parcel, readInt4, SyncItemDtoCompanion.CREATOR);
                            break;
                        case 6:
                            scopeDto = (ScopeDto) Icons.createParcelable(parcel, readInt4, ScopeDto.CREATOR);
                            break;
                        case 7:
                            authRepository = (AuthRepository) Icons.createParcelable(parcel, readInt4, AuthRepository.CREATOR);
                            break;
                        case 8:
                            dayLambda = (DayLambda) Icons.createParcelable(parcel, readInt4, DayLambda.CREATOR);
                            break;
                        case 9:
                            channelDto = (ChannelDto) Icons.createParcelable(parcel, readInt4, ChannelDto.CREATOR);
                            break;
                        case 10:
                            listingDto = (ListingDto) Icons.createParcelable(parcel, readInt4, ListingDto.CREATOR);
                            break;
                        case 11:
                            downloadBodyTask = (DownloadBodyTask) Icons.createParcelable(parcel, readInt4, DownloadBodyTask.CREATOR);
                            break;
                        case 12:
                            refreshTask = (RefreshTask) Icons.createParcelable(parcel, readInt4, RefreshTask.CREATOR);
                            break;
                        case 13:
                            libraryRepositoryInstallContinuation = (LibraryRepositoryInstallContinuation) Icons.createParcelable(parcel, readInt4, LibraryRepositoryInstallContinuation.CREATOR);
                            break;
                        // Unknown ids are skipped so that data carrying extra fields can still be
                        // read. Every field the switch does not name is consumed here.
                        default:
                            Icons.skipField(parcel, readInt4);
                            break;
                    }
                }
                Icons.ensureAtEnd(parcel, end4);
                // The twelve arguments follow field ids 2 to 13 in ascending order. Each one is
                // null if its field was not present.
                return new MultiParcel(nameParcel, socialLinksDtoCompanion, tokenDto, syncItemDtoCompanion, scopeDto, authRepository, dayLambda, channelDto, listingDto, downloadBodyTask, refreshTask, libraryRepositoryInstallContinuation);
            case 5:
                int end5 = Icons.readHeader(parcel);
                // A missing field 1 yields ToggleParcel(false).
                boolean z = false;
                while (parcel.dataPosition() < end5) {
                    int readInt5 = parcel.readInt();
                    if (((char) readInt5) != 1) {
                        Icons.skipField(parcel, readInt5);
                    } else {
                        z = Icons.readBoolean(parcel, readInt5);
                    }
                }
                Icons.ensureAtEnd(parcel, end5);
                return new ToggleParcel(z);
            case 6:
                int end6 = Icons.readHeader(parcel);
                // This local is never assigned, so it holds null. A missing field 2 therefore
                // reaches KeyPairParcel as null, the same as a missing field 1.
                bytes.ByteSequence absent = null;
                byte[] bArr = null;
                byte[] bArr2 = null;
                while (parcel.dataPosition() < end6) {
                    int readInt6 = parcel.readInt();
                    char c3 = (char) readInt6;
                    if (c3 != 1) {
                        if (c3 != 2) {
                            Icons.skipField(parcel, readInt6);
                        } else {
                            bArr2 = Icons.createByteArray(parcel, readInt6);
                        }
                    } else {
                        bArr = Icons.createByteArray(parcel, readInt6);
                    }
                }
                Icons.ensureAtEnd(parcel, end6);
                // Each present byte array is wrapped with its full length, for example a 32-byte
                // array becomes ByteSequence.of(arr, 32). An absent array stays null and is not
                // wrapped, so the constructor sees null.
                return new KeyPairParcel(bArr == null ? null : bytes.ByteSequence.of(bArr, bArr.length),
                        bArr2 != null ? bytes.ByteSequence.of(bArr2, bArr2.length) : absent);
            case 7:
                int end7 = Icons.readHeader(parcel);
                boolean z2 = false;
                byte[] bArr3 = null;
                while (parcel.dataPosition() < end7) {
                    int readInt7 = parcel.readInt();
                    char c4 = (char) readInt7;
                    if (c4 != 1) {
                        if (c4 != 2) {
                            Icons.skipField(parcel, readInt7);
                        } else {
                            bArr3 = Icons.createByteArray(parcel, readInt7);
                        }
                    } else {
                        z2 = Icons.readBoolean(parcel, readInt7);
                    }
                }
                Icons.ensureAtEnd(parcel, end7);
                // The wrapping happens only after the loop, so a repeated field 2 is wrapped once,
                // using its last value.
                bytes.ByteSequence value = null;
                if (bArr3 != null) {
                    value = bytes.ByteSequence.of(bArr3, bArr3.length);
                }
                // A missing field 1 gives false, and a missing field 2 gives a null ByteSequence.
                return new ContentLayout(z2, value);
            case 8:
                // Five byte arrays are read here, keyed by ids 2 to 6. Field 1 is not read and is
                // consumed by skipField.
                int end8 = Icons.readHeader(parcel);
                byte[] bArr4 = null;
                byte[] bArr5 = null;
                byte[] bArr6 = null;
                byte[] bArr7 = null;
                byte[] bArr8 = null;
                while (parcel.dataPosition() < end8) {
                    int readInt8 = parcel.readInt();
                    char c5 = (char) readInt8;
                    if (c5 != 2) {
                        if (c5 != 3) {
                            if (c5 != 4) {
                                if (c5 != 5) {
                                    if (c5 != 6) {
                                        Icons.skipField(parcel, readInt8);
                                    } else {
                                        bArr8 = Icons.createByteArray(parcel, readInt8);
                                    }
                                } else {
                                    bArr7 = Icons.createByteArray(parcel, readInt8);
                                }
                            } else {
                                bArr6 = Icons.createByteArray(parcel, readInt8);
                            }
                        } else {
                            bArr5 = Icons.createByteArray(parcel, readInt8);
                        }
                    } else {
                        bArr4 = Icons.createByteArray(parcel, readInt8);
                    }
                }
                Icons.ensureAtEnd(parcel, end8);
                // The raw arrays are passed unwrapped, in field order 2 to 6. Absent ones are
                // null.
                return new Interceptor(bArr4, bArr5, bArr6, bArr7, bArr8);
            case 9:
                // Fields 2 to 4 are byte arrays. Field 5 is a string array decoded inline.
                int end9 = Icons.readHeader(parcel);
                byte[] bArr9 = null;
                byte[] bArr10 = null;
                byte[] bArr11 = null;
                String[] strArr = null;
                while (parcel.dataPosition() < end9) {
                    int readInt9 = parcel.readInt();
                    char c6 = (char) readInt9;
                    if (c6 != 2) {
                        if (c6 != 3) {
                            if (c6 != 4) {
                                if (c6 != 5) {
                                    Icons.skipField(parcel, readInt9);
                                } else {
                                    // The field's size is read first so that the string array can
                                    // be bounded by it.
                                    int size = Icons.readSize(parcel, readInt9);
                                    // The position just past the size is saved so that the cursor
                                    // can be placed exactly at the end of the field later.
                                    int dataPosition = parcel.dataPosition();
                                    if (size != 0) {
                                        // createStringArray reads the array in its own format. How
                                        // far it advances is not trusted for the next step.
                                        strArr = parcel.createStringArray();
                                        // The cursor is moved to the saved start plus the declared
                                        // size, so the next header is read at the field boundary
                                        // even if createStringArray consumed a different number of
                                        // bytes. For example, a start of 100 with size 40 lands at
                                        // 140.
                                        parcel.setDataPosition(size + dataPosition);
                                    } else {
                                        // A declared size of 0 reads nothing. The array becomes
                                        // null rather than empty, and the cursor does not move.
                                        strArr = null;
                                    }
                                }
                            } else {
                                bArr11 = Icons.createByteArray(parcel, readInt9);
                            }
                        } else {
                            bArr10 = Icons.createByteArray(parcel, readInt9);
                        }
                    } else {
                        bArr9 = Icons.createByteArray(parcel, readInt9);
                    }
                }
                Icons.ensureAtEnd(parcel, end9);
                // The arguments follow field order 2 to 5. Each absent field passes null.
                return new KeysParcel(bArr9, bArr10, bArr11, strArr);
            case 10:
                // Field 2 and field 4 are ints and field 3 is a string. The constructor takes the
                // string first.
                int end10 = Icons.readHeader(parcel);
                String str2 = null;
                int i2 = 0;
                int i3 = 0;
                while (parcel.dataPosition() < end10) {
                    int readInt10 = parcel.readInt();
                    char c7 = (char) readInt10;
                    if (c7 != 2) {
                        if (c7 != 3) {
                            if (c7 != 4) {
                                Icons.skipField(parcel, readInt10);
                            } else {
                                i3 = Icons.readInt(parcel, readInt10);
                            }
                        } else {
                            str2 = Icons.createString(parcel, readInt10);
                        }
                    } else {
                        i2 = Icons.readInt(parcel, readInt10);
                    }
                }
                Icons.ensureAtEnd(parcel, end10);
                // The string from field 3 comes first, followed by the ints from fields 2 and 4.
                return new GroupDetailUiState(str2, i2, i3);
            case 11:
                // Fields 2, 4 and 5 are strings. Field 3 is a tri-state Boolean decoded inline.
                int end11 = Icons.readHeader(parcel);
                String str3 = null;
                Boolean bool = null;
                String str4 = null;
                String str5 = null;
                while (parcel.dataPosition() < end11) {
                    int readInt11 = parcel.readInt();
                    char c8 = (char) readInt11;
                    if (c8 != 2) {
                        if (c8 != 3) {
                            if (c8 != 4) {
                                if (c8 != 5) {
                                    Icons.skipField(parcel, readInt11);
                                } else {
                                    str5 = Icons.createString(parcel, readInt11);
                                }
                            } else {
                                str4 = Icons.createString(parcel, readInt11);
                            }
                        } else {
                            // A size of 0 marks a null Boolean. Only a nonzero size leads to a
                            // value being read.
                            int size2 = Icons.readSize(parcel, readInt11);
                            if (size2 != 0) {
                                // When a value is present its size must be exactly 4 bytes, which
                                // is checked before the raw int is read.
                                Icons.requireSize(parcel, size2, 4);
                                // Any nonzero int maps to TRUE and only 0 maps to FALSE. For
                                // example, both 1 and 5 give TRUE.
                                bool = Boolean.valueOf(parcel.readInt() != 0);
                            } else {
                                // A repeated field 3 with size 0 resets an earlier value to null.
                                // So the field has three possible outcomes: null, FALSE or TRUE.
                                bool = null;
                            }
                        }
                    } else {
                        str3 = Icons.createString(parcel, readInt11);
                    }
                }
                Icons.ensureAtEnd(parcel, end11);
                return new GroupDetailViewModel(str3, bool, str4, str5);
            case 12:
                // The parcel holds a single bare int with no header. That int is resolved by
                // ResultCode.fromInt.
                int readInt12 = parcel.readInt();
                try {
                    return ResultCode.fromInt(readInt12);
                } catch (UnknownValueException e2) {
                    // An int that ResultCode does not recognise ends unparcelling with a
                    // RuntimeException that wraps the checked exception.
                    throw new RuntimeException(e2);
                }
            case 13:
                // Field 1 is a long, and fields 2 to 4 are byte arrays.
                int end12 = Icons.readHeader(parcel);
                long j = 0;
                byte[] bArr12 = null;
                byte[] bArr13 = null;
                byte[] bArr14 = null;
                while (parcel.dataPosition() < end12) {
                    int readInt13 = parcel.readInt();
                    char c9 = (char) readInt13;
                    if (c9 != 1) {
                        if (c9 != 2) {
                            if (c9 != 3) {
                                if (c9 != 4) {
                                    Icons.skipField(parcel, readInt13);
                                } else {
                                    bArr14 = Icons.createByteArray(parcel, readInt13);
                                }
                            } else {
                                bArr13 = Icons.createByteArray(parcel, readInt13);
                            }
                        } else {
                            bArr12 = Icons.createByteArray(parcel, readInt13);
                        }
                    } else {
                        // The long defaults to 0 when field 1 is missing.
                        j = Icons.readLong(parcel, readInt13);
                    }
                }
                Icons.ensureAtEnd(parcel, end12);
                // The arguments follow field order 1 to 4.
                return new TimedPayload(j, bArr12, bArr13, bArr14);
            case 14:
                int end13 = Icons.readHeader(parcel);
                ArrayList arrayList2 = null;
                while (parcel.dataPosition() < end13) {
                    int readInt14 = parcel.readInt();
                    if (((char) readInt14) != 1) {
                        Icons.skipField(parcel, readInt14);
                    } else {
                        // The list elements are decoded with TimedPayload.CREATOR, the type built
                        // by kind 13. A missing field leaves the list null.
                        arrayList2 = Icons.createTypedList(parcel, readInt14, TimedPayload.CREATOR);
                    }
                }
                Icons.ensureAtEnd(parcel, end13);
                return new SocialLinksDtoCompanion(arrayList2);
            case 15:
                int end14 = Icons.readHeader(parcel);
                while (parcel.dataPosition() < end14) {
                    int readInt15 = parcel.readInt();
                    if (((char) readInt15) != 1) {
                        Icons.skipField(parcel, readInt15);
                    } else {
                        // The boolean is read only to consume field 1, and its value is discarded.
                        // DayLambda is built the same way whether the field is present or not.
                        Icons.readBoolean(parcel, readInt15);
                    }
                }
                Icons.ensureAtEnd(parcel, end14);
                // The result is always a fresh DayLambda with no arguments, regardless of what the
                // parcel held.
                return new DayLambda();
            case 16:
                // As with kind 12, the parcel holds a single bare int with no header.
                int readInt16 = parcel.readInt();
                try {
                    return Composer.fromInt(readInt16);
                } catch (InvalidComposerException e3) {
                    // Unlike kinds 0 and 12, a bad value is wrapped in IllegalArgumentException
                    // rather than RuntimeException.
                    throw new IllegalArgumentException(e3);
                }
            case 17:
                int end15 = Icons.readHeader(parcel);
                String str6 = null;
                while (parcel.dataPosition() < end15) {
                    int readInt17 = parcel.readInt();
                    // Only field 2 is read here. Field 1 and every other id are skipped, so a
                    // parcel holding only field 1 yields NameParcel(null).
                    if (((char) readInt17) != 2) {
                        Icons.skipField(parcel, readInt17);
                    } else {
                        str6 = Icons.createString(parcel, readInt17);
                    }
                }
                Icons.ensureAtEnd(parcel, end15);
                return new NameParcel(str6);
            case 18:
                int end16 = Icons.readHeader(parcel);
                boolean z3 = false;
                while (parcel.dataPosition() < end16) {
                    int readInt18 = parcel.readInt();
                    if (((char) readInt18) != 1) {
                        Icons.skipField(parcel, readInt18);
                    } else {
                        z3 = Icons.readBoolean(parcel, readInt18);
                    }
                }
                Icons.ensureAtEnd(parcel, end16);
                // A missing field 1 gives FlagParcel(false).
                return new FlagParcel(z3);
            case 19:
                // Field 1 is a string and field 2 is a Bundle. Either stays null if absent.
                int end17 = Icons.readHeader(parcel);
                String str7 = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end17) {
                    int readInt19 = parcel.readInt();
                    char c10 = (char) readInt19;
                    if (c10 != 1) {
                        if (c10 != 2) {
                            Icons.skipField(parcel, readInt19);
                        } else {
                            bundle = Icons.createBundle(parcel, readInt19);
                        }
                    } else {
                        str7 = Icons.createString(parcel, readInt19);
                    }
                }
                Icons.ensureAtEnd(parcel, end17);
                return new CredentialParcel(str7, bundle);
            case 20:
                int end18 = Icons.readHeader(parcel);
                // Fields 1, 5 and 6 default to an empty string rather than null. A missing field
                // of these three therefore reaches CredentialOptionParcel as an empty string,
                // while field 4 and both Bundles stay null.
                String str8 = "";
                Bundle bundle2 = null;
                String str9 = "";
                Bundle bundle3 = null;
                String str10 = "";
                String str11 = null;
                while (parcel.dataPosition() < end18) {
                    int readInt20 = parcel.readInt();
                    char c11 = (char) readInt20;
                    if (c11 != 1) {
                        if (c11 != 2) {
                            if (c11 != 3) {
                                if (c11 != 4) {
                                    if (c11 != 5) {
                                        if (c11 != 6) {
                                            Icons.skipField(parcel, readInt20);
                                        } else {
                                            str10 = Icons.createString(parcel, readInt20);
                                        }
                                    } else {
                                        str9 = Icons.createString(parcel, readInt20);
                                    }
                                } else {
                                    str11 = Icons.createString(parcel, readInt20);
                                }
                            } else {
                                bundle3 = Icons.createBundle(parcel, readInt20);
                            }
                        } else {
                            bundle2 = Icons.createBundle(parcel, readInt20);
                        }
                    } else {
                        str8 = Icons.createString(parcel, readInt20);
                    }
                }
                Icons.ensureAtEnd(parcel, end18);
                // The arguments follow field order 1 to 6.
                return new CredentialOptionParcel(str8, bundle2, bundle3, str11, str9, str10);
            case 21:
                int end19 = Icons.readHeader(parcel);
                ArrayList arrayList3 = null;
                Bundle bundle6 = null;
                String str13 = null;
                ResultReceiver resultReceiver = null;
                while (parcel.dataPosition() < end19) {
                    int readInt21 = parcel.readInt();
                    char c12 = (char) readInt21;
                    if (c12 != 1) {
                        if (c12 != 2) {
                            if (c12 != 3) {
                                if (c12 != 4) {
                                    Icons.skipField(parcel, readInt21);
                                } else {
                                    resultReceiver = (ResultReceiver) Icons.createParcelable(parcel, readInt21, ResultReceiver.CREATOR);
                                }
                            } else {
                                str13 = Icons.createString(parcel, readInt21);
                            }
                        } else {
                            bundle6 = Icons.createBundle(parcel, readInt21);
                        }
                    } else {
                        // Each option in the list is decoded with CredentialOptionParcel.CREATOR,
                        // the layout read by kind 20 above.
                        arrayList3 = Icons.createTypedList(parcel, readInt21, CredentialOptionParcel.CREATOR);
                    }
                }
                Icons.ensureAtEnd(parcel, end19);
                // The arguments follow field order 1 to 4: the option list, a Bundle, a string and
                // a ResultReceiver.
                return new GetCredentialRequest(arrayList3, bundle6, str13, resultReceiver);
            case 22:
                int end20 = Icons.readHeader(parcel);
                CredentialParcel credentialParcel = null;
                while (parcel.dataPosition() < end20) {
                    int readInt22 = parcel.readInt();
                    if (((char) readInt22) != 1) {
                        Icons.skipField(parcel, readInt22);
                    } else {
                        // The nested credential uses the layout read by kind 19.
                        credentialParcel = (CredentialParcel) Icons.createParcelable(parcel, readInt22, CredentialParcel.CREATOR);
                    }
                }
                Icons.ensureAtEnd(parcel, end20);
                return new CredentialWrapperParcel(credentialParcel);
            case 23:
                int end21 = Icons.readHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end21) {
                    int readInt23 = parcel.readInt();
                    if (((char) readInt23) != 1) {
                        Icons.skipField(parcel, readInt23);
                    } else {
                        // Kinds 23, 24 and the default branch read the same single PendingIntent
                        // from field 1 and differ only in the wrapper type they return.
                        pendingIntent = (PendingIntent) Icons.createParcelable(parcel, readInt23, PendingIntent.CREATOR);
                    }
                }
                Icons.ensureAtEnd(parcel, end21);
                return new PendingIntentParcel(pendingIntent);
            case 24:
                int end22 = Icons.readHeader(parcel);
                PendingIntent pendingIntent2 = null;
                while (parcel.dataPosition() < end22) {
                    int readInt24 = parcel.readInt();
                    if (((char) readInt24) != 1) {
                        Icons.skipField(parcel, readInt24);
                    } else {
                        pendingIntent2 = (PendingIntent) Icons.createParcelable(parcel, readInt24, PendingIntent.CREATOR);
                    }
                }
                Icons.ensureAtEnd(parcel, end22);
                return new PendingActionParcel(pendingIntent2);
            case 25:
                int end23 = Icons.readHeader(parcel);
                while (parcel.dataPosition() < end23) {
                    // Every field is skipped unread, but the loop still has to run so the cursor
                    // ends at the bound before the object is returned.
                    Icons.skipField(parcel, parcel.readInt());
                }
                Icons.ensureAtEnd(parcel, end23);
                return new VoidParcel();
            case 26:
                int end24 = Icons.readHeader(parcel);
                while (parcel.dataPosition() < end24) {
                    Icons.skipField(parcel, parcel.readInt());
                }
                Icons.ensureAtEnd(parcel, end24);
                // This branch is identical in reading to kind 25 and differs only in the type it
                // returns.
                return new EmptyParcel();
            case 27:
                int end25 = Icons.readHeader(parcel);
                Bundle bundle7 = null;
                while (parcel.dataPosition() < end25) {
                    int readInt25 = parcel.readInt();
                    // Only field 2 is read. Field 1, if present, is skipped.
                    if (((char) readInt25) != 2) {
                        Icons.skipField(parcel, readInt25);
                    } else {
                        bundle7 = Icons.createBundle(parcel, readInt25);
                    }
                }
                Icons.ensureAtEnd(parcel, end25);
                return new extras.BundleParcel(bundle7);
            case 28:
                // Field ids 1 to 8 cover four nested parcelables, a string, two booleans and an
                // int. The switch assigns each to its own local.
                int end26 = Icons.readHeader(parcel);
                composite.ItemParcel itemParcel = null;
                composite.OptionParcel optionParcel = null;
                String str14 = null;
                composite.HeadingParcel headingParcel = null;
                composite.InfoParcel infoParcel = null;
                boolean z4 = false;
                int i5 = 0;
                boolean z5 = false;
                while (parcel.dataPosition() < end26) {
                    int readInt26 = parcel.readInt();
                    // Ids above 8, and 0, go to the default branch and are skipped.
                    switch ((char) readInt26) {
                        case 1:
                            itemParcel = (composite.ItemParcel) Icons.createParcelable(parcel, readInt26, composite.ItemParcel.CREATOR);
                            break;
                        case 2:
                            optionParcel = (composite.OptionParcel) Icons.createParcelable(parcel, readInt26, composite.OptionParcel.CREATOR);
                            break;
                        case 3:
                            str14 = Icons.createString(parcel, readInt26);
                            break;
                        case 4:
                            z4 = Icons.readBoolean(parcel, readInt26);
                            break;
                        case 5:
                            i5 = Icons.readInt(parcel, readInt26);
                            break;
                        case 6:
                            headingParcel = (composite.HeadingParcel) Icons.createParcelable(parcel, readInt26, composite.HeadingParcel.CREATOR);
                            break;
                        case 7:
                            infoParcel = (composite.InfoParcel) Icons.createParcelable(parcel, readInt26, composite.InfoParcel.CREATOR);
                            break;
                        case 8:
                            z5 = Icons.readBoolean(parcel, readInt26);
                            break;
                        default:
                            Icons.skipField(parcel, readInt26);
                            break;
                    }
                }
                Icons.ensureAtEnd(parcel, end26);
                // The arguments follow field order 1 to 8. Absent objects are null, absent
                // booleans are false and an absent int is 0.
                return new composite.CompositeParcel(itemParcel, optionParcel, str14, z4, i5, headingParcel, infoParcel, z5);
            // This branch handles every kind not listed above, not only kind 29.
            default:
                int end27 = Icons.readHeader(parcel);
                PendingIntent pendingIntent3 = null;
                while (parcel.dataPosition() < end27) {
                    int readInt27 = parcel.readInt();
                    if (((char) readInt27) != 1) {
                        Icons.skipField(parcel, readInt27);
                    } else {
                        pendingIntent3 = (PendingIntent) Icons.createParcelable(parcel, readInt27, PendingIntent.CREATOR);
                    }
                }
                Icons.ensureAtEnd(parcel, end27);
                return new composite.SingleParcel(pendingIntent3);
        }
    }

    /**
     * The array size is passed straight to the array allocation. A negative size throws
     * NegativeArraySizeException from the language itself.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Each case must name the same type as the branch with the same number in
        // createFromParcel. For example, kind 21 builds GetCredentialRequest there and allocates
        // GetCredentialRequest arrays here.
        switch (this.kind) {
            case 0:
                return new LambdaContent[i];
            case 1:
                return new ServerClock[i];
            case 2:
                return new RangeParcel[i];
            case 3:
                return new ConfigParcel[i];
            case 4:
                return new MultiParcel[i];
            case 5:
                return new ToggleParcel[i];
            case 6:
                return new KeyPairParcel[i];
            case 7:
                return new ContentLayout[i];
            case 8:
                return new Interceptor[i];
            case 9:
                return new KeysParcel[i];
            case 10:
                return new GroupDetailUiState[i];
            case 11:
                return new GroupDetailViewModel[i];
            case 12:
                // Kinds 12 and 16 allocate arrays of the types returned by their fromInt
                // factories.
                return new ResultCode[i];
            case 13:
                return new TimedPayload[i];
            case 14:
                return new SocialLinksDtoCompanion[i];
            case 15:
                return new DayLambda[i];
            case 16:
                return new Composer[i];
            case 17:
                return new NameParcel[i];
            case 18:
                return new FlagParcel[i];
            case 19:
                return new CredentialParcel[i];
            case 20:
                return new CredentialOptionParcel[i];
            case 21:
                return new GetCredentialRequest[i];
            case 22:
                return new CredentialWrapperParcel[i];
            case 23:
                return new PendingIntentParcel[i];
            case 24:
                return new PendingActionParcel[i];
            case 25:
                return new VoidParcel[i];
            case 26:
                return new EmptyParcel[i];
            case 27:
                return new extras.BundleParcel[i];
            case 28:
                return new composite.CompositeParcel[i];
            // This branch matches the default of createFromParcel, so any unlisted kind allocates
            // composite.SingleParcel arrays.
            default:
                return new composite.SingleParcel[i];
        }
    }
}
