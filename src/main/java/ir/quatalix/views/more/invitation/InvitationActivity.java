/*
 * Runs the invitation screen. onCreate binds the layout and view model, wires the contact-pick and
 * share buttons, and fills the direct and indirect counters from values cached in UserInfoPref. It
 * then observes the view model's directCount and indirectCount. When a result with request code 12
 * returns, onActivityResult finds that contact's phone rows in the contacts provider and copies a
 * normalized number into the phone field.
 */
package ir.quatalix.views.more.invitation;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.databinding.DataBindingUtil;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

import ir.quatalix.databinding.ActivityMoreInvitationBinding;


import ir.quatalix.R;
import ir.quatalix.data.local.UserInfoPref;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import utils.TextUtilsKt;

import ma.InviteClickListener;

import qb.InvitationViewModel;

import base.BaseActivity;

import ua.IndexObserver;
import ua.ValueObserver;

import va.IndexClickListener;

import kotlin.Lazy;

public final class InvitationActivity extends BaseActivity {


    public ActivityMoreInvitationBinding binding;
    /**
     * A lazy, lock-free Koin lookup owned by this activity. getViewModel casts its value, so the
     * first call to it creates the view model.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ViewModelLazyKt.viewModelForClass(this,
            Reflection.getOrCreateKotlinClass(InvitationViewModel.class), null, this, null,
            null, null).getValue());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_invitation);
        getBinding().setLifecycleOwner(this);
        getBinding().setViewModel(getViewModel());


        // The request code 12 checked in onActivityResult is the same number handed to this
        // listener.
        getBinding().contactPickButton.setOnClickListener(new InviteClickListener(this, 12));
        getBinding().shareButton.setOnClickListener(new IndexClickListener(this, 9));


        // The counter texts are filled from preferences at creation, independently of the
        // observers below. The digits pass through localizeDigits; for example, a stored count of
        // 5 becomes the string "5" before localizing.
        getBinding().directCountText
                .setText(getString(R.string.direct_invitation, TextUtilsKt.localizeDigits(String.valueOf(
                        UserInfoPref.INSTANCE.getCurrentMonthIntroducerCount())))
                );
        getBinding().indirectCountText.setText(
                getString(R.string.invitation_sum_status, TextUtilsKt.localizeDigits(String.valueOf(UserInfoPref.INSTANCE.getIndirectIntroducerCount())))
        );


        getViewModel().directCount.observe(this, new ValueObserver(this, 8));
        getViewModel().indirectCount.observe(this, new IndexObserver(this, 9));


    }

    /**
     * Returns the binding assigned in onCreate, or throws UninitializedPropertyAccessException if
     * called before it.
     */
    public final ActivityMoreInvitationBinding getBinding() {
        ActivityMoreInvitationBinding activityInvitationBinding = this.binding;
        if (activityInvitationBinding != null) {
            return activityInvitationBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final InvitationViewModel getViewModel() {
        return (InvitationViewModel) this.viewModel.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A contact was picked: put its phone number into the phone field
        if (requestCode == 12 && resultCode == RESULT_OK) {
            Uri contactUri = data != null ? data.getData() : null;
            if (data != null) {
                Uri contactData = data.getData();
                if (contactData != null) {
                    Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // Only the first row of the picked URI is read. Its _ID value becomes the
                        // CONTACT_ID filter for the phone query below.
                        String contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.Data.CONTACT_ID + " = ?", new String[]{contactID}, null);

                        if (phones != null) {
                            // Each phone row with a non-null normalized number overwrites the
                            // field, so the last one wins. For example, a contact with two
                            // numbered rows ends showing the second. A contact whose rows all lack
                            // a normalized number leaves the field unchanged.
                            while (phones.moveToNext()) {
                                String normalizedNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));
                                if (normalizedNumber != null) {
                                    getBinding().phoneText.setText(normalizedNumber);
                                }
                            }
                            phones.close();
                        }
                    }
                    // The first cursor is closed whether or not it had a row. The phones cursor
                    // was already closed after its loop.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

}
