/*
 * Stand-in for the YouTube Android Player API, whose host app plays the videos on a phone and
 * which no registry here serves. Why a thumbnail view could not start.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
