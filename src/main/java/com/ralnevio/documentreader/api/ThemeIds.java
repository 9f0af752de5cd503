/*
 * Exposes a single fixed integer constant named themeId.
 */
package com.ralnevio.documentreader.api;

public final class ThemeIds {
    public static final int themeId = 2131951897;
}
