/*
 * Stand-in for Firebase (a Google server that cannot be had here): only what the project calls.
 * It keeps what it is given on this device and records it in the log.
 */
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Answers from the in-app defaults only, as Firebase does before a fetch. Values are converted as
 * Firebase converts them; a key that is missing or cannot be converted gives "", false, 0 or no
 * bytes.
 */
public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Replaces the defaults with the entries of a defaultsMap XML resource. */
    public void setDefaultsAsync(int resourceId) {
        Map<String, Object> entries = new HashMap<>();
        XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    entries.put(key, parser.getText());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "defaults not read", e);
        } finally {
            parser.close();
        }
        setDefaultsAsync(entries);
    }

    /** Replaces the defaults with these, each kept as its string form. */
    public void setDefaultsAsync(Map<String, Object> entries) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : entries.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Log.i(TAG, "setDefaults " + entries.keySet());
    }

    public String getString(String key) {
        synchronized (defaults) {
            String value = defaults.get(key);
            return value == null ? "" : value;
        }
    }

    public boolean getBoolean(String key) {
        return TRUE_PATTERN.matcher(getString(key)).matches();
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public byte[] getByteArray(String key) {
        return getString(key).getBytes(StandardCharsets.UTF_8);
    }
}
