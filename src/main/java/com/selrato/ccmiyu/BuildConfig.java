package com.selrato.ccmiyu;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
