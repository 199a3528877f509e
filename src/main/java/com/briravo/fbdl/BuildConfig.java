package com.briravo.fbdl;

public final class BuildConfig {
}
