/*
 * Caches Montserrat typefaces loaded from the app's assets, so each font file is read at most once
 * per holder. Callers obtain the shared instance with get() and then call named(). named() loads a
 * typeface from assets on its first request and stores it in a matching field. Later calls with
 * the same name return that stored object. Any name outside the eighteen known files gets the
 * Regular face.
 */
package com.briravel.m2m.util;

import android.content.Context;
import android.graphics.Typeface;

@SuppressWarnings("WeakerAccess")
public final class TypefaceHolder {
    /**
     * Each field caches exactly one asset file and stays null until that file is first requested.
     * After that it holds the same Typeface for as long as the holder lives.
     */
    Typeface mTypefaceBlack;
    Typeface mTypefaceBlackItalic;
    Typeface mTypefaceBold;
    Typeface mTypefaceBoldItalic;
    Typeface mTypefaceExtraBold;
    Typeface mTypefaceExtraBoldItalic;
    Typeface mTypefaceExtraLight;
    Typeface mTypefaceExtraLightItalic;
    Typeface mTypefaceItalic;
    Typeface mTypefaceLight;
    Typeface mTypefaceLightItalic;
    Typeface mTypefaceMedium;
    Typeface mTypefaceMediumItalic;
    Typeface mTypefaceRegular;
    Typeface mTypefaceSemibold;
    Typeface mTypefaceSemiboldItalic;
    Typeface mTypefaceThin;
    Typeface mTypefaceThinItalic;

    /**
     * This is the shared instance, created lazily by get() and never replaced once set.
     */
    static TypefaceHolder holder;

    private TypefaceHolder() { }

    /**
     * The first call creates the holder, and every later call returns that same instance with its
     * cached fonts.
     */
    public static TypefaceHolder get() {
        if(holder == null)holder= new TypefaceHolder();
        return holder;
    }

    /**
     * Reads the named font file from the context's assets; the file name must match an asset path
     * exactly.
     */
    private Typeface construct(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(),name);
    }

    /**
     * Compares the name case-sensitively against each known file. The context is used only when
     * that face has not been loaded yet. For example, the first call with "Montserrat-Bold.ttf"
     * loads the asset, and a second call returns the identical object without touching the
     * context.
     */
    public Typeface named(Context context, String name) {
        if("Montserrat-Black.ttf".equals(name)){
            if(mTypefaceBlack == null)mTypefaceBlack = construct(context, name);
            return mTypefaceBlack;
        }
        if("Montserrat-BlackItalic.ttf".equals(name)){
            if(mTypefaceBlackItalic == null)mTypefaceBlackItalic = construct(context, name);
            return mTypefaceBlackItalic;
        }
        if("Montserrat-Bold.ttf".equals(name)){
            if(mTypefaceBold == null)mTypefaceBold = construct(context, name);
            return mTypefaceBold;
        }
        if("Montserrat-BoldItalic.ttf".equals(name)){
            if(mTypefaceBoldItalic == null)mTypefaceBoldItalic = construct(context, name);
            return mTypefaceBoldItalic;
        }
        if("Montserrat-ExtraBold.ttf".equals(name)){
            if(mTypefaceExtraBold == null)mTypefaceExtraBold = construct(context, name);
            return mTypefaceExtraBold;
        }
        if("Montserrat-ExtraBoldItalic.ttf".equals(name)){
            if(mTypefaceExtraBoldItalic == null)mTypefaceExtraBoldItalic = construct(context, name);
            return mTypefaceExtraBoldItalic;
        }
        if("Montserrat-ExtraLight.ttf".equals(name)){
            if(mTypefaceExtraLight == null)mTypefaceExtraLight = construct(context, name);
            return mTypefaceExtraLight;
        }
        if("Montserrat-ExtraLightItalic.ttf".equals(name)){
            if(mTypefaceExtraLightItalic == null)mTypefaceExtraLightItalic = construct(context, name);
            return mTypefaceExtraLightItalic;
        }
        if("Montserrat-Italic.ttf".equals(name)){
            if(mTypefaceItalic == null)mTypefaceItalic = construct(context, name);
            return mTypefaceItalic;
        }
        if("Montserrat-Light.ttf".equals(name)){
            if(mTypefaceLight == null)mTypefaceLight = construct(context, name);
            return mTypefaceLight;
        }
        if("Montserrat-LightItalic.ttf".equals(name)){
            if(mTypefaceLightItalic == null)mTypefaceLightItalic = construct(context, name);
            return mTypefaceLightItalic;
        }
        if("Montserrat-Medium.ttf".equals(name)){
            if(mTypefaceMedium == null)mTypefaceMedium = construct(context, name);
            return mTypefaceMedium;
        }
        if("Montserrat-MediumItalic.ttf".equals(name)){
            if(mTypefaceMediumItalic == null)mTypefaceMediumItalic = construct(context, name);
            return mTypefaceMediumItalic;
        }
        if("Montserrat-Regular.ttf".equals(name)){
            if(mTypefaceRegular == null)mTypefaceRegular = construct(context, name);
            return mTypefaceRegular;
        }
        if("Montserrat-SemiBold.ttf".equals(name)){
            if(mTypefaceSemibold == null)mTypefaceSemibold = construct(context, name);
            return mTypefaceSemibold;
        }
        if("Montserrat-SemiBoldItalic.ttf".equals(name)){
            if(mTypefaceSemiboldItalic == null)mTypefaceSemiboldItalic = construct(context, name);
            return mTypefaceSemiboldItalic;
        }
        if("Montserrat-Thin.ttf".equals(name)){
            if(mTypefaceThin == null)mTypefaceThin = construct(context, name);
            return mTypefaceThin;
        }
        if("Montserrat-ThinItalic.ttf".equals(name)){
            if(mTypefaceThinItalic == null)mTypefaceThinItalic = construct(context, name);
            return mTypefaceThinItalic;
        }
        // Unknown, misspelled or null names fall through to here. "montserrat-bold.ttf" in lower
        // case also lands here and gets Regular. The result shares the mTypefaceRegular cache with
        // the explicit "Montserrat-Regular.ttf" request.
        if(mTypefaceRegular == null)mTypefaceRegular = construct(context, "Montserrat-Regular.ttf");
        return mTypefaceRegular;
    }
}
