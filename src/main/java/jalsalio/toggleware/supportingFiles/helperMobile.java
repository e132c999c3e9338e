/*
 * Switches device features on and off and sets volume, brightness and battery readings through
 * Android system services, one method per feature. Each constructor overwrites the static MAX_M,
 * MAX_A and MAX_R with the stream maximums, so they are only valid once a helper exists. The
 * running SOS pattern, ringtone player and hotspot reservation are static, so an off call from a
 * later instance can stop what an earlier instance started. SOS steps run on the main looper
 * through the shared handler.
 */
package jalsalio.toggleware.supportingFiles;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

// Static, as each message makes a new helper.
public class helperMobile {
    /**
     * Volume ceilings for the music, alarm and ring streams; the change*Volume methods expect
     * values from 0 up to these.
     */
    public static int MAX_M, MAX_A, MAX_R;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    // SOS in Morse dot units, torch on then off.
    private static final int[] SOS = {1, 1, 1, 1, 1, 3, 3, 1, 3, 1, 3, 3, 1, 1, 1, 1, 1, 7};
    /**
     * The current SOS runnable, kept so the next toogleSOS call can remove its pending step.
     */
    private static Runnable sos;
    private static MediaPlayer player;
    private static WifiManager.LocalOnlyHotspotReservation hotspot;
    private final Context context;
    private final AudioManager audio;

    public helperMobile(Context context) {
        this.context = context;
        audio = context.getSystemService(AudioManager.class);
        MAX_M = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        MAX_A = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        MAX_R = audio.getStreamMaxVolume(AudioManager.STREAM_RING);
    }

    public void toogleWIFI(boolean on) {
        context.getSystemService(WifiManager.class).setWifiEnabled(on);
    }

    public void toogleHotspot(boolean on) {
        if (on) {
            context.getSystemService(WifiManager.class).startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
                @Override
                public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
                    // The reservation is only stored once the system calls onStarted, and closing
                    // it is what ends the hotspot.
                    hotspot = reservation;
                }
            }, null);
        }
        else if (hotspot != null) {
            hotspot.close();
        }
    }

    public void toogleFlashlight(boolean on) {
        CameraManager camera = context.getSystemService(CameraManager.class);
        try {
            // Uses the first camera id; a device with no camera makes the index throw, and that
            // error, like CameraAccessException, comes out as IllegalStateException.
            camera.setTorchMode(camera.getCameraIdList()[0], on);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void toogleSync(boolean on) {
        ContentResolver.setMasterSyncAutomatically(on);
    }

    public void toogleRotation(boolean on) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, on ? 1 : 0);
    }

    public void toogleVibrateMode(boolean on) {
        // Turning vibrate off goes to normal mode, so it also clears silent mode; toogleSilentMode
        // behaves the same way.
        audio.setRingerMode(on ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
    }

    public void toogleSilentMode(boolean on) {
        audio.setRingerMode(on ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
    }

    public void toogleBluetooth(boolean on) {
        if (on) {
            BluetoothAdapter.getDefaultAdapter().enable();
        }
        else {
            BluetoothAdapter.getDefaultAdapter().disable();
        }
    }

    public void toogleSOS(boolean on) {
        // Cancelling the pending step and darkening the torch first means OFF leaves the torch
        // dark, and a repeated ON restarts the pattern at step 0.
        handler.removeCallbacks(sos);
        toogleFlashlight(false);
        if (on) {
            sos = new Runnable() {
                int step = 0;
                @Override
                public void run() {
                    // Even steps light the torch and odd steps darken it, each for SOS[step] × 200
                    // ms. For example, step 6 is lit for 600 ms. SOS has 18 entries, an even
                    // count, so the on/off parity still matches when step wraps to 0.
                    toogleFlashlight(step % 2 == 0);
                    handler.postDelayed(this, SOS[step] * 200L);
                    step = (step + 1) % SOS.length;
                }
            };
            handler.post(sos);
        }
    }

    public void toogleFindCell(boolean on) {
        if (on) {
            // Loops the default ringtone until an off call releases the shared player.
            player = MediaPlayer.create(context, Settings.System.DEFAULT_RINGTONE_URI);
            player.setLooping(true);
            player.start();
        }
        else if (player != null) {
            player.release();
        }
    }

    public void changeBrightness(int value) {
        // The value is written unchecked; the system brightness setting runs from 0 to 255.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
    }

    public void changeMediaVaolume(int value) {
        // Flag 0 changes the volume without showing UI or playing a sound.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
    }

    public void changeAlarmVolume(int value) {
        audio.setStreamVolume(AudioManager.STREAM_ALARM, value, 0);
    }

    public void changeRingVolume(int value) {
        audio.setStreamVolume(AudioManager.STREAM_RING, value, 0);
    }

    public int getBatteryStatus() {
        // Gives the charge as a percentage from 0 to 100.
        return context.getSystemService(BatteryManager.class).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
