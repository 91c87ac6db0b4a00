/*
 * Maps an integer key to a value produced on demand. The values include boxed false or null passed
 * through c1.b_2.u, theme and configuration defaults, and a wrapper around a new LinkedHashMap.
 * For keys 15 and up, each value is a ce.c_2 built around the element serializer of a network DTO.
 * The key is fixed at construction, so each instance always yields the same kind of value, and
 * callers depend on the exact mapping from number to value.
 */
package app.plandetail;

import app.social.AppConfig;
import app.theme.AppTheme;
import app.theme.ThemeCompanion;

import c1.b3_2;

import ce.l0_2;

import ir.quatalix.app.core.network.AboutDto;
import ir.quatalix.app.core.network.AboutDtoCompanion;
import ir.quatalix.app.core.network.AboutFeatureDto;
import ir.quatalix.app.core.network.CalendarDto;
import ir.quatalix.app.core.network.CalendarDtoCompanion;
import ir.quatalix.app.core.network.ChallengeParticipantDto;
import ir.quatalix.app.core.network.ChallengeParticipantsDto;
import ir.quatalix.app.core.network.ChallengeParticipantsDtoCompanion;
import ir.quatalix.app.core.network.ChannelPageDto;
import ir.quatalix.app.core.network.ChannelPageDtoCompanion;
import ir.quatalix.app.core.network.ChannelPostDto;
import ir.quatalix.app.core.network.ContactMessageDto;
import ir.quatalix.app.core.network.ContactPageDto;
import ir.quatalix.app.core.network.ContactPageDtoCompanion;
import ir.quatalix.app.core.network.DayDto;
import ir.quatalix.app.core.network.DoneDaysRequest;
import ir.quatalix.app.core.network.DoneDaysRequestCompanion;
import ir.quatalix.app.core.network.GroupDetailDto;
import ir.quatalix.app.core.network.GroupDetailDtoCompanion;
import ir.quatalix.app.core.network.HijriMonthDto;
import ir.quatalix.app.core.network.HistoryDto;
import ir.quatalix.app.core.network.HistoryDtoCompanion;
import ir.quatalix.app.core.network.HistoryGroupDto;
import ir.quatalix.app.core.network.HistoryPlanDto;
import ir.quatalix.app.core.network.MemberDto;
import ir.quatalix.app.core.network.MessageDto;
import ir.quatalix.app.core.network.MessagePageDto;
import ir.quatalix.app.core.network.MessagePageDtoCompanion;
import ir.quatalix.app.core.network.NamazDto;
import ir.quatalix.app.core.network.NamazDtoCompanion;
import ir.quatalix.app.core.network.NamazItemDto;
import ir.quatalix.app.core.network.NamazPutItem;
import ir.quatalix.app.core.network.NamazPutRequest;
import ir.quatalix.app.core.network.NamazPutRequestCompanion;
import ir.quatalix.app.core.network.OccasionDto;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

import androidx.compose.material3.ColorScheme;

public final class StateFactory implements Function0 {
    /**
     * Selects the case in invoke and is never changed after construction; every value outside 0 to
     * 28 reaches the default case.
     */
    public final int schedule;

    public StateFactory(int i) {
        this.schedule = i;
    }

    @Override
    public Object invoke() {
        // Every case returns directly, so no case falls through into the next.
        switch (this.schedule) {
            case 0:
                // Keys 0 to 3 and 12 to 14 all make the same call; u runs again on each invoke, so
                // whether two results are the same object depends on u, not on this class.
                return c1.b_2.u(Boolean.FALSE);
            case 1:
                return c1.b_2.u(Boolean.FALSE);
            case 2:
                return c1.b_2.u(Boolean.FALSE);
            case 3:
                return c1.b_2.u(Boolean.FALSE);
            case 4:
                // Key 4 differs from its neighbours only in passing null instead of false.
                return c1.b_2.u(null);
            case 5:
                // Returns the shared LightAppColors value itself, not a copy made here.
                return ThemeCompanion.LightAppColors;
            case 6:
                {
                    // getClass on the companion throws NullPointerException if Companion is null,
                    // and key 11 repeats this case exactly.
                    AppConfig.Companion.getClass();
                    return AppConfig.DEFAULT;
                }
            case 7:
                {
                    ColorScheme colors = AppTheme.lightColors;
                    // Keys 7 and 9 give null to the caller.
                    return null;
                }
            case 8:
                // A new LinkedHashMap is made on every call, so no two results share a map, and
                // its entries keep insertion order.
                return new l1.d_2(new LinkedHashMap<>());
            case 9:
                {
                    b3_2 local = l1.h_2.a;
                    return null;
                }
            case 10:
                // Key 10 hands back the same static field each time.
                return l6.c_2.a;
            case 11:
                {
                    AppConfig.Companion.getClass();
                    return AppConfig.DEFAULT;
                }
            case 12:
                return c1.b_2.u(Boolean.FALSE);
            case 13:
                return c1.b_2.u(Boolean.FALSE);
            case 14:
                return c1.b_2.u(Boolean.FALSE);
            case 15:
                {
                    AboutDtoCompanion companion = AboutDto.Companion;
                    // From key 15 on, each case reads the companion of an outer DTO and builds a
                    // new ce.c_2 around the $serializer instance of a related item DTO, always
                    // with 0 as the second argument.
                    return new ce.c_2(AboutFeatureDto.$serializer.INSTANCE, 0);
                }
            case 16:
                {
                    CalendarDtoCompanion companion = CalendarDto.Companion;
                    // Keys 16 and 17 both read the CalendarDto companion but use different item
                    // serializers.
                    return new ce.c_2(OccasionDto.$serializer.INSTANCE, 0);
                }
            case 17:
                {
                    CalendarDtoCompanion companion = CalendarDto.Companion;
                    return new ce.c_2(HijriMonthDto.$serializer.INSTANCE, 0);
                }
            case 18:
                {
                    ChallengeParticipantsDtoCompanion companion = ChallengeParticipantsDto.Companion;
                    return new ce.c_2(ChallengeParticipantDto.$serializer.INSTANCE, 0);
                }
            case 19:
                {
                    ChannelPageDtoCompanion companion = ChannelPageDto.Companion;
                    return new ce.c_2(ChannelPostDto.$serializer.INSTANCE, 0);
                }
            case 20:
                {
                    ContactPageDtoCompanion companion = ContactPageDto.Companion;
                    return new ce.c_2(ContactMessageDto.$serializer.INSTANCE, 0);
                }
            case 21:
                {
                    DoneDaysRequestCompanion companion = DoneDaysRequest.Companion;
                    // Keys 21 and 24 use l0_2.a instead of a $serializer instance.
                    return new ce.c_2(l0_2.a, 0);
                }
            case 22:
                {
                    GroupDetailDtoCompanion companion = GroupDetailDto.Companion;
                    // Keys 22 to 24 all read the GroupDetailDto companion, and keys 25 and 26 read
                    // the HistoryDto companion.
                    return new ce.c_2(MemberDto.$serializer.INSTANCE, 0);
                }
            case 23:
                {
                    GroupDetailDtoCompanion companion = GroupDetailDto.Companion;
                    return new ce.c_2(DayDto.$serializer.INSTANCE, 0);
                }
            case 24:
                {
                    GroupDetailDtoCompanion companion = GroupDetailDto.Companion;
                    return new ce.c_2(l0_2.a, 0);
                }
            case 25:
                {
                    HistoryDtoCompanion companion = HistoryDto.Companion;
                    return new ce.c_2(HistoryPlanDto.$serializer.INSTANCE, 0);
                }
            case 26:
                {
                    HistoryDtoCompanion companion = HistoryDto.Companion;
                    return new ce.c_2(HistoryGroupDto.$serializer.INSTANCE, 0);
                }
            case 27:
                {
                    MessagePageDtoCompanion companion = MessagePageDto.Companion;
                    return new ce.c_2(MessageDto.$serializer.INSTANCE, 0);
                }
            case 28:
                {
                    NamazDtoCompanion companion = NamazDto.Companion;
                    return new ce.c_2(NamazItemDto.$serializer.INSTANCE, 0);
                }
            // Covers 29 and every other value not matched above, including negatives, so key 42 or
            // -1 also yields the NamazPutItem case.
            default:
                {
                    NamazPutRequestCompanion companion = NamazPutRequest.Companion;
                    return new ce.c_2(NamazPutItem.$serializer.INSTANCE, 0);
                }
        }
    }
}
