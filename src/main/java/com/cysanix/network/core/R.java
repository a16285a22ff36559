package com.cysanix.network.core;

public final class R {
    private R(){}
}
