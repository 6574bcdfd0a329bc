package com.velderel.fjhealth;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
