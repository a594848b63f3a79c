package com.sdk.wnb;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
