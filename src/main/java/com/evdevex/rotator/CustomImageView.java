/*
 * Builds a thumbnail frame for a source view. A dynamic source whose class name contains
 * "ImageRenderer" is moved into the frame as it is. Any other source is drawn to a bitmap at its
 * recorded layout size and shown, scaled to width × height, in a new ImageView. The constructor
 * records the source's layout-param size before createImage runs, because the snapshot path
 * replaces those layout params. setSelectedImage then marks selection by changing the padding of
 * whichever view is shown.
 */
package com.evdevex.rotator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

class CustomImageView extends FrameLayout {
    float width, height;
    int index;
    boolean selectedImage;
    View sourceView;
    Context con;
    View shownView;
    ImageView imageView;
    /**
     * Copied from the source's layout params, so they can be MATCH_PARENT or WRAP_CONTENT rather
     * than pixels. Bitmap.createBitmap needs positive sizes, so the snapshot path requires
     * explicit positive dimensions.
     */
    int viewWidth = 0, viewHeight = 0;
    boolean dynamicView;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, View view, float _width, float _height,
                           boolean isDynamicView) {
        super(context);
        con = context;
        sourceView = view;
        // Read before createImage, which calls getBitmapFromViewUpdated, because that method
        // overwrites the source view's layout params.
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
        height = _height;
        width = _width;
        dynamicView = isDynamicView;
        //call Image creator method.
        createImage();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public boolean isSelectedImage() {
        return selectedImage;
    }

    public void setSelectedImage(boolean _selectedImage) {
        // thumb_padding converted to whole pixels, applied on all four sides when the thumbnail is
        // selected.
        int pos = con.getResources().getDimensionPixelOffset(R.dimen.thumb_padding);
        this.selectedImage = _selectedImage;
        if (_selectedImage) {
            // shownView is assigned in createImage, which the full constructor calls; built through
            // the AttributeSet constructor it stays null.
            shownView.setPadding(pos, pos, pos, pos);
        } else {
            // The unselected padding is fixed in raw pixels: 2 on the left and 1 on the other
            // sides.
            shownView.setPadding(2, 1, 1, 1);
        }
        invalidate();
    }


    void createImage() {
        // The check matches the fully qualified class name as a substring, so any class whose name
        // contains that text takes this path.
        if (dynamicView
                && sourceView.getClass().getName().contains("ImageRenderer")) {
            // The source view itself is reused, not a copy, so it is moved out of its current
            // parent into this frame.
            shownView = sourceView;
            shownView.setLayoutParams(new LayoutParams((int) width, (int)
                    height, Gravity.CENTER));
            shownView.setBackgroundColor(Color.DKGRAY);
        }
        else {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new LayoutParams((int) width, (int) height, Gravity.CENTER));
            imageView.setBackgroundColor(Color.DKGRAY);
            /*** Convert the current View to Bitmap and render on to the imageview**/
            imageView.setImageBitmap(Bitmap.createScaledBitmap(getBitmapFromViewUpdated(sourceView), (int) width, (int) height, true));
            shownView = imageView;
        }

        // You have to remove the same Image while views changing
        if (shownView.getParent() != null) {
            // A view can have only one parent at a time, and addView throws IllegalStateException
            // if it is already attached elsewhere.
            ViewGroup parent = (ViewGroup) shownView.getParent();
            parent.removeView(shownView);
        }

        addView(shownView, new LayoutParams((int) width, (int) height, Gravity.CENTER));

    }


    //This method used to convert view into bitmap
    public static Bitmap getBitmapFromView(View view) {
        // Pins the layout params to the current on-screen size, then measures with no limits, so
        // the bitmap takes the view's measured size.
        view.setLayoutParams(new LayoutParams(view.getWidth(), view.getHeight()));
        // UNSPECIFIED with size 0 lets the view report whatever size it wants.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(measuredWidth, measuredHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());


        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bitmap);
        view.draw(c);
        return bitmap;
    }

    //This method used to convert Dynamic views into Image
    Bitmap getBitmapFromViewUpdated(View view) {
        // A view that has already been laid out keeps its size; one that has not wraps its
        // content.
        if (view.getWidth() != 0 && view.getHeight() != 0)
            view.setLayoutParams(new LayoutParams(view.getWidth(), view.getHeight()));
        else
            view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(measuredWidth, measuredHeight);
        // Layout and bitmap both use the sizes recorded in the constructor rather than the
        // measured ones, so the drawn area matches the bitmap exactly.
        view.layout(0, 0, viewWidth, viewHeight);


        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bitmap);
        view.draw(c);
        return bitmap;
    }


}
