package com.galnobex.advapi;

public final class BuildConfig {
}
