package com.sellero.rjwhparent;

/**
 * A single menu ID, to be inflated into a menu by its ID.
 */
public final class R$menu {
    public static final int select_action_menu = 0x7f0d0000;
}
