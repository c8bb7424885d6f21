package com.elrivel.braderix.presentation.ui.activities.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.elrivel.braderix.storage.prefs.PushTokenStore;
import com.google.common.collect.w;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Random;

/**
 * {@link Initializer} to assign UserId to user.
 */
public class UserIdInitializer implements Initializer<Void> {

    /**
     * Checks whether a user id is already stored.
     *
     * @param sharedPref {@link PushTokenStore} that contains user id
     * @return true if userId is already set.
     */
    private static boolean isUserIdSet(PushTokenStore sharedPref) {
        // True for any stored value other than the placeholder, including null, since equals(null)
        // is false.
        return !"_MISSING_USER_ID_".equals(sharedPref.getUserId());
    }

    public static final char[] ALPHABET_CHARS =
            "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /**
     * @return userId made of two 5-character random parts joined by a dash
     */
    private static String generateUserId() {
        // Two independent ints give an 11-character id shaped "xxxxx-xxxxx".
        int firstRandom = new Random().nextInt();
        int secondRandom = new Random().nextInt();

        // Each random int is encoded into 5 characters of the alphabet.
        String firstPart = encodeBase(ALPHABET_CHARS,
                firstRandom, ALPHABET_CHARS.length, 5);
        String secondPart = encodeBase(ALPHABET_CHARS,
                secondRandom, ALPHABET_CHARS.length, 5);

        return firstPart + "-" + secondPart;
    }

    /**
     * Encodes integer value into a string whose characters are taken from the given alphabet
     * (producing string representing that integer) in any numeral system (radix).
     *
     * @param string String of characters.
     * @param value  Integer we want to encode.
     * @param radix  Base of a numeral system.
     * @param length Length of the resulting string.
     * @return String of characters representing integer value in desired numeral system.
     */
    private static String encodeBase(final char[] string, final int value,
                                     final int radix, final int length) {
        char[] result = new char[length];
        int tmp = value;
        // Digits fill from the right, least significant first. With radix 62, value 62 gives
        // "aaaba": 62 % 62 = 0 gives 'a', then 1 gives 'b', then zeros. Only the low five digits
        // survive, since 62^5 is below 2^31.
        for (int i = result.length - 1; i >= 0; i--) {
            // Clear the sign bit so the index is never negative.
            result[i] = string[(0x7FFFFFFF & tmp) % radix];
            // Integer division keeps the sign, so negative values stay negative. The mask above
            // keeps every index in range.
            tmp /= radix;
        }
        return new String(result);
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Depends on SharedPreferences being initialized.
        return w
                .j(new Class[]{SharedPrefsInitializer.class});
    }

    @NonNull
    @Override
    public Void create(@NonNull Context context) {
        PushTokenStore sharedPrefs = PushTokenStore.getInstance();
        if (!isUserIdSet(sharedPrefs)) {
            // Generated only while the placeholder is stored, so later runs keep the existing id
            // instead of replacing it.
            sharedPrefs.setUserId(generateUserId());
        }
        String userId = sharedPrefs.getUserId();
        // Tags Crashlytics reports with the id, whether just generated or already stored.
        FirebaseCrashlytics.getInstance().setUserId(userId);
        return null;
    }
}
