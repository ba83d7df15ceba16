package com.lanvolor.xpresslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class XPLAndroidClientTest
{
    static final String BOOK = "file:///sdcard/Books/a.epub";

    static Intent view(String uri)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (uri != null)
            intent.setData(Uri.parse(uri));
        return intent;
    }

    static ActivityController<XPLAndroidClient> launch(String uri)
    {
        return Robolectric.buildActivity(XPLAndroidClient.class, view(uri)).setup();
    }

    @Before
    public void clearNativeCalls()
    {
        ShadowNativeFunctions.calls.clear();
    }

    @Test
    public void launchWithBookHandsUriAndPathToNativeSide()
    {
        launch(BOOK);
        assertEquals(Arrays.asList("authCodeRecieved " + BOOK, "openBook /sdcard/Books/a.epub", "resume"),
                ShadowNativeFunctions.calls);
    }

    @Test
    public void launchWithoutDataCallsNeither()
    {
        launch(null);
        assertEquals(Collections.singletonList("resume"), ShadowNativeFunctions.calls);
    }

    @Test
    public void newIntentRoutesTheSameWay()
    {
        ActivityController<XPLAndroidClient> controller = launch(null);
        ShadowNativeFunctions.calls.clear();
        controller.newIntent(view("file:///sdcard/Books/b.pdf"));
        assertEquals(Arrays.asList("authCodeRecieved file:///sdcard/Books/b.pdf", "openBook /sdcard/Books/b.pdf"),
                ShadowNativeFunctions.calls);
    }

    @Test
    public void lifecycleReachesNativeSideAndDestroyClearsInstance()
    {
        ActivityController<XPLAndroidClient> controller = launch(null);
        controller.pause().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("resume", "pause", "resume", "pause"), ShadowNativeFunctions.calls);
        assertNull(XPLAndroidClient.instance());
    }
}
