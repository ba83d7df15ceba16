/*
 * Drives XPLAndroidClient through Robolectric and checks two things: what reaches the native side,
 * recorded in order in ShadowNativeFunctions.calls, and what the activity's static getters and
 * actions give. view builds an ACTION_VIEW intent, and launch runs the activity with it up to
 * resumed. install, openUrl and assertShared set up or inspect the activities it starts. The
 * @Before step empties the static call list, which would otherwise carry calls over from earlier
 * tests. Tests that launch first clear it again before the calls they compare.
 */
package com.lanvolor.xpresslite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class XPLAndroidClientTest
{
    /**
     * Book URI for the launch tests. The activity is expected to pass it whole as the auth code
     * and to pass its path, /sdcard/Books/a.epub, to openBook.
     */
    static final String BOOK = "file:///sdcard/Books/a.epub";

    static Intent view(String uri)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A null uri leaves the intent with no data, and the activity is then expected to call
        // neither authCodeRecieved nor openBook.
        if (uri != null)
            intent.setData(Uri.parse(uri));
        return intent;
    }

    static ActivityController<XPLAndroidClient> launch(String uri)
    {
        // setup runs create, start, postCreate, resume and visible, so each launch adds a "resume"
        // call.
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
        // The launch data is handled before onResume, so authCodeRecieved and openBook come ahead
        // of resume.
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
        // Clears the resume call from launch so that only the calls caused by the new intent are
        // compared.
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
        // stop and destroy add no calls; only onPause and onResume reach the native side. Destroy
        // must also reset the static instance to null.
        assertEquals(Arrays.asList("resume", "pause", "resume", "pause"), ShadowNativeFunctions.calls);
        assertNull(XPLAndroidClient.instance());
    }

    @Test
    public void launchDataIsGivenBackAsAuthCodeAndBookPath()
    {
        launch(BOOK);
        assertEquals(BOOK, XPLAndroidClient.getAuthCode());
        assertEquals("/sdcard/Books/a.epub", XPLAndroidClient.getBookPath());
        // Relaunching with no data must reset both values to null instead of keeping the previous
        // book's.
        launch(null);
        assertNull(XPLAndroidClient.getAuthCode());
        assertNull(XPLAndroidClient.getBookPath());
    }

    @Test
    public void deviceFactsComeFromBuildAndTelephony()
    {
        // ShadowBuild values must be set before the getters read them. The SDK level is not set
        // here, so it is the level Robolectric runs at.
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setModel("Pixel 9");
        XPLAndroidClient activity = launch(null).get();
        // READ_PHONE_STATE is granted before the device id is read, since TelephonyManager
        // requires it for that value.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        assertEquals("15", XPLAndroidClient.getAndroidVersion());
        assertEquals("Pixel 9", XPLAndroidClient.getDeviceModel());
        assertEquals(Build.VERSION_CODES.VANILLA_ICE_CREAM, XPLAndroidClient.getSdkBuildNumber());
        assertEquals("356938035643809", XPLAndroidClient.getDeviceId_2());
    }

    @Test
    public void userNameIsTheFirstGoogleAccountBeforeTheAt()
    {
        ShadowAccountManager accounts = shadowOf(AccountManager.get(launch(null).get()));
        // With no accounts the name is null.
        assertNull(XPLAndroidClient.getUserName());
        accounts.addAccount(new Account("jane.doe@gmail.com", "com.google"));
        accounts.addAccount(new Account("john.roe@gmail.com", "com.google"));
        // Only the first com.google account counts, cut just before its @.
        assertEquals("jane.doe", XPLAndroidClient.getUserName());
        accounts.removeAllAccounts();
        accounts.addAccount(new Account("janedoe", "com.google"));
        // An account name with no @ gives null rather than the whole name.
        assertNull(XPLAndroidClient.getUserName());
    }

    static void assertShared(Intent chooser, String type, String path)
    {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT. The file URI travels in
        // EXTRA_STREAM, and the MIME type tells receiving apps what kind of file it is.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(type, share.getType());
        assertEquals(Uri.parse(path), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void snapshotsAreSharedThroughAChooser()
    {
        ShadowActivity activity = shadowOf(launch(null).get());
        XPLAndroidClient.shareSnapshot("file:///sdcard/snap.jpg");
        // getNextStartedActivity takes each started intent off the queue, so each share is checked
        // on its own.
        assertShared(activity.getNextStartedActivity(), "image/jpeg", "file:///sdcard/snap.jpg");
        XPLAndroidClient.shareSequentialSnapshot("file:///sdcard/snaps.pdf");
        assertShared(activity.getNextStartedActivity(), "application/pdf", "file:///sdcard/snaps.pdf");
    }

    static ComponentName install(XPLAndroidClient activity, String packageName, IntentFilter filter)
    {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Registers a ".Main" activity of the package with the given filter, so PackageManager
        // queries that match the filter find it.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        packages.addIntentFilterForActivity(main, filter);
        return main;
    }

    @Test
    public void installedAppIsFoundAndStarted()
    {
        XPLAndroidClient activity = launch(null).get();
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName main = install(activity, "org.example.notes", launcher);
        // A package counts as installed once it has a registered activity. An unknown name gives
        // false.
        assertTrue(XPLAndroidClient.checkInstaledApp("org.example.notes"));
        assertFalse(XPLAndroidClient.checkInstaledApp("org.example.missing"));
        XPLAndroidClient.startActivity("org.example.notes");
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
        XPLAndroidClient.startActivity("org.example.missing");
        // Starting an unknown package starts nothing and throws nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    static Intent openUrl(XPLAndroidClient activity)
    {
        XPLAndroidClient.openUrlInDefaultBrowser("https://example.org/a");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.org/a"), opened.getData());
        // Only FLAG_ACTIVITY_NEW_TASK is masked out, so other flags the method may add do not fail
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return opened;
    }

    @Test
    public void urlOpensInStockBrowserElseInAnyBrowser()
    {
        XPLAndroidClient activity = launch(null).get();
        // checkActivities(true) makes startActivity fail unless a registered activity resolves the
        // intent, so each opened URL must have some browser to go to.
        shadowOf(activity.getApplication()).checkActivities(true);
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("https");
        install(activity, "org.example.browser", browser);
        // With only some other browser installed, the intent names no package and any browser may
        // take it. Once com.android.browser is present, the intent is pinned to that package.
        assertNull(openUrl(activity).getPackage());
        install(activity, "com.android.browser", browser);
        assertEquals("com.android.browser", openUrl(activity).getPackage());
    }

    @Test
    public void restartSetsAnAlarmForTheLaunchIntentAndThenFinishKills()
    {
        // The flag is static and restartApplication sets it, so it is reset first. Otherwise a
        // value left from an earlier run would make the first finish kill the process.
        XPLAndroidClient.forceKillAppProcess = false;
        XPLAndroidClient activity = launch(null).get();
        activity.finish();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        long before = System.currentTimeMillis();
        XPLAndroidClient.restartApplication();
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // The alarm must fire about one second after the call. Its trigger must lie between the
        // time before the call plus 1000 ms and the time after it plus 1000 ms.
        assertTrue(alarm.getTriggerAtMs() >= before + 1000);
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + 1000);
        ShadowPendingIntent pending = shadowOf(alarm.operation);
        assertTrue(pending.isActivityIntent());
        // The pending intent relaunches this same activity class. The flag that restartApplication
        // sets then makes the next finish kill the process, so the alarm starts the app again in a
        // new process.
        assertEquals(new ComponentName(activity, XPLAndroidClient.class), pending.getSavedIntent().getComponent());
        assertTrue(XPLAndroidClient.forceKillAppProcess);
        activity.finish();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void permissionsAreAskedCheckedAndTheStorageRequestTracked()
    {
        XPLAndroidClient activity = launch(null).get();
        XPLAndroidClient.requestAppPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // requestAppPermissions asks for nine permissions in one request with request code 1, and
        // CAMERA is the fourth of them.
        assertEquals(9, request.requestedPermissions.length);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[3]);
        assertEquals(1, request.requestCode);

        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.ACCESS_ALL_EXTERNAL_STORAGE"};
        XPLAndroidClient.requestStoragePermissions();
        assertArrayEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The flag stays true from the storage request until a result for request code 1 arrives.
        // Here all three permissions come back as 0, which is PERMISSION_GRANTED.
        assertTrue(XPLAndroidClient.storagePermissionRequestStarted());
        activity.onRequestPermissionsResult(1, storage, new int[]{0, 0, 0});
        assertFalse(XPLAndroidClient.storagePermissionRequestStarted());

        // checkPermissionGranted returns PackageManager's GRANTED or DENIED constant as it is.
        assertEquals(PackageManager.PERMISSION_DENIED, XPLAndroidClient.checkPermissionGranted(Manifest.permission.CAMERA));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(PackageManager.PERMISSION_GRANTED, XPLAndroidClient.checkPermissionGranted(Manifest.permission.CAMERA));
        XPLAndroidClient.requestPermission(Manifest.permission.CAMERA);
        request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // A single requestPermission call uses its own request code, 482, apart from the code 1
        // used by the bulk requests.
        assertEquals(482, request.requestCode);
    }
}
