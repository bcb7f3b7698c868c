package com.galtevik.common.model;

import e.h.c.d0.b;

public enum SliderType {

    /**
     * Each annotation string is the same digit as the type code it sits beside, 0 to 3.
     */
    @b("0")
    LINK(0),
    @b("1")
    PRODUCT(1),
    @b("2")
    BRAND(2),
    @b("3")
    CATEGORY(3);

    private final int type;

    SliderType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
