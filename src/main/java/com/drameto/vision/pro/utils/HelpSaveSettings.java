/*
 * Two process-wide mutable static ints; saveSettingsApp starts explicitly at 0.
 */
package com.drameto.vision.pro.utils;

public class HelpSaveSettings {
    public static int saveSettingsHighscores;
    public static int saveSettingsApp = 0;
}
