/*
 * Gives Qt code static clipboard helpers that reach the system ClipboardManager through the
 * current Qt activity and do nothing when no activity exists. setData publishes one item under a
 * single declared MIME type, hasMimeType checks the current clip's description, and getData reads
 * back only the first item's URI.
 */
package com.valtatec;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import org.qtproject.qt5.android.QtNative;

public class ClipboardUtility
{

    /**
     * Builds one clip item from the plain text, the HTML text, no intent and a URI parsed from
     * url, under an empty label and the single given MIME type.
     */
    public static void setData(String text, String htmlText, String url, String mimeType)
    {
    if (QtNative.activity() != null)
    {
        ClipboardManager clipboard =
        (ClipboardManager) QtNative.activity().getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);

        clipboard.setPrimaryClip(new ClipData(new ClipDescription("",  new String[] { mimeType }),
                    new ClipData.Item(text, htmlText, null, Uri.parse(url))));
        }
    }

    public static boolean hasMimeType(String mimeType)
        {
        boolean result = false;
        if(QtNative.activity() != null)
        {
            ClipboardManager clipboard =
            (ClipboardManager) QtNative.activity().getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip())
            {
                ClipData clip = clipboard.getPrimaryClip();
                // Checks only the clip description, so the answer reflects the declared MIME
                // types, not the item contents.
                result = clip.getDescription().hasMimeType(mimeType);
            }
        }
            return result;
        }

      /**
       * Returns the first item's URI as a string. When there is no activity, no clip, or the first
       * item has no URI, it returns an empty string, so text or HTML alone is never returned.
       */
      public static String getData()
      {
      String result = "";
      if (QtNative.activity() != null)
      {
        ClipboardManager clipboard =
        (ClipboardManager) QtNative.activity().getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip;
        if (!clipboard.hasPrimaryClip())
        {
              return result;
        }

        clip = clipboard.getPrimaryClip();
        if(clip.getItemAt(0).getUri() == null)
           {
            return result;
           }
        result = clip.getItemAt(0).getUri().toString();
      }
            return result;
         }


}
