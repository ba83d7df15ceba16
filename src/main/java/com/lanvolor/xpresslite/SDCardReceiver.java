/*
 * Turns storage-media broadcasts into NativeFunctions calls. Mounted has its own call, and so does
 * bad removal. Unmounted, shared and removed all share the unmounted call. Any other action is
 * only printed.
 */
package com.lanvolor.xpresslite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SDCardReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        System.out.println("Java::SDCardReceiver::onReceive  " + action);
        if (Intent.ACTION_MEDIA_MOUNTED.equals(action))
        {
            NativeFunctions.receiveSDCardMounted();
        }
        else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action) || Intent.ACTION_MEDIA_SHARED.equals(action)
                || Intent.ACTION_MEDIA_REMOVED.equals(action))
        {
            NativeFunctions.receiveSDCardUnmounted();
        }
        else if (Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action))
        {
            NativeFunctions.receiveSDCardBadRemoval();
        }
    }
}
