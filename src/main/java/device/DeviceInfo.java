package device;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {

    /**
     * The device's ANDROID_ID, which stands in for the IMEI that apps may no longer read.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
