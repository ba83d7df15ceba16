// Stand-in for Qt's Java binding org.qtproject.qt5.android.QtNative, which Qt packs into the app and no registry
// serves. It only holds Qt's current activity, as QtActivity sets it.
package org.qtproject.qt5.android;

import android.app.Activity;

public class QtNative
{
    private static Activity m_activity = null;

    public static Activity activity()
    {
        return m_activity;
    }

    public static void setActivity(Activity activity)
    {
        m_activity = activity;
    }
}
