package app.auth;

import ir.quatalix.app.core.network.AboutDto;
import ir.quatalix.app.core.network.AppConfigResponse;
import ir.quatalix.app.core.network.CalendarDto;
import ir.quatalix.app.core.network.ChallengeParticipantsDto;
import ir.quatalix.app.core.network.ChallengeRegistrationRequest;
import ir.quatalix.app.core.network.ChallengeResponse;
import ir.quatalix.app.core.network.ChallengeStatusDto;
import ir.quatalix.app.core.network.ChannelPageDto;
import ir.quatalix.app.core.network.ContactMessageDto;
import ir.quatalix.app.core.network.ContactPageDto;
import ir.quatalix.app.core.network.ContactReadDto;
import ir.quatalix.app.core.network.ContactSendRequest;
import ir.quatalix.app.core.network.DeviceRequest;
import ir.quatalix.app.core.network.DoneDaysRequest;
import ir.quatalix.app.core.network.FaqItemDto;
import ir.quatalix.app.core.network.GoogleLoginRequest;
import ir.quatalix.app.core.network.GroupDetailDto;
import ir.quatalix.app.core.network.HistoryDto;
import ir.quatalix.app.core.network.LegacyLoginRequest;
import ir.quatalix.app.core.network.LibraryInfoDto;
import ir.quatalix.app.core.network.LogoutRequest;
import ir.quatalix.app.core.network.MarkReadRequest;
import ir.quatalix.app.core.network.MessagePageDto;
import ir.quatalix.app.core.network.MyPlanDto;
import ir.quatalix.app.core.network.NamazDto;
import ir.quatalix.app.core.network.NamazPutRequest;
import ir.quatalix.app.core.network.NarrationDto;
import ir.quatalix.app.core.network.PlanCardDto;
import ir.quatalix.app.core.network.PlanDetailDto;
import ir.quatalix.app.core.network.PushRegistrationRequest;
import ir.quatalix.app.core.network.RegistrationRequest;
import ir.quatalix.app.core.network.RegistrationStatusDto;
import ir.quatalix.app.core.network.RequestOtpRequest;
import ir.quatalix.app.core.network.RequestOtpResponse;
import ir.quatalix.app.core.network.SlideDto;
import ir.quatalix.app.core.network.SyncDto;
import ir.quatalix.app.core.network.SyncPutRequest;
import ir.quatalix.app.core.network.TermsDto;
import ir.quatalix.app.core.network.TokenResponse;
import ir.quatalix.app.core.network.UnreadCountDto;
import ir.quatalix.app.core.network.UpdateProfileRequest;
import ir.quatalix.app.core.network.UserDto;
import ir.quatalix.app.core.network.VerifyOtpRequest;

import java.util.List;

import ve.q0_2;

/**
 * Endpoint declarations: each method's annotation carries a relative path, parameter annotations
 * bind path segments, query values, headers and the body, and the final parameter receives the
 * result.
 */
public interface ApiService {

    @xe.o_2("auth/request-otp")
    Object requestOtp(@xe.a_2 RequestOtpRequest body, tc.c_2<? super RequestOtpResponse> continuation);

    @xe.o_2("auth/verify-otp")
    Object verifyOtp(@xe.a_2 VerifyOtpRequest body, tc.c_2<? super TokenResponse> continuation);

    @xe.o_2("auth/legacy")
    Object loginLegacy(@xe.a_2 LegacyLoginRequest body, tc.c_2<? super TokenResponse> continuation);

    @xe.o_2("auth/google")
    Object loginWithGoogle(@xe.a_2 GoogleLoginRequest body, tc.c_2<? super TokenResponse> continuation);

    /**
     * Reads the current user; updateProfile writes through me/profile and also returns a UserDto.
     */
    @xe.f_2("me")
    Object getMe(tc.c_2<? super UserDto> continuation);

    @xe.o_2("auth/logout")
    Object logout(@xe.a_2 LogoutRequest body, tc.c_2<? super q0_2<pc.a0_2>> continuation);

    @xe.p_2("me/profile")
    Object updateProfile(@xe.a_2 UpdateProfileRequest body, tc.c_2<? super UserDto> continuation);

    @xe.o_2("devices")
    Object registerDevice(@xe.a_2 DeviceRequest body, tc.c_2<? super q0_2<pc.a0_2>> continuation);

    /**
     * Shares its path with deleteDevicePush; only the method annotation and the body tell the two
     * apart.
     */
    @xe.p_2("devices/{installId}/push")
    Object updateDevicePush(
            @xe.s_2("installId") String installId,
            @xe.a_2 PushRegistrationRequest body,
            tc.c_2<? super q0_2<pc.a0_2>> continuation
    );

    @xe.b_2("devices/{installId}/push")
    Object deleteDevicePush(
            @xe.s_2("installId") String installId,
            tc.c_2<? super q0_2<pc.a0_2>> continuation
    );

    /**
     * before and beforeId are sent as separate query values; limit is a primitive int and cannot
     * be left out.
     */
    @xe.f_2("messages")
    Object getMessages(
            @xe.t_2("before") String before,
            @xe.t_2("beforeId") String beforeId,
            @xe.t_2("limit") int limit,
            tc.c_2<? super MessagePageDto> continuation
    );

    @xe.f_2("messages/unread-count")
    Object getUnreadCount(tc.c_2<? super UnreadCountDto> continuation);

    @xe.o_2("messages/read")
    Object markMessagesRead(@xe.a_2 MarkReadRequest body, tc.c_2<? super UnreadCountDto> continuation);

    /**
     * Unlike getMessages, only before and limit are passed; there is no beforeId.
     */
    @xe.f_2("channel")
    Object getChannel(
            @xe.t_2("before") String before,
            @xe.t_2("limit") int limit,
            tc.c_2<? super ChannelPageDto> continuation
    );

    @xe.f_2("plans")
    Object getPlans(tc.c_2<? super List<PlanCardDto>> continuation);

    @xe.f_2("plans/{id}")
    Object getPlanDetail(
            @xe.s_2("id") String id,
            tc.c_2<? super PlanDetailDto> continuation
    );

    /**
     * The same registration path serves four methods (register, update, get, delete); they differ
     * only in method annotation and in whether a body is sent.
     */
    @xe.o_2("plans/{id}/registration")
    Object registerPlan(
            @xe.s_2("id") String id,
            @xe.a_2 RegistrationRequest body,
            tc.c_2<? super RegistrationStatusDto> continuation
    );

    @xe.p_2("plans/{id}/registration")
    Object updatePlanRegistration(
            @xe.s_2("id") String id,
            @xe.a_2 RegistrationRequest body,
            tc.c_2<? super RegistrationStatusDto> continuation
    );

    @xe.f_2("plans/{id}/registration")
    Object getPlanRegistration(
            @xe.s_2("id") String id,
            tc.c_2<? super RegistrationStatusDto> continuation
    );

    @xe.b_2("plans/{id}/registration")
    Object deletePlanRegistration(
            @xe.s_2("id") String id,
            tc.c_2<? super q0_2<pc.a0_2>> continuation
    );

    @xe.f_2("my-plans")
    Object getMyPlans(tc.c_2<? super List<MyPlanDto>> continuation);

    /**
     * The path segment is a group id, not the plan id used under plans/.
     */
    @xe.f_2("my-plans/{groupId}")
    Object getGroupDetail(
            @xe.s_2("groupId") String groupId,
            tc.c_2<? super GroupDetailDto> continuation
    );

    @xe.p_2("my-plans/{groupId}/done")
    Object markPlanDaysDone(
            @xe.s_2("groupId") String groupId,
            @xe.a_2 DoneDaysRequest body,
            tc.c_2<? super q0_2<pc.a0_2>> continuation
    );

    @xe.f_2("content/about")
    Object getAbout(tc.c_2<? super AboutDto> continuation);

    @xe.f_2("content/terms")
    Object getTerms(tc.c_2<? super TermsDto> continuation);

    @xe.f_2("faq")
    Object getFaq(tc.c_2<? super List<FaqItemDto>> continuation);

    @xe.f_2("contact")
    Object getContactPage(tc.c_2<? super ContactPageDto> continuation);

    @xe.o_2("contact")
    Object sendContact(@xe.a_2 ContactSendRequest body, tc.c_2<? super ContactMessageDto> continuation);

    /**
     * Sends no body, unlike markMessagesRead, which takes a MarkReadRequest.
     */
    @xe.o_2("contact/read")
    Object markContactRead(tc.c_2<? super ContactReadDto> continuation);

    @xe.f_2("slides")
    Object getSlides(tc.c_2<? super List<SlideDto>> continuation);

    @xe.f_2("charity/narrations")
    Object getCharityNarrations(tc.c_2<? super List<NarrationDto>> continuation);

    /**
     * version is a boxed Integer so callers may pass null, unlike getAppConfig's int version; the
     * reply is wrapped in q0_2 rather than returned directly.
     */
    @xe.f_2("calendar")
    Object getCalendar(
            @xe.t_2("version") Integer version,
            tc.c_2<? super q0_2<CalendarDto>> continuation
    );

    @xe.f_2("hifz/virtues")
    Object getHifzVirtues(tc.c_2<? super List<NarrationDto>> continuation);

    @xe.f_2("me/history")
    Object getHistory(tc.c_2<? super HistoryDto> continuation);

    @xe.f_2("challenge/{id}")
    Object getChallengeDetail(
            @xe.s_2("id") String id,
            tc.c_2<? super ChallengeResponse> continuation
    );

    @xe.o_2("challenge/{id}/registration")
    Object registerChallenge(
            @xe.s_2("id") String id,
            @xe.a_2 ChallengeRegistrationRequest body,
            tc.c_2<? super ChallengeStatusDto> continuation
    );

    @xe.p_2("challenge/{id}/registration")
    Object updateChallengeRegistration(
            @xe.s_2("id") String id,
            @xe.a_2 ChallengeRegistrationRequest body,
            tc.c_2<? super ChallengeStatusDto> continuation
    );

    @xe.f_2("challenge/{id}/participants")
    Object getChallengeParticipants(
            @xe.s_2("id") String id,
            tc.c_2<? super ChallengeParticipantsDto> continuation
    );

    @xe.b_2("challenge/{id}/registration")
    Object deleteChallengeRegistration(
            @xe.s_2("id") String id,
            tc.c_2<? super q0_2<pc.a0_2>> continuation
    );

    @xe.f_2("library")
    Object getLibrary(tc.c_2<? super List<LibraryInfoDto>> continuation);

    @xe.f_2("app/config")
    Object getAppConfig(
            @xe.t_2("platform") String platform,
            @xe.t_2("version") int version,
            tc.c_2<? super AppConfigResponse> continuation
    );

    /**
     * scope is one path segment shared by getSync and putSync; both return a SyncDto.
     */
    @xe.f_2("sync/{scope}")
    Object getSync(@xe.s_2("scope") String scope, tc.c_2<? super SyncDto> continuation);

    @xe.p_2("sync/{scope}")
    Object putSync(
            @xe.s_2("scope") String scope,
            @xe.a_2 SyncPutRequest body,
            tc.c_2<? super SyncDto> continuation
    );

    @xe.p_2("namaz")
    Object putNamaz(@xe.a_2 NamazPutRequest body, tc.c_2<? super NamazDto> continuation);

    /**
     * If-None-Match carries an entity tag from an earlier download; under HTTP the server may then
     * answer 304 Not Modified without a body, so callers must handle an unchanged, empty reply as
     * well as a fresh file.
     */
    @xe.f_2("library/{key}")
    @xe.w_2
    Object getLibraryFile(
            @xe.s_2("key") String key,
            @xe.i_2("If-None-Match") String ifNoneMatch,
            tc.c_2<? super q0_2<ge.g0_2>> continuation
    );

    /**
     * Same response type as getChallengeDetail, but with no id in the path.
     */
    @xe.f_2("challenge")
    Object getChallenge(tc.c_2<? super ChallengeResponse> continuation);
}
