/*
 * Paints a staggered brick wall onto a caller-supplied bitmap. It first draws a rounded, shadowed
 * mortar panel inset by pad plus half a gap, then rows of rounded bricks on top. Brick size comes
 * from brickN bricks per row, and each row shifts half a brick left so the joints alternate.
 */
package com.teldebex.game.amaze.classic.libs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class BrickDrawer
{
    public static void makeBrickBG(Bitmap bmp, int pad, int brickN, float SHADOW_SIZE, float round)
    {
        final Canvas canvas = new Canvas(bmp);
        final RectF area = new RectF(pad, pad, bmp.getWidth() - pad, bmp.getHeight() - pad);
        // All sizes follow from cellWidth: a 480-wide bitmap with pad 0 and brickN 8 gives
        // cellWidth 60, brickHeight 24 and gap 4.8, so each brick is 55.2 by 19.2.
        final float cellWidth = area.width() / brickN;
        final float brickHeight = cellWidth / 2.5f;
        final float gap = brickHeight / 5.0f;

        final RectF rectBrick = new RectF(gap / 2, gap / 2, cellWidth - gap / 2, brickHeight - gap / 2);
        final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setShadowLayer(SHADOW_SIZE, 0, 0, Color.BLACK);
        bgPaint.setColor(0xFFDECEAC);

        final RectF rectCiment = new RectF(area);
        rectCiment.left += gap / 2;
        rectCiment.right -= gap / 2;
        rectCiment.top += gap / 2;
        rectCiment.bottom -= gap / 2;
        canvas.drawRoundRect(rectCiment, 5, 5, bgPaint);

        final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setShadowLayer(2f, 1, 1, Color.BLACK);
        fillPaint.setColor(0xFFC38147);
        final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0x33FFFFFF);

        final RectF ectRect = new RectF(rectBrick);
        float brickLeft = 0;
        for (float top = area.top; top < area.bottom; top += brickHeight)
        {
            // brickLeft only grows more negative, so the check below skips cells lying wholly left
            // of the area; with cellWidth 60, the third row has brickLeft -60, skips left 0, and
            // places its first brick at x 0.
            for (float left = area.left; left + brickLeft < area.right; left += cellWidth)
            {
                if (left + cellWidth + brickLeft > area.left)
                {
                    rectBrick.offsetTo(left + brickLeft, top);
                    // Edge bricks are drawn trimmed through the scratch rect ectRect, which leaves
                    // rectBrick untouched; only the left and right edges are trimmed.
                    if (rectBrick.left < area.left)
                    {
                        ectRect.set(rectBrick);
                        ectRect.left = area.left;
                        drawABrick(canvas, ectRect, round, fillPaint, linePaint);
                    }
                    else if (rectBrick.right > area.right)
                    {
                        ectRect.set(rectBrick);
                        ectRect.right = area.right;
                        drawABrick(canvas, ectRect, round, fillPaint, linePaint);
                    }
                    else
                    {
                        drawABrick(canvas, rectBrick, round, fillPaint, linePaint);
                    }
                }
            }
            // 줄마다 벽돌 반 개씩 어긋나게 쌓음
            brickLeft -= cellWidth / 2;
        }
    }

    /**
     * Fills with the shadowed brick colour, then strokes the same outline in faint translucent
     * white.
     */
    private static void drawABrick(Canvas canvas, RectF rect, float round, Paint fillPaint, Paint linePaint)
    {
        canvas.drawRoundRect(rect, round, round, fillPaint);
        canvas.drawRoundRect(rect, round, round, linePaint);
    }
}
