/*
 * Wraps the private SharedPreferences file "XinYiPreferences" in a lazily built singleton with
 * typed getters and setters. init must run before the first getInstance, because the constructor
 * opens the file from the stored Application. Writes use apply, so readers see a value at once
 * while the disk write happens in the background. Objects are stored as serialized text in two
 * incompatible encodings: one pair goes through ByteCodec and the other through Base64. A value
 * can be read back only by the getter of its own pair.
 */
package com.owen.xyonline.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PreferencesHelper {
    /**
     * Set only by init, and read by the constructor.
     */
    private static Application application;
    private static PreferencesHelper instance;
    private SharedPreferences prefs;

    /**
     * Double-checked locking builds the instance once, and later calls skip the lock.
     */
    public static PreferencesHelper getInstance() {
        if (instance == null) {
            synchronized (PreferencesHelper.class) {
                if (instance == null) {
                    instance = new PreferencesHelper();
                }
            }
        }
        return instance;
    }

    public static void init(Application application) {
        PreferencesHelper.application = application;
        // The prefs are opened again from this application on the next getInstance.
        instance = null;
    }

    private PreferencesHelper() {
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = application.getSharedPreferences("XinYiPreferences", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply writes asynchronously and reports no failure, unlike commit.
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    /**
     * putSerializable stores its text through here as well.
     */
    public void putString(String key, String value) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * A null value is ignored and leaves any stored value under the key in place. The object must
     * implement Serializable; otherwise writeObject throws an IOException that is only logged.
     */
    public void putSerializable(String key, Object value) {
        if (value != null) {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(value);
                // The serialized bytes go through ByteCodec into text, and getSerializable
                // reverses this with ByteCodec.decode.
                final String data = new String(ByteCodec.encode(baos.toByteArray()));
                putString(key, data);
            } catch (IOException ex) {
                Log.d("putPreferencesObj", ex.getMessage());
            } finally {
                try {
                    if (baos != null)
                        baos.close();
                } catch (IOException ex) {
                    Log.d("putPreferencesObj", ex.getMessage());
                }
                try {
                    if (oos != null)
                        oos.close();
                } catch (IOException ex) {
                    Log.d("putPreferencesObj", ex.getMessage());
                }
            }
        }
    }

    /**
     * Returns null for a missing or empty entry and for data that cannot be read back; the caller
     * casts the result.
     */
    public Object getSerializable(String key) {
        Object value = null;
        final String defaultValue = "";
        final String string = getString(key, defaultValue);
        if (!TextUtils.isEmpty(string)) {
            final byte[] data = ByteCodec.decode(string);
            final ByteArrayInputStream bais = new ByteArrayInputStream(data);
            try {
                ObjectInputStream ois = new ObjectInputStream(bais);
                try {
                    // An unknown class is logged and value stays null, but the streams are still
                    // closed.
                    value = ois.readObject();
                } catch (ClassNotFoundException cnfe) {
                    Log.d("getPreferencesObj", cnfe.getMessage());
                }
                ois.close();
                bais.close();
            } catch (StreamCorruptedException sce) {
                Log.d("getPreferencesObj", sce.getMessage());
            } catch (IOException e) {
                Log.d("getPreferencesObj", e.getMessage());
            }
        }
        return value;
    }

    /**
     * Like putSerializable, but it also skips an empty key and writes Base64 text straight through
     * the editor.
     */
    public void putObject(String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(value);
                // Base64.DEFAULT inserts line breaks, which decoding with the same flag in
                // getObject accepts.
                final String data = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putString(key, data);
                editor.apply();
            } catch (IOException ex) {
                Log.d("putObject", ex.getMessage());
            } finally {
                try {
                    if (baos != null)
                        baos.close();
                    if (oos != null)
                        oos.close();
                } catch (IOException ex) {
                    Log.d("putObject", ex.getMessage());
                }
            }
        }
    }

    /**
     * The cast to T is unchecked, so a stored object of another type fails with ClassCastException
     * where the caller uses it, not here.
     */
    public <T> T getObject(String key) {
        T value = null;
        // A missing key yields null, which TextUtils.isEmpty treats like an empty string.
        final String string = prefs.getString(key, null);
        if (!TextUtils.isEmpty(string)) {
            final byte[] data = Base64.decode(string, Base64.DEFAULT);
            final ByteArrayInputStream bais = new ByteArrayInputStream(data);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // Bytes not written by putObject end in StreamCorruptedException or another
                // IOException, and both are only logged.
                value = (T) ois.readObject();
            } catch (StreamCorruptedException sce) {
                Log.d("getObject", sce.getMessage());
            } catch (IOException e) {
                Log.d("getObject", e.getMessage());
            } catch (ClassNotFoundException e) {
                Log.d("getObject", e.getMessage());
            } finally {
                try {
                    if (bais != null)
                        bais.close();
                    if (ois != null)
                        ois.close();
                } catch (IOException ex) {
                    Log.d("getObject", ex.getMessage());
                }
            }
        }
        return value;
    }
}
