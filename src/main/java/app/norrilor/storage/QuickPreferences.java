package app.norrilor.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Public static functions for the unencrypted quick preferences file
 */
public abstract class QuickPreferences
{
    /**
     * Separate file, stored unencrypted, so it can be read without setting up the encryption key.
     */
    private final static String QUICK_PREFERENCES_FILE_NAME = "norrilor_quick_shared_preferences";

    /**
     * Tag the new installation
     * @param context Android shared context
     */
    public static void markNewInstallation(Context context)
    {

        SharedPreferences prefs = context.getSharedPreferences(QUICK_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        // apply writes asynchronously. A read right after it in this process still sees the value.
        prefs.edit().putBoolean("IS_NEW_INSTALLATION", true).apply();

    }

    /**
     * Load the stored modulus
     * @param context Android shared context
     * @return The modulus, or 0 if none is stored
     */
    public static int getModulus(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(QUICK_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        // 0 stands for "not stored", so a stored modulus of 0 cannot be told apart from none.
        return prefs.getInt("MODULUS", 0);

    }

    /**
     * Store the modulus
     * @param context Android shared context
     * @param modulus the modulus to store
     */
    public static void setModulus(Context context, int modulus) {

        SharedPreferences prefs = context.getSharedPreferences(QUICK_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        prefs.edit().putInt("MODULUS", modulus).apply();
    }
}
