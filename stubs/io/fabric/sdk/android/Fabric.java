/*
 * Stand-in for the Fabric crash-reporting service, which no registry here serves.
 * Fabric.with(Context, Crashlytics) keeps the kits it is given and sets nothing going.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    private final Crashlytics[] kits;

    private Fabric(Crashlytics[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Crashlytics... kits) {
        return new Fabric(kits);
    }
}
