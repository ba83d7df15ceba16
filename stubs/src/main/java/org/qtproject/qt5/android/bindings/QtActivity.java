// Stand-in for Qt's Java binding org.qtproject.qt5.android.bindings.QtActivity, which Qt packs into the app and no
// registry serves. It loads no Qt libraries: it is a plain Activity that is Qt's current activity while it lives.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;
import android.os.Bundle;

import org.qtproject.qt5.android.QtNative;

public class QtActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        QtNative.setActivity(this);
    }

    @Override
    protected void onDestroy()
    {
        QtNative.setActivity(null);
        super.onDestroy();
    }
}
