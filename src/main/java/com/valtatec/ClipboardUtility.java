package com.valtatec;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import org.qtproject.qt5.android.QtNative;

public class ClipboardUtility
{

    public static void setData(String text, String htmlText, String url, String mimeType)
    {
    if (QtNative.activity() != null)
    {
        ClipboardManager c =
        (ClipboardManager) QtNative.activity().getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);

        c.setPrimaryClip(new ClipData(new ClipDescription("",  new String[] { mimeType }),
                    new ClipData.Item(text, htmlText, null, Uri.parse(url))));
        }
    }

    public static boolean hasMimeType(String mimeType)
        {
        boolean result = false;
        if(QtNative.activity() != null)
        {
            ClipboardManager c =
            (ClipboardManager) QtNative.activity().getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (c.hasPrimaryClip())
            {
                ClipData d = c.getPrimaryClip();
                result = d.getDescription().hasMimeType(mimeType);
            }
        }
            return result;
        }

      public static String getData()
      {
      String result = "";
      if (QtNative.activity() != null)
      {
        ClipboardManager c =
        (ClipboardManager) QtNative.activity().getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData d;
        if (!c.hasPrimaryClip())
        {
              return result;
        }

        d = c.getPrimaryClip();
        if(d.getItemAt(0).getUri() == null)
           {
            return result;
           }
        result = d.getItemAt(0).getUri().toString();
      }
            return result;
         }


}
