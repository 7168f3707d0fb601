/* Stand-in for MVPArms 2.5 (not served here): values kept in the "share_data" SharedPreferences;
   device data is a Java-serialized object stored there as Base64 text. */
package com.jess.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class DataHelper {
    private static final String SP_NAME = "share_data";

    private DataHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringSF(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putStringSF(Context context, String key, String value) {
        setStringSF(context, key, value);
    }

    /** The stored string, or null. */
    public static String getStringSF(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** The stored int, or -1. */
    public static int getIntergerSF(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }

    public static void removeSF(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** Stores a Serializable object under the key. */
    public static void saveDeviceData(Context context, String key, Object data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(data);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot serialize the data of " + key, e);
        }
        setStringSF(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
    }

    /** The object stored by saveDeviceData, or null when there is none or it cannot be read back. */
    public static Object getDeviceData(Context context, String key) {
        String text = getStringSF(context, key);
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
