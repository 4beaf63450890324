/*
 * Robolectric tests of platform jobs behind EzAppUtils: reminder alarms and their notification,
 * share and link intents, clipboard and toasts, and app and device queries. Started activities are
 * taken from the shadow application after settle(), oldest first, one per nextStarted() call,
 * which gives null when nothing was started. addHandler registers activities in the shadow package
 * manager so intent resolution sees which apps exist.
 */
package com.valberia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.Settings;

import com.valberia.service.ReminderTimers;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

public class AppJobsTest extends GameAppTestBase {

    private static final long DAY = AlarmManager.INTERVAL_DAY;

    /** Makes packageName's activity a handler of action for URIs of scheme, or of any type when scheme is null. */
    private void addHandler(String packageName, String action, String scheme) throws Exception {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // startActivity adds CATEGORY_DEFAULT to implicit intents, so a filter without it would
        // not match them.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme == null) {
            filter.addDataType("*/*");
        } else {
            filter.addDataScheme(scheme);
        }
        packages.addIntentFilterForActivity(component, filter);
    }

    private Intent nextStarted() throws Exception {
        settle();
        // Each call removes the intent it returns, so the next call sees the one after it.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachReminderIsScheduledForItsTimeAndCancelledByItsOwnCall() throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        long now = System.currentTimeMillis();
        EzAppUtils.registerNinePMTimer(21);
        EzAppUtils.registerSevenDayTimer(7);
        EzAppUtils.registerTravelBackTimer(3);
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        // Alarms are listed in registration order: 21:00, seven-day, travel-back.
        assertEquals(3, scheduled.size());

        Calendar ninePm = Calendar.getInstance();
        ninePm.setTimeInMillis(scheduled.get(0).getTriggerAtMs());
        assertEquals(21, ninePm.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, ninePm.get(Calendar.MINUTE));
        // The 21:00 alarm is the next one: later than now and at most a day away, so registering
        // at 22:00 gives 21:00 the following day.
        assertTrue(ninePm.getTimeInMillis() > now && ninePm.getTimeInMillis() <= now + DAY);
        assertEquals(DAY, scheduled.get(0).getIntervalMs());
        // The other two are checked to within 5000 ms of now plus 7 and 3 days, covering the time
        // between reading now and registering.
        assertEquals(7 * DAY, scheduled.get(1).getTriggerAtMs() - now, 5000);
        assertEquals(3 * DAY, scheduled.get(2).getTriggerAtMs() - now, 5000);

        Intent fired = shadowOf(scheduled.get(2).operation).getSavedIntent();
        // The travel-back alarm's saved intent is delivered to the receiver by hand, as the alarm
        // would, and must post a notification with this text under "android.text", the key of
        // Notification.EXTRA_TEXT.
        new ReminderTimers().onReceive(app, fired);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Time to travel back and continue your adventure!", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));

        EzAppUtils.cancelSevenDayTimer();
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        // Cancelling one reminder removes only its own alarm; the travel-back alarm moves to index
        // 1.
        assertEquals(scheduled.get(2).getTriggerAtMs(), shadowOf(alarms).getScheduledAlarms().get(1).getTriggerAtMs());
        EzAppUtils.cancelNinePMTimer();
        EzAppUtils.cancelTravelBackTimer();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void shareStartsAChooserWithTheText() throws Exception {
        EzAppUtils.share("Level 9", "Beat my score!");
        // The text arrives wrapped in a chooser whose EXTRA_INTENT is the SEND intent; the subject
        // gains the prefix "I Love This Game: ".
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I Love This Game: Level 9", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Beat my score!", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * FileProvider keeps the roots it first resolved for the whole process, while each test gets
     * new app folders: so this is the one test that shares files through it.
     */
    @Test
    public void shareOurGameSendsAnAssetImageOrAFileToListedAppsOnly() throws Exception {
        addHandler("com.whatsapp", Intent.ACTION_SEND, null);
        addHandler("com.facebook.katana", Intent.ACTION_SEND, null);
        addHandler("org.example.notes", Intent.ACTION_SEND, null);
        EzAppUtils.shareOurGame(0, "Title", "msg one", "msg two", "share/pic.png");

        Intent chooser = nextStarted();
        Intent facebook = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // Apart from the chooser's main intent only one more is offered, so the org.example.notes
        // handler is left out.
        assertEquals(1, others.length);
        Intent whatsapp = (Intent) others[0];
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals("text/plain", facebook.getType());
        // The plain-text intent carries the second message, the image intent below carries the
        // first.
        assertEquals("msg two", facebook.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("image/*", whatsapp.getType());
        assertEquals("msg one", whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = whatsapp.getParcelableExtra(Intent.EXTRA_STREAM);
        // A relative path that is no file is read as an asset and copied under the cache folder at
        // the same path, then shared through the FileProvider URI for that copy.
        assertEquals(EzAppUtils.getUriForFile(app, new File(app.getCacheDir(), "share/pic.png")), image);
        assertTrue(new File(app.getCacheDir(), "share/pic.png").length() > 0);

        File file = new File(app.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        EzAppUtils.shareOurGame(0, "Title", "msg one", "msg two", file.getPath());
        whatsapp = (Intent) nextStarted().getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // An existing file is shared directly; its URI uses the ".android7.fileprovider" authority
        // after the package name and the "files" path for the app's files folder.
        assertEquals("content://" + app.getPackageName() + ".android7.fileprovider/files/shot.png", whatsapp.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        EzAppUtils.shareOurGame(0, "Title", "msg one", "msg two", "missing.png");
        whatsapp = (Intent) nextStarted().getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("text/plain", whatsapp.getType());
        // A path that is neither asset nor file falls back to a text-only share with no stream.
        assertNull(whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void linksPreferThePlayStoreThenTheDefaultHandler() throws Exception {
        String url = "https://play.google.com/store/apps/details?id=org.example.game";
        EzAppUtils.invokeURLOnMarket(url);
        // With no activity for the URL nothing is started, and no exception reaches the caller.
        assertNull(nextStarted());

        addHandler("org.example.browser", Intent.ACTION_VIEW, "https");
        EzAppUtils.invokeURLOnMarket(url);
        Intent browser = nextStarted();
        // No component: the intent is left to the default handler, since no store app is installed
        // yet.
        assertNull(browser.getComponent());
        assertEquals(Uri.parse(url), browser.getData());

        addHandler("com.android.vending", Intent.ACTION_VIEW, "https");
        EzAppUtils.rate(url);
        Intent market = nextStarted();
        // Once the store package has a handler, rate targets it explicitly by component.
        assertEquals("com.android.vending", market.getComponent().getPackageName());
        assertEquals(Uri.parse(url), market.getData());

        EzAppUtils.invokeURLOnWeb(url);
        // invokeURLOnWeb leaves the choice to the default handler even with the store installed.
        assertNull(nextStarted().getComponent());

        EzAppUtils.showUpdateDialog(url, false);
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // settle() first lets the dialog show; its positive button starts an ACTION_VIEW for the
        // URL.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent update = nextStarted();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(Uri.parse(url), update.getData());

        EzAppUtils.sendFeedbackToUs("help@example.org", "Bug", "It froze");
        // Feedback goes through a chooser around a SENDTO intent whose mailto: URI holds the
        // address.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:help@example.org"), mail.getData());
        assertEquals("Bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void clipboardAndMessagesShowTheirToasts() throws Exception {
        EzAppUtils.copyText2Clipboard("ID-42");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ID-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast text is fixed and does not include the copied text.
        assertEquals("Your user ID has been copied to the clipboard sucessfully!.", ShadowToast.getTextOfLatestToast());
        EzAppUtils.showMsg("Daily bonus!");
        assertEquals("Daily bonus!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appAndDeviceInfoAnswerFromTheManifestAndPackageManager() {
        // The cache path ends with a separator, so callers can append file names directly.
        assertEquals(app.getCacheDir().getAbsolutePath() + "/", EzAppUtils.getCachePath());
        assertEquals("google", EzAppUtils.getGameChannel());
        assertEquals(1, EzAppUtils.getGameVersion());
        assertEquals("1.0", EzAppUtils.getGameVersionName());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // getIMEI answers with Settings.Secure.ANDROID_ID, as set just above.
        assertEquals("a1b2c3", EzAppUtils.getIMEI());

        assertTrue(EzAppUtils.isAppInstalled(app.getPackageName()));
        assertFalse(EzAppUtils.isAppInstalled("org.example.unknown"));
        // An unknown package reports version code -1 and counts as neither an installed app nor a
        // game.
        assertEquals(-1, EzAppUtils.getLocalPackageVerCode("org.example.unknown"));
        assertFalse(EzAppUtils.isGameInstalled("org.example.unknown"));
        assertFalse(EzAppUtils.isGoogleMarketExisted());
        PackageInfo market = new PackageInfo();
        market.packageName = "com.android.vending";
        market.versionCode = 80000;
        shadowOf(app.getPackageManager()).installPackage(market);
        // Store presence is decided by the com.android.vending package being installed.
        assertTrue(EzAppUtils.isGoogleMarketExisted());
        assertEquals(80000, EzAppUtils.getLocalPackageVerCode("com.android.vending"));

        assertTrue(EzAppUtils.isNetWorkAvailable());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Robolectric starts with a connected active network; with none the check is false.
        assertFalse(EzAppUtils.isNetWorkAvailable());
    }
}
