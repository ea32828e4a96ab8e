/*
 * Holds fixed integer ids for the app's string resources. The private constructor stops instances
 * from being created.
 */
package com.tordatec.qiesg;

public final class R$string {
    private R$string() {}

    public static final int done = 0x7f0f0061;
    public static final int go = 0x7f0f0071;
    public static final int next = 0x7f0f00db;
    public static final int search = 0x7f0f00f4;
    public static final int send = 0x7f0f00f6;
    public static final int app_name = 0x7f0f0034;
}
