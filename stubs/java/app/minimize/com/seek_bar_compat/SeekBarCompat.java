// Stand-in for the SeekBarCompat library's SeekBarCompat: a SeekBar whose thumb and track colours
// are really tinted (tint lists on API 21+, colour filters before).
package app.minimize.com.seek_bar_compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeekBarCompat extends SeekBar {
    public SeekBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThumbColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setThumbTintList(ColorStateList.valueOf(color));
        } else {
            tint(getThumb(), color);
        }
        invalidate();
    }

    public void setProgressColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setProgressTintList(ColorStateList.valueOf(color));
        } else {
            tint(layer(android.R.id.progress), color);
        }
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setProgressBackgroundTintList(ColorStateList.valueOf(color));
        } else {
            tint(layer(android.R.id.background), color);
        }
        invalidate();
    }

    /** 0 is fully transparent, 255 fully opaque. */
    public void setThumbAlpha(int alpha) {
        Drawable thumb = getThumb();
        if (thumb != null) {
            thumb.mutate().setAlpha(alpha);
        }
        invalidate();
    }

    private Drawable layer(int id) {
        Drawable progress = getProgressDrawable();
        return progress instanceof LayerDrawable
                ? ((LayerDrawable) progress).findDrawableByLayerId(id) : null;
    }

    private static void tint(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
