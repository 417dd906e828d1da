// Stand-in for the Balloon popup library (the served build lacks the shortened names the app calls): how a balloon appears, under its shortened name.
package com.skydoves.balloon;

public enum d {
    /** Fades in and out. */
    FADE
}
