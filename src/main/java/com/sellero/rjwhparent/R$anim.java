package com.sellero.rjwhparent;

/**
 * Each constant is a resource ID from the build's resource table; values are fixed per build, so
 * refer to them by name and never hard-code the numbers.
 */
public final class R$anim {
    public static final int dialog_enter = 0x7f050000;
    public static final int dialog_exit = 0x7f050001;
    public static final int loading_b = 0x7f050002;
    public static final int push_left_in = 0x7f050003;
    public static final int push_left_out = 0x7f050004;
    public static final int push_right_in = 0x7f050005;
    public static final int push_right_out = 0x7f050006;
}
