/*
 * Sets a RadioButton's typeface to one of eighteen Montserrat weights and styles, loaded from font
 * files in the app assets. The constructor reads a font code from the styled attributes,
 * defaulting to bold, and useFont lets callers change it later. Both paths go through
 * retrieveTypeface, which maps the code to an asset name, and then through getNamedTypeface, which
 * loads the file when the typeface handed to it is null. Unknown codes fall back to the regular
 * weight.
 */
package com.briravel.m2m.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.briravel.m2m.R;

/**
 * RadioButton with Typeface support for Montserrat.
 */
public class MontserratRadioButton extends RadioButton {

    /**
     * These are the font codes accepted by the font attribute and by useFont. retrieveTypeface
     * switches on them, and any value outside 0..17 gets the regular font.
     */
    public static final int MONTSERRAT_BLACK = 0;
    public static final int MONTSERRAT_BLACK_ITALIC = 1;
    public static final int MONTSERRAT_BOLD = 2;
    public static final int MONTSERRAT_BOLD_ITALIC = 3;
    public static final int MONTSERRAT_EXTRA_BOLD = 4;
    public static final int MONTSERRAT_EXTRA_BOLD_ITALIC = 5;
    public static final int MONTSERRAT_EXTRA_LIGHT = 6;
    public static final int MONTSERRAT_EXTRA_LIGHT_ITALIC = 7;
    public static final int MONTSERRAT_ITALIC = 8;
    public static final int MONTSERRAT_LIGHT = 9;
    public static final int MONTSERRAT_LIGHT_ITALIC = 10;
    public static final int MONTSERRAT_MEDIUM = 11;
    public static final int MONTSERRAT_MEDIUM_ITALIC = 12;
    public static final int MONTSERRAT_REGULAR = 13;
    public static final int MONTSERRAT_SEMIBOLD = 14;
    public static final int MONTSERRAT_SEMIBOLD_ITALIC = 15;
    public static final int MONTSERRAT_THIN = 16;
    public static final int MONTSERRAT_THIN_ITALIC = 17;
    public static final int NORMAL = 1;
    /**
     * retrieveTypeface passes these fields into getNamedTypeface; this class only reads them and
     * never assigns them.
     */
    static Typeface sTypefaceRegular;
    static Typeface sTypefaceBlack;
    static Typeface sTypefaceBlackItalic;
    static Typeface sTypefaceBold;
    static Typeface sTypefaceBoldItalic;
    static Typeface sTypefaceExtraBold;
    static Typeface sTypefaceExtraBoldItalic;
    static Typeface sTypefaceExtraLight;
    static Typeface sTypefaceExtraLightItalic;
    static Typeface sTypefaceItalic;
    static Typeface sTypefaceLight;
    static Typeface sTypefaceLightItalic;
    static Typeface sTypefaceMedium;
    static Typeface sTypefaceMediumItalic;
    static Typeface sTypefaceSemibold;
    static Typeface sTypefaceSemiboldItalic;
    static Typeface sTypefaceThin;
    static Typeface sTypefaceThinItalic;

    public MontserratRadioButton(Context context) {
        this(context, null);
    }

    public MontserratRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MontserratRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int font;

        Resources.Theme theme = context.getTheme();
        TypedArray styledAttributes = theme.obtainStyledAttributes(attrs, R.styleable.MontserratRadioButton, 0, 0);
        try {
            // Index 0 of the MontserratRadioButton styleable holds the font code; without it the
            // button uses MONTSERRAT_BOLD.
            font = styledAttributes.getInteger(0, MONTSERRAT_BOLD);
        } finally {
            // Recycled in finally so the TypedArray is returned even when reading throws.
            styledAttributes.recycle();
        }
        // Applied after super(), so this typeface replaces any typeface the base constructor set
        // from XML.
        setTypeface(retrieveTypeface(font));
    }

    /**
     * Set the desired font.
     * @param font One of the MONTSERRAT_ constants, e.g. {@link #MONTSERRAT_REGULAR}
     */
    public void useFont(int font) {
        // No attribute is involved here: a code such as MONTSERRAT_REGULAR (13) maps straight to
        // Montserrat-Regular.ttf.
        setTypeface(retrieveTypeface(font));
    }

    /**
     * Return the given typeface, or create it from the named asset if it is null.
     * @param varName The typeface to reuse, may be null
     * @param fontName The asset file name of the font
     * @return The given or newly created Typeface
     */
    public Typeface getNamedTypeface(Typeface varName, String fontName) {
        if (varName == null) {
            // The new Typeface goes only into the local parameter and the caller's field is
            // unchanged, so while that field is null, each call loads the asset again.
            varName = Typeface.createFromAsset(getContext().getAssets(), fontName);
        }
        return varName;
    }

    /**
     * Retrieve the desired typeface for this TextView.
     * @param fontType The desired font
     * @return The create or retrieved Typeface
     */
    public Typeface retrieveTypeface(int fontType) {

        // Each code selects its own static field and asset name; MONTSERRAT_BOLD (2), the
        // constructor default, maps to Montserrat-Bold.ttf.
        switch (fontType) {
            case MONTSERRAT_BLACK:
                return getNamedTypeface(sTypefaceBlack, "Montserrat-Black.ttf");

            case MONTSERRAT_BLACK_ITALIC:
                return getNamedTypeface(sTypefaceBlackItalic, "Montserrat-BlackItalic.ttf");

            case MONTSERRAT_BOLD:
                return getNamedTypeface(sTypefaceBold, "Montserrat-Bold.ttf");

            case MONTSERRAT_BOLD_ITALIC:
                return getNamedTypeface(sTypefaceBoldItalic, "Montserrat-BoldItalic.ttf");

            case MONTSERRAT_EXTRA_BOLD:
                return getNamedTypeface(sTypefaceExtraBold, "Montserrat-ExtraBold.ttf");

            case MONTSERRAT_EXTRA_BOLD_ITALIC:
                return getNamedTypeface(sTypefaceExtraBoldItalic, "Montserrat-ExtraBoldItalic.ttf");

            case MONTSERRAT_EXTRA_LIGHT:
                return getNamedTypeface(sTypefaceExtraLight, "Montserrat-ExtraLight.ttf");

            case MONTSERRAT_EXTRA_LIGHT_ITALIC:
                return getNamedTypeface(sTypefaceExtraLightItalic, "Montserrat-ExtraLightItalic.ttf");

            case MONTSERRAT_ITALIC:
                return getNamedTypeface(sTypefaceItalic, "Montserrat-Italic.ttf");

            case MONTSERRAT_LIGHT:
                return getNamedTypeface(sTypefaceLight, "Montserrat-Light.ttf");

            case MONTSERRAT_LIGHT_ITALIC:
                return getNamedTypeface(sTypefaceLightItalic, "Montserrat-LightItalic.ttf");

            case MONTSERRAT_MEDIUM:
                return getNamedTypeface(sTypefaceMedium, "Montserrat-Medium.ttf");

            case MONTSERRAT_MEDIUM_ITALIC:
                return getNamedTypeface(sTypefaceMediumItalic, "Montserrat-MediumItalic.ttf");

            case MONTSERRAT_REGULAR:
                return getNamedTypeface(sTypefaceRegular, "Montserrat-Regular.ttf");

            case MONTSERRAT_SEMIBOLD:
                return getNamedTypeface(sTypefaceSemibold, "Montserrat-SemiBold.ttf");

            case MONTSERRAT_SEMIBOLD_ITALIC:
                return getNamedTypeface(sTypefaceSemiboldItalic, "Montserrat-SemiBoldItalic.ttf");

            case MONTSERRAT_THIN:
                return getNamedTypeface(sTypefaceThin, "Montserrat-Thin.ttf");

            case MONTSERRAT_THIN_ITALIC:
                return getNamedTypeface(sTypefaceThinItalic, "Montserrat-ThinItalic.ttf");

            default:
                // Any unlisted code, including a negative one, is treated as MONTSERRAT_REGULAR.
                return getNamedTypeface(sTypefaceRegular, "Montserrat-Regular.ttf");
        }
    }
}
