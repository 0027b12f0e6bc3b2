/*
 * Connects a MediaPlayer to this view's texture surface. The two may appear in either order:
 * setSource attaches an existing surface, and onSurfaceTextureAvailable attaches to an existing
 * player. The prepared flag gates every player call after setup. playWhenPrepared keeps a play
 * request made before preparation until the prepared callback acts on it. While playing,
 * positionTask reports the position and reschedules itself. Each error releases the player before
 * the error listener is told.
 */
package com.cyrabex.widgets;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays a video source on a TextureView with a MediaPlayer. It reports its state, its position
 * (every 250 ms while playing) and any playback error to the listeners set on it.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public enum State {
        PREPARING, BUFFERING, PLAYING, PAUSED, FINISHED
    }

    public interface ErrorListener {
        void onError();
    }

    public interface StateChangeListener {
        void onStateChanged(State state);
    }

    public interface PositionListener {
        /**
         * Both in milliseconds.
         */
        void onPositionChanged(int position, int duration);
    }

    private static final long POSITION_INTERVAL_MILLIS = 250;

    private MediaPlayer player;
    private Surface surface;
    /**
     * True only between the prepared callback and the next release. A released or unprepared
     * player is never started, paused, sought or queried.
     */
    private boolean prepared;
    /**
     * Keeps the last play or pause request, so the prepared callback knows whether to start or to
     * report PAUSED.
     */
    private boolean playWhenPrepared;
    /**
     * Kept so that a player created by a later setSource gets the same setting.
     */
    private boolean looping;

    private ErrorListener errorListener;
    private StateChangeListener stateChangeListener;
    private PositionListener positionListener;

    /**
     * The task reports the position and then reposts only while the player is playing. Pausing,
     * completion or release therefore ends the loop.
     */
    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            reportPosition();
            if (isPlaying()) {
                postDelayed(this, POSITION_INTERVAL_MILLIS);
            }
        }
    };

    public TextureVideoView(Context context) {
        super(context);
        // The view listens to its own texture, so the surface can reach the player whenever the
        // texture becomes available.
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Starts preparing the source (a URL or a content/file URI) at once; the picture appears when
     * the view's surface is ready.
     */
    public void setSource(String source) {
        // Dropping the old player also clears prepared. playWhenPrepared is kept, so a play() made
        // before this call still starts the new source.
        release();
        player = new MediaPlayer();
        player.setLooping(looping);
        if (surface != null) {
            player.setSurface(surface);
        }
        // After preparation, the first position report gives the starting point, for example 0 of
        // the duration, before playback starts or PAUSED is reported.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            reportPosition();
            if (playWhenPrepared) {
                play();
            } else {
                setState(State.PAUSED);
            }
        });
        player.setOnCompletionListener(mp -> {
            removeCallbacks(positionTask);
            reportPosition();
            setState(State.FINISHED);
        });
        // Returning false marks the info as not handled by this listener.
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setState(State.BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setState(mp.isPlaying() ? State.PLAYING : State.PAUSED);
            }
            return false;
        });
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener as well.
        player.setOnErrorListener((mp, what, extra) -> {
            fail();
            return true;
        });
        try {
            player.setDataSource(getContext(), Uri.parse(source));
            setState(State.PREPARING);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail();
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /**
     * Before the source is prepared, playback starts once it is.
     */
    public void play() {
        // This is set before the prepared check, so a call made before preparation is still acted
        // on later.
        playWhenPrepared = true;
        if (prepared) {
            player.start();
            setState(State.PLAYING);
            // Removing the task before posting keeps repeated play() calls from running two
            // position loops.
            removeCallbacks(positionTask);
            post(positionTask);
        }
    }

    public void pause() {
        // The flag is cleared even when nothing is playing, so a pending start is cancelled.
        playWhenPrepared = false;
        if (prepared && player.isPlaying()) {
            player.pause();
            removeCallbacks(positionTask);
            setState(State.PAUSED);
        }
    }

    public boolean isPlaying() {
        // The prepared check comes first because the player is null after release.
        return prepared && player.isPlaying();
    }

    public void seekTo(int position) {
        if (prepared) {
            player.seekTo(position);
            reportPosition();
        }
    }

    public void release() {
        removeCallbacks(positionTask);
        if (player != null) {
            player.release();
            player = null;
        }
        // This is cleared even when there was no player.
        prepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The Surface wraps the texture. Without a player yet, the next setSource attaches it.
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            // The player is detached before the surface it draws to is released.
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself, since this class
        // keeps only the Surface wrapper.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    private void reportPosition() {
        // Nothing is reported before preparation, since position and duration are read from the
        // prepared player.
        if (prepared && positionListener != null) {
            positionListener.onPositionChanged(player.getCurrentPosition(), player.getDuration());
        }
    }

    /**
     * The state is not stored, so each call reaches the listener, including repeats.
     */
    private void setState(State state) {
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(state);
        }
    }

    private void fail() {
        // Releasing first lets the listener call setSource again from inside onError.
        release();
        if (errorListener != null) {
            errorListener.onError();
        }
    }
}
