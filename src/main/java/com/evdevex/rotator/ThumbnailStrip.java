/*
 * Builds a strip of thumbnail previews, one per data-source item, inside a LinearLayout hosted by
 * this frame, and moves the rotator to an item when its thumbnail is tapped. The constructor first
 * picks the orientation from the rotator's strip position and derives each thumbnail's size from
 * the given view size. It then calls createThumbnails, which reads those sizes. Each thumbnail
 * click writes the direction and selected index back to the rotator, as the dot strip does.
 */
package com.evdevex.rotator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Timer;

class ThumbnailStrip extends FrameLayout {
    private float dX;
    private float dY;
    private float X;
    private float Y;
    private float diffY;
    private float diffX;
    private boolean NEXT;
    private boolean isDown;
    private boolean PREVIOUS;
    SfRotator rotator;

    Context con;

    int count;

    Timer thumbTimer;

    boolean thumbStart;

    CustomImageView thumbnail;

    LinearLayout thumbLayout;

    Bitmap bitmap;
    /**
     * Set per item while building: true only when the thumbnail came from the adapter, then passed
     * to that item's CustomImageView.
     */
    boolean isDynamicView;

    double viewHeight;

    double viewWidth;

    public ThumbnailStrip(Context context, SfRotator rotator, double viewHeight,
                          double viewWidth) {
        super(context);

        con = context;
        this.rotator = rotator;
        thumbLayout = new LinearLayout(context);

        if (rotator.getNavigationStripPosition() == NavigationStripPosition.Top
                || rotator.getNavigationStripPosition() == NavigationStripPosition.Bottom)
            thumbLayout.setOrientation(LinearLayout.HORIZONTAL);
        else
            thumbLayout.setOrientation(LinearLayout.VERTICAL);

        // A horizontal strip fits five thumbnails across the width and trims 10 from the height; a
        // vertical one does the reverse. For example, a horizontal view 100 high and 500 wide
        // gives thumbnails 100 wide and 90 high.
        if (thumbLayout.getOrientation() == LinearLayout.HORIZONTAL) {
            this.viewHeight = viewHeight - 10;
            this.viewWidth = viewWidth / 5;
        } else {
            this.viewHeight = viewHeight / 5;
            this.viewWidth = viewWidth - 10;
        }

        createThumbnails(con);
    }

    public ThumbnailStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void createThumbnails(final Context con) {
        if (rotator.getDataSource() != null) {
            count = rotator.getDataSource().size();
            for (int i = 0; i < count; i++) {
                View view;
                // Content source in priority order: the adapter's thumbnail view, then the item's
                // own content view, then a drawable looked up by the item's image-content name.
                if (rotator.getAdapter() != null
                        && rotator.getAdapter().getThumbnailView(rotator, i) != null) {
                    view = rotator.getAdapter().getThumbnailView(rotator, i);
                    isDynamicView = true;
                } else if (rotator.getDataSource().get(i).getContent() != null) {
                    view = rotator.getDataSource().get(i).getContent();
                    isDynamicView = false;
                } else {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    int resID = getResources().getIdentifier(rotator.getDataSource().get(i).getImageContent(), "drawable",
                            getContext().getPackageName());
                    bitmap = BitmapFactory.decodeResource(getResources(), resID);
                    imageView.setImageBitmap(bitmap);
                    view = imageView;
                    isDynamicView = false;
                }
                // The source view is sized to the full rotator before being wrapped, while the
                // wrapper itself gets the smaller thumbnail size.
                view.setLayoutParams(new ViewGroup.LayoutParams(rotator.getWidth(), rotator.getHeight()));
                thumbnail = new CustomImageView(con, view, (float) this.viewWidth, (float) this.viewHeight, isDynamicView);

                thumbnail.setClickable(true);

                thumbnail.setPadding(6, 0, 0, 0);

                // Vertical strips replace the left-only padding with left and top padding.
                if (thumbLayout.getOrientation() == LinearLayout.VERTICAL) {
                    thumbnail.setPadding(6, 6, 0, 0);
                }
                thumbnail.setIndex(i);
                if (i == rotator.getSelectedIndex()) {
                    thumbnail.setSelectedImage(true);
                }

                thumbnail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                // These parameters, passed to addView, set the size and margins of each thumbnail
                // in the strip, replacing the WRAP_CONTENT ones set just above.
                FrameLayout.LayoutParams itemLayout = new FrameLayout.LayoutParams(
                        (int) this.viewWidth, (int) this.viewHeight, Gravity.CENTER_VERTICAL);
                itemLayout.setMargins(6, 6, 0, 0);
                thumbLayout.addView(thumbnail, itemLayout);

                thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rotator.isEnableAutoPlay())
                            rotator.isAnimationinteracted = true;
                        CustomImageView imgView = (CustomImageView) v;
                        // Same rule as the dot strip: a higher index than the current one gives
                        // MoveBackward, otherwise MoveForward.
                        if (imgView.getIndex() > rotator.getSelectedIndex())
                            rotator.setPlayDirection(PlayDirection.MoveBackward);
                        else
                            rotator.setPlayDirection(PlayDirection.MoveForward);

                        if (imgView.getIndex() != rotator.getSelectedIndex()) {
                            rotator.setSelectedIndex(imgView.getIndex());
                            if (rotator.isEnableAutoPlay()) {
                                thumbStart = true;
                            }
                        }
                    }
                });
            }
            // The row or column is attached only when a data source exists, so with none the frame
            // stays empty.
            this.addView(thumbLayout);
        }
    }
}
