/*
 * Holds the launcher mipmap resource id as a constant.
 */
package com.tordatec.qiesg;

/**
 * 职责：用于存放项目的mipmap资源id
 */
public final class R$mipmap {
    private R$mipmap() {}

    public static final int ic_launcher = 0x7f0d000e;
}
