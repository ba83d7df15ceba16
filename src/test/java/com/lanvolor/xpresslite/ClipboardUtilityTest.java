/*
 * Checks ClipboardUtility's static calls against Robolectric's clipboard, with XPLAndroidClient
 * launched at the start of each test.
 */
package com.lanvolor.xpresslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtatec.ClipboardUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipboardUtilityTest
{
    @Test
    public void setDataGivesBackTypeAndUrl()
    {
        XPLAndroidClientTest.launch(null);
        ClipboardUtility.setData("a link", "<a href=\"https://example.org/a\">a link</a>", "https://example.org/a",
                "text/html");
        assertTrue(ClipboardUtility.hasMimeType("text/html"));
        assertFalse(ClipboardUtility.hasMimeType("image/png"));
        // getData gives back the URL passed as the third argument, not the plain text or the HTML.
        assertEquals("https://example.org/a", ClipboardUtility.getData());
    }

    @Test
    public void emptyClipboardGivesNothing()
    {
        XPLAndroidClientTest.launch(null);
        assertFalse(ClipboardUtility.hasMimeType("text/html"));
        // An empty clipboard gives an empty string, not null, and matches no MIME type.
        assertEquals("", ClipboardUtility.getData());
    }
}
