package com.sellero.rjwhparent;

/**
 * Holds one array ID; code that reads it gets the array from the resources by this ID at run time.
 */
public final class R$array {
    public static final int xwalk_resources_list = 0x7f0c0000;
}
