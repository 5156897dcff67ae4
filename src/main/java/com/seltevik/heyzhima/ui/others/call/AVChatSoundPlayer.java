/*
 * Single shared ringer. play creates a new MediaPlayer that loops the default ringtone on the ring
 * stream, and stop releases it. Both methods are synchronized on the one instance, so concurrent
 * play and stop calls run one at a time.
 */
package com.seltevik.heyzhima.ui.others.call;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.utils.ZlpLog;

/**
 * 通话提示音：来电时循环播放系统默认铃声，接听、挂断或拒接时stop
 */
public class AVChatSoundPlayer {

    private static final String TAG = "AVChatSoundPlayer";

    public enum RingerTypeEnum {
        /**
         * 来电铃声
         */
        RING
    }

    private static final AVChatSoundPlayer INSTANCE = new AVChatSoundPlayer();

    private MediaPlayer mPlayer;

    private AVChatSoundPlayer() {
    }

    public static AVChatSoundPlayer instance() {
        return INSTANCE;
    }

    /**
     * 先停掉正在响的，再从头播放
     */
    public synchronized void play(RingerTypeEnum type) {
        // Releases any earlier player first, so a second play restarts the ring instead of adding
        // another player.
        stop();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(ZlpApplication.getInstance(),
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            mPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mPlayer.setLooping(true);
            // prepare blocks until the source is ready, so the calling thread waits here.
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            // 没有可用的系统铃声时静音来电
            ZlpLog.e(TAG, "play " + type + " failed : " + e.getMessage());
            // Releases the half-set-up player so mPlayer is null after a failure.
            stop();
        }
    }

    public synchronized void stop() {
        if (mPlayer != null) {
            // Setting the field to null makes any later stop a no-op.
            mPlayer.release();
            mPlayer = null;
        }
    }
}
