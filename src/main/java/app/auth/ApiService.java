/*
 * Declares the app's HTTP API for Retrofit: each method maps to a relative path under the
 * configured base URL and ends with a Continuation, so Kotlin callers await it as a suspending
 * call. Methods typed with a plain DTO return the decoded body and throw on a non-2xx status.
 * Methods typed with Response hand back the status, headers and body for the caller to inspect.
 * Path values are URL-encoded into the template, and null query or header arguments are left out
 * of the request.
 */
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface ApiService {

    /**
     * Posts the OTP request body; finishing the login is a separate call to verifyOtp, which is
     * the one that returns tokens.
     */
    @POST("auth/request-otp")
    Object requestOtp(@Body RequestOtpRequest body, Continuation<? super RequestOtpResponse> continuation);

    /**
     * Exchanges the verification body for a TokenResponse; loginLegacy and loginWithGoogle return
     * the same type, so callers can handle tokens the same way whichever route signed in.
     */
    @POST("auth/verify-otp")
    Object verifyOtp(@Body VerifyOtpRequest body, Continuation<? super TokenResponse> continuation);

    @POST("auth/legacy")
    Object loginLegacy(@Body LegacyLoginRequest body, Continuation<? super TokenResponse> continuation);

    @POST("auth/google")
    Object loginWithGoogle(@Body GoogleLoginRequest body, Continuation<? super TokenResponse> continuation);

    /**
     * Reads the current user; updateProfile returns the same UserDto shape, so callers can treat
     * both results alike.
     */
    @GET("me")
    Object getMe(Continuation<? super UserDto> continuation);

    /**
     * Typed as Response<Unit>, so a non-2xx reply comes back as a value carrying its status code
     * instead of an exception, and the empty body maps to Unit.
     */
    @POST("auth/logout")
    Object logout(@Body LogoutRequest body, Continuation<? super Response<Unit>> continuation);

    @PUT("me/profile")
    Object updateProfile(@Body UpdateProfileRequest body, Continuation<? super UserDto> continuation);

    /**
     * Registers this install as a device; the later push calls address it by installId in the
     * path.
     */
    @POST("devices")
    Object registerDevice(@Body DeviceRequest body, Continuation<? super Response<Unit>> continuation);

    /**
     * Sets the push registration for the install. DELETE on the same path removes it, and both
     * calls report only a status through Response<Unit>.
     */
    @PUT("devices/{installId}/push")
    Object updateDevicePush(
            @Path("installId") String installId,
            @Body PushRegistrationRequest body,
            Continuation<? super Response<Unit>> continuation
    );

    @DELETE("devices/{installId}/push")
    Object deleteDevicePush(
            @Path("installId") String installId,
            Continuation<? super Response<Unit>> continuation
    );

    /**
     * Fetches a page of messages. A null before or beforeId drops that parameter from the query,
     * but limit is an int and is always sent; with both null the request is messages?limit=N.
     */
    @GET("messages")
    Object getMessages(
            @Query("before") String before,
            @Query("beforeId") String beforeId,
            @Query("limit") int limit,
            Continuation<? super MessagePageDto> continuation
    );

    @GET("messages/unread-count")
    Object getUnreadCount(Continuation<? super UnreadCountDto> continuation);

    /**
     * Marks messages read and replies with an UnreadCountDto, the same type getUnreadCount
     * returns, so the count can be taken from this reply.
     */
    @POST("messages/read")
    Object markMessagesRead(@Body MarkReadRequest body, Continuation<? super UnreadCountDto> continuation);

    /**
     * Like getMessages but with only a before cursor; a null before is omitted and limit is always
     * sent.
     */
    @GET("channel")
    Object getChannel(
            @Query("before") String before,
            @Query("limit") int limit,
            Continuation<? super ChannelPageDto> continuation
    );

    @GET("plans")
    Object getPlans(Continuation<? super List<PlanCardDto>> continuation);

    @GET("plans/{id}")
    Object getPlanDetail(
            @Path("id") String id,
            Continuation<? super PlanDetailDto> continuation
    );

    /**
     * A plan's registration is one resource at plans/{id}/registration: POST creates it, PUT
     * updates it, GET reads it and DELETE removes it. The first three return
     * RegistrationStatusDto.
     */
    @POST("plans/{id}/registration")
    Object registerPlan(
            @Path("id") String id,
            @Body RegistrationRequest body,
            Continuation<? super RegistrationStatusDto> continuation
    );

    @PUT("plans/{id}/registration")
    Object updatePlanRegistration(
            @Path("id") String id,
            @Body RegistrationRequest body,
            Continuation<? super RegistrationStatusDto> continuation
    );

    @GET("plans/{id}/registration")
    Object getPlanRegistration(
            @Path("id") String id,
            Continuation<? super RegistrationStatusDto> continuation
    );

    /**
     * As with logout, Response<Unit> returns the status instead of throwing on a failed delete.
     */
    @DELETE("plans/{id}/registration")
    Object deletePlanRegistration(
            @Path("id") String id,
            Continuation<? super Response<Unit>> continuation
    );

    @GET("my-plans")
    Object getMyPlans(Continuation<? super List<MyPlanDto>> continuation);

    @GET("my-plans/{groupId}")
    Object getGroupDetail(
            @Path("groupId") String groupId,
            Continuation<? super GroupDetailDto> continuation
    );

    /**
     * Sends the days in DoneDaysRequest for the group named in the path; only the status comes
     * back.
     */
    @PUT("my-plans/{groupId}/done")
    Object markPlanDaysDone(
            @Path("groupId") String groupId,
            @Body DoneDaysRequest body,
            Continuation<? super Response<Unit>> continuation
    );

    /**
     * The content endpoints take no parameters and return their DTO directly, throwing on an error
     * status.
     */
    @GET("content/about")
    Object getAbout(Continuation<? super AboutDto> continuation);

    @GET("content/terms")
    Object getTerms(Continuation<? super TermsDto> continuation);

    @GET("faq")
    Object getFaq(Continuation<? super List<FaqItemDto>> continuation);

    @GET("contact")
    Object getContactPage(Continuation<? super ContactPageDto> continuation);

    /**
     * Posts a contact message and returns it as a ContactMessageDto; markContactRead below posts
     * with no body at all.
     */
    @POST("contact")
    Object sendContact(@Body ContactSendRequest body, Continuation<? super ContactMessageDto> continuation);

    @POST("contact/read")
    Object markContactRead(Continuation<? super ContactReadDto> continuation);

    @GET("slides")
    Object getSlides(Continuation<? super List<SlideDto>> continuation);

    @GET("charity/narrations")
    Object getCharityNarrations(Continuation<? super List<NarrationDto>> continuation);

    /**
     * version is a boxed Integer so callers may pass null, unlike getAppConfig's int version; the
     * reply is wrapped in Response rather than returned directly.
     */
    @GET("calendar")
    Object getCalendar(
            @Query("version") Integer version,
            Continuation<? super Response<CalendarDto>> continuation
    );

    /**
     * Reuses NarrationDto, so both this list and the charity narrations decode into the same item
     * type.
     */
    @GET("hifz/virtues")
    Object getHifzVirtues(Continuation<? super List<NarrationDto>> continuation);

    @GET("me/history")
    Object getHistory(Continuation<? super HistoryDto> continuation);

    /**
     * Challenges follow the plan layout. There is a detail GET by id, a registration resource at
     * challenge/{id}/registration with POST, PUT and DELETE, and a participants list.
     */
    @GET("challenge/{id}")
    Object getChallengeDetail(
            @Path("id") String id,
            Continuation<? super ChallengeResponse> continuation
    );

    @POST("challenge/{id}/registration")
    Object registerChallenge(
            @Path("id") String id,
            @Body ChallengeRegistrationRequest body,
            Continuation<? super ChallengeStatusDto> continuation
    );

    @PUT("challenge/{id}/registration")
    Object updateChallengeRegistration(
            @Path("id") String id,
            @Body ChallengeRegistrationRequest body,
            Continuation<? super ChallengeStatusDto> continuation
    );

    @GET("challenge/{id}/participants")
    Object getChallengeParticipants(
            @Path("id") String id,
            Continuation<? super ChallengeParticipantsDto> continuation
    );

    @DELETE("challenge/{id}/registration")
    Object deleteChallengeRegistration(
            @Path("id") String id,
            Continuation<? super Response<Unit>> continuation
    );

    @GET("library")
    Object getLibrary(Continuation<? super List<LibraryInfoDto>> continuation);

    /**
     * Both query values go out whenever platform is non-null; version is an int, so even 0 is sent
     * as version=0. A null platform leaves only app/config?version=N.
     */
    @GET("app/config")
    Object getAppConfig(
            @Query("platform") String platform,
            @Query("version") int version,
            Continuation<? super AppConfigResponse> continuation
    );

    /**
     * getSync and putSync share the scope path segment, so a read and a write for one scope use
     * the same URL, and both return a SyncDto.
     */
    @GET("sync/{scope}")
    Object getSync(@Path("scope") String scope, Continuation<? super SyncDto> continuation);

    @PUT("sync/{scope}")
    Object putSync(
            @Path("scope") String scope,
            @Body SyncPutRequest body,
            Continuation<? super SyncDto> continuation
    );

    /**
     * Puts a namaz record and replies with a NamazDto.
     */
    @PUT("namaz")
    Object putNamaz(@Body NamazPutRequest body, Continuation<? super NamazDto> continuation);

    @GET("library/{key}")
    @Streaming
    Object getLibraryFile(
            @Path("key") String key,
            @Header("If-None-Match") String ifNoneMatch,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * Same path root as getChallengeDetail but with no id; it returns a ChallengeResponse.
     */
    @GET("challenge")
    Object getChallenge(Continuation<? super ChallengeResponse> continuation);
}
