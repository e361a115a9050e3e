package com.sellero.rjwhparent;

/**
 * Launcher icon ID in the mipmap type, 0x7f03.
 */
public final class R$mipmap {
    public static final int app_icon = 0x7f030000;
}
