/*
 * Shows one plan together with the current user's registration status. Each onResume calls
 * loadPlanDetails, which clears the user-specific state, shows a loading dialog and has the
 * repository fill the planDetails live data observed in onCreate. The registration outcome lives
 * in the view model's integer state, 0 to 4. updateRegistrationState derives it from userPlan, the
 * status of registeredUserPlan and the plan level, and bindStatus turns it into the tag, message,
 * two text sections, buttons and expand toggles. bindPlan draws the plan header; both bind methods
 * read only view-model fields, so they reflect whatever those fields and state hold when called.
 */
package ir.quatalix.views.main.plans.plandetails;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

import ir.quatalix.databinding.ActivityPlanDetailsBinding;


import ir.quatalix.R;
import ir.quatalix.data.local.AppPref;
import ir.quatalix.data.local.UserInfoPref;
import ir.quatalix.data.models.PlanDetailsModel;
import ir.quatalix.data.models.PlanModel;
import ir.quatalix.data.models.RegisteredUserPlanModel;
import ir.quatalix.data.models.UserPlanModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import plans.PlanDetailsViewModel;
import plans.PlanClickListener;
import plans.PlanObserver;

import ui.ClickListener;
import ui.ImageLoader;
import ui.TextViewUtils;

import actions.RegisterClickListener;

import base.BaseActivity;

import observers.DataObserver;
import observers.StatusObserver;

import listeners.ExpandClickListener;

import handlers.StatusObserver2;

import text.MessageBuilder;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;

public final class PlanDetailsActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ViewModelLazyKt.viewModelForClass(this, Reflection.getOrCreateKotlinClass(PlanDetailsViewModel.class), null, this, null, null, null).getValue());
    public ActivityPlanDetailsBinding binding;

    /**
     * Every plan field falls back to null text or a fixed colour when the view model has no plan,
     * so this can run before details arrive without failing.
     */
    public final void bindPlan() {
        String str;
        ImageView imageView = getBinding().planImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.planImageView");
        PlanModel planModel = getViewModel().plan;
        ImageLoader.loadImage(imageView, planModel == null ? null : planModel.getImageUrl());
        TextView textView2 = getBinding().userLevelTextView;
        // The level string is formatted with the stored user level rather than anything from the
        // plan, so it is filled even when plan is null.
        textView2.setText(getString(R.string.your_level_x, Integer.valueOf(UserInfoPref.INSTANCE.getUserLevel())));
        TextView textView3 = getBinding().planTagTextView;
        PlanModel planModel2 = getViewModel().plan;
        textView3.setText(planModel2 == null ? null : planModel2.getTagText());

        TextView textView4 = getBinding().planTagTextView;
        PlanModel planModel3 = getViewModel().plan;
        // A null plan gives a fixed fallback text colour instead of the plan's own colour.
        textView4.setTextColor(planModel3 == null ? -1 : planModel3.getTagTextColor());

        // The background is tinted only if the layout gives the tag one. SRC_IN paints the tag
        // colour into the drawable's existing shape, keeping its outline and transparency.
        Drawable background = getBinding().planTagTextView.getBackground();
        if (background != null) {
            PlanModel planModel4 = getViewModel().plan;
            background.setColorFilter(planModel4 != null ? planModel4.getTagColor() : -7829368, PorterDuff.Mode.SRC_IN);
        }

        TextView textView5 = getBinding().planTitleTextView;
        PlanModel planModel5 = getViewModel().plan;
        if (planModel5 != null) {
            str = planModel5.getName();
        } else {
            str = null;
        }
        textView5.setText(str);
        PlanModel planModel6 = getViewModel().plan;
        // The label is shown only when a plan exists and is optional.
        if (planModel6 == null || !planModel6.isOptional()) {
            getBinding().optionalTextView.setVisibility(View.GONE);
        } else {
            getBinding().optionalTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders four blocks, each chosen by switching on state again. State 0 offers registration, 1
     * has it not enabled, 2 is registered, 3 is waiting to start and 4 has started. A state
     * outside 0 to 4 changes none of the texts, colours or buttons and leaves them as previously
     * set.
     */
    public final void bindStatus() {
        int i;
        TextView v;
        // str is shared by the section branches below. Only one branch runs per call, so each
        // branch starts from null.
        String str = null;

        // tag
        getBinding().statusTagTextView.setVisibility(View.VISIBLE);
        // States 0 and 1 hide the tag but still style it with red. States 2 and 3 use yellow with
        // black text, and state 4 uses accepted_color. i4 carries the chosen colour resource into
        // the tint in each branch.
        int i2 = getViewModel().state;
        int i4 = R.color.md_red500;
        if (i2 == 0 || i2 == 1) {
            // This GONE overrides the VISIBLE set just above, but only for states 0 and 1; any
            // other state keeps the tag shown.
            getBinding().statusTagTextView.setVisibility(View.GONE);
            MessageBuilder.create(this, R.string.not_enabled, getBinding().statusTagTextView).statusTagTextView
                    .setTextColor(ContextCompat.getColor(this, R.color.md_white));
            getBinding().statusTagTextView.getBackground().setColorFilter(ContextCompat.getColor(this, i4), PorterDuff.Mode.SRC_IN);
        } else if (i2 == 2) {
            i4 = R.color.md_yellow500;
            MessageBuilder.create(this, R.string.registered, getBinding().statusTagTextView).statusTagTextView
                    .setTextColor(ContextCompat.getColor(this, R.color.md_black));
            getBinding().statusTagTextView.getBackground().setColorFilter(ContextCompat.getColor(this, i4), PorterDuff.Mode.SRC_IN);
        } else if (i2 == 3) {
            i4 = R.color.md_yellow500;
            MessageBuilder.create(this, R.string.waiting_to_approve, getBinding().statusTagTextView).statusTagTextView
                    .setTextColor(ContextCompat.getColor(this, R.color.md_black));
            getBinding().statusTagTextView.getBackground().setColorFilter(ContextCompat.getColor(this, i4), PorterDuff.Mode.SRC_IN);
        } else if (i2 == 4) {
            MessageBuilder.create(this, R.string.plan_started, getBinding().statusTagTextView).statusTagTextView
                    .setTextColor(ContextCompat.getColor(this, R.color.md_black));
            Drawable background = getBinding().statusTagTextView.getBackground();
            i4 = R.color.accepted_color;
            background.setColorFilter(ContextCompat.getColor(this, i4), PorterDuff.Mode.SRC_IN);
        }
        // message
        int i5 = getViewModel().state;
        // Each state picks one message string. State 1 says registration is not possible, and
        // state 3 says the user cannot cancel and must wait.
        if (i5 != 0) {
            if (i5 != 1) {
                if (i5 != 2) {
                    if (i5 != 3) {
                        if (i5 == 4) {
                            v = getBinding().planStatusMessageTextView;
                            i = R.string.your_plan_started;
                            v.setText(getString(i));
                        }
                    } else {
                        v = getBinding().planStatusMessageTextView;
                        i = R.string.you_cannot_cancel_and_should_wait;
                        v.setText(getString(i));
                    }
                } else {
                    v = getBinding().planStatusMessageTextView;
                    i = R.string.you_successfully_registered;
                    v.setText(getString(i));
                }
            } else {
                v = getBinding().planStatusMessageTextView;
                i = R.string.you_cannot_sign_in;
                v.setText(getString(i));
            }
        } else {
            v = getBinding().planStatusMessageTextView;
            i = R.string.you_can_register;
            v.setText(getString(i));
        }
        // All section views are made visible again before the switch, because state 3 hides
        // firstSectionView. Without this reset, a later state would keep that section hidden.
        getBinding().planFirstTitleTextView.setVisibility(View.VISIBLE);
        getBinding().planSecondTitleTextView.setVisibility(View.VISIBLE);
        getBinding().planFirstBodyTextView.setVisibility(View.VISIBLE);
        getBinding().planSecondBodyTextView.setVisibility(View.VISIBLE);
        getBinding().firstSectionView.setVisibility(View.VISIBLE);
        getBinding().secondSectionView.setVisibility(View.VISIBLE);
        // section 1
        int i6 = getViewModel().state;
        // States 0, 1 and 4 show the same plan text: why to register, and what the plan is, both
        // taken from plan fields. State 2 shows the user's own name and wish from
        // registeredUserPlan. State 3 hides the first section and uses the second for a start
        // hint. A missing model leaves the matching text null.
        if (i6 != 0) {
            if (i6 != 1) {
                if (i6 == 2) {
                    v = MessageBuilder.create(this, R.string.your_name_in_this_plan_x, getBinding().planFirstTitleTextView).planFirstBodyTextView;
                    RegisteredUserPlanModel registeredUserPlanModel = getViewModel().registeredUserPlan;
                    v.setText(registeredUserPlanModel == null ? null : registeredUserPlanModel.getFullName());
                    // section 2
                    TextView textView = getBinding().planFirstBodyTextView;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.planFirstBodyTextView");
                    TextViewUtils.reset(textView, null, 1);
                    v = MessageBuilder.create(this, R.string.your_wish_in_this_plan, getBinding().planSecondTitleTextView).planSecondBodyTextView;
                    RegisteredUserPlanModel registeredUserPlanModel2 = getViewModel().registeredUserPlan;
                    if (registeredUserPlanModel2 != null) {
                        // Assigned only when the registration exists, so a missing registration
                        // sets the wish text to null.
                        str = registeredUserPlanModel2.getWish();
                    }
                    v.setText(str);
                } else if (i6 == 3) {
                    getBinding().firstSectionView.setVisibility(View.GONE);
                    v = MessageBuilder.create(this, R.string.plan_starting_hint, getBinding().planSecondTitleTextView).planSecondBodyTextView;
                    Object[] objArr = new Object[1];
                    AppPref appPref = AppPref.INSTANCE;
                    // Builds today's date with the stored hour and minute, then prints only HH:mm;
                    // hour 9 and minute 5 become 09:05. Locale.US keeps the digits Latin whatever
                    // the device language.
                    int notificationTimeHour = appPref.getNotificationTimeHour();
                    int notificationTimeMinute = appPref.getNotificationTimeMinute();
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, notificationTimeHour);
                    calendar.set(Calendar.MINUTE, notificationTimeMinute);
                    String string2 = format.format(Long.valueOf(calendar.getTimeInMillis()));
                    Intrinsics.checkNotNullExpressionValue(string2, "SimpleDateFormat(\"HH:mm\"\u2026)\n        }.timeInMillis)");
                    objArr[0] = string2;
                    v.setText(getString(R.string.plan_start_description, objArr));
                } else if (i6 == 4) {
                    v = getBinding().planFirstTitleTextView;
                    Object[] objArr2 = new Object[1];
                    PlanModel planModel = getViewModel().plan;
                    objArr2[0] = planModel == null ? null : planModel.getName();
                    v.setText(getString(R.string.why_register_x, objArr2));
                    TextView textView2 = getBinding().planFirstBodyTextView;
                    PlanModel planModel2 = getViewModel().plan;
                    textView2.setText(planModel2 == null ? null : planModel2.getWhy());
                    TextView textView3 = getBinding().planFirstBodyTextView;
                    Intrinsics.checkNotNullExpressionValue(textView3, "binding.planFirstBodyTextView");
                    TextViewUtils.reset(textView3, null, 1);
                    v = getBinding().planSecondTitleTextView;
                    Object[] objArr3 = new Object[1];
                    PlanModel planModel3 = getViewModel().plan;
                    objArr3[0] = planModel3 == null ? null : planModel3.getName();
                    v.setText(getString(R.string.what_is_x_plan, objArr3));
                    TextView textView4 = getBinding().planSecondBodyTextView;
                    PlanModel planModel4 = getViewModel().plan;
                    if (planModel4 != null) {
                        str = planModel4.getDescription();
                    }
                    textView4.setText(str);
                }
            } else {
                v = getBinding().planFirstTitleTextView;
                Object[] objArr4 = new Object[1];
                PlanModel planModel5 = getViewModel().plan;
                objArr4[0] = planModel5 == null ? null : planModel5.getName();
                v.setText(getString(R.string.why_register_x, objArr4));
                TextView textView5 = getBinding().planFirstBodyTextView;
                PlanModel planModel6 = getViewModel().plan;
                textView5.setText(planModel6 == null ? null : planModel6.getWhy());
                TextView textView6 = getBinding().planFirstBodyTextView;
                Intrinsics.checkNotNullExpressionValue(textView6, "binding.planFirstBodyTextView");
                TextViewUtils.reset(textView6, null, 1);
                v = getBinding().planSecondTitleTextView;
                Object[] objArr5 = new Object[1];
                PlanModel planModel7 = getViewModel().plan;
                objArr5[0] = planModel7 == null ? null : planModel7.getName();
                v.setText(getString(R.string.what_is_x_plan, objArr5));
                TextView textView7 = getBinding().planSecondBodyTextView;
                PlanModel planModel8 = getViewModel().plan;
                if (planModel8 != null) {
                    str = planModel8.getDescription();
                }
                textView7.setText(str);
            }
        } else {
            v = getBinding().planFirstTitleTextView;
            Object[] objArr6 = new Object[1];
            PlanModel planModel9 = getViewModel().plan;
            objArr6[0] = planModel9 == null ? null : planModel9.getName();
            v.setText(getString(R.string.why_register_x, objArr6));
            TextView textView8 = getBinding().planFirstBodyTextView;
            PlanModel planModel10 = getViewModel().plan;
            textView8.setText(planModel10 == null ? null : planModel10.getWhy());
            TextView textView9 = getBinding().planFirstBodyTextView;
            Intrinsics.checkNotNullExpressionValue(textView9, "binding.planFirstBodyTextView");
            TextViewUtils.reset(textView9, null, 1);
            v = getBinding().planSecondTitleTextView;
            Object[] objArr7 = new Object[1];
            PlanModel planModel11 = getViewModel().plan;
            objArr7[0] = planModel11 == null ? null : planModel11.getName();
            v.setText(getString(R.string.what_is_x_plan, objArr7));
            TextView textView10 = getBinding().planSecondBodyTextView;
            PlanModel planModel12 = getViewModel().plan;
            if (planModel12 != null) {
                str = planModel12.getDescription();
            }
            textView10.setText(str);
        }
        // button states
        int i7 = getViewModel().state;
        // State 0 shows one enabled green register button. States 1, 3 and 4 show the same button
        // disabled. State 2 shows grey cancel and edit buttons, both enabled.
        if (i7 != 0) {
            if (i7 != 1) {
                if (i7 == 2) {
                    getBinding().secondButton.setVisibility(View.VISIBLE);
                    getBinding().firstButton.setVisibility(View.VISIBLE);
                    getBinding().firstButton.setText(getString(R.string.cancel_plan));
                    getBinding().secondButton.setText(getString(R.string.edit_plan));
                    getBinding().firstButton.setBackground(ContextCompat.getDrawable(this, R.drawable.background_grey_clickable_4dp));
                    getBinding().secondButton.setBackground(ContextCompat.getDrawable(this, R.drawable.background_grey_clickable_4dp));
                    getBinding().firstButton.setTextColor(ContextCompat.getColor(this, R.color.md_grey800));
                    getBinding().secondButton.setTextColor(ContextCompat.getColor(this, R.color.md_grey800));
                    getBinding().firstButton.setEnabled(true);
                    getBinding().secondButton.setEnabled(true);
                } else if (i7 != 3) {
                    if (i7 == 4) {
                        getBinding().secondButton.setVisibility(View.GONE);
                        getBinding().firstButton.setVisibility(View.VISIBLE);
                        getBinding().firstButton.setText(getString(R.string.register));
                        getBinding().firstButton.setBackground(ContextCompat.getDrawable(this, R.drawable.background_green_clickable_4dp));
                        getBinding().firstButton.setTextColor(ContextCompat.getColor(this, R.color.md_white));
                        getBinding().firstButton.setEnabled(false);
                    }
                } else {
                    getBinding().secondButton.setVisibility(View.GONE);
                    getBinding().firstButton.setVisibility(View.VISIBLE);
                    getBinding().firstButton.setText(getString(R.string.register));
                    getBinding().firstButton.setBackground(ContextCompat.getDrawable(this, R.drawable.background_green_clickable_4dp));
                    getBinding().firstButton.setTextColor(ContextCompat.getColor(this, R.color.md_white));
                    getBinding().firstButton.setEnabled(false);
                }
            } else { // registration disabled
                getBinding().secondButton.setVisibility(View.GONE);
                getBinding().firstButton.setVisibility(View.VISIBLE);
                getBinding().firstButton.setText(getString(R.string.register));
                getBinding().firstButton.setBackground(ContextCompat.getDrawable(this, R.drawable.background_green_clickable_4dp));
                getBinding().firstButton.setTextColor(ContextCompat.getColor(this, R.color.md_white));
                getBinding().firstButton.setEnabled(false);
            }
        } else {
            getBinding().secondButton.setVisibility(View.GONE);
            getBinding().firstButton.setVisibility(View.VISIBLE);
            getBinding().firstButton.setText(getString(R.string.register));
            getBinding().firstButton.setBackground(ContextCompat.getDrawable(this, R.drawable.background_green_clickable_4dp));
            getBinding().firstButton.setTextColor(ContextCompat.getColor(this, R.color.md_white));
            getBinding().firstButton.setEnabled(true);
        }
        // expandable
        if (!getViewModel().expandedBody) {
            MessageBuilder.create(this, R.string.more_description, getBinding().firstMoreButton).planFirstBodyTextView.setMaxLines(4);
        } else {
            MessageBuilder.create(this, R.string.close, getBinding().firstMoreButton).planFirstBodyTextView.setMaxLines(Integer.MAX_VALUE);
        }
        // The toggle is hidden when the body has under four lines. A three-line body hides it,
        // while a long collapsed body reports four lines and keeps it. getLineCount returns 0
        // while the view has no text layout yet, which also hides the toggle.
        int lineCount = getBinding().planFirstBodyTextView.getLineCount();
        if (lineCount < 4) {
            getBinding().firstMoreButton.setVisibility(View.GONE);
        } else {
            getBinding().firstMoreButton.setVisibility(View.VISIBLE);
        }
        if (!getViewModel().expandedDescription) {
            MessageBuilder.create(this, R.string.more_description, getBinding().secondMoreButton).planSecondBodyTextView.setMaxLines(4);
        } else {
            MessageBuilder.create(this, R.string.close, getBinding().secondMoreButton).planSecondBodyTextView.setMaxLines(Integer.MAX_VALUE);
        }
        // Applies the same four-line rule to the second body and its own toggle.
        if (getBinding().planSecondBodyTextView.getLineCount() < 4) {
            getBinding().secondMoreButton.setVisibility(View.GONE);
        } else {
            getBinding().secondMoreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops the user-specific plan data so a stale registration cannot drive the next status.
     * After this, updateRegistrationState takes its no-user-plan branch.
     */
    public final void clearPlanState() {
        getViewModel().userPlan = null;
        getViewModel().registeredUserPlan = null;
    }

    /**
     * Clears user state first so nothing from the last load mixes with the new reply. It then
     * shows the loading dialog and asks the repository to post the plan for planId into
     * planDetails, observed in onCreate.
     */
    public final void loadPlanDetails() {
        clearPlanState();
        String string = getString(R.string.getting);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.getting)");
        final boolean z = true;
        showLoadingDialog(string, z);
        PlanDetailsViewModel viewModel2 = getViewModel();
        viewModel2.repository.getPlanDetails(viewModel2.planId, viewModel2.planDetails);
    }

    /**
     * Sets state only and draws nothing, so bindStatus has to run afterwards for the screen to
     * change. With a user plan, the status string of registeredUserPlan chooses the branch;
     * without one, the plan level and canRegister decide. Intrinsics.areEqual treats a null status
     * as unequal to every value, so a user plan with no registration leaves state unchanged.
     */
    public final void updateRegistrationState() {
        if (this.getViewModel().userPlan != null) {
            final RegisteredUserPlanModel registeredUserPlan = this.getViewModel().registeredUserPlan;
            String s = null;
            if (registeredUserPlan != null) {
                s = registeredUserPlan.getStatus();
            }
            // Status 1: a positive waitMinutes gives 2, otherwise 3. For example, waitMinutes 15
            // gives 2 and 0 gives 3, and a missing user plan counts as 0.
            if (Intrinsics.areEqual(s, "1")) {
                UserPlanModel userPlanModel2 = this.getViewModel().userPlan;
                boolean z2 = true;
                if ((userPlanModel2 != null ? userPlanModel2.getWaitMinutes() : 0) > 0) {
                    z2 = false;
                }
                PlanDetailsViewModel viewModel = this.getViewModel();
                viewModel.state = z2 ? 3 : 2;
                return;
            }
            else {
                final RegisteredUserPlanModel registeredUserPlan2 = this.getViewModel().registeredUserPlan;
                // Status 2: no expiry date gives 3, and an expiry still in the future gives 4. An
                // expiry at or before now clears the user state and falls back to the level check.
                if (Intrinsics.areEqual(registeredUserPlan2 == null ? null : registeredUserPlan2.getStatus(), "2")) {
                    UserPlanModel userPlanModel = this.getViewModel().userPlan;
                    Date expireDateOrNull = userPlanModel != null ? userPlanModel.getExpireDate() : null;
                    PlanDetailsViewModel viewModel2 = this.getViewModel();
                    if (expireDateOrNull == null) {
                        viewModel2.state = 3;
                        return;
                    }
                    final PlanDetailsViewModel viewModel3 = this.getViewModel();
                    UserPlanModel userPlanModel3 = viewModel3.userPlan;
                    long time;
                    if (userPlanModel3 != null) {

                        final Date expireDate = userPlanModel3.getExpireDate();
                        // time stays 0 when the plan or its date is missing, which is never in the
                        // future, so that case reaches the expired branch.
                        time = 0;
                        if (expireDate != null) {
                            time = expireDate.getTime();
                        }
                    }
                    else {
                        time = 0;
                    }
                    // Compares epoch milliseconds, so an expiry one minute ahead gives state 4 and
                    // one a second ago goes to the else branch.
                    if (time > System.currentTimeMillis()) {
                        UserPlanModel userPlanModel4 = this.getViewModel().userPlan;
                        if (userPlanModel4 != null && userPlanModel4.isPlanStarted()) {
                        }
                        this.getViewModel().state = 4;
                    }
                    else {
                        // Clearing here drops the expired registration before the level check
                        // picks 0 or 1.
                        this.clearPlanState();
                        int level = 0;
                        final PlanModel plan = viewModel3.plan;
                        if (plan != null) {
                            level = plan.getLevel();
                        }
                        // A plan above the user's level gives 1, otherwise 0. Plan level 3 with
                        // user level 2 gives 1, and equal levels give 0. A null plan counts as
                        // level 0.
                        if (level > UserInfoPref.INSTANCE.getUserLevel()) {
                            viewModel3.state = 1;
                        }
                        else {
                            viewModel3.state = 0;
                        }
                    }
                    return;
                }
                else {
                    final RegisteredUserPlanModel registeredUserPlan3 = this.getViewModel().registeredUserPlan;
                    // Status 3 clears the user state and reopens registration with state 0. Any
                    // other status returns with state unchanged.
                    if (!Intrinsics.areEqual(registeredUserPlan3 == null ? null : registeredUserPlan3.getStatus(), "3")) {
                        return;
                    }
                    this.clearPlanState();
                    this.getViewModel().state = 0;
                }
            }
        }
        else {
            // Without a user plan, a level above the user's gives 1; otherwise canRegister decides
            // between 0 and 1. A null plan counts as level 0 and cannot register, so it always
            // ends in state 1.
            PlanDetailsViewModel viewModel4 = this.getViewModel();
            PlanModel plan2 = viewModel4.plan;
            int level2;
            if (plan2 == null) {
                level2 = 0;
            }
            else {
                level2 = plan2.getLevel();
            }
            if (level2 > UserInfoPref.INSTANCE.getUserLevel()) {
                viewModel4.state = 1;
            }
            else {
                final PlanDetailsViewModel viewModel5 = this.getViewModel();
                final PlanDetailsModel plan3 = viewModel5.plan;
                boolean canRegister = false;
                if (plan3 != null) {
                    canRegister = plan3.getCanRegister();
                }
                if (!canRegister) {
                    viewModel5.state = 1;
                } else {
                    viewModel4.state = 0;
                }
            }
        }
    }


    /**
     * Sets up views, listeners and observers only. Data arrives later, because onResume follows
     * onCreate and starts the fetch.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding setContentView = DataBindingUtil.setContentView(this, R.layout.activity_plan_details);
        Intrinsics.checkNotNullExpressionValue(setContentView, "setContentView(this, R.l\u2026ut.activity_plan_details)");
        this.binding = (ActivityPlanDetailsBinding) setContentView;
        // Only planId is read. getLong returns 0 when the key is missing, and without extras the
        // view model keeps its previous id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getViewModel().planId = extras.getLong("planId");
        }
        TextView reset = getBinding().planFirstBodyTextView;
        Intrinsics.checkNotNullExpressionValue(reset, "binding.planFirstBodyTextView");
        TextViewUtils.reset(reset, null, 1);
        // handling button clicks
        getBinding().firstButton.setOnClickListener(new PlanClickListener(this, 0));
        getBinding().secondButton.setOnClickListener(new RegisterClickListener(this, 6));
        getBinding().firstMoreButton.setOnClickListener(new ClickListener(this, 9));
        getBinding().secondMoreButton.setOnClickListener(new ExpandClickListener(this, 5));
        getBinding().toolbarLayout.backButton.setOnClickListener(new PlanClickListener(this, 1));
        // observers
        getViewModel().planDetails.observe(this, new PlanObserver(this, 0));
        getViewModel().registration.observe(this, new StatusObserver(this, 7));
        getViewModel().status.observe(this, new DataObserver(this, 7));
        getViewModel().expiry.observe(this, new StatusObserver2(this, 5));
        getViewModel().error.observe(this, new PlanObserver(this, 1));
        // bind
        if (this.getViewModel().plan != null) {
            this.bindPlan();
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate assigns binding, so
     * view access has to wait until onCreate has run.
     */
    public final ActivityPlanDetailsBinding getBinding() {
        ActivityPlanDetailsBinding activityPlanDetailsBinding = binding;
        if (activityPlanDetailsBinding != null) {
            return activityPlanDetailsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");

        throw null;
    }

    /**
     * Resolved through Koin on first call and cached by the lazy. NONE mode takes no lock, so it
     * relies on access from the main thread, as lifecycle and click callbacks provide.
     */
    public final PlanDetailsViewModel getViewModel() {
        return (PlanDetailsViewModel) viewModel.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPlanDetails();
    }
}
