/*
 * Runs the Qt-based Android activity and bridges it to native code: lifecycle callbacks forward
 * pause and resume, and launch or new intents hand their data URI to the native side twice, once
 * whole as an auth code and once as a path as a book. The static m_instance field is set in the
 * constructor and cleared in onDestroy. Most static helpers reach the activity through it, so they
 * need a live instance. Static helpers report device facts, share files through a chooser, launch
 * apps or URLs, schedule a restart and request permissions. m_storagePermissionRequestStarted
 * tracks an open storage request until the result callback arrives.
 */
package com.lanvolor.xpresslite;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import org.qtproject.qt5.android.bindings.QtActivity;

public class XPLAndroidClient extends QtActivity
{
    /**
     * The one shared reference to the live activity; static helpers dereference it, so calling
     * them before construction or after onDestroy throws NullPointerException.
     */
    public static XPLAndroidClient m_instance;
    private static String TAG = "XPLAndroidClient";
    /**
     * Set only by restartApplication; finish() checks it to kill the process after finishing, so
     * the scheduled relaunch starts in a new process.
     */
    public static boolean forceKillAppProcess = false;
    /**
     * True from requestStoragePermissions until onRequestPermissionsResult runs; callers poll it
     * through storagePermissionRequestStarted().
     */
    static boolean m_storagePermissionRequestStarted = false;
    /**
     * Request code shared by the bulk and storage permission requests; the result callback does
     * not look at it.
     */
    private static final int REQUEST_PERMISSION_CODE = 1;


    /**
     * Broadcast receiver for media state changes; it is registered in onCreate and unregistered in
     * onDestroy, so those two calls must stay paired.
     */
    private final SDCardReceiver sdCardReceiver = new SDCardReceiver();


    public XPLAndroidClient()
    {
        // Publishes the instance before onCreate runs, so onCreate's own m_instance.getIntent()
        // and the static helpers can reach it.
        m_instance = this;
    }

    @Override
    protected void onPause()
    {
        System.out.println("Java::XPLAndroidClient::onPause");
        super.onPause();
        NativeFunctions.pause();
    }

    @Override
    protected void onResume()
    {
        System.out.println("Java::XPLAndroidClient::onResume");
        super.onResume();
        NativeFunctions.resume();
    }

    @Override
    protected void onStart()
    {
        System.out.println("Java::XPLAndroidClient::onStart");
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Uri authCodeResponse = intent.getData();
        System.out.println("Java::XPLAndroidClient1::onNewIntent  " + authCodeResponse);
        if (authCodeResponse != null)
        {
            NativeFunctions.authCodeRecieved(authCodeResponse.toString());
        }
        String bookPath = null;
        if (intent != null && intent.getData() != null)
        {
            Uri uri = intent.getData();
            // getPath() drops the scheme, authority, query and fragment; a URI with no path
            // component yields null, and then no book is opened.
            bookPath = uri.getPath();
        }
        System.out.println("Java::XPLAndroidClient::onNewIntent  " + bookPath);

        if (bookPath != null)
        {
            NativeFunctions.openBook(bookPath);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        System.out.println("Java::XPLAndroidClient::onCreateStart");
        getAndroidVersion();
        // Reads the launch intent through m_instance, which the constructor has already set, and
        // handles its URI the same way onNewIntent does.
        Intent intent = m_instance.getIntent();
        Uri authCodeResponse = intent.getData();
		  if (authCodeResponse != null)
        {
			  System.out.println("Java::XPLAndroidClient1::onCreateStart  ::" + authCodeResponse);
           NativeFunctions.authCodeRecieved(authCodeResponse.toString());
        }
        String bookPath = null;
        if (intent != null && intent.getData() != null)
        {
            Uri uri = intent.getData();
            bookPath = uri.getPath();
        }
        System.out.println("Java::XPLAndroidClient::onCreate  " + bookPath);
        if (bookPath != null)
        {
            NativeFunctions.openBook(bookPath);
        }

        // Listens for five media state actions. These broadcasts carry a file: URI for the mount
        // point, and a filter with no data scheme only matches intents without data, so
        // addDataScheme("file") is what lets them through.
        IntentFilter sdCardReceiverFilter = new IntentFilter();
        sdCardReceiverFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        sdCardReceiverFilter.addAction(Intent.ACTION_MEDIA_SHARED);
        sdCardReceiverFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        sdCardReceiverFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        sdCardReceiverFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);

        sdCardReceiverFilter.addDataScheme("file");
        registerReceiver(sdCardReceiver, sdCardReceiverFilter);
    }

    @Override
    protected void onDestroy()
    {
        System.out.println("Java::XPLAndroidClient::onDestroy");
        // Undoes the registration from onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(sdCardReceiver);
        getAndroidVersion();
        // From here on the shared reference is null, so static helpers called after this point
        // fail.
        m_instance = null;
        super.onDestroy();
    }

    @Override
    public void finish()
    {
        System.out.println("Java::XPLAndroidClient::finish");
        super.finish();

        // True only after restartApplication has scheduled its alarm, which relaunches the app
        // about one second later.
        if (forceKillAppProcess)
            android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns the launch intent's data URI as a whole string, or null when there is no intent or
     * no data.
     */
    public static String getAuthCode()
    {
        System.out.println("Java::getAuthCode");
        Intent intent = m_instance.getIntent();
        if (intent != null)
        {
            Uri authCodeResponse = intent.getData();
            if (authCodeResponse != null)
            {
                System.out.println("Java::getBookPathDATA:" + authCodeResponse);
                return authCodeResponse.toString();
            }
            else
            {
                System.out.println("Java::authCodeResponse:" + "ISNULL");
            }
        } else
        {
            System.out.println("Java::authCodeResponse:" + "intent - ISNULL");
        }
        return null;

    }

    /**
     * Same lookup as getAuthCode, but returns only the URI's path.
     */
    public static String getBookPath()
    {
        System.out.println("Java::getBookPath");
        Intent intent = m_instance.getIntent();
        if (intent != null)
        {
            Uri uri = intent.getData();
            if (uri != null)
            {
                System.out.println("Java::getBookPathDATA:" + uri);
                String bookPath = uri.getPath();
                System.out.println("Java::getBookPath" + bookPath);
                return bookPath;
            }
            else
            {
                System.out.println("Java::getBookPath data isNull");
            }
        } else
        {
            System.out.println("Java::getBookPath intent isNull");
        }
        return null;
    }

    /**
     * User-visible release string, as opposed to the integer API level returned by
     * getSdkBuildNumber.
     */
    public static String getAndroidVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel()
    {
        return Build.MODEL;
    }

    public static int getSdkBuildNumber()
    {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Asks the activity's TelephonyManager for the device identifier, so it needs a live
     * m_instance.
     */
    public static String getDeviceId_2()
    {
        TelephonyManager telephonyManager = (TelephonyManager) m_instance.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Takes the first account of type com.google and returns the text before its first '@'. For
     * name@host, split gives [name, host] and returns name. A name with no '@' gives one part and
     * returns null, as does having no such account.
     */
    public static String getUserName()
    {
        String preferredEmail = null;
        Account[] accounts = AccountManager.get(m_instance).getAccountsByType("com.google");
        List<String> possibleEmails = new LinkedList<String>();

        for (Account account : accounts)
        {
            // TODO: Check possibleEmail against an email regex or treat
            // account.name as an email address only for certain account.type values.
            possibleEmails.add(account.name);
        }

        // Only the first collected account is used; the null check covers an account whose name is
        // null.
        if (!possibleEmails.isEmpty() && possibleEmails.get(0) != null)
        {
            preferredEmail = possibleEmails.get(0);

            String parts[] = preferredEmail.split("@");
            if (parts.length > 1)
                return parts[0];
        }
        return null;
    }

    /**
     * Attaches the parsed path as EXTRA_STREAM for a JPEG share, so receivers see whatever scheme
     * the string carries; the chooser lets the user pick the target app.
     */
    public static void shareSnapshot(String path)
    {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        System.out.println("Java::shareSnapshot:" + path);
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        m_instance.startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * Same flow as shareSnapshot, with the PDF MIME type.
     */
    public static void shareSequentialSnapshot(String outputPdfFile)
    {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        System.out.println("Java::shareSequentialSnapshot:" + outputPdfFile);
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(outputPdfFile));
        m_instance.startActivity(Intent.createChooser(share, "Share"));
    }

    public static XPLAndroidClient instance()
    {
        return m_instance;
    }

    /**
     * Linear scan of every installed package that stops at the first exact name match; flag 0 asks
     * for no extra package details.
     */
    public static boolean checkInstaledApp(String packageName)
    {
        boolean bResult = false;
        List<PackageInfo> packs = m_instance.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++)
        {
            PackageInfo p = packs.get(i);
            if (p.packageName.equals(packageName))
            {
                bResult = true;
                break;
            }
        }

        return bResult;

    }

    /**
     * getLaunchIntentForPackage returns null for a missing package or one with no launcher entry,
     * and then nothing happens.
     */
    public static void startActivity(String packageName)
    {
        Intent launchIntent = m_instance.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null)
            m_instance.startActivity(launchIntent);
    }

    /**
     * Tries the browser package named below first. If no activity there handles the intent, it
     * clears the package restriction and lets the system pick any handler. The second
     * startActivity is not caught, so a URL no app can open throws ActivityNotFoundException.
     */
    public static void openUrlInDefaultBrowser(final String url)
    {

        Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.browser");
        try
        {
            m_instance.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            intent.setPackage(null);
            m_instance.startActivity(intent);
        }
    }

    /**
     * Restarts by scheduling a relaunch: an RTC alarm one second ahead fires a PendingIntent for
     * this package's launch intent, and forceKillAppProcess makes the next finish() kill the
     * process. The caller still has to finish the activity. A missing context, package manager or
     * launch intent is logged and leaves the flag unset; any exception is swallowed after a log
     * line.
     */
    public static void restartApplication()
    {
        System.out.println("Java::XPLAndroidClient::restartApplication");
        try
        {
            Context context = m_instance.getBaseContext();
            if (context != null)
            {
                PackageManager pm = context.getPackageManager();
                if (pm != null)
                {
                    Intent mStartActivity = pm.getLaunchIntentForPackage(context.getPackageName());
                    if (mStartActivity != null)
                    {
                        // NEW_TASK is needed because the PendingIntent fires outside an activity
                        // context; CLEAR_TOP removes activities above an existing instance of the
                        // target.
                        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        int mPendingIntentId = 29792898;
                        // With a fixed request code and FLAG_UPDATE_CURRENT, repeated calls reuse
                        // one PendingIntent, and AlarmManager.set with that same PendingIntent
                        // replaces any earlier alarm.
                        PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                        // RTC uses wall-clock time and does not wake the device, so the relaunch
                        // can wait until the device is awake.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
                        forceKillAppProcess = true;
                    }
                    else
                    {
                        System.out.println("Java::XPLAndroidClient::Was not able to restart application: LaunchIntent is null");
                    }
                }
                else
                {
                    System.out.println("Java::XPLAndroidClient::Was not able to restart application: PackageManager is null");
                }
            }
            else
            {
                System.out.println("Java::XPLAndroidClient::Was not able to restart application: Context is null");
            }
        }
        catch (Exception ex)
        {
            System.out.println("Java::XPLAndroidClient::Was not able to restart application");
        }
    }

    public static boolean storagePermissionRequestStarted() { return m_storagePermissionRequestStarted; }

    /**
     * Clears the storage-request flag for every request code and ignores the grant results;
     * callers learn the outcome through checkPermissionGranted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults)
    {
        Log.i(TAG, "onRequestPermissionsResult");
        m_storagePermissionRequestStarted = false;
    }

    /**
     * Asks for the whole list in one system request. Unlike requestStoragePermissions it does not
     * set m_storagePermissionRequestStarted, although the shared callback still clears it.
     */
    public static void requestAppPermissions()
    {
        Log.i(TAG, "requestAppPermissions");

        String[] permissions =
                {
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.INTERNET, Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, "android.permission.ACCESS_ALL_EXTERNAL_STORAGE",
                        Manifest.permission.WRITE_SETTINGS,
                };

        ActivityCompat.requestPermissions(m_instance,
                permissions,
                REQUEST_PERMISSION_CODE);
    }

    public static void requestStoragePermissions()
    {
        Log.i(TAG, "requestStoragePermissions");
        String[] permissions =
                {
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        "android.permission.ACCESS_ALL_EXTERNAL_STORAGE",
                };

        ActivityCompat.requestPermissions(m_instance,
                permissions,
                REQUEST_PERMISSION_CODE);

        // Set after the request is issued; onRequestPermissionsResult resets it.
        m_storagePermissionRequestStarted = true;
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) as a raw int for the
     * caller to compare.
     */
    public static int checkPermissionGranted(String permissionName)
    {
        Log.i(TAG, "checkPermissionGranted");
        return ContextCompat.checkSelfPermission(m_instance,permissionName);
    }

    public static void requestPermission(String permissionName)
    {
        Log.i(TAG, "requestPermission");
        String permissions[] = new String[]{permissionName};
        // Uses its own request code, but the callback treats every code alike and clears the
        // storage flag.
        ActivityCompat.requestPermissions(m_instance, permissions, 482);
    }
}
