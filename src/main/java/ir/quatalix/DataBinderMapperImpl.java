/*
 * Resolves Android layout resource ids to data-binding classes for 38 layouts. A static table
 * turns each R.layout id into a local id from 1 to 38. getDataBinder switches on that local id,
 * checks that the root view's tag is the exact "layout/<name>_0" string for that layout, and
 * constructs the matching binding from the component and view. getLayoutId works the other way,
 * from such a tag back to an R.layout id through reflection, and convertBrIdToString names three
 * BR variable ids. The table is filled in the static initializer, so it is complete before any
 * method reads it.
 */
package ir.quatalix;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.quatalix.databinding.ActivityForceAndOptionalUpdateBinding;
import ir.quatalix.databinding.ActivityLibraryDetailsBinding2;
import ir.quatalix.databinding.ActivityMoreAboutBinding2;
import ir.quatalix.databinding.ActivityMoreAccountBinding2;
import ir.quatalix.databinding.ActivityMoreContactUsBinding;
import ir.quatalix.databinding.ActivityMoreFaqBinding;
import ir.quatalix.databinding.ActivityMoreInvitationBinding;
import ir.quatalix.databinding.ActivityMoreSettingBinding;
import ir.quatalix.databinding.ActivityMyPlanDetailsBinding;
import ir.quatalix.databinding.ActivityNewWishBinding2;
import ir.quatalix.databinding.ActivityNewsLetterBinding;
import ir.quatalix.databinding.ActivityPlanDetailsBinding;
import ir.quatalix.databinding.ActivitySplashBinding;
import ir.quatalix.databinding.ActivityToolDonationSettingBinding2;
import ir.quatalix.databinding.ActivityToolboxBinding2;
import ir.quatalix.databinding.ActivityToolsDonationReminderBinding;
import ir.quatalix.databinding.ActivityToolsMissedPraysBinding2;
import ir.quatalix.databinding.ActivityWishListBinding;
import ir.quatalix.databinding.FragmentAuthInvitationBinding;
import ir.quatalix.databinding.FragmentAuthMobileNumberBinding;
import ir.quatalix.databinding.FragmentAuthRegisterBinding;
import ir.quatalix.databinding.FragmentAuthVerificationCodeBinding;
import ir.quatalix.databinding.FragmentBottomSheetItemSelectorBinding;
import ir.quatalix.databinding.FragmentIntroBinding;
import ir.quatalix.databinding.FragmentMainLibraryBinding;
import ir.quatalix.databinding.FragmentMainMessagesBinding;
import ir.quatalix.databinding.FragmentMainMoreBinding;
import ir.quatalix.databinding.FragmentMainMyPlansBinding;
import ir.quatalix.databinding.FragmentMainPlansBinding;
import ir.quatalix.databinding.ItemLibraryBinding;
import ir.quatalix.databinding.ItemMenuBottomSheetBinding;
import ir.quatalix.databinding.ItemMessageBinding;
import ir.quatalix.databinding.ItemMessageMultimediaBinding;
import ir.quatalix.databinding.ItemMyPlanBinding;
import ir.quatalix.databinding.ItemPlanBinding;
import ir.quatalix.databinding.ItemSlideBinding;
import ir.quatalix.databinding.ItemWishBinding;
import ir.quatalix.databinding.LayoutNoInternetBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 38 with no gaps and no zero. SparseIntArray.get returns 0 for a
   * missing key, so 0 is kept to mean the layout id is not in this table. A new layout needs a new
   * unused number here, a put in the static block and a case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYFORCEANDOPTIONALUPDATE = 1;

  private static final int LAYOUT_ACTIVITYLIBRARYDETAILS = 2;

  private static final int LAYOUT_ACTIVITYMOREABOUT = 3;

  private static final int LAYOUT_ACTIVITYMOREACCOUNT = 4;

  private static final int LAYOUT_ACTIVITYMORECONTACTUS = 5;

  private static final int LAYOUT_ACTIVITYMOREFAQ = 6;

  private static final int LAYOUT_ACTIVITYMOREINVITATION = 7;

  private static final int LAYOUT_ACTIVITYMORESETTING = 8;

  private static final int LAYOUT_ACTIVITYMYPLANDETAILS = 9;

  private static final int LAYOUT_ACTIVITYNEWWISH = 10;

  private static final int LAYOUT_ACTIVITYNEWSLETTER = 11;

  private static final int LAYOUT_ACTIVITYPLANDETAILS = 12;

  private static final int LAYOUT_ACTIVITYSPLASH = 13;

  private static final int LAYOUT_ACTIVITYTOOLDONATIONSETTING = 14;

  private static final int LAYOUT_ACTIVITYTOOLBOX = 15;

  private static final int LAYOUT_ACTIVITYTOOLSDONATIONREMINDER = 16;

  private static final int LAYOUT_ACTIVITYTOOLSMISSEDPRAYS = 17;

  private static final int LAYOUT_ACTIVITYWISHLIST = 18;

  private static final int LAYOUT_FRAGMENTAUTHINVITATION = 19;

  private static final int LAYOUT_FRAGMENTAUTHMOBILENUMBER = 20;

  private static final int LAYOUT_FRAGMENTAUTHREGISTER = 21;

  private static final int LAYOUT_FRAGMENTAUTHVERIFICATIONCODE = 22;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETITEMSELECTOR = 23;

  private static final int LAYOUT_FRAGMENTINTRO = 24;

  private static final int LAYOUT_FRAGMENTMAINLIBRARY = 25;

  private static final int LAYOUT_FRAGMENTMAINMESSAGES = 26;

  private static final int LAYOUT_FRAGMENTMAINMORE = 27;

  private static final int LAYOUT_FRAGMENTMAINMYPLANS = 28;

  private static final int LAYOUT_FRAGMENTMAINPLANS = 29;

  private static final int LAYOUT_ITEMLIBRARY = 30;

  private static final int LAYOUT_ITEMMENUBOTTOMSHEET = 31;

  private static final int LAYOUT_ITEMMESSAGE = 32;

  private static final int LAYOUT_ITEMMESSAGEMULTIMEDIA = 33;

  private static final int LAYOUT_ITEMMYPLAN = 34;

  private static final int LAYOUT_ITEMPLAN = 35;

  private static final int LAYOUT_ITEMSLIDE = 36;

  private static final int LAYOUT_ITEMWISH = 37;

  private static final int LAYOUT_LAYOUTNOINTERNET = 38;

  /**
   * Keyed by R.layout id and valued by the local ids above; 38 is only the starting capacity and
   * equals the entry count. It is public and mutable, but in the shown code it is written only in
   * the static block, and every reader treats a value above 0 as a hit.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Each put pairs one R.layout field with its own local id. A repeated layout id would
    // overwrite the earlier value, and a repeated local id would send two layouts into the same
    // switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_force_and_optional_update, LAYOUT_ACTIVITYFORCEANDOPTIONALUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_library_details, LAYOUT_ACTIVITYLIBRARYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_about, LAYOUT_ACTIVITYMOREABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_account, LAYOUT_ACTIVITYMOREACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_contact_us, LAYOUT_ACTIVITYMORECONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_faq, LAYOUT_ACTIVITYMOREFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_invitation, LAYOUT_ACTIVITYMOREINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_setting, LAYOUT_ACTIVITYMORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_plan_details, LAYOUT_ACTIVITYMYPLANDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_wish, LAYOUT_ACTIVITYNEWWISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_letter, LAYOUT_ACTIVITYNEWSLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_details, LAYOUT_ACTIVITYPLANDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_donation_setting, LAYOUT_ACTIVITYTOOLDONATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_toolbox, LAYOUT_ACTIVITYTOOLBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tools_donation_reminder, LAYOUT_ACTIVITYTOOLSDONATIONREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tools_missed_prays, LAYOUT_ACTIVITYTOOLSMISSEDPRAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wish_list, LAYOUT_ACTIVITYWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_invitation, LAYOUT_FRAGMENTAUTHINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_mobile_number, LAYOUT_FRAGMENTAUTHMOBILENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_register, LAYOUT_FRAGMENTAUTHREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_verification_code, LAYOUT_FRAGMENTAUTHVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_item_selector, LAYOUT_FRAGMENTBOTTOMSHEETITEMSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_library, LAYOUT_FRAGMENTMAINLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_messages, LAYOUT_FRAGMENTMAINMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_more, LAYOUT_FRAGMENTMAINMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_my_plans, LAYOUT_FRAGMENTMAINMYPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_plans, LAYOUT_FRAGMENTMAINPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_library, LAYOUT_ITEMLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_bottom_sheet, LAYOUT_ITEMMENUBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_multimedia, LAYOUT_ITEMMESSAGEMULTIMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_plan, LAYOUT_ITEMMYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan, LAYOUT_ITEMPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_slide, LAYOUT_ITEMSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wish, LAYOUT_ITEMWISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_internet, LAYOUT_LAYOUTNOINTERNET);
  }

  /**
   * Returns the mappers paired with this one: the base adapters mapper would be the single entry,
   * but its library is not on the build, so the fresh list each call builds stays empty.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 only sizes the backing array; nothing is added, so the returned list has size 0.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters' mapper (androidx.databinding:databinding-adapters) is not on the build.
    return result;
  }

  /**
   * Builds the binding for a single-root layout. It translates layoutId through the table,
   * requires a tag on the root view, then takes the case for that local id and requires the tag to
   * be that layout's exact tag string. An id that is not in the table returns null instead of
   * throwing, while an id that is in the table always throws when the tag is missing or wrong.
   * Example: R.layout.item_plan maps to 35, the tag must equal "layout/item_plan_0", and a new
   * ItemPlanBinding is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A layoutId that was never put in the static block yields 0 here and goes straight to the
    // null return, and the view's tag is never read in that case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be in the table, so untagged views of
      // layouts outside the table never reach this throw.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag raises a RuntimeException instead of returning null, so a view inflated
        // without its binding tag fails at this point.
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 38 has a case, and every case either returns or throws, so no
      // value above 0 from the table reaches the null return below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFORCEANDOPTIONALUPDATE: {
          // equals is called on the literal with the tag as argument, so a tag that is not a
          // String fails the comparison and leads to the throw, with no cast needed.
          if("layout/activity_force_and_optional_update_0".equals(tag)) {
            return new ActivityForceAndOptionalUpdateBinding(component, view);
          }
          // Intrinsics.stringPlus appends the tag's string form, so the message shows whatever tag
          // arrived, for example "Received: layout/item_plan_0" if a plan item's view came with
          // this layout id.
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_force_and_optional_update is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLIBRARYDETAILS: {
          if("layout/activity_library_details_0".equals(tag)) {
            // The class built here has a 2 suffix, while the layout name, tag and local id do not.
            // Only this case ties the tag text to the class, so a rename on either side means
            // editing this pair.
            return new ActivityLibraryDetailsBinding2(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_library_details is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMOREABOUT: {
          if("layout/activity_more_about_0".equals(tag)) {
            return new ActivityMoreAboutBinding2(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_more_about is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMOREACCOUNT: {
          if("layout/activity_more_account_0".equals(tag)) {
            return new ActivityMoreAccountBinding2(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_more_account is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMORECONTACTUS: {
          if("layout/activity_more_contact_us_0".equals(tag)) {
            return new ActivityMoreContactUsBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_more_contact_us is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMOREFAQ: {
          if("layout/activity_more_faq_0".equals(tag)) {
            return new ActivityMoreFaqBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_more_faq is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMOREINVITATION: {
          if("layout/activity_more_invitation_0".equals(tag)) {
            return new ActivityMoreInvitationBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_more_invitation is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMORESETTING: {
          if("layout/activity_more_setting_0".equals(tag)) {
            return new ActivityMoreSettingBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_more_setting is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMYPLANDETAILS: {
          if("layout/activity_my_plan_details_0".equals(tag)) {
            return new ActivityMyPlanDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_my_plan_details is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYNEWWISH: {
          if("layout/activity_new_wish_0".equals(tag)) {
            return new ActivityNewWishBinding2(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_new_wish is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYNEWSLETTER: {
          if("layout/activity_news_letter_0".equals(tag)) {
            return new ActivityNewsLetterBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_news_letter is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPLANDETAILS: {
          if("layout/activity_plan_details_0".equals(tag)) {
            return new ActivityPlanDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_plan_details is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_splash is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTOOLDONATIONSETTING: {
          if("layout/activity_tool_donation_setting_0".equals(tag)) {
            return new ActivityToolDonationSettingBinding2(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_tool_donation_setting is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTOOLBOX: {
          if("layout/activity_toolbox_0".equals(tag)) {
            return new ActivityToolboxBinding2(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_toolbox is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTOOLSDONATIONREMINDER: {
          if("layout/activity_tools_donation_reminder_0".equals(tag)) {
            return new ActivityToolsDonationReminderBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_tools_donation_reminder is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTOOLSMISSEDPRAYS: {
          if("layout/activity_tools_missed_prays_0".equals(tag)) {
            return new ActivityToolsMissedPraysBinding2(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_tools_missed_prays is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYWISHLIST: {
          if("layout/activity_wish_list_0".equals(tag)) {
            return new ActivityWishListBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_wish_list is invalid. Received: ", tag));
        }
        // Fragment and item layouts get the same check as activities, and nothing in this method
        // depends on which kind of screen a layout belongs to.
        case  LAYOUT_FRAGMENTAUTHINVITATION: {
          if("layout/fragment_auth_invitation_0".equals(tag)) {
            return new FragmentAuthInvitationBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_auth_invitation is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTAUTHMOBILENUMBER: {
          if("layout/fragment_auth_mobile_number_0".equals(tag)) {
            return new FragmentAuthMobileNumberBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_auth_mobile_number is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTAUTHREGISTER: {
          if("layout/fragment_auth_register_0".equals(tag)) {
            return new FragmentAuthRegisterBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_auth_register is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTAUTHVERIFICATIONCODE: {
          if("layout/fragment_auth_verification_code_0".equals(tag)) {
            return new FragmentAuthVerificationCodeBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_auth_verification_code is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETITEMSELECTOR: {
          if("layout/fragment_bottom_sheet_item_selector_0".equals(tag)) {
            return new FragmentBottomSheetItemSelectorBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_bottom_sheet_item_selector is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if("layout/fragment_intro_0".equals(tag)) {
            return new FragmentIntroBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_intro is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMAINLIBRARY: {
          if("layout/fragment_main_library_0".equals(tag)) {
            return new FragmentMainLibraryBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_main_library is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMAINMESSAGES: {
          if("layout/fragment_main_messages_0".equals(tag)) {
            return new FragmentMainMessagesBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_main_messages is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMAINMORE: {
          if("layout/fragment_main_more_0".equals(tag)) {
            return new FragmentMainMoreBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_main_more is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMAINMYPLANS: {
          if("layout/fragment_main_my_plans_0".equals(tag)) {
            return new FragmentMainMyPlansBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_main_my_plans is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMAINPLANS: {
          if("layout/fragment_main_plans_0".equals(tag)) {
            return new FragmentMainPlansBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_main_plans is invalid. Received: ", tag));
        }
        // Each call constructs a new binding object for the given view; keeping and reusing it is
        // left to the caller.
        case  LAYOUT_ITEMLIBRARY: {
          if("layout/item_library_0".equals(tag)) {
            return new ItemLibraryBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_library is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMMENUBOTTOMSHEET: {
          if("layout/item_menu_bottom_sheet_0".equals(tag)) {
            return new ItemMenuBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_menu_bottom_sheet is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMMESSAGE: {
          if("layout/item_message_0".equals(tag)) {
            return new ItemMessageBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_message is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMMESSAGEMULTIMEDIA: {
          if("layout/item_message_multimedia_0".equals(tag)) {
            return new ItemMessageMultimediaBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_message_multimedia is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMMYPLAN: {
          if("layout/item_my_plan_0".equals(tag)) {
            return new ItemMyPlanBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_my_plan is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMPLAN: {
          if("layout/item_plan_0".equals(tag)) {
            return new ItemPlanBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_plan is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMSLIDE: {
          if("layout/item_slide_0".equals(tag)) {
            return new ItemSlideBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_slide is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMWISH: {
          if("layout/item_wish_0".equals(tag)) {
            return new ItemWishBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_wish is invalid. Received: ", tag));
        }
        // The last case uses the highest local id, 38. A layout added after it gets 39, a put in
        // the static block and a case of its own.
        case  LAYOUT_LAYOUTNOINTERNET: {
          if("layout/layout_no_internet_0".equals(tag)) {
            return new LayoutNoInternetBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_no_internet is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the table lookup gave 0, since every case above returns or throws.
    return null;
  }

  /**
   * The multi-root overload returns null for a null or empty array. For an id in the table it
   * checks only that the first view has a tag, then still returns null, because it has no
   * per-layout cases. For all 38 layouts, a binding comes only from the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on views[0] throws just as in the single-view overload. A tag that is present
      // is not compared with any string, and the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /** The layout id of a "layout/<name>_0" tag of this table, or 0 for any other tag. */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for null and for any tag that lacks the "layout/" prefix or the "_0" suffix. A tag
    // that passes both checks is at least 9 characters long, so the substring bounds below can
    // never go negative.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // substring(7, length - 2) drops the 7-character prefix and the 2-character suffix, so
      // "layout/item_plan_0" becomes "item_plan". getField looks up the public static field of
      // that name on R.layout, and getInt(null) reads it because a static field needs no instance.
      // The tag "layout/_0" gives an empty name, whose lookup throws and is caught below.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // R.layout can have a field for a layout that is not in this table. This second lookup turns
      // those into 0, so only the 38 mapped layouts ever return a non-zero id.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException and IllegalAccessException are both ReflectiveOperationException, so
      // a tag that names no R.layout field gives 0.
      return 0;
    }
  }

  /** The name of a data variable id of BR, or null for an unknown id. */
  @Override
  public String convertBrIdToString(int localId) {
    // Java case labels must be constant expressions, so this switch compiles only while BR._all,
    // BR.viewModel and BR.vm are distinct compile-time int constants.
    switch (localId) {
      case BR._all: return "_all";
      case BR.viewModel: return "viewModel";
      case BR.vm: return "vm";
      // Any id other than these three gives null.
      default: return null;
    }
  }
}
