/*
 * Keeps one shared SoundPool and sound id; release stops that sound when a pool exists and then
 * drops the pool, and playVoice does nothing.
 */
package com.seltevik.heyzhima.ui.renting.picselector.tools;

import android.content.Context;
import android.media.SoundPool;

public class VoiceUtils {
    private static SoundPool soundPool = null;
    private static int soundID;

    public static void release() {
        if (soundPool != null) {
            soundPool.stop(soundID);
        }
        soundPool = null;
    }

    public static void playVoice(Context context, boolean isVoice) {
    }
}
