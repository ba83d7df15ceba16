// The start: the host's part of launching the app, with Robolectric as Android. Run it with
// mvn -q test -Dtest=Launch -Duri=file:///sdcard/Books/a.epub (no -Duri: launched with no data).
package com.lanvolor.xpresslite;

import android.content.Intent;
import android.net.Uri;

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
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String uri = System.getProperty("uri");
        if (uri != null && !uri.isEmpty())
            intent.setData(Uri.parse(uri));
        Robolectric.buildActivity(XPLAndroidClient.class, intent).setup().pause().stop().destroy();
    }
}
