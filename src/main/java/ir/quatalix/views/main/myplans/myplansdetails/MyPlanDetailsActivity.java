/*
 * Shows one user plan's details. onCreate reads the serialized plan from the intent and computes
 * the elapsed day into the MyPlanDetailsViewModel. It then wires click listeners and LiveData
 * observers, starts loading the registered plan, and fetches the library item when the plan has a
 * chant id. bindPlanDetails fills the status badge, tag, dates, day number, the wish and hadith
 * for the elapsed day, the today marker and the done checkbox from view-model state, and ends by
 * calling updateGoButton. State passes between these methods through the view model. The binding
 * is assigned in onCreate, so every other method depends on it having run.
 */
package ir.quatalix.views.main.myplans.myplansdetails;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import base.BaseActivity;

import ui.ImageLoader;

import ir.quatalix.databinding.ActivityMyPlanDetailsBinding;

import utils.DateUtils;


import delayed.DelayedRunnable;

import format.DateFormatter;

import helper.MessageHelper;

import ir.quatalix.R;
import ir.quatalix.data.local.UserInfoPref;
import ir.quatalix.data.models.HadithModel;
import ir.quatalix.data.models.LibraryDetailsModel;
import ir.quatalix.data.models.RegisteredUserPlanModel;
import ir.quatalix.data.models.UserPlanModel;
import ir.quatalix.data.models.WishModel;
import ir.quatalix.data.repository.GeneralRepository;
import ir.quatalix.data.repository.UserRepository;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import kotlin.jvm.internal.Reflection;

import observe.ValueObserver;

import observers.LiveDataObserver;

import plandetails.MyPlanDetailsViewModel;
import plandetails.PlanActionClickListener;
import plandetails.PlanCallback;
import plandetails.PlanClickListener;
import plandetails.PlanItemListener;
import plandetails.PlanListener;

public final class MyPlanDetailsActivity extends BaseActivity {
    public static final int DEFAULT_INT;
    public ActivityMyPlanDetailsBinding binding;
    /**
     * Holds the view model lazily; getViewModel resolves it on first access.
     */
    public final Lazy viewModelLazy;

    static {
        DEFAULT_INT = 0;
    }

    public MyPlanDetailsActivity() {
        // LazyThreadSafetyMode.NONE adds no locking, so access from more than one thread is
        // unprotected. The inner Koin lookup runs only on the first getViewModel call, with this
        // activity as owner.
        viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ViewModelLazyKt.viewModelForClass(this, Reflection.getOrCreateKotlinClass(MyPlanDetailsViewModel.class), null, this, null, null, null).getValue());
    }

    /**
     * With a plan, shows a loading dialog and asks the user repository for the registered plan. It
     * passes the view model's registeredUserPlan holder, which onCreate observes. Without a plan,
     * it only reveals the day header.
     */
    public final void loadPlanData() {
        if (getViewModel().userPlan != null) {
            String string = getString(R.string.getting_plan_data);
            // Kotlin default-argument call: the mask 990 selects the parameters left at their defaults
            showLoadingDialog(string, true);
            MyPlanDetailsViewModel viewModel = getViewModel();
            UserRepository userRepository = viewModel.userRepository;
            UserPlanModel userPlan = viewModel.userPlan;
            userRepository.getRegisteredUserPlan(userPlan != null ? userPlan.getUserPlanId() : null, viewModel.registeredUserPlan);
        } else {
            // The day header is the only view changed when there is no plan to load.
            getBinding().dayHeader.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the go button label in three tiers. Plan id 5 gets the tool_missed_pray_notebook text.
     * Otherwise a non-null library name fills go_to_x. Otherwise the generic go_to_library text is
     * used.
     */
    public final void updateGoButton() {
        UserPlanModel userPlan = getViewModel().userPlan;
        Long planId;
        int isMissedPrayPlan;
        // planId is a boxed Long, so the null check avoids unboxing null before the comparison
        // with 5.
        if (userPlan != null && (planId = userPlan.getPlanId()) != null && planId.longValue() == 5L) {
            isMissedPrayPlan = 1;
        } else {
            isMissedPrayPlan = 0;
        }
        Button goButton;
        int textRes;
        String string;
        if (isMissedPrayPlan != 0) {
            goButton = getBinding().goButton;
            textRes = R.string.tool_missed_pray_notebook;
            string = getString(textRes);
        } else {
            LibraryDetailsModel libraryDetails = getViewModel().libraryDetails;
            String noName = null;
            // The library name is read twice, once to decide and once to format, so both reads
            // must see the same libraryDetails.
            if ((libraryDetails != null ? libraryDetails.getName() : null) != null) {
                goButton = getBinding().goButton;
                Object[] nameArgs = new Object[1];
                LibraryDetailsModel details = getViewModel().libraryDetails;
                nameArgs[0] = details != null ? details.getName() : noName;
                string = getString(R.string.go_to_x, nameArgs);
            } else {
                goButton = getBinding().goButton;
                textRes = R.string.go_to_library;
                string = getString(textRes);
            }
        }
        goButton.setText(string);
    }

    /**
     * Renders the screen from view-model state. It reads userPlan, planStatus, planDate,
     * dateOffset, elapsedDay, wishes, registeredUserPlan and the two expansion flags. The only
     * value it writes back to the view model is hadith.
     */
    public final void bindPlanDetails() {
        TextView nameView = getBinding().nameTextView;
        UserPlanModel userPlan = getViewModel().userPlan;
        String name;
        // A missing plan or a null name both fall back to the unknown string.
        if (userPlan == null || (name = userPlan.getName()) == null) {
            name = getString(R.string.unknown);
        }
        nameView.setText(name);
        ImageView planImageView = getBinding().planImageView;
        UserPlanModel planForImage = getViewModel().userPlan;
        Long noUserPlanId = null;
        ImageLoader.loadImage(planImageView, planForImage != null ? planForImage.getImageUrl() : null);
        int planStatus = getViewModel().planStatus;
        int trueFlag = 1;
        Drawable background;
        int colorRes;
        // Status values map as follows: 1 to not started with a yellow tint, 2 to active with
        // accepted_color, and 3 to finished with red. Any other value leaves the badge's text,
        // text color and tint as they were.
        if (planStatus != 1) {
            if (planStatus != 2) {
                if (planStatus == 3) {
                    MessageHelper.setTextAndGetBinding(this, R.string.finished, getBinding().statusTextView).statusTextView.setTextColor(ContextCompat.getColor(this, R.color.md_white));
                    background = getBinding().statusTextView.getBackground();
                    colorRes = R.color.md_red500;
                    // SRC_IN keeps the background drawable's shape and replaces its color with the
                    // tint.
                    background.setColorFilter(ContextCompat.getColor(this, colorRes), PorterDuff.Mode.SRC_IN);
                }
            } else {
                MessageHelper.setTextAndGetBinding(this, R.string.active, getBinding().statusTextView).statusTextView.setTextColor(ContextCompat.getColor(this, R.color.md_black));
                background = getBinding().statusTextView.getBackground();
                colorRes = R.color.accepted_color;
                background.setColorFilter(ContextCompat.getColor(this, colorRes), PorterDuff.Mode.SRC_IN);
            }
        } else {
            MessageHelper.setTextAndGetBinding(this, R.string.plan_not_started, getBinding().statusTextView).statusTextView.setTextColor(ContextCompat.getColor(this, R.color.md_black));
            background = getBinding().statusTextView.getBackground();
            colorRes = R.color.md_yellow500;
            background.setColorFilter(ContextCompat.getColor(this, colorRes), PorterDuff.Mode.SRC_IN);
        }
        TextView tagView = getBinding().tagTextView;
        UserPlanModel planForTag = getViewModel().userPlan;
        tagView.setText(planForTag != null ? planForTag.getTagText() : null);
        TextView tagColorView = getBinding().tagTextView;
        UserPlanModel planForTagTextColor = getViewModel().userPlan;
        // -16777216 is the ARGB int for opaque black, used as the tag text color when there is no
        // plan.
        tagColorView.setTextColor(planForTagTextColor != null ? planForTagTextColor.getTagTextColor() : -16777216);
        Drawable tagBackground = getBinding().tagTextView.getBackground();
        UserPlanModel planForTagColor = getViewModel().userPlan;
        // -7829368 is opaque gray (0xFF888888), used as the fallback tag tint.
        tagBackground.setColorFilter(planForTagColor != null ? planForTagColor.getTagColor() : -7829368, PorterDuff.Mode.SRC_IN);
        DateFormatter formatter = DateFormatter.INSTANCE;
        // Formatted up front but shown only for a started plan. The result depends on the view
        // model's planDate and dateOffset.
        String dateText = formatter.format(getViewModel().planDate, getViewModel().dateOffset, null, null);
        UserPlanModel planForStart = getViewModel().userPlan;
        if ((planForStart != null && planForStart.isPlanStarted() ? 1 : 0) != 0) {
            // A started plan shows the formatted plan date, the change-date link and the
            // start-date card.
            getBinding().startDateTextView.setText(dateText);
            getBinding().changeDateTextView.setVisibility(View.VISIBLE);
            getBinding().startDateCardView.setVisibility(View.VISIBLE);
        } else {
            // A plan not yet started shows its scheduled start date inside date_start_plan and
            // hides both date-change controls. A null start date is passed to the formatter as
            // null.
            TextView startDateView = getBinding().startDateTextView;
            Object[] startArgs = new Object[1];
            UserPlanModel plan = getViewModel().userPlan;
            Date startDate;
            Long startTime;
            if (plan != null && (startDate = plan.getStartDate()) != null) {
                startTime = startDate.getTime();
            } else {
                startTime = null;
            }
            startArgs[0] = formatter.format(startTime, 0, null, null);
            startDateView.setText(getString(R.string.date_start_plan, startArgs));
            getBinding().changeDateTextView.setVisibility(View.GONE);
            getBinding().startDateCardView.setVisibility(View.GONE);
        }
        UserPlanModel planForDay = getViewModel().userPlan;
        TextView dayView;
        String dayText;
        if ((planForDay != null && planForDay.isPlanStarted() ? 1 : 0) != 0) {
            dayView = getBinding().currentDayTextView;
            Object[] dayArgs = new Object[1];
            int elapsedDay = getViewModel().elapsedDay;
            String dayName;
            // Negative values show unknown. Values inside the numbers array use its word, and
            // larger ones use the x_th pattern. For example, with a 10-entry array, day 3 shows
            // numbers[3] and day 12 shows x_th filled with 12.
            if (elapsedDay < 0) {
                dayName = getString(R.string.unknown);
            } else if (elapsedDay < getResources().getStringArray(R.array.numbers).length) {
                dayName = getResources().getStringArray(R.array.numbers)[elapsedDay];
            } else {
                dayName = getString(R.string.x_th, String.valueOf(elapsedDay));
            }
            dayArgs[0] = dayName;
            dayText = getString(R.string.day_x_of_plan, dayArgs);
        } else {
            dayView = getBinding().currentDayTextView;
            // Before the plan starts, the day label ignores elapsedDay entirely.
            dayText = getString(R.string.day_before_plan_start);
        }
        dayView.setText(dayText);
        MyPlanDetailsViewModel wishViewModel = getViewModel();
        List<WishModel> wishes = wishViewModel.wishes.getValue();
        Date date;
        // The labeled blocks implement a first-match search. The first wish whose id equals the
        // registered plan's id supplies its assigned time in epoch millis. A null list, no match,
        // or a null registered plan leaves date null, so the label shows unknown.
        assignedDate: {
            noAssignedWish: {
                if (wishes != null) {
                    Iterator<WishModel> iterator = wishes.iterator();
                    WishModel wish;
                    RegisteredUserPlanModel registeredPlan;
                    do {
                        if (!iterator.hasNext()) {
                            break noAssignedWish;
                        }
                        wish = iterator.next();
                        registeredPlan = wishViewModel.registeredUserPlan.getValue();
                    } while ((registeredPlan != null && wish.getId() == registeredPlan.getId() ? 1 : 0) == 0);
                    date = new Date(wish.getWishAssignedTime());
                    break assignedDate;
                }
            }
            // Reached only when the search broke out without a match or there was no wish list.
            date = null;
        }
        if (date != null) {
            getBinding().yourDayTextView.setText(getString(R.string.your_day_x,
                    DateFormatter.INSTANCE.format(Long.valueOf(date.getTime()), 0, "y/M/d", null)));
        } else {
            getBinding().yourDayTextView.setText(getString(R.string.your_day_x, getString(R.string.unknown)));
        }
        MyPlanDetailsViewModel todayViewModel = getViewModel();
        List<WishModel> todayWishes = todayViewModel.wishes.getValue();
        WishModel todayWish;
        // Same search pattern: the first wish whose assignedDay equals elapsedDay is treated as
        // today's wish.
        todayWishFound: {
            noTodayWish: {
                if (todayWishes != null) {
                    Iterator<WishModel> iterator = todayWishes.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break noTodayWish;
                        }
                        todayWish = iterator.next();
                    } while (todayWish.getAssignedDay() != todayViewModel.elapsedDay);
                    break todayWishFound;
                }
            }
            todayWish = null;
        }
        TextView wishNameView = getBinding().wishNameTextView;
        TextView descView;
        String desc;
        if (todayWish != null) {
            wishNameView.setText(todayWish.getName());
            descView = getBinding().wishTextView;
            desc = todayWish.getDesc();
        } else {
            // Without a wish for today, the name view gets the lost_name text and the description
            // gets the hidden text.
            descView = MessageHelper.setTextAndGetBinding(this, R.string.lost_name, wishNameView).wishTextView;
            desc = getString(R.string.hidden);
        }
        descView.setText(desc);
        // Posted to the text view's queue to run 50 ms later, after the text set above. The hadith
        // text gets the same treatment further down with a different integer.
        getBinding().wishTextView.postDelayed(new DelayedRunnable(this, 8), 50L);
        boolean wishExpanded = getViewModel().wishExpanded;
        // Starts at the collapsed limit of 4 and is raised only when the hadith is expanded.
        int hadithMaxLines = 4;
        TextView wishTextView;
        int wishMaxLines;
        // Collapsed text shows at most 4 lines with a more_description label. Expanded text has no
        // line limit and a close label. The flag is read from the view model.
        if (!wishExpanded) {
            wishTextView = MessageHelper.setTextAndGetBinding(this, R.string.more_description, getBinding().wishMoreTextView).wishTextView;
            wishMaxLines = 4;
        } else {
            wishTextView = MessageHelper.setTextAndGetBinding(this, R.string.close, getBinding().wishMoreTextView).wishTextView;
            wishMaxLines = Integer.MAX_VALUE;
        }
        wishTextView.setMaxLines(wishMaxLines);
        UserInfoPref pref = UserInfoPref.INSTANCE;
        UserPlanModel planForHadith = getViewModel().userPlan;
        // Loads the hadithes stored for this plan's id. A missing plan passes a null id.
        Iterable hadithes = pref.getHadithes(planForHadith != null ? planForHadith.getPlanId() : null);
        if (hadithes != null) {
            MyPlanDetailsViewModel hadithViewModel = getViewModel();
            Iterator iterator = hadithes.iterator();
            while (true) {
                Object candidate;
                if (iterator.hasNext()) {
                    candidate = iterator.next();
                    // Ordinals start at 1 and are compared as ordinal - 1, so day 0 takes ordinal
                    // 1 and day 4 takes ordinal 5.
                    if ((((HadithModel) candidate).getOrdinal() - 1 == getViewModel().elapsedDay ? 1 : 0) == 0) {
                        continue;
                    }
                } else {
                    candidate = null;
                }
                // When nothing matches, hadith becomes null. When no hadithes are stored at all,
                // the loop is skipped and the previous hadith is kept.
                hadithViewModel.hadith = (HadithModel) candidate;
                break;
            }
        }
        FrameLayout hadithLayout;
        int hadithVisibility;
        if (getViewModel().hadith != null) {
            HadithModel hadith = getViewModel().hadith;
            if ((hadith != null ? hadith.getHtmlText() : null) != null) {
                TextView hadithTextView = getBinding().hadithTextView;
                HadithModel hadithForText = getViewModel().hadith;
                String htmlText;
                // The empty-string fallback keeps fromHtml from receiving null.
                if (hadithForText == null || (htmlText = hadithForText.getHtmlText()) == null) {
                    htmlText = "";
                }
                // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
                hadithTextView.setText(HtmlCompat.fromHtml(htmlText, 0));
                hadithLayout = getBinding().hadithLayout;
                // 0 and 8 are View.VISIBLE and View.GONE. The hadith panel shows only when a
                // hadith with non-null HTML text exists.
                hadithVisibility = 0;
            } else {
                hadithLayout = getBinding().hadithLayout;
                hadithVisibility = 8;
            }
        } else {
            hadithLayout = getBinding().hadithLayout;
            hadithVisibility = 8;
        }
        hadithLayout.setVisibility(hadithVisibility);
        getBinding().hadithTextView.postDelayed(new DelayedRunnable(this, 9), 50L);
        TextView expandableHadithView;
        if (!getViewModel().hadithExpanded) {
            expandableHadithView = MessageHelper.setTextAndGetBinding(this, R.string.more_description, getBinding().hadithMoreTextView).hadithTextView;
        } else {
            expandableHadithView = MessageHelper.setTextAndGetBinding(this, R.string.close, getBinding().hadithMoreTextView).hadithTextView;
            hadithMaxLines = Integer.MAX_VALUE;
        }
        expandableHadithView.setMaxLines(hadithMaxLines);
        // The today marker appears only when dateOffset is zero or negative and the plan has
        // started.
        if (getViewModel().dateOffset <= 0) {
            UserPlanModel planForToday = getViewModel().userPlan;
            if ((planForToday == null || !planForToday.isPlanStarted() ? 0 : trueFlag) != 0) {
                getBinding().todayTextView.setVisibility(View.VISIBLE);
            } else {
                getBinding().todayTextView.setVisibility(View.GONE);
            }
        } else {
            getBinding().todayTextView.setVisibility(View.GONE);
        }
        CheckBox doneDayCheckbox = getBinding().doneDayCheckbox;
        UserInfoPref donePref = UserInfoPref.INSTANCE;
        UserPlanModel planForDone = getViewModel().userPlan;
        // The checkbox shows the stored done flag for this user plan id and the elapsed day.
        doneDayCheckbox.setChecked(donePref.isThisDayDone(planForDone != null ? planForDone.getUserPlanId() : noUserPlanId, getViewModel().elapsedDay));
        // Called last so the go button label is refreshed alongside the rest of the screen.
        updateGoButton();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_plan_details);
        binding = (ActivityMyPlanDetailsBinding) contentBinding;
        // Without extras, userPlan and elapsedDay keep whatever the view model already holds.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getViewModel().userPlan = (UserPlanModel) extras.getSerializable("userPlanModel");
            UserPlanModel userPlan = getViewModel().userPlan;
            // elapsedDay becomes -1 for a plan not started and 0 for a started plan with no start
            // date. Otherwise it is the count DateUtils.daysBetween gives from the start date to
            // now.
            int started = userPlan != null && userPlan.isPlanStarted() ? 1 : 0;
            MyPlanDetailsViewModel viewModel = getViewModel();
            int elapsedDay;
            if (started != 0) {
                UserPlanModel plan = getViewModel().userPlan;
                if (plan != null) {
                    Date startDate = plan.getStartDate();
                    if (startDate != null) {
                        elapsedDay = DateUtils.daysBetween(startDate, new Date(System.currentTimeMillis()));
                    } else {
                        elapsedDay = 0;
                    }
                } else {
                    elapsedDay = 0;
                }
            } else {
                elapsedDay = -1;
            }
            viewModel.elapsedDay = elapsedDay;
        }
        // Each listener receives this activity and an integer, and the same listener class serves
        // several buttons with different integers.
        getBinding().backButton.setOnClickListener(new PlanActionClickListener(this, 0));
        getBinding().changeDateTextView.setOnClickListener(new PlanListener(this, 0));
        getBinding().startDateCardView.setOnClickListener(new PlanClickListener(this, 0));
        getBinding().wishMoreTextView.setOnClickListener(new PlanItemListener(this, 0));
        getBinding().hadithMoreTextView.setOnClickListener(new PlanActionClickListener(this, 1));
        getBinding().goButton.setOnClickListener(new PlanListener(this, 1));
        getBinding().dayHeader.actionButton.setOnClickListener(new PlanClickListener(this, 1));
        getBinding().editPlanButton.setOnClickListener(new PlanItemListener(this, 1));
        getBinding().dayInfoButton.setOnClickListener(new PlanActionClickListener(this, 2));
        // Observers are registered before loadPlanData, which hands registeredUserPlan to the
        // repository.
        getViewModel().registeredUserPlan.observe(this, new ValueObserver(this, 5));
        getViewModel().wishes.observe(this, new LiveDataObserver(this, 4));
        // The callback must be set before getLibraryItem below, which receives it from the view
        // model.
        getViewModel().libraryItemCallback = new PlanCallback(this);
        loadPlanData();
        if (getViewModel().userPlan != null) {
            UserPlanModel userPlan = getViewModel().userPlan;
            Long noChantId = null;
            // The library item is fetched only when the plan has a chant id.
            if ((userPlan != null ? userPlan.getChantId() : null) != null) {
                MyPlanDetailsViewModel viewModel = getViewModel();
                GeneralRepository generalRepository = viewModel.generalRepository;
                UserPlanModel plan = viewModel.userPlan;
                generalRepository.getLibraryItem(plan != null ? plan.getChantId() : noChantId, viewModel.libraryItemCallback);
            }
        }
    }

    public final ActivityMyPlanDetailsBinding getBinding() {
        return binding;
    }

    public final MyPlanDetailsViewModel getViewModel() {
        return (MyPlanDetailsViewModel) viewModelLazy.getValue();
    }
}
