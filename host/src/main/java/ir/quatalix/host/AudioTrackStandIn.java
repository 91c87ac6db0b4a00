// Host stand-in: the device's audio output (android.media.AudioTrack). Robolectric's track takes every
// byte at once and counts it as played, so a player runs through a whole recording in an instant. Here the
// track plays as a device's does: its buffer holds what it was given, and while it plays its head moves on
// with the device's clock (SystemClock) at the track's sample rate, up to what was written. Nothing is heard.
package ir.quatalix.host;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

import java.nio.ByteBuffer;

/** Registered as a shadow in robolectric.properties, for the tests and the start command alike. */
@Implements(AudioTrack.class)
public class AudioTrackStandIn extends ShadowAudioTrack {
    @RealObject private AudioTrack track;
    /** Frames written, and frames played of them. */
    private long written;
    private double head;
    private long since = SystemClock.elapsedRealtimeNanos();
    private boolean playing;

    /** The head moves on by the time since the last look while the track plays, as far as it was written. */
    private synchronized void advance() {
        long now = SystemClock.elapsedRealtimeNanos();
        if (playing) head = Math.min(written, head + (now - since) * track.getSampleRate() / 1e9);
        since = now;
    }

    private int frameSize() {
        int encoding = track.getAudioFormat();
        int bytes = encoding == AudioFormat.ENCODING_PCM_8BIT ? 1 : encoding == AudioFormat.ENCODING_PCM_16BIT ? 2
                : encoding == AudioFormat.ENCODING_PCM_24BIT_PACKED ? 3 : 4;
        return track.getChannelCount() * bytes;
    }

    /** What of [size] bytes the track takes now: a blocking write all, another what its buffer has room for. */
    private synchronized int room(int size, boolean blocking) {
        advance();
        if (blocking) return size;
        long free = (track.getBufferSizeInFrames() - (written - (long) head)) * frameSize();
        return (int) Math.max(0, Math.min(size, free));
    }

    private synchronized int took(int bytes) {
        if (bytes > 0) written += bytes / frameSize();
        return bytes;
    }

    @Implementation
    @Override
    protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
        return took(super.native_write_byte(data, offset, room(size, blocking), format, blocking));
    }

    @Implementation
    @Override
    protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
        return took(super.native_write_native_bytes(data, position, room(size, blocking), format, blocking));
    }

    @Implementation
    @Override
    protected synchronized int getPlaybackHeadPosition() {
        advance();
        return (int) head;
    }

    @Implementation
    protected synchronized void native_start() {
        advance();
        playing = true;
    }

    @Implementation
    protected synchronized void native_pause() {
        advance();
        playing = false;
    }

    /** What was written and not played is dropped, and the head goes back to 0. */
    @Implementation
    @Override
    protected synchronized void flush() {
        super.flush();
        written = 0;
        head = 0;
    }
}
