package ir.quatalix.views.authentication.intro;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import base.BaseFragment;

import databinding.FragmentIntroBinding;

import e5.o_2;
import e5.r_2;

import f5.x_2;

import intro.IntroVideoListener;

import ir.quatalix.R;
import ir.quatalix.data.local.AppPref;

import ma.a_2;

import p4.m_2;

import pa.b_2;

import t3.d;
import t3.i0_2;

public final class IntroFragment extends BaseFragment {
    public i0_2 player;
    public FragmentIntroBinding binding;

    public static final int INITIAL_VALUE = 0;

    @Override
    public void G(Bundle savedInstanceState) {
        super.G(savedInstanceState);

        binding.setLifecycleOwner(this);
        binding.nextButton.setOnClickListener(new b_2(this, 1));

        binding.optionButton.setOnClickListener(new a_2(this, 1));

        // Setting current locale text
        switch (AppPref.INSTANCE.getCurrentLocale()) {
            case "ur":
                binding.languageText.setText(x(R.string.language_urdu));
                break;
            case "fa":
                binding.languageText.setText(x(R.string.language_persian));
                break;
            case "us":
                binding.languageText.setText(x(R.string.language_english));
                break;
            case "ar":
                binding.languageText.setText(x(R.string.language_arabic));
                break;
        }

        if (!AppPref.INSTANCE.isIntroFilmShown()) {
            Context context = l();
            if (context != null) {
                binding.introImage.setScaleX(1.0F);
                binding.introImage.setScaleY(1.0F);
                binding.introImage.setImageResource(R.drawable.tv);

                player = new i0_2.b_2(context).a();
                binding.playerView.setPlayer(player);

                // Produces DataSource instances through which media data is loaded.
                o_2 dataSourceFactory = new o_2(l(),
                    x_2.q(context, "Esghali"));

                // This is the MediaSource representing the media to be played.
                Uri introVideoUri = Uri.parse("file:///android_asset/intro.mp4");
                m_2 videoSource = new m_2(introVideoUri, dataSourceFactory,
                    new y3.e_2(),
                    x3.f_2.a,
                    new r_2(),
                    null,
                    1048576, null);

                // Prepare the player with the source.
                if (player != null)
                    player.L(videoSource);
                binding.playerView.d();

                if (player != null)
                    player.a(true);

                AppPref.INSTANCE.setIntroFilmShown(true);

                if (player != null) {
                    IntroVideoListener listener = new IntroVideoListener(this);
                    player.V();
                    player.c.h.addIfAbsent(new d.a_2(listener));
                }
            }
        } else {
            binding.videoLayout.setVisibility(View.GONE);
            binding.introImage.setImageResource(R.drawable.ic_splash);
            binding.introImage.setScaleX(0.8F);
            binding.introImage.setScaleY(0.8F);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_intro, container, false);
        View root = binding.e;
        return root;
    }

    @Override
    public void L() {
        super.L();

        if (player != null) {
            player.H(0L);
            player.T(true);
            player.M();
        }
    }

    @Override
    public void Q() {
        super.Q();

        if (player != null)
            player.a(false);
        binding.playerView.setKeepScreenOn(false);
    }
}
