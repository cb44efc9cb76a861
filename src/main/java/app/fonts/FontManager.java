/*
 * Resolves Android typefaces for font descriptors and caches them twice: typefaceByName holds the
 * unstyled face per family, and typefaceByKey holds the styled face per family and style.
 * getCachedTypeface is the cached path; on a miss it calls getTypeface and then applyFontStyle.
 * Assets come from the View passed as callback, and the optional delegate is tried before the
 * default asset path.
 */
package app.fonts;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import model.FontDescriptor;
import model.PairKey;

import util.DebugLog;

/**
 * Loads and caches the typefaces used by text layers.
 */
public class FontManager {
    /**
     * One shared key, overwritten with family and style before each getCachedTypeface lookup.
     */
    public final PairKey<String> tempKey = new PairKey<>();
    public final Map<PairKey<String>, Typeface> typefaceByKey = new HashMap<>();
    public final Map<String, Typeface> typefaceByName = new HashMap<>();
    public final AssetManager assets;
    /**
     * Font extension, ".ttf", ".otf" or others.
     */
    public String defaultExtension = ".ttf";
    @Nullable
    public com.airbnb.lottie.b_2 delegate;

    public FontManager(Drawable.Callback callback, @Nullable com.airbnb.lottie.b_2 delegate) {
        this.delegate = delegate;

        // Only a View callback gives access to a Context, so any other callback leaves assets
        // null.
        if (!(callback instanceof View)) {
            DebugLog.warn("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }

    /**
     * Resolves a typeface from the cache, the delegate, the font itself or the
     * "fonts/" asset folder, in that order.
     */
    public final Typeface getTypeface(FontDescriptor font) {
        String family = font.getFamily();
        Typeface typeface = typefaceByName.get(family);
        if (typeface != null) {
            return typeface;
        }
        String style = font.getStyle();
        String name = font.getName();
        // The delegate is queried through b with family, style and name, then through a with
        // family alone.
        if (delegate != null) {
            typeface = delegate.b(family, style, name);
            if (typeface == null) {
                typeface = delegate.a(family);
            }
        }
        if (delegate != null && typeface == null) {
            String path = delegate.d(family, style, name);
            if (path == null) {
                path = delegate.c(family);
            }
            if (path != null) {
                typeface = Typeface.createFromAsset(assets, path);
            }
        }
        // A typeface set on the descriptor wins over any delegate result and is returned without
        // being stored in typefaceByName.
        if (font.getTypeface() != null) {
            return font.getTypeface();
        }
        if (typeface == null) {
            // For example, family Roboto with the default extension resolves to fonts/Roboto.ttf.
            String path = "fonts/" + family + defaultExtension;
            typeface = Typeface.createFromAsset(assets, path);
        }

        // Cached by family only, so every style of a family shares this base entry; styling
        // happens in applyFontStyle.
        typefaceByName.put(family, typeface);
        return typeface;
    }

    public Typeface getCachedTypeface(FontDescriptor font) {
        tempKey.set(font.getFamily(), font.getStyle());
        Typeface typeface = typefaceByKey.get(tempKey);
        if (typeface != null) {
            return typeface;
        }

        Typeface typefaceForStyle = getTypeface(font);
        typefaceForStyle = applyFontStyle(typefaceForStyle, font.getStyle());
        typefaceByKey.put(tempKey, typefaceForStyle);
        return typefaceForStyle;
    }

    public void setDefaultExtension(String extension) {
        defaultExtension = extension;
    }

    public void setDelegate(@Nullable com.airbnb.lottie.b_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Matching is a case-sensitive substring search: "SemiBold Italic" yields BOLD_ITALIC, while
     * lowercase "bold" yields NORMAL. A typeface already in the target style is returned
     * unchanged.
     */
    public final Typeface applyFontStyle(Typeface typeface, String styleName) {
        boolean styleItalic = styleName.contains("Italic");
        boolean styleBold = styleName.contains("Bold");
        int style = Typeface.NORMAL;
        if (styleItalic && styleBold) {
            style = Typeface.BOLD_ITALIC;
        } else if (styleItalic) {
            style = Typeface.ITALIC;
        } else if (styleBold) {
            style = Typeface.BOLD;
        }
        if (typeface.getStyle() == style) {
            return typeface;
        } else {
            return Typeface.create(typeface, style);
        }
    }
}
