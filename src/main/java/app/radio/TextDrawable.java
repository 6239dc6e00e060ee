package app.radio;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Draws a string centred in its bounds, shrinking the font until it fits. ImageLoader uses it to
 * show a station name while artwork is missing.
 */
public class TextDrawable extends Drawable {
    public final String text;
    public final int textSize;
    public final int padding;
    public final TextPaint paint;
    public StaticLayout layout;

    public TextDrawable(String text, int textSize, int padding, int textColor) {
        this.text = text;
        this.textSize = textSize;
        this.padding = padding;
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
    }

    @Override
    public void draw(Canvas canvas) {
        // layout is built only by fitText, so nothing is drawn before the bounds are first set.
        if (layout == null) {
            return;
        }
        Rect bounds = getBounds();
        // Horizontal offset from the bounds' left is padding because the layout width is
        // w - 2 * padding and text is centred inside it. Vertically, bounds height 100 and layout
        // height 40 shift the text down 30 from the top. The canvas is restored afterwards.
        canvas.save();
        canvas.translate(bounds.left + padding, bounds.top + (bounds.height() - layout.getHeight()) / 2.f);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Both setBounds overloads refit, so the layout always matches the latest size.
        fitText(right - left, bottom - top);
    }

    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(bounds);
        fitText(bounds.width(), bounds.height());
    }

    // Shrinks the text size step by step until the laid out text fits into the padded box.
    public final void fitText(int w, int h) {
        paint.setTextSize(textSize);
        for (;;) {
            layout = new StaticLayout(text, paint, w - padding * 2,
                    Layout.Alignment.ALIGN_CENTER, 1.f, 0.f, false);
            // Decremented after building, so the kept layout uses a size one above the paint's
            // final size. Starting at 6, the loop builds at 6, then at 5 if that didn't fit, then
            // stops because 4 is not above 4.
            paint.setTextSize(paint.getTextSize() - 1.f);
            if (paint.getTextSize() > 4.f) {
                if (layout.getHeight() > h - padding * 2) {
                    continue;
                }
                float layoutWidth = 0;
                // Widest line is measured because a single word longer than the wrap width still
                // overflows horizontally.
                for (int i = 0; i < layout.getLineCount(); i++) {
                    layoutWidth = Math.max(layoutWidth, layout.getLineMax(i));
                }
                if (layoutWidth > w - padding * 2) {
                    continue;
                }
            }
            break;
        }
    }
}
