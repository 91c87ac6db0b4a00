/*
 * Shows the about screen. It binds the layout, writes a version line built from a fixed version
 * string, and attaches a click listener to each of the four contact buttons.
 */
package ir.quatalix.views.more.about;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import ir.quatalix.databinding.ActivityMoreAboutBinding2;

import ir.quatalix.R;

import kotlin.jvm.internal.Intrinsics;

import utils.TextUtilsKt;

import base.BaseActivity;

import click.ClickListener;

import aboutclick.AboutClickListener;

import actionclick.ActionClickListener;

import viewclick.ViewClickListener;

/**
 * Shows information about the application.
 */
public final class AboutActivity extends BaseActivity {
    /**
     * Assigned in onCreate; getBinding throws if it is read before then.
     */
    public ActivityMoreAboutBinding2 binding;

    public static final int DEFAULT_ID = 0;

    public final ActivityMoreAboutBinding2 getBinding() {
        ActivityMoreAboutBinding2 activityMoreAboutBinding = binding;
        if (activityMoreAboutBinding != null) {
            return activityMoreAboutBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_about);
        // The version string is put into the app_version_x format first, and the whole formatted
        // result then goes through normalizeDigits before display.
        getBinding().versionText.setText(TextUtilsKt.normalizeDigits(getString(R.string.app_version_x, "1.1.31")));
        getBinding().telegramButton.setOnClickListener(new AboutClickListener(this, 2));
        getBinding().emailButton.setOnClickListener(new ClickListener(this, 8));
        getBinding().instagramButton.setOnClickListener(new ActionClickListener(this, 10));
        getBinding().websiteButton.setOnClickListener(new ViewClickListener(this, 6));
    }
}
