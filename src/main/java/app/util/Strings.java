/*
 * Static helpers that build strings and sums, and that pass a message with a number appended to
 * q_2.c or kF.f under a tag.
 */
package app.util;

import com.applovin.exoplayer2.l.q_2;

import com.google.android.gms.internal.ads.kF;

import com.google.android.gms.internal.measurement.U2_2;

public final class Strings {

    /**
     * Only a1 goes through U2_2.r before the int addition, which wraps on overflow.
     */
    public static int sum(int a1, int a2, int a3, int a4) {
        return U2_2.r(a1) + a2 + a3 + a4;
    }

    public static String concat(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3).toString();
    }

    public static StringBuilder newBuilder(String message) {
        return new StringBuilder().append(message);
    }

    /**
     * Throws for any non-null argument; null returns normally.
     */
    public static void throwIfNotNull(Object object) {
        if (object != null) {
            throw new ClassCastException();
        }
    }

    public static void emitPlayerMessage(String message, int i, String tag) {
        // The number follows the message directly, so "retry " and 3 give "retry 3".
        q_2.c(tag, new StringBuilder(message).append(i).toString());
    }

    public static void emitAdsMessage(String message, int i, String tag) {
        kF.f(tag, new StringBuilder(message).append(i).toString());
    }
}
