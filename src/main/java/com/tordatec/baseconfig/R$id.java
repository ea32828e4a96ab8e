/*
 * Holds the integer resource id used for a view's render tag.
 */
package com.tordatec.baseconfig;

public final class R$id {
    public static final int tt_id_render_tag = 2131297668;

    private R$id() {
    }
}
