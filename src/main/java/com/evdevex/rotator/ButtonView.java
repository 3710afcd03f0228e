/*
 * Draws a round indicator: a black disc, a white disc on top of it and, while marked selected, a
 * dark grey disc in the middle, all sharing one centre. The radii come from dimension resources
 * that are read through the stored context. setSelectedImage stores the flag and asks for a
 * redraw, while index is only kept for callers to read back.
 */
package com.evdevex.rotator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

class ButtonView extends View {
    boolean selectedImage = false;
    int index;
    /**
     * Only the (Context, float) constructor sets con and pos, so onDraw and getDimensionPixel
     * depend on the view having been built through that constructor.
     */
    Context con;
    /**
     * Side length of the drawing square, whose centre is at pos / 2 on both axes; for example, 40
     * puts every circle at (20, 20).
     */
    float pos;

    //define drawing area.
    public ButtonView(Context context, float dim) {
        super(context);
        con = context;
        pos = dim;
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isSelectedImage() {
        return selectedImage;
    }

    public void setSelectedImage(boolean _selectedImage) {
        this.selectedImage = _selectedImage;
        // Requests a redraw so the inner disc appears or disappears on the next onDraw pass.
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //draw concentric circle
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        // The circles are drawn in order at the same centre, so each later circle paints over the
        // earlier ones.
        canvas.drawCircle(pos / 2, pos / 2, getDimensionPixel(R.dimen.outerCircle), paint);
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        canvas.drawCircle(pos / 2, pos / 2, getDimensionPixel(R.dimen.conc_circle), p);
        if (isSelectedImage()) {
            Paint paint1 = new Paint();
            paint1.setColor(Color.DKGRAY);
            paint1.setAntiAlias(true);
            paint1.setStrokeWidth(1);
            canvas.drawCircle(pos / 2, pos / 2, getDimensionPixel(R.dimen.inner_circle), paint1);
        }
        super.onDraw(canvas);
    }

    int getDimensionPixel(int res) {
        // The dimension is converted to whole pixels for the current display, with the fraction
        // truncated.
        return con.getResources().getDimensionPixelOffset(res);
    }

}
