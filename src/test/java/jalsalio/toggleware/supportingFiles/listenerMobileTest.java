/*
 * Robolectric tests that deliver messages to listenerMobile and check two things: the paths the
 * fake watch node received and the device state shown by the shadows. Before each test, phone()
 * builds a fake phone with one camera, 80% battery, fixed storage sizes and a single connected
 * watch. The send helper starts a fresh service for each message and waits for replies, which
 * arrive asynchronously.
 */
package jalsalio.toggleware.supportingFiles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.*;

import com.google.android.gms.wearable.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class listenerMobileTest {
    Context context = RuntimeEnvironment.getApplication();
    ShadowCameraManager camera = shadowOf(context.getSystemService(CameraManager.class));
    Node watch = new Node("watch");

    @Before
    public void phone() {
        // Camera "0" is needed because toogleFlashlight always uses the first camera id.
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(context.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // With StatFs's 4096-byte blocks, internal storage is 384 blocks = 1.5MB total with 1 free
        // block = 4.0KB. External storage is 3 blocks = 12.0KB with 2 free = 8.0KB, matching the
        // expected status reply.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 384, 0, 1);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 3, 0, 2);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A media duration of 1 ms with no preparation delay lets MediaPlayer.create succeed for
        // the ringtone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1, 0));
        // The node list is static and shared between tests, so it is reset to hold only the watch.
        Wearable.NodeApi.nodes.clear();
        Wearable.NodeApi.nodes.add(watch);
    }

    // Waits up to a second for that many replies.
    List<String> send(String path, int replies) {
        Robolectric.setupService(listenerMobile.class).onMessageReceived(new MessageEvent("watch", path));
        // Polls 50 times at 20 ms, about one second. The replies argument counts the watch's whole
        // cumulative list, so 0 returns at once.
        for (int i = 0; i < 50 && watch.received().size() < replies; i++) {
            LockSupport.parkNanos(20000000);
        }
        return watch.received();
    }

    @Test
    public void repliesReachTheWatch() {
        Wearable.NodeApi.nodes.add(new Node("other"));
        send("MAX_VAL", 0);
        listenerMobile.sendMessageToWearDirect("x", context);
        send("STATUS_ALL", 0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // The comparison uses a set because replies land in any order. The unmounted storage makes
        // the last status report 0.0B for external.
        assertEquals(Set.of("R_15-7-7", "x", "S_1.5MB-12.0KB-4.0KB-8.0KB-80", "S_1.5MB-0.0B-4.0KB-0.0B-80"), Set.copyOf(send("STATUS_ALL", 4)));
    }

    @Test
    public void settingsFollowMessages() {
        // Lower case 2_on.
        for (String path : "2_on 1 6_ON 09_5 09_x 10_4 11_3".split(" ")) {
            send(path, 0);
        }
        AudioManager audio = context.getSystemService(AudioManager.class);
        assertEquals(List.of(true, AudioManager.RINGER_MODE_SILENT, 5, 4, 3), List.of(camera.getTorchMode("0"), audio.getRingerMode(), audio.getStreamVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_RING)));
        // SOS until 13_OFF.
        send("13_ON", 0);
        String torch = "";
        for (int i = 0; i < 4; i++) {
            if (i == 2) {
                send("13_OFF", 0);
            }
            // Each idle step advances the clock by one 200 ms SOS unit. After 13_OFF, the torch
            // stays dark.
            ShadowLooper.idleMainLooper(200);
            torch += camera.getTorchMode("0") ? 1 : 0;
        }
        assertEquals("0100", torch);
    }
}
