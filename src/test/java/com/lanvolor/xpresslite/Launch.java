// The start: the host's part of launching the app, with Robolectric as Android. Run it with
// mvn -q test -Dtest=Launch -Duri=file:///sdcard/Books/a.epub (no -Duri: launched with no data).
package com.lanvolor.xpresslite;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launch
{
    @Test
    public void launch()
    {
        String uri = System.getProperty("uri");
        Intent intent = XPLAndroidClientTest.view(uri == null || uri.isEmpty() ? null : uri);
        Robolectric.buildActivity(XPLAndroidClient.class, intent).setup().pause().stop().destroy();
    }
}
