/*
 * Checks that media broadcasts reach the native side through SDCardReceiver only while
 * XPLAndroidClient is alive. It sends each action and compares ShadowNativeFunctions.calls. After
 * the activity is destroyed, the same broadcast must produce no call at all.
 */
package com.lanvolor.xpresslite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SDCardReceiverTest
{
    /**
     * Each intent carries a file URI, as a media broadcast does. Idling the main looper delivers
     * the queued broadcasts before the caller asserts.
     */
    static void broadcast(String... actions)
    {
        for (String action : actions)
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("file:///mnt/sdcard")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mediaEventsReachNativeSideWhileActivityLives()
    {
        ActivityController<XPLAndroidClient> controller = XPLAndroidClientTest.launch(null);
        ShadowNativeFunctions.calls.clear();
        broadcast(Intent.ACTION_MEDIA_MOUNTED, Intent.ACTION_MEDIA_UNMOUNTED, Intent.ACTION_MEDIA_SHARED,
                Intent.ACTION_MEDIA_REMOVED, Intent.ACTION_MEDIA_BAD_REMOVAL);
        // Unmounted, shared and removed all map to the same native call, so it appears three times
        // in a row.
        assertEquals(Arrays.asList("receiveSDCardMounted", "receiveSDCardUnmounted", "receiveSDCardUnmounted",
                "receiveSDCardUnmounted", "receiveSDCardBadRemoval"), ShadowNativeFunctions.calls);

        // After destroy no receiver may be left registered, so a later mounted broadcast must
        // reach nothing.
        controller.pause().stop().destroy();
        ShadowNativeFunctions.calls.clear();
        broadcast(Intent.ACTION_MEDIA_MOUNTED);
        assertEquals(Collections.emptyList(), ShadowNativeFunctions.calls);
    }
}
