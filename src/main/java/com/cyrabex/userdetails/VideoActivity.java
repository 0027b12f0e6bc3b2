/*
 * Plays one video full screen from a URL carried in the launch intent, with a seek bar, a time
 * label and a play/pause icon over it. TextureVideoView callbacks drive the UI: state changes swap
 * the spinner and the icon, position updates move the seek bar, and errors end the activity with a
 * toast. A single Handler runs three delayed tasks. It auto-hides the controls 3000 ms after the
 * last interaction and fades the controls and system bars 200 ms after each toggle. The show and
 * hide paths cancel each other's pending task, and onDestroy clears every task before releasing
 * the player.
 */
package com.cyrabex.userdetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.common.base.Joiner;
import com.cyrabex.AppCyrabex;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.R;
import com.cyrabex.api.entity.Video;
import com.cyrabex.common.ui.BaseActivity;
import com.cyrabex.widgets.TextureVideoView;

import java.util.Locale;

import org.joda.time.Duration;

public class VideoActivity extends BaseActivity {

    /**
     * Injected in onCreate, and finishWithError treats a null value as connected.
     */
    ConnectivityChecker connectivityChecker;

    @BindView(R.id.root_container) View contentView;
    @BindView(R.id.controls) View controlsView;
    @BindView(R.id.video) TextureVideoView videoView;
    @BindView(R.id.seekbar) SeekBar seekBar;
    @BindView(R.id.text_progress) TextView textProgress;
    @BindView(R.id.progress_bar) View progressBar;
    @BindView(R.id.play) ImageView playIcon;

    private final Handler handler = new Handler();

    /**
     * True while the controls are shown or about to be shown, and toggle reads it to choose the
     * direction.
     */
    private boolean uiVisible;

    /**
     * Set when playback reaches the end and cleared when it plays again, and while it is set the
     * controls stay up instead of auto-hiding.
     */
    private boolean finished;

    public static void start(Context context, Video video) {
        start(context, new com.cyrabex.photos.entity.Video(video));
    }

    public static void start(Context context, com.cyrabex.photos.entity.Video video) {
        // A null or unprocessed video is ignored without notice, and only the URL travels in the
        // intent, under the key onCreate reads.
        if (video != null && video.isProcessed()) {
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("video_key", video.getUrl());
            context.startActivity(prepareIntent(context, intent));
        }
    }

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppCyrabex.getInstance().getAppComponent().inject(this);

        // Without the URL there is nothing to play, so finishWithError shows a toast and calls
        // finish.
        if (!getIntent().hasExtra("video_key")) finishWithError();

        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);

        // These layout flags let the video draw under the status and navigation bars while the
        // bars stay visible, so hiding the bars later does not resize the content.
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        uiVisible = true;

        videoView.setErrorListener(this::finishWithError);
        videoView.setStateChangeListener(state -> {
            switch (state) {
                case PREPARING:
                case BUFFERING:
                    playIcon.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    break;

                case PLAYING:
                    // Cleared so that after a replay from the end the controls auto-hide again.
                    finished = false;
                    playIcon.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    playIcon.setImageResource(R.drawable.pause_icon_detail);
                    break;

                case FINISHED:
                    // The controls are forced up and the pending hide is cancelled so the end
                    // state stays on screen, and the flag also stops showControlsTask from
                    // rescheduling the hide.
                    finished = true;
                    showControls();
                    cancelHideControls();
                    // falls through to show the play icon

                case PAUSED:
                    playIcon.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    playIcon.setImageResource(R.drawable.play_icon_detail);
                    break;

            }
        });

        videoView.setSource(getIntent().getStringExtra("video_key"));
        videoView.setPositionListener(((position, duration) -> {
            // The max is reset on every update, so the seek bar works in the player's units, which
            // formatTime reads as milliseconds.
            seekBar.setMax(duration);
            seekBar.setProgress(position);
            // For example, position 65000 and duration 125000 display as 01:05 / 02:05.
            textProgress.setText(Joiner.on(" / ").join(formatTime(position), formatTime(duration)));
        }));
        videoView.setLooping(false);
        videoView.play();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                // Only user drags seek the player, because the progress set by the position
                // listener arrives with fromUser false and is not fed back into the player.
                if (fromUser) videoView.seekTo(position);
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override public String getScreenName() {
        return "VideoScreen";
    }

    public void finishWithError() {
        // With no checker the generic play error is shown, and with a checker a lost connection
        // selects the no-internet message; both are keys looked up in configStrings.
        String message = connectivityChecker == null || connectivityChecker.isConnected() ? "FailedToPlayVideo" :
                "GeneralErrorNoInternetConnection";
        Toast.makeText(this, configStrings.getString(message), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Starts the first auto-hide countdown once setup is complete, so controls nobody touches
        // disappear after 3000 ms.
        scheduleHideControls();
    }

    @Override protected void onDestroy() {
        // A null token removes every pending task and message, so no delayed show, hide or system
        // UI change runs after the player and views are released.
        handler.removeCallbacksAndMessages(null);
        videoView.release();
        super.onDestroy();
    }

    private void scheduleHideControls() {
        // Cancelling first keeps a single pending hide, so each touch restarts the full 3000 ms
        // countdown instead of adding another task.
        cancelHideControls();
        handler.postDelayed(hideControlsTask, 3000);
    }

    private void cancelHideControls() {
        handler.removeCallbacks(hideControlsTask);
    }

    @OnClick(R.id.root_container) void toggle() {
        if (uiVisible) hideControls();
        else showControls();
    }

    @OnClick(R.id.play) void togglePlay() {
        if (videoView.isPlaying()) videoView.pause();
        else videoView.play();
    }

    /**
     * Returning false leaves the touch unconsumed, so the seek bar still drags and the play icon
     * still receives its click.
     */
    @OnTouch({ R.id.seekbar, R.id.play }) boolean onTouchControls() {
        scheduleHideControls();
        return false;
    }

    private void hideControls() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
        // The view becomes GONE only after the fade ends so that the fade is visible, and
        // showControlsTask sets it VISIBLE again before fading back in.
        controlsView.animate().alpha(0).withEndAction(() -> controlsView.setVisibility(View.GONE));
        uiVisible = false;

        // This drops a show still pending from a quick earlier toggle, and the system bars hide
        // 200 ms later, after the fade has started.
        handler.removeCallbacks(showControlsTask);
        handler.postDelayed(hideSystemUiTask, 200);
    }

    @SuppressLint("InlinedApi") private void showControls() {
        // Restoring only the layout flags brings the bars back while the layout keeps its
        // full-screen size.
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        uiVisible = true;

        // Mirrors hideControls by dropping a pending immersive switch and then fading the controls
        // in after 200 ms.
        handler.removeCallbacks(hideSystemUiTask);
        handler.postDelayed(showControlsTask, 200);
    }

    /**
     * In immersive sticky mode the bars are hidden, and an edge swipe shows them briefly without
     * clearing these flags.
     */
    @SuppressLint("InlinedApi") private final Runnable hideSystemUiTask = () -> contentView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    /**
     * When the fade-in ends, the auto-hide countdown restarts unless playback has finished.
     */
    private final Runnable showControlsTask = () -> {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.show();
        controlsView.setVisibility(View.VISIBLE);
        controlsView.animate().alpha(1).withEndAction(() -> {
            if (!finished) scheduleHideControls();
        });
    };

    /**
     * A single stored Runnable is needed because removeCallbacks matches the exact instance that
     * was posted.
     */
    private final Runnable hideControlsTask = this::hideControls;

    /**
     * Minutes are not wrapped at 60, so 3725000 ms gives 62:05, while seconds are taken mod 60, so
     * 125000 ms gives 02:05.
     */
    private String formatTime(int time) {
        Duration duration = Duration.millis(time);
        return String.format(Locale.US, "%02d:%02d", duration.getStandardMinutes(),
                duration.getStandardSeconds() % 60);
    }
}
