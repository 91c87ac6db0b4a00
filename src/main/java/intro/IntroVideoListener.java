package intro;

import android.view.View;

import com.google.android.exoplayer2.Player;

import ir.quatalix.R;
import ir.quatalix.views.authentication.intro.IntroFragment;

/** The intro video: when it has played to its end, the intro's picture takes its place. */
public final class IntroVideoListener implements Player.Listener {
    private final IntroFragment fragment;

    public IntroVideoListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState != Player.STATE_ENDED || fragment.binding == null) return;
        fragment.binding.videoLayout.setVisibility(View.GONE);
        fragment.binding.introImage.setImageResource(R.drawable.ic_splash);
        fragment.binding.introImage.setScaleX(0.8F);
        fragment.binding.introImage.setScaleY(0.8F);
    }
}
