/*
 * Turns a stored action url into app navigation and into labels for showing that action. Each
 * routing method parses the url again on every call, and the url's authority picks the
 * destination. If the authority is missing or unknown, the scheme decides: http or https opens the
 * web address, and anything else falls back to the messages tab. getActionIntent returns an Intent
 * for in-app links. getPushNotificationActionIntent returns a narrower Intent that mostly opens
 * the messages tab. handleAction starts the destination itself. The media-type helpers look only
 * at the url's file extension. None of these methods cache anything, so setUrl and setName affect
 * every later call.
 */
package ir.quatalix.data.models;

import intents.IntentFactory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import ir.quatalix.R;
import ir.quatalix.data.local.UserInfoPref;
import ir.quatalix.views.main.MainActivity;
import ir.quatalix.views.main.library.librarydetails.LibraryDetailsActivity;
import ir.quatalix.views.main.myplans.wishes.WishListActivity;
import ir.quatalix.views.main.plans.plandetails.PlanDetailsActivity;
import ir.quatalix.views.more.invitation.InvitationActivity;
import ir.quatalix.views.more.settings.SettingActivity;
import ir.quatalix.views.newsletter.NewsLetterActivity;
import ir.quatalix.views.tools.donation.reminder.DonationReminderActivity;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import links.UrlOpener;

/**
 * Serializable, so it can be stored as a field of the Serializable MessageModel.
 */
public final class ActionModel implements Serializable {
    /**
     * Action url; getActionLinkType calls endsWith on it directly, so it must be non-null there.
     */
    private String url;
    /**
     * Optional label; getActionName returns it unchanged whenever it is non-null, including an
     * empty string.
     */
    private String name;

    public ActionModel(String url, String name) {
        this.url = url;
        this.name = name;
    }

    // Default-argument constructor: bit 2 of the mask leaves the name null.
    public ActionModel(String url, String name, int mask, DefaultConstructorMarker marker) {
        this(url, (mask & 2) != 0 ? null : name);
    }

    private final void showToastMessage(Context context, String url) {
        // Shows the url's "message" query parameter as the toast text; only handleAction's toast
        // case calls this.
        Toast.makeText(context, Uri.parse(url).getQueryParameter("message"), 1).show();
    }

    /**
     * Builds an Intent without starting it. Each known authority maps to a fixed screen or tab,
     * and unmatched urls fall through to the scheme check below.
     */
    public final Intent getActionIntent(Context context) {
        Intent intent;
        Uri uri = Uri.parse(this.url);
        String authority = uri.getAuthority();
        if (authority != null) {
            // The authority is matched before the scheme, so a web address whose host is exactly
            // one of these names takes that case instead of the web branch.
            switch (authority) {
                case "setting":
                    intent = new Intent(context, SettingActivity.class);
                    // Every explicit target gets the same two launch flags, either through
                    // addFlags or as the last two arguments to IntentFactory.create.
                    intent.addFlags(268435456);
                    intent.addFlags(67108864);
                    return intent;
                case "wish_list":
                    intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                    // wish_list opens the same messages tab as the messages case, not the wish
                    // list screen that handleAction opens.
                    intent.putExtra("defaultTab", R.id.navigation_messages);
                    return intent;
                case "donation_reminder":
                    intent = new Intent(context, DonationReminderActivity.class);
                    intent.addFlags(268435456);
                    intent.addFlags(67108864);
                    return intent;
                case "plans":
                    String idParameter = uri.getQueryParameter("id");
                    // A missing or empty id opens the plans tab. Otherwise the details screen
                    // opens, for example "?id=42" puts the boxed Long 42 under "planId". A
                    // non-numeric id such as "abc" makes Long.parseLong throw
                    // NumberFormatException out of this method.
                    if (idParameter == null || idParameter.length() == 0) {
                        intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                        intent.putExtra("defaultTab", R.id.navigation_plans);
                    } else {
                        intent = IntentFactory.create(context, PlanDetailsActivity.class, 268435456, 67108864);
                        String planIdText = uri.getQueryParameter("id");
                        Long planId = planIdText != null ? Long.valueOf(Long.parseLong(planIdText)) : null;
                        intent.putExtra("planId", planId);
                    }
                    return intent;
                case "more":
                    intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                    intent.putExtra("defaultTab", R.id.navigation_more);
                    return intent;
                case "my_plans":
                    intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                    intent.putExtra("defaultTab", R.id.navigation_my_plans);
                    return intent;
                case "messages":
                    intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                    intent.putExtra("defaultTab", R.id.navigation_messages);
                    return intent;
                case "toast":
                    // toast and no_action both return the main screen with no defaultTab extra;
                    // the toast text is only shown by handleAction.
                    return IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                case "no_action":
                    return IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                case "savior_pray":
                    intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                    intent.putExtra("defaultTab", R.id.navigation_plans);
                    // The plans tab plus an isSaviorPray flag for MainActivity to read.
                    intent.putExtra("isSaviorPray", true);
                    return intent;
                case "invitation":
                    intent = new Intent(context, InvitationActivity.class);
                    intent.addFlags(268435456);
                    intent.addFlags(67108864);
                    return intent;
                case "channel":
                    intent = new Intent(context, MainActivity.class);
                    // channel marks the main screen with isChannel instead of choosing a tab.
                    intent.putExtra("isChannel", true);
                    intent.addFlags(268435456);
                    intent.addFlags(67108864);
                    return intent;
                case "rate":
                    // rate hands the whole original uri to a VIEW intent, so whichever app handles
                    // that uri opens it.
                    intent = new Intent("android.intent.action.VIEW");
                    intent.addFlags(268435456);
                    intent.addFlags(67108864);
                    intent.setData(uri);
                    return intent;
                case "library":
                    String itemIdParameter = uri.getQueryParameter("itemId");
                    // Same pattern as plans, but it reads the itemId parameter and stores the
                    // parsed value under the extra key "id".
                    if (itemIdParameter == null || itemIdParameter.length() == 0) {
                        intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                        intent.putExtra("defaultTab", R.id.navigation_library);
                    } else {
                        intent = IntentFactory.create(context, LibraryDetailsActivity.class, 268435456, 67108864);
                        String itemIdText = uri.getQueryParameter("itemId");
                        Long itemId = itemIdText != null ? Long.valueOf(Long.parseLong(itemIdText)) : null;
                        intent.putExtra("id", itemId);
                    }
                    return intent;
            }
        }
        // Reached when the authority is null or matched no case; only http and https urls become a
        // VIEW intent here.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            String uriString = uri.toString();
            // Substitutes UserInfoPref's simple formatted number for every "{mobile}" in the url
            // text, for example "...?m={mobile}" becomes "...?m=" followed by that number.
            if (uriString.contains("{mobile}")) {
                String template = uri.toString();
                uri = Uri.parse(template.replace("{mobile}", UserInfoPref.INSTANCE.getSimpleFormattedNumber()));
            }
            intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(268435456);
            intent.addFlags(67108864);
            intent.setData(uri);
            return intent;
        }
        // Any other scheme, or a url with no scheme, ends on the messages tab, the same target
        // getDefaultActionIntent builds.
        intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
        intent.putExtra("defaultTab", R.id.navigation_messages);
        return intent;
    }

    public final int getActionLinkType() {
        // Case-sensitive extension check. For example "a.mp3" gives 1, "a.mkv" gives 2, and
        // "a.MP3" or "a.html" gives 0.
        return (this.url.endsWith(".mp3") || this.url.endsWith(".wav") || this.url.endsWith(".ogg")) ? 1 : (this.url.endsWith(".mp4") || this.url.endsWith(".mkv") || this.url.endsWith(".3gp") || this.url.endsWith(".avi")) ? 2 : 0;
    }

    /**
     * Maps the link type to a button label: 1 gives the sound string, 2 the video string, and 0 or
     * any other value the show string.
     */
    public final String getActionLinkTypeName(Context context) {
        String typeName;
        int actionLinkType = getActionLinkType();
        if (actionLinkType != 0) {
            if (actionLinkType == 1) {
                typeName = context.getString(R.string.multimedia_sound);
            } else if (actionLinkType != 2) {
                typeName = context.getResources().getString(R.string.show);
            } else {
                typeName = context.getString(R.string.multimedia_video);
            }
        } else {
            typeName = context.getResources().getString(R.string.show);
        }
        return typeName;
    }

    /**
     * A non-null name always wins. Otherwise the label follows the link type, with type 1 giving
     * the sound-sent text, type 2 the video-sent text, and the show string for everything else.
     */
    public final String getActionName(Context context) {
        String actionName;
        int actionLinkType = getActionLinkType();
        String name = this.name;
        if (name != null) {
            return name;
        } else if (actionLinkType != 0) {
            if (actionLinkType == 1) {
                actionName = context.getString(R.string.sound_sent_from_app);
            } else if (actionLinkType != 2) {
                actionName = context.getResources().getString(R.string.show);
            } else {
                actionName = context.getString(R.string.video_sent_from_app);
            }
            return actionName;
        }
        actionName = context.getResources().getString(R.string.show);
        return actionName;
    }

    /**
     * Built with new Intent and addFlags, but equivalent to getActionIntent's final fallback: the
     * main screen on the messages tab.
     */
    public final Intent getDefaultActionIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(268435456);
        intent.addFlags(67108864);
        intent.putExtra("defaultTab", R.id.navigation_messages);
        return intent;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Notification variant; it never checks the scheme, so web urls and unknown authorities both
     * end on the messages tab.
     */
    public final Intent getPushNotificationActionIntent(Context context) {
        Intent intent;
        String authority = Uri.parse(this.url).getAuthority();
        if (authority != null) {
            switch (authority) {
                case "setting":
                    intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                    intent.putExtra("defaultTab", R.id.navigation_messages);
                    return intent;
                case "wish_list":
                    intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                    intent.putExtra("defaultTab", R.id.navigation_messages);
                    return intent;
                case "donation_reminder":
                    // donation_reminder is the only case that opens the plans tab.
                    intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                    intent.putExtra("defaultTab", R.id.navigation_plans);
                    return intent;
                case "plans":
                    intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                    intent.putExtra("defaultTab", R.id.navigation_messages);
                    return intent;
                case "more":
                    intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                    intent.putExtra("defaultTab", R.id.navigation_messages);
                    return intent;
                case "my_plans":
                    intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                    intent.putExtra("defaultTab", R.id.navigation_messages);
                    return intent;
                case "no_action":
                    // no_action breaks out to the shared fallback below, which also opens the
                    // messages tab.
                    break;
                case "invitation":
                    intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                    intent.putExtra("defaultTab", R.id.navigation_messages);
                    return intent;
                case "channel":
                    // channel builds the same isChannel intent as getActionIntent.
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra("isChannel", true);
                    intent.addFlags(268435456);
                    intent.addFlags(67108864);
                    return intent;
                case "rate":
                    intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                    intent.putExtra("defaultTab", R.id.navigation_messages);
                    return intent;
                case "library":
                    intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
                    intent.putExtra("defaultTab", R.id.navigation_messages);
                    return intent;
            }
        }
        intent = IntentFactory.create(context, MainActivity.class, 268435456, 67108864);
        intent.putExtra("defaultTab", R.id.navigation_messages);
        return intent;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Starts the destination directly instead of returning an Intent, and some targets here differ
     * from getActionIntent's. Example: toast only shows a message, and no_action does nothing.
     */
    public final void handleAction(Context context) {
        Uri uri = Uri.parse(this.url);
        String authority = uri.getAuthority();
        if (authority != null) {
            switch (authority) {
                case "more":
                    MainActivity.Companion.start(context, true, R.id.navigation_more);
                    return;
                case "toast":
                    showToastMessage(context, this.url);
                    return;
                case "my_plans":
                    MainActivity.Companion.start(context, true, R.id.navigation_my_plans);
                    return;
                case "wish_list":
                    String planIdParameter = uri.getQueryParameter("planId");
                    // A missing planId becomes 0L; a non-numeric value throws
                    // NumberFormatException before anything is started.
                    long planId = planIdParameter != null ? Long.parseLong(planIdParameter) : 0L;
                    String groupNumberParameter = uri.getQueryParameter("groupNumber");
                    // The group number is parsed but not passed on.
                    if (groupNumberParameter != null) {
                        Long.parseLong(groupNumberParameter);
                    }
                    Intent intent = new Intent(context, WishListActivity.class);
                    intent.putExtra("planId", planId);
                    context.startActivity(intent);
                    return;
                case "plans":
                    String idParameter = uri.getQueryParameter("id");
                    // Same id rule as getActionIntent, but a details id is put in an Intent built
                    // without the launch flags.
                    if (idParameter == null || idParameter.length() == 0) {
                        MainActivity.Companion.start(context, true, R.id.navigation_plans);
                        return;
                    }
                    String planIdText = uri.getQueryParameter("id");
                    Long detailsPlanId = planIdText != null ? Long.valueOf(Long.parseLong(planIdText)) : null;
                    Intent intent2 = new Intent(context, PlanDetailsActivity.class);
                    intent2.putExtra("planId", detailsPlanId);
                    context.startActivity(intent2);
                    return;
                case "library":
                    String itemIdParameter = uri.getQueryParameter("itemId");
                    if (itemIdParameter != null && itemIdParameter.length() != 0) {
                        // No details screen is opened for the item; the library tab is shown.
                    }
                    // The library case always opens the library tab, whether or not itemId is set.
                    MainActivity.Companion.start(context, true, R.id.navigation_library);
                    return;
                case "messages":
                    MainActivity.Companion.start(context, true, R.id.navigation_messages);
                    return;
                case "rate":
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.addFlags(268435456);
                    intent3.addFlags(67108864);
                    intent3.setData(uri);
                    context.startActivity(intent3);
                    return;
                case "donation_reminder":
                    // These screens are started with plain intents, without the two launch flags.
                    context.startActivity(new Intent(context, DonationReminderActivity.class));
                    return;
                case "no_action":
                    return;
                case "setting":
                    context.startActivity(new Intent(context, SettingActivity.class));
                    return;
                case "invitation":
                    context.startActivity(new Intent(context, InvitationActivity.class));
                    return;
                case "channel":
                    // channel opens NewsLetterActivity here, while getActionIntent opens
                    // MainActivity with isChannel.
                    NewsLetterActivity.Companion.start(context);
                    return;
            }
        }
        // An unmatched url that is not http or https opens the messages tab.
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            MainActivity.Companion.start(context, true, R.id.navigation_messages);
            return;
        }
        String uriString = uri.toString();
        if (uriString.contains("{mobile}")) {
            String template = uri.toString();
            uri = Uri.parse(template.replace("{mobile}", UserInfoPref.INSTANCE.getSimpleFormattedNumber()));
        }
        String finalUrl = uri.toString();
        // Web urls, after any {mobile} substitution, go to UrlOpener.open instead of a VIEW
        // intent.
        UrlOpener.open(context, finalUrl);
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
