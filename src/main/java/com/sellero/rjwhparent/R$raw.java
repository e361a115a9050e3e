package com.sellero.rjwhparent;

/**
 * Raw resource IDs open the files unchanged as streams; the numbers are indices, not file sizes or
 * offsets.
 */
public final class R$raw {
    public static final int contacts_api = 0x7f060000;
    public static final int device_capabilities_api = 0x7f060001;
    public static final int icudtl = 0x7f060002;
    public static final int launch_screen_api = 0x7f060003;
    public static final int messaging_api = 0x7f060004;
    public static final int presentation_api = 0x7f060005;
    public static final int xwalk = 0x7f060006;
}
