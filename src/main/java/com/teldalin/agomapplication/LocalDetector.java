/*
 * Captures the configuration locale once at construction, reports whether it equals Marathi for
 * India, and loads a Typeface from the asset path passed as fontName.
 */
package com.teldalin.agomapplication;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Locale;

public class LocalDetector {

    Context context;
    Locale current;
    Locale marathi;
    String fontName;


    public LocalDetector(Context context,String fontName) {
        this.context = context;
        current = this.context.getResources().getConfiguration().locale;
        marathi = new Locale("mr", "IN");
        this.fontName = fontName;
    }

    public boolean isMarathi()
    {
        if(current.equals(marathi))
            return true;
        else
            return false;
    }

    public Typeface getTypeFace()
    {
        // Creates a new Typeface from assets on every call; nothing is cached.
        return Typeface.createFromAsset(context.getAssets(), fontName);
    }
}
