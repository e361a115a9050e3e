package com.sellero.rjwhparent;

public final class R {
}
