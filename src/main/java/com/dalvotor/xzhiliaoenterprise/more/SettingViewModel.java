/*
 * Holds the push sound and vibration switches for the settings screen. It reads their starting
 * values from stored preferences and flips the matching preference when a switch view is tapped.
 */
package com.dalvotor.xzhiliaoenterprise.more;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;

public class SettingViewModel {
    public final ObservableBoolean voiceEnabled;
    public final ObservableBoolean vibrateEnabled;
    public SettingViewModel() {
        voiceEnabled = new ObservableBoolean(AppPreferences.isPushNoticeVoice());
        vibrateEnabled = new ObservableBoolean(AppPreferences.isPushNoticeVibrate());
    }

    public void onSwitchClick(View v) {
        // The tapped view's tag picks the switch and must be a non-null String; tags other than
        // "voice" and "vibrate" are ignored.
        switch ((String)v.getTag()) {
            case "voice":
                AppPreferences.setPushNoticeVoice(!AppPreferences.isPushNoticeVoice());
                // The flag is set from the preference read back after writing, so the switch
                // mirrors what is stored. The push receiver in MessageViewModel2 reads the same
                // preferences.
                voiceEnabled.set(AppPreferences.isPushNoticeVoice());
                break;
            case "vibrate":
                AppPreferences.setPushNoticeVibrate(!AppPreferences.isPushNoticeVibrate());
                vibrateEnabled.set(AppPreferences.isPushNoticeVibrate());
                break;
        }
    }
}
