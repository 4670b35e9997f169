/*
 * Text view that picks its typeface from a numeric style code, one code for each Montserrat weight
 * and italic variant. The code comes from the first attribute of the MontserratTextView styleable
 * when the view is built, or from useFont later. Both paths pass the code to retrieveTypeface,
 * which maps it to a font file name, gets the Typeface from TypefaceHolder and applies it with
 * setTypeface.
 */
package com.briravel.m2m.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.briravel.m2m.R;
import com.briravel.m2m.util.TypefaceHolder;

public class MontserratTextView extends AppCompatTextView {
    /**
     * Style codes compared against both the layout attribute value and useFont's argument, so the
     * attribute's integer values must follow this numbering.
     */
    public static final int
        MONTSERRAT_BLACK = 0,
        MONTSERRAT_BLACK_ITALIC = 1,
        MONTSERRAT_BOLD = 2,
        MONTSERRAT_BOLD_ITALIC = 3,
        MONTSERRAT_EXTRA_BOLD = 4,
        MONTSERRAT_EXTRA_BOLD_ITALIC = 5,
        MONTSERRAT_EXTRA_LIGHT = 6,
        MONTSERRAT_EXTRA_LIGHT_ITALIC = 7,
        MONTSERRAT_ITALIC = 8,
        MONTSERRAT_LIGHT = 9,
        MONTSERRAT_LIGHT_ITALIC = 10,
        MONTSERRAT_MEDIUM = 11,
        MONTSERRAT_MEDIUM_ITALIC = 12,
        MONTSERRAT_REGULAR = 13,
        MONTSERRAT_SEMIBOLD = 14,
        MONTSERRAT_SEMIBOLD_ITALIC = 15,
        MONTSERRAT_THIN = 16,
        MONTSERRAT_THIN_ITALIC = 17,
        NORMAL = 1;


    /**
     * Chains to the three-argument constructor, so the font lookup runs even when no attributes
     * are given.
     */
    public MontserratTextView(Context context) {
        this(context, null);
    }

    public MontserratTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MontserratTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MontserratTextView,
                0, 0);
        int typefaceCode = 0;
        try {
            // Index 0 is the first attribute of the styleable; a layout that does not set it gets
            // MONTSERRAT_REGULAR (13).
            typefaceCode = array.getInteger(0, MONTSERRAT_REGULAR);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the value throws.
            array.recycle();
        }

        Typeface typeface = retrieveTypeface(typefaceCode);
        setTypeface(typeface);

    }

    /**
     * Switches the face after construction; for example useFont(MONTSERRAT_BOLD) loads
     * Montserrat-Bold.ttf.
     */
    public void useFont(int style) {
        Typeface typeface = retrieveTypeface(style);
        setTypeface(typeface);
    }

    public Typeface getNamedTypeface(String fileName) {
        return TypefaceHolder.get().named(getContext(), fileName);
    }

    public Typeface retrieveTypeface(int typefaceCode) {
        switch(typefaceCode) {
            case MONTSERRAT_BLACK:
                return getNamedTypeface("Montserrat-Black.ttf");
            case MONTSERRAT_BLACK_ITALIC:
                return getNamedTypeface("Montserrat-BlackItalic.ttf");
            case MONTSERRAT_BOLD:
                return getNamedTypeface("Montserrat-Bold.ttf");
            case MONTSERRAT_BOLD_ITALIC:
                return getNamedTypeface("Montserrat-BoldItalic.ttf");
            case MONTSERRAT_EXTRA_BOLD:
                return getNamedTypeface("Montserrat-ExtraBold.ttf");
            case MONTSERRAT_EXTRA_BOLD_ITALIC:
                return getNamedTypeface("Montserrat-ExtraBoldItalic.ttf");
            case MONTSERRAT_EXTRA_LIGHT:
                return getNamedTypeface("Montserrat-ExtraLight.ttf");
            case MONTSERRAT_EXTRA_LIGHT_ITALIC:
                return getNamedTypeface("Montserrat-ExtraLightItalic.ttf");
            case MONTSERRAT_ITALIC:
                return getNamedTypeface("Montserrat-Italic.ttf");
            case MONTSERRAT_LIGHT:
                return getNamedTypeface("Montserrat-Light.ttf");
            case MONTSERRAT_LIGHT_ITALIC:
                return getNamedTypeface("Montserrat-LightItalic.ttf");
            case MONTSERRAT_MEDIUM:
                return getNamedTypeface("Montserrat-Medium.ttf");
            case MONTSERRAT_MEDIUM_ITALIC:
                return getNamedTypeface("Montserrat-MediumItalic.ttf");
            case MONTSERRAT_REGULAR:
                return getNamedTypeface("Montserrat-Regular.ttf");
            case MONTSERRAT_SEMIBOLD:
                return getNamedTypeface("Montserrat-SemiBold.ttf");
            case MONTSERRAT_SEMIBOLD_ITALIC:
                return getNamedTypeface("Montserrat-SemiBoldItalic.ttf");
            case MONTSERRAT_THIN:
                return getNamedTypeface("Montserrat-Thin.ttf");
            case MONTSERRAT_THIN_ITALIC:
                return getNamedTypeface("Montserrat-ThinItalic.ttf");
            // Codes outside the listed cases, such as -1 or 18, fall back to the regular face
            // rather than keeping the current one.
            default:
                return getNamedTypeface("Montserrat-Regular.ttf");
        }
    }
}
