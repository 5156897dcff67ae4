/*
 * Callbacks a call screen receives when switching media mode or lacking camera permission.
 */
package com.seltevik.heyzhima.ui.others.call;

public interface NimCallView {

  void onVideoToAudio();

  void onAudioToVideo();

  void showNoCameraPermissionView();
}
