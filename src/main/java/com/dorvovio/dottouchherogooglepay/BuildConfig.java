package com.dorvovio.dottouchherogooglepay;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
