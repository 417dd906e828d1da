// Stand-in for the Balloon popup library (the served build lacks the shortened names the app calls): the overlay shape, under its shortened name.
package com.skydoves.balloon.overlay;

public final class d {

    /** The plain overlay: it covers the whole window, with no cut-out around the anchor. */
    public static final d a = new d();

    private d() {
    }
}
