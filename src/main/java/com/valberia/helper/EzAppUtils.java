/*
 * Static helpers that give the game access to Android services and to the analytics,
 * crash-reporting, ad and billing SDKs, plus native declarations through which Java can call into
 * the game's native library. Methods that touch UI or log analytics events pass a Runnable to
 * runOnUiThread on GameActivity.instance or GameApp.instance. That call queues it on the UI
 * thread, or runs it at once if the caller is already there, so the effect may come after the
 * method returns. Ad queries, timers, remote-config reads and package lookups run on the caller's
 * thread. Most methods read static instance fields of GameActivity, GameApp, FirebaseHelper or
 * PlatformManager, which must be set before calling.
 */
package com.valberia.helper;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valberia.render.GameActivity;
import com.valberia.service.ReminderTimers;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kudo.bubblebirdrescue2.GameApp;
import com.tenjin.android.TenjinSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import device.DeviceInfo;
import platform.PlatformManager;

/**
 * Holds no state beyond its two constants; methods read the singleton fields afresh on each call,
 * so a replaced GameActivity.instance is picked up by the next call.
 */
public class EzAppUtils {

    /**
     * Sentinel returned by getLocalPackageVerCode when the package lookup fails; isGameInstalled
     * and isGoogleMarketExisted treat any other value as installed.
     */
    public static final int PACKAGE_NOT_EXISTED = -1;
    /**
     * Package name of the store app: isGoogleMarketExisted checks that it is installed, and
     * invokeURLOnMarket looks for it among the handlers of a URL.
     */
    private static final String PACKAGE_GOOGLE_MARKET = "com.android.vending";

    /**
     * Appends a line to the Crashlytics log that goes with this session's next crash or non-fatal
     * report; this call alone sends nothing.
     */
    public static void CrashlyticsLog(final String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    /**
     * Custom keys are attached to later crash reports, and setting a key again overwrites its
     * earlier value. The int and String overloads map to setCustomKey overloads of the same types.
     */
    public static void CrashlyticsSetInt(final String key, final int value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public static void CrashlyticsSetString(final String key, final String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public static void CrashlyticsSetUserIdentifier(final String identifier) {
        FirebaseCrashlytics.getInstance().setUserId(identifier);
    }

    /**
     * Posts to the UI thread through GameActivity.instance, so from a background thread it returns
     * before FirebaseHelper records anything. The parameters are final so the anonymous Runnable
     * can capture them. Every other method here whose name ends in FA wraps its FirebaseHelper
     * call the same way.
     */
    public static void addPaymentInfoFA(final String orderID, final float price) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.addPaymentInfoFA(orderID, price);
            }
        });
    }

    public static void addToCarTFA(final String itemID, final String itemName, final String category, final long quantity, final float price) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.addToCartFA(itemID, itemName, category, quantity, price);
            }
        });

    }

    public static void appOpenFA() {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.appOpenFA();
            }
        });
    }

    /**
     * The cancel and register timer calls run synchronously on the caller's thread and pass
     * GameApp.instance as the context, so they do not read GameActivity.instance.
     */
    public static void cancelNinePMTimer() {
        ReminderTimers.cancelNinePMTimer(GameApp.instance);
    }

    public static void cancelSevenDayTimer() {
        ReminderTimers.cancelSevenDayTimer(GameApp.instance);
    }

    public static void cancelTravelBackTimer() {
        ReminderTimers.cancelTravelBackTimer(GameApp.instance);
    }

    public static void conversionStartFA(final String eventName) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.conversionStartFA(eventName);
            }
        });
    }

    public static void conversionSucessFA(final String eventName) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.conversionSuccessFA(eventName);
            }
        });
    }

    /**
     * Posting to the UI thread matters because Toast.makeText needs a Looper thread; this method
     * posts through GameApp.instance rather than GameActivity.instance.
     */
    public static void copyText2Clipboard(final String text) {
        GameApp.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("gamelog", "EzAppUtils.copyText2Clipboard:" + text);
                // The clip is labelled "Game ID".
                ClipboardManager clipboardManager = (ClipboardManager) GameApp.instance.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Game ID", text));
                // The message is the same whatever text was copied.
                Toast.makeText(GameApp.instance, "Your user ID has been copied to the clipboard sucessfully!.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void customEventFA(final String itemId, final String eventName) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.customEventFA(itemId, eventName);
            }
        });
    }

    public static void earnVirtualCurrencyFA(final String virtualCurrencyName, final long value) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.earnVirtualCurrencyFA(virtualCurrencyName, value);
            }
        });
    }

    /**
     * Records this milestone with the Facebook app-events SDK as the standard unlocked-achievement
     * event, with no parameters; a new AppEventsLogger is built for each call.
     */
    public static void firstdayPassLevel15() {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppEventsLogger.newLogger(GameActivity.instance).logEvent(AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT);
            }
        });
    }

    /**
     * Same pattern as firstdayPassLevel15, but logged as the standard added-to-cart event.
     */
    public static void firstdayWatchInt10() {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppEventsLogger.newLogger(GameActivity.instance).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART);
            }
        });
    }

    /**
     * Shows the offer wall, then calls umengMsg. This Runnable already runs on the UI thread, so
     * the runOnUiThread inside umengMsg runs its own Runnable at once instead of queueing it.
     */
    public static void freeCoins() {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameApp.instance.showOfferWall();
                EzAppUtils.umengMsg("offer_wall");
            }
        });
    }

    /**
     * Appends a slash when one is missing so callers can concatenate a file name directly; for
     * example, a cache dir of /data/x/cache yields /data/x/cache/.
     */
    public static String getCachePath() {
        String str = GameActivity.instance.getCacheDir().getAbsolutePath();
        if (!str.endsWith("/")) str += "/";
        return str;
    }

    /**
     * Returns the last path segment, cut at its first dot. For .../img/icon.png the name starts
     * after the last slash (slash index + 1) and ends before the dot, giving icon, and a.tar.gz
     * gives a. With no slash, lastIndexOf returns -1, so the search starts at 0; with no dot, the
     * whole segment is returned.
     */
    private static String getFileNameFromURL(String url) {
        int nameStart = url.lastIndexOf('/') + 1;
        int dot = url.indexOf('.', nameStart);
        if (dot != -1) {
            return url.substring(nameStart, dot);
        }
        return url.substring(nameStart);
    }

    /**
     * Reads the UMENG_CHANNEL entry of the application's manifest meta-data. It returns "" when
     * the package lookup fails, while a missing key makes Bundle.getString return null.
     */
    public static String getGameChannel() {
        String result = "";
        try {
            String packageName = GameActivity.instance.getApplication().getPackageName();
            PackageManager packageManager = GameActivity.instance.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            result = applicationInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }

    /**
     * Version code of this app, or PACKAGE_NOT_EXISTED (-1) if the lookup of its own package
     * fails.
     */
    public static int getGameVersion() {
        String packageName = GameActivity.instance.getApplication().getPackageName();
        return getLocalPackageVerCode(packageName);
    }

    /**
     * versionName from the manifest: "" if the lookup fails, and null if the manifest declares
     * none.
     */
    public static String getGameVersionName() {
        String versionName = "";
        String packageName = GameActivity.instance.getApplication().getPackageName();
        try {
            PackageManager pm = GameActivity.instance.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }


    public static String getIMEI() {
        return DeviceInfo.getDeviceId(GameActivity.instance);
    }

    /**
     * Decodes an image stored in the APK assets, with fileName relative to the assets root. It
     * returns null when the asset cannot be opened (the IOException is only printed) or when
     * BitmapFactory cannot decode it; shareOurGame uses that null to fall back to treating the
     * name as a file path.
     */
    public static Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = GameApp.instance.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;

    }

    /**
     * Looks up the installed package and returns its integer versionCode, or PACKAGE_NOT_EXISTED
     * when PackageManager throws NameNotFoundException. The exception is swallowed, so a missing
     * app and a failed lookup look the same.
     */
    public static int getLocalPackageVerCode(String apkPkgName) {
        int versionCode = PACKAGE_NOT_EXISTED;
        try {
            PackageInfo packageInfo = GameActivity.instance.getPackageManager().getPackageInfo(apkPkgName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * Remote-config reads forward to FirebaseHelper.instance on the caller's thread, without
     * posting to the UI thread.
     */
    public static boolean getRemoteConfigBoolean(final String key) {
        return FirebaseHelper.instance.getRemoteConfigBoolean(key);
    }

    public static byte[] getRemoteConfigByte(final String key) {
        return FirebaseHelper.instance.getRemoteConfigByteArray(key);
    }

    public static float getRemoteConfigFloat(final String key) {
        // Narrows the double to float and loses precision: 0.1 becomes 0.1f, about 0.10000000149.
        return (float) FirebaseHelper.instance.getRemoteConfigDouble(key);
    }

    /**
     * A non-empty string from the native getOldRemoteConfigString wins and is parsed as a decimal
     * int, so "42" returns 42 and a non-numeric string throws NumberFormatException. An empty
     * string falls back to the Firebase long, cast to int as in getRemoteConfigLong.
     */
    public static int getRemoteConfigIntAuto(final String key) {
        String str = getOldRemoteConfigString(key);
        if (!str.isEmpty()) {
            return Integer.parseInt(str);
        }
        return (int) FirebaseHelper.instance.getRemoteConfigLong(key);
    }

    /**
     * Returns int despite the name: the cast keeps the low 32 bits, so 4294967297 becomes 1 and
     * 2147483648 becomes -2147483648.
     */
    public static int getRemoteConfigLong(final String key) {
        return (int) FirebaseHelper.instance.getRemoteConfigLong(key);
    }

    public static String getRemoteConfigString(final String key) {
        return FirebaseHelper.instance.getRemoteConfigString(key);
    }

    /**
     * Same precedence as getRemoteConfigIntAuto: a non-empty native value is returned as is, and
     * otherwise the Firebase value is returned.
     */
    public static String getRemoteConfigStringAuto(final String key) {
        String str = getOldRemoteConfigString(key);
        if (!str.isEmpty()) {
            return str;
        }
        return FirebaseHelper.instance.getRemoteConfigString(key);
    }

    public static TenjinSDK getTenjinInstance() {
        return TenjinSDK.getInstance(GameActivity.instance, "YOUR_TENJIN_API_KEY");
    }

    public static Uri getUriForFile(Context context, File file) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getUriForFile24(context, file);

        } else {
            return Uri.fromFile(file);
        }
    }

    public static Uri getUriForFile24(Context context, File file) {

        // The authority is the package name plus ".android7.fileprovider". It must match a
        // FileProvider declared in the manifest whose paths cover the file's directory, otherwise
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
    }

    /**
     * Ad queries and commands are forwarded to PlatformManager.instance synchronously on the
     * caller's thread; unlike the billing and purchase calls, they are not posted to the UI thread
     * here.
     */
    public static boolean hasBannerAvailable(final String placementId) {
        return PlatformManager.instance.hasBannerAvailable(placementId);
    }

    public static boolean hasBannerShown() {
        return PlatformManager.instance.hasBannerShown();
    }

    public static boolean hasInterstitialAvailable(String placementId) {
        return PlatformManager.instance.hasInterstitialAvailable(placementId);
    }

    public static boolean hasRewardedVideoAvailable(String placementId) {
        return PlatformManager.instance.hasRewardedVideoAvailable(placementId);
    }

    public static void hideAd() {
        PlatformManager.instance.hideAd();
    }

    public static void hideAllBanners() {
        PlatformManager.instance.hideAllBanners();
    }

    public static void initAdVender(final String name, final String placementId, final String bannerId) {
        PlatformManager.instance.initAdVender(name, placementId, bannerId);
    }

    /**
     * Posted to the UI thread, and given GameApp.instance rather than the activity as the context.
     */
    public static void initBillingService() {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.instance.initBillingService(GameApp.instance);
            }
        });
    }

    public static void initRewardVideo(final String userId, final String placementId) {
        PlatformManager.instance.initRewardVideo(userId, placementId);
    }

    /**
     * Preloads audio bundled in the APK assets: every .mp3 under music goes through
     * preloadBackgroundMusic and every .ogg under sounds through preloadEffect. Both listings
     * share one try block, so an IOException while listing music skips the sounds as well.
     */
    public static void initService() {
        AssetManager am = GameActivity.instance.getAssets();
        try {
            String music_resources[] = am.list("music");
            for (String filename : music_resources) {
                // AssetManager.list returns bare names, so the folder is prefixed to form an asset
                // path such as music/theme.mp3. The suffix check is case-sensitive, so THEME.MP3
                // is skipped.
                filename = "music/" + filename;
                if (filename.endsWith(".mp3"))
                    GameActivity.preloadBackgroundMusic(filename);
            }

            String sounds_resources[] = am.list("sounds");
            for (String filename : sounds_resources) {
                filename = "sounds/" + filename;
                if (filename.endsWith(".ogg"))
                    GameActivity.preloadEffect(filename);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a URL on the UI thread, preferring the store app when it is among the URL's handlers.
     */
    public static void invokeURLOnMarket(final String url) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                PackageManager packageManager = GameActivity.instance.getPackageManager();
                List<ResolveInfo> handlers = packageManager.queryIntentActivities(intent, 0);
                // If no activity can view the URL, the method returns silently without launching
                // anything.
                if (handlers.size() <= 0) return;
                // Prefer the Play Store app if it can handle the URL, otherwise use the default handler
                int i = 0;
                // Scans handlers in the order PackageManager returned them. With [browser, store],
                // i=0 misses and i=1 matches, so the store is launched directly. With [browser], i
                // reaches 1, which equals the size, so the generic intent is started and the
                // platform chooses.
                while (true) {
                    if (i >= handlers.size()) {
                        GameActivity.instance.startActivity(intent);
                        break;
                    }
                    ResolveInfo resolveInfo = handlers.get(i);
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    if (activityInfo.packageName.equals(PACKAGE_GOOGLE_MARKET)) {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        marketIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // Targets the exact store activity found in the list, so no chooser
                        // appears.
                        marketIntent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
                        marketIntent.setData(Uri.parse(url));
                        GameApp.instance.startActivity(marketIntent);
                        break;
                    }
                    ++i;
                }
            }
        });
    }

    /**
     * Starts a generic VIEW intent for the URL on the UI thread, with no preference among
     * handlers.
     */
    public static void invokeURLOnWeb(final String url) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                GameActivity.instance.startActivity(intent);
            }
        });
    }

    public static boolean isAdShown() {
        return PlatformManager.instance.isAdShown();
    }

    /**
     * Reports whether a package is installed by asking for its PackageInfo with GET_GIDS; a
     * NameNotFoundException is printed and yields false. isGameInstalled answers the same question
     * through the version-code lookup.
     */
    public static boolean isAppInstalled(String packageName) {
        boolean installed = false;
        PackageManager packageManager = GameApp.instance.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS);
            installed = packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installed;
    }

    public static boolean isFullAdReady() {
        return PlatformManager.instance.isFullAdReady();
    }

    public static boolean isGameInstalled(String pName) {
        return getLocalPackageVerCode(pName) != PACKAGE_NOT_EXISTED;
    }

    public static boolean isGoogleMarketExisted() {
        return getLocalPackageVerCode(PACKAGE_GOOGLE_MARKET) != PACKAGE_NOT_EXISTED;
    }

    /**
     * Any exception from PlatformManager, including one from a null instance, is swallowed and
     * reported as not ready.
     */
    public static boolean isInterstitialPlacementReady(String placementId) {
        boolean ready = false;
        try {
            ready = PlatformManager.instance.isInterstitialPlacementReady(placementId);

        } catch (Exception e) {

        }
        return ready;
    }

    public static boolean isLocationInEeaOrUnknown() {
        return FirebaseHelper.isLocationInEeaOrUnknown();
    }

    /**
     * True only when an active network exists and is both available and connected;
     * getActiveNetworkInfo returns null when there is no default network, which gives false.
     */
    public static boolean isNetWorkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) GameApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean available = false;
        if (networkInfo != null) {
            available = networkInfo.isAvailable() && networkInfo.isConnected();
        }
        return available;
    }

    public static boolean isRewardVideoPlacementReady(String placementId) {
        return PlatformManager.instance.isRewardVideoPlacementReady(placementId);
    }

    public static void levelEndFA(final String levelName, final long score) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.levelEndFA(levelName, score);
            }
        });
    }

    public static void levelStartFA(final long levelId) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.levelStartFA(levelId);
            }
        });
    }

    public static void levelUpFA(final long levelId) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.levelUpFA(levelId);
            }
        });
    }

    public static void loadRewardVideo(final String placementId) {
        PlatformManager.instance.loadRewardVideo(placementId);
    }

    public static void loginFA(final String method) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.loginFA(method);
            }
        });
    }

    public static void onGiftCardWorkDone() {
        GameApp.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameApp.instance.onGiftCardWorkDone();
            }
        });
    }

    /**
     * Starts a one-time purchase on the UI thread; gameId and productId reach
     * PlatformManager.buyProduct unchanged.
     */
    public static void onIAPBuy(final String gameId, final String productId) {
        GameActivity.instance.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                PlatformManager.instance.buyProduct(gameId, productId);
            }
        });
    }

    public static void onIAPShip(final String gameId, final String productId) {
        GameActivity.instance.runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    public static void onSUBSBuy(final String gameId, final String productId) {
        GameActivity.instance.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                PlatformManager.instance.buySubscription(gameId, productId);
            }
        });
    }

     public static void postScoreFA(final long score, final long level) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.postScoreFA(score, level);
            }
        });
    }

    public static void presentOfferFA(final String itemId, final String eventName, final String campaignName, final long quantity, final float price) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.presentOfferFA(itemId, eventName, campaignName, quantity, price);
            }
        });
    }

     /**
      * Moves to the UI thread and calls invokeURLOnMarket, whose own runOnUiThread then runs at
      * once because the caller is already on that thread.
      */
     public static void rate(final String url) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EzAppUtils.invokeURLOnMarket(url);
            }
        });
    }

    /**
     * Registration passes the count straight to ReminderTimers with the application context; the
     * parameter names give the unit, hours here and days for the other two.
     */
    public static void registerNinePMTimer(int hours) {
        ReminderTimers.registerNinePMTimer(GameApp.instance, hours);
    }

    public static void registerSevenDayTimer(int days) {
        ReminderTimers.registerSevenDayTimer(GameApp.instance, days);
    }

    public static void registerTravelBackTimer(int days) {
        ReminderTimers.registerTravelBackTimer(GameApp.instance, days);
    }

    public static void requestAllSubscribed() {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.instance.requestAllSubscribed();
            }
        });
    }

    /**
     * Writes the bitmap as a PNG under the app cache directory and returns a shareable URI for it,
     * or null if any step fails. path is relative to the cache dir and may contain subfolders, so
     * share/pic.png becomes <cache>/share/pic.png.
     */
    public static Uri saveBitmap(Bitmap image, String path) {
        Uri uri = null;
        try {

                path = GameApp.instance.getCacheDir().getAbsolutePath()+ "/" + path;
                File file = new File(path);
                if (!file.exists()) {
                    // Creates missing parent folders first, since createNewFile fails when the
                    // directory does not exist; an existing file is overwritten by the stream
                    // below.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality argument 90 has no effect on the output.
                    image.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // Only reached after the file is written, so a failed write leaves uri null.
                uri  =getUriForFile(GameApp.instance.getApplicationContext(), file);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e){

            }

        return uri;
    }

    /**
     * Forwarded synchronously on the caller's thread, unlike the FA wrappers.
     */
    public static void selectContentForAnalytics(final String contentType, final String itemId, final String itemName) {
        FirebaseHelper.instance.selectContent(contentType, itemId, itemName);
    }

    /**
     * Opens a compose screen addressed to one recipient, on the UI thread.
     */
    public static void sendFeedbackToUs(final String to, final String subject, final String body) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ACTION_SENDTO with a mailto: URI matches only apps that handle mailto, so the
                // chooser lists email clients; the subject and body travel as extras.
                Uri uri = Uri.parse("mailto:" + to);
                Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
                i.putExtra(Intent.EXTRA_TEXT, body);
                GameActivity.instance.startActivity(Intent.createChooser(i, "Select email application."));
            }
        });
    }

    public static void setUserPropertyForAnalytics(final String propertyName, final String value) {
        FirebaseHelper.instance.setUserProperty(propertyName, value);
    }

    /**
     * Builds a plain-text share whose subject is prefixed with "I Love This Game: ", and starts
     * the chooser directly from the calling thread instead of posting.
     */
    public static void share(final String title, final String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "I Love This Game: " + title);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        GameActivity.instance.startActivity(Intent.createChooser(intent, "Share This Game!"));
    }

    public static void shareFA(final String method, final String contentType, final String contentID) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.shareFA(method, contentType, contentID);
            }
        });
    }

    /**
     * Shares a message, optionally with an image, but only to apps whose package name contains one
     * of a fixed set of substrings. picName is tried first as an asset and then as a file path,
     * and the MIME type set on share decides which activities the query returns.
     */
    public static void shareOurGame(final int type, final String title, final String msg1, final String msg2, final String picName) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            // Kept as a field of this Runnable so each shareOurGame call has its own URI, set
            // during image selection and read in the per-app loop.
            Uri imageUri = null;

            @Override
            public void run() {
                Intent share = new Intent(Intent.ACTION_SEND);
                if(!picName.isEmpty()){
                    // An asset image is copied into the cache by saveBitmap, which turns it into a
                    // file that getUriForFile can expose.
                    Bitmap image = getImageFromAssetsFile(picName);
                    if(null!=image){
                        imageUri = saveBitmap(image,picName);
                        if(null!=imageUri){
                            share.setType("image/*");
                        }else{
                            share.setType("text/plain");
                        }
                    }else{
                        try{
                            // When picName is not a decodable asset, it is tried as a file path.
                            // Only an existing regular file gets an image URI, and an exception
                            // from FileProvider falls back to text.
                            File file =  new File(picName);
                            if(file.isFile()){
                                imageUri = getUriForFile(GameApp.instance.getApplicationContext(),file);
                                share.setType("image/*");
                            }else{
                                share.setType("text/plain");
                            }
                        }catch(Exception p){
                            share.setType("text/plain");
                        }
                    }


                }else{
                    share.setType("text/plain");
                }
                List<ResolveInfo> resInfo = GameActivity.instance.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
                if (!resInfo.isEmpty()) {
                    List<Intent> targetedShareIntents = new ArrayList<>();
                    for (ResolveInfo info : resInfo) {
                        // Each kept app gets its own explicit ACTION_SEND aimed at that activity,
                        // so the chooser shows one entry per listed target.
                        Intent targetedShare = new Intent(Intent.ACTION_SEND);
                        targetedShare.setPackage(info.activityInfo.packageName);
                        targetedShare.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                        final PackageManager pm = GameActivity.instance.getApplication().getPackageManager();
                        // Packages containing this first substring are tested first and get text
                        // only, with msg2. The else-if keeps packages containing any of its
                        // substrings, matched with contains, so broad entries such as message or
                        // email also keep com.example.messages. A package matching no entry is
                        // left out of the chooser.
                        if (info.activityInfo.packageName.contains("com.facebook.katana")) {
                            targetedShare.setType("text/plain");
                            targetedShare.putExtra(Intent.EXTRA_SUBJECT, title);
                            targetedShare.putExtra(Intent.EXTRA_TEXT, msg2);
                            targetedShareIntents.add(targetedShare);
                        } else if (info.activityInfo.packageName.contains("com.twitter.android") || info.activityInfo.packageName.contains("com.pinterest") || info.activityInfo.packageName.contains("com.whatsapp") || info.activityInfo.packageName.contains("com.google.android.apps.plus") || info.activityInfo.packageName.contains("com.instagram")
                                || info.activityInfo.packageName.contains("com.google.android.talk") || info.activityInfo.packageName.contains("com.slack") || info.activityInfo.packageName.contains("com.snapchat") || info.activityInfo.packageName.contains("com.google.android.gm") || info.activityInfo.packageName.contains("com.facebook.orca") || info.activityInfo.packageName.contains("line.android")
                                || info.activityInfo.packageName.contains("com.yahoo.mobile") || info.activityInfo.packageName.contains("com.skype.raider") || info.activityInfo.packageName.contains("email") || info.activityInfo.packageName.contains("com.android.mms") || info.activityInfo.packageName.contains("com.linkedin.android")
                                || info.activityInfo.packageName.contains("message") || info.activityInfo.packageName.contains("tencent") || info.activityInfo.packageName.contains("com.google.android.apps.messaging")) {
                            if(!picName.isEmpty() && null!=imageUri){
                                targetedShare.setType("image/*");
                                targetedShare.putExtra(Intent.EXTRA_STREAM, imageUri);
                            }else{
                                targetedShare.setType("text/plain");
                            }

                            targetedShare.putExtra(Intent.EXTRA_SUBJECT, title);
                            targetedShare.putExtra(Intent.EXTRA_TEXT, msg1);
                            targetedShareIntents.add(targetedShare);
                        }
                    }
                    // No listed app resolved, so nothing is shown.
                    if (targetedShareIntents.size() <= 0) {
                        return;
                    }
                    // The first kept intent becomes the chooser's main target and the rest are
                    // added as extra entries: with kept [A, B, C], A is the target and B and C
                    // follow as EXTRA_INITIAL_INTENTS.
                    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Share This Game!");
                    if (chooserIntent == null) {
                        return;
                    }
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
                    // An ActivityNotFoundException is caught and ignored, so the call ends with
                    // nothing shown.
                    try {
                        GameActivity.instance.startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                    }
                }

            }
        });
    }

    public static void showAdBottom() {
        PlatformManager.instance.showAdBottom();
    }

    public static void showAdTop() {
        PlatformManager.instance.showAdTop();
    }

    public static void showBannerAtBottom(String placementId) {
        PlatformManager.instance.showBannerAtBottom(placementId);
    }

    public static void showBannerAtTop(String placementId) {
        PlatformManager.instance.showBannerAtTop(placementId);
    }

    public static void showCollectConsent() {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.showCollectConsent();
            }
        });
    }

    public static boolean showFullAd() {
        return PlatformManager.instance.showFullAd();
    }

    /**
     * Like onGiftCardWorkDone, this is posted through GameApp.instance rather than the game
     * activity.
     */
    public static void showGiftCardDialog() {
        GameApp.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameApp.instance.showGiftCardDialog();
            }
        });
    }

    public static void showInterstitial(String placementId) {
        PlatformManager.instance.showInterstitial(placementId);
    }

    public static void showInterstitialPlacement(String placementId) {
        PlatformManager.instance.showInterstitialPlacement(placementId);
    }

    /**
     * Shown as a LENGTH_LONG toast with the application context, and posted so it can be called
     * from any thread.
     */
    public static void showMsg(final String msg) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(GameApp.instance, msg, Toast.LENGTH_LONG);
                toast.show();

            }
        });
    }

    public static void showRewardedVideo(String placementId) {
        PlatformManager.instance.showRewardedVideo(placementId);
    }

    public static void showRewardedVideoPlacement(String placementId) {
        PlatformManager.instance.showRewardedVideoPlacement(placementId);
    }

    /**
     * Posts an UpdateDialogRunnable holding the URL and flag. The dialog's OK button later opens
     * the URL through invokeURLOnMarket when from_market is true, and through invokeURLOnWeb
     * otherwise.
     */
    public static void showUpdateDialog(String url, boolean from_market) {
        GameActivity.instance.runOnUiThread(new UpdateDialogRunnable(from_market, url));

    }

    public static void spendVirtualCurrencyFA(final String virtualCurrencyName, final String itemName, final long value) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.spendVirtualCurrencyFA(virtualCurrencyName, itemName, value);

            }
        });
    }

    /**
     * Only the exact, case-sensitive name DAU is recorded, as the standard viewed-content app
     * event; every other name is ignored.
     */
    public static void umengMsg(final String eventName) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (eventName.equals("DAU")) {
                    AppEventsLogger.newLogger(GameActivity.instance).logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
                }
            }
        });
    }

    public static void umengMsg(final String eventName, final String paramString2) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (eventName.equalsIgnoreCase("level_start")) {
                    return;
                }
                if (eventName.equalsIgnoreCase("level_pass")) {
                    return;
                }
                if (eventName.equalsIgnoreCase("level_fail")) {
                    return;
                }
            }
        });
    }

    public static void umengPay(final double paramDouble1, final double paramDouble2, final int paramInt) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void unlockAchievementFA(final String description) {
        GameActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseHelper.instance.unlockAchievementFA(description);
            }
        });
    }

    public static void vibrate(int milliseconds) {
        PlatformManager.instance.vibrate(milliseconds);
    }

    public static void umengBuy(String paramString, int paramInt, double paramDouble) {
    }

    public static void umengUse(String paramString, int paramInt, double paramDouble) {
    }

    public static void clearLoading() {

    }

    public static void onIAP(int onoff, int version) {
    }

    // native api
    public static native void onIAPShipped(final String msg, final String time);
    /**
     * These methods are declared native, so their bodies come from a JNI library that must already
     * be loaded; otherwise the first call throws UnsatisfiedLinkError.
     */
    public static native void onIAPPaied(final String msg, final String time);
    public static native void onSUBSPaied(final String msg, final String time);
    public static native void onInstallConversion(final String mediaSource, final String campaign, final String country);
    public static native void onInstallByOnelink(final String mediaSource, final String campaign, final String adsetName, final String title, final String deepLink);
    public static native void onAppOpenByOnelink(final String mediaSource, final String campaign, final String adsetName, final String title, final String deepLink);
    public static native void onConversionStart(final String eventName);
    public static native void onConversionSuccess(final String eventName);

    public static native void onInitRewardAd();

    public static native void onInterstitialAdMessage(int result);

    public static native void onFetchRemoteConfigDone(boolean success);

    public static native float getSkuPrice(String sku);

    public static native String getIAPSkus();
    public static native String getIAPSubSkus();
    public static native String getIAPConsumedSkus();
    public static native float getIAPPriceBySku(String sku);

    public static native void onGetAllSubscribed(String subs);

    public static native boolean isInterstitialAdSupported();

    public static native int getOldRemoteConfigInt(String configName);

    /**
     * Read by getRemoteConfigIntAuto and getRemoteConfigStringAuto, where an empty result means
     * falling back to Firebase.
     */
    public static native String getOldRemoteConfigString(String configName);

    public static native String getGameLocalID(String clientId);

    public static native String getGameClientLocalID();

    public static native boolean onIAPSuccess(final int version, int errorCode);

    public static native void onRewardVideoDone(String userId);

    public static native void onRewardVideoClosed(String userid);

    public static native void onGiftCardKey(String giftCardKey);

    public static native void setAdsPrice(int price);

    public static native void onBillingReady();

    public static native void onAppRestart();
}
