/*
 * Holds the integer resource id of the splash background drawable.
 */
package com.tordatec.baseconfig;

public final class R$drawable {
    public static final int splash_back = 2131231234;

    private R$drawable() {
    }
}
