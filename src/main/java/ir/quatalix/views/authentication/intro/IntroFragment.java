/*
 * Shows the intro screen with next and option buttons and the name of the current language. On the
 * first visit it plays a bundled intro video. Whether the video plays depends on a preference flag
 * that is set as soon as playback starts, so later visits show a static splash image instead. The
 * binding is inflated in onCreateView and must exist before onActivityCreated uses it. The player
 * created there is paused in onPause and released in onDestroyView.
 */
package ir.quatalix.views.authentication.intro;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import base.BaseFragment;

import ir.quatalix.databinding.FragmentIntroBinding;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import intro.IntroClickListener;
import intro.IntroVideoListener;

import ir.quatalix.R;
import ir.quatalix.data.local.AppPref;


public final class IntroFragment extends BaseFragment {
    /**
     * This stays null when the video branch is skipped, which is why each use below is guarded.
     */
    public SimpleExoPlayer player;
    public FragmentIntroBinding binding;

    public static final int INITIAL_VALUE = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Both buttons use IntroClickListener with this fragment and are told apart only by the
        // integer argument.
        binding.nextButton.setOnClickListener(new IntroClickListener(this, 1));

        binding.optionButton.setOnClickListener(new IntroClickListener(this, 2));

        // Setting current locale text
        switch (AppPref.INSTANCE.getCurrentLocale()) {
            // A locale that matches no case leaves languageText with the text from its layout.
            case "ur":
                binding.languageText.setText(getString(R.string.language_urdu));
                break;
            case "fa":
                binding.languageText.setText(getString(R.string.language_persian));
                break;
            case "us":
                binding.languageText.setText(getString(R.string.language_english));
                break;
            case "ar":
                binding.languageText.setText(getString(R.string.language_arabic));
                break;
        }

        // The flag is set right after playback is requested, not when the video ends, so leaving
        // during the video does not replay it next time.
        if (!AppPref.INSTANCE.isIntroFilmShown()) {
            Context context = getContext();
            // Without a context nothing is set up and the flag stays false, so the video is tried
            // again on the next visit.
            if (context != null) {
                // Full scale with the TV image is used here, while returning visits get the splash
                // image scaled to 0.8.
                binding.introImage.setScaleX(1.0F);
                binding.introImage.setScaleY(1.0F);
                binding.introImage.setImageResource(R.drawable.tv);

                player = new SimpleExoPlayer.Builder(context).build();
                binding.playerView.setPlayer(player);

                // Produces DataSource instances through which media data is loaded.
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(),
                    Util.getUserAgent(context, "Esghali"));

                // This is the MediaSource representing the media to be played.
                Uri introVideoUri = Uri.parse("file:///android_asset/intro.mp4");
                ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                    new DefaultExtractorsFactory())
                    .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy())
                    .setContinueLoadingCheckIntervalBytes(1048576)
                    .createMediaSource(MediaItem.fromUri(introVideoUri));

                // Prepare the player with the source.
                if (player != null)
                    player.prepare(videoSource);
                // The playback controls are kept hidden so the video plays without user controls.
                binding.playerView.hideController();

                if (player != null)
                    player.setPlayWhenReady(true);

                AppPref.INSTANCE.setIntroFilmShown(true);

                if (player != null) {
                    // IntroVideoListener receives this player's events together with this
                    // fragment.
                    IntroVideoListener listener = new IntroVideoListener(this);
                    player.addListener(listener);
                }
            }
        } else {
            // The video area is removed from the layout entirely, not just hidden.
            binding.videoLayout.setVisibility(View.GONE);
            binding.introImage.setImageResource(R.drawable.ic_splash);
            binding.introImage.setScaleX(0.8F);
            binding.introImage.setScaleY(0.8F);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_intro, container, false);
        View root = binding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (player != null) {
            // After release this player cannot play again, and a new one is built only on a
            // first-run visit.
            player.seekTo(0L);
            player.stop();
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (player != null)
            player.setPlayWhenReady(false);
        // Keep-screen-on is cleared whenever the fragment pauses, whether or not a video was
        // playing.
        binding.playerView.setKeepScreenOn(false);
    }
}
