/*
 * Holds six asset paths for fonts in one family and six shared Typeface fields. initTypeface fills
 * the fields from the app's assets. The font view classes read those fields when they are
 * constructed, so initTypeface has to run first, with any Context.
 */
package com.spring.spark.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class BaseTypeface
{
    /**
     * These are paths relative to the assets folder. Changing one after initTypeface has run does
     * not affect the Typeface already loaded until initTypeface is called again.
     */
    public static String PingFang_Bold = "font/PingFang_Bold.ttf";
    public static String PingFang_Extra = "font/PingFang_ExtraLight.ttf";
    public static String PingFang_Heavy = "font/PingFang_Heavy.ttf";
    public static String PingFang_Light = "font/PingFang_Light.ttf";
    public static String PingFang_Medium = "font/PingFang_Medium.ttf";
    public static String PingFang_Regular = "font/PingFang_Regular.ttf";

    public static Typeface typeface_bold;
    public static Typeface typeface_extra;
    public static Typeface typeface_heavy;
    public static Typeface typeface_light;
    public static Typeface typeface_medium;
    public static Typeface typeface_regular;
    /**
     * Loads all six fonts in one pass, each through the Context's AssetManager. Calling it again
     * replaces every field with a newly created Typeface.
     */
    public static void initTypeface(Context context)
    {
        typeface_bold = Typeface.createFromAsset(context.getAssets(),
                PingFang_Bold);
        typeface_extra = Typeface.createFromAsset(context.getAssets(),
                PingFang_Extra);
        typeface_heavy = Typeface.createFromAsset(context.getAssets(),
                PingFang_Heavy);
        typeface_light = Typeface.createFromAsset(context.getAssets(),
                PingFang_Light);
        typeface_medium = Typeface.createFromAsset(context.getAssets(),
                PingFang_Medium);
        typeface_regular = Typeface.createFromAsset(context.getAssets(),
                PingFang_Regular);
    }
}
