package com.chinamobile.middleware.authjs;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
