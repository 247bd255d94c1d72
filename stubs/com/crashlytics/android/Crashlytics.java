/*
 * Stand-in for the Crashlytics crash-reporting kit, which no registry here serves.
 * It reports nothing; Fabric.with accepts it so that the screens start as they do on a phone.
 */
package com.crashlytics.android;

public class Crashlytics {
}
