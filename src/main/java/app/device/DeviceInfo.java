package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * What the QA screen shows of this device: its id, whether alarms can reach the user and whether
 * headphones are plugged in.
 */
public final class DeviceInfo {
    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Alarms show as notifications, so they are on while the app's notifications are. */
    public boolean isAlarmEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @SuppressWarnings("deprecation")
    public boolean isHeadphonesConnected() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn();
    }
}
