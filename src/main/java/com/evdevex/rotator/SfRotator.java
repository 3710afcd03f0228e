/*
 * Shows one page at a time, taken from a list of SfRotatorItem or from a RotatorAdapter, with a
 * dot strip or a scrolling thumbnail strip for navigation and an optional caption band. wrapLayout
 * builds the view tree from the current size and settings, and RefreshDataSource puts the selected
 * page into the ImageHolder. A page change runs Next or Previous, then setSelectedIndex, then
 * onIndexChanged, which builds the page, notifies the selection listener, slides the page in (or
 * places it off-screen during touch) and refreshes the strip. Auto play is a java.util.Timer,
 * started after the first layout, that posts Next back to the starting thread every
 * navigationDelay milliseconds. The holder and the strips share this view's flags and timers.
 */
package com.evdevex.rotator;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Children are built in code, not inflated; wrapLayout begins with removeAllViews, so any child
 * added from outside is dropped at the next rebuild.
 */
public class SfRotator extends LinearLayout
{
    /**
     * Context kept from construction; wrapLayout and GetPageView use it for every view they
     * create.
     */
    Context con;
    /**
     * False until the first onLayout. Until then setters only store values; afterwards they
     * rebuild the tree or restart timers at once.
     */
    boolean isLayoutUpdated = false;
    /**
     * Read when a slide starts: if set, both timers are cancelled and the flag is cleared. While
     * it is set, the end of a slide does not restart auto play.
     */
    boolean isAnimationinteracted = false;
    /**
     * When true, onIndexChanged skips the slide and places the new page one holder width or height
     * off-screen, and timer ticks do not advance the page.
     */
    boolean isTouchInteracted = false;
    private ArrayList<SfRotatorItem> DataSource;
    private RotatorAdapter adapter;
    ImageHolder holder;
    TabStrip tabStrip;
    TextView imageText;
    ThumbnailStrip thumbnailStrip;
    private boolean enableAutoPlay = true;
    private boolean mEnableLooping = true;
    private boolean enableSwiping = true;
    private ImageSizingMode mImageSizingMode = ImageSizingMode.Stretch;
    private NavigationStripPosition mNavigationStripPosition = NavigationStripPosition.Bottom;
    /**
     * Last-built strip position; setNavigationStripPosition rebuilds only when a new value
     * differs. Field initializers run in order, so this reads the default Bottom declared above.
     */
    NavigationStripPosition prevPosition = getNavigationStripPosition();
    private int selectedIndex = 0;
    private NavigationStripMode navigationStripMode = NavigationStripMode.Dots;
    /**
     * Last-built strip mode, starting as Dots through the same initializer order.
     */
    NavigationStripMode prevMode = getNavigationStripMode();
    private PlayDirection playDirection = PlayDirection.MoveBackward;
    private NavigationDirection navigationDirection = NavigationDirection.Horizontal;
    /**
     * Last-built direction, starting as Horizontal.
     */
    NavigationDirection prevDirection = getNavigationDirection();
    /**
     * Milliseconds between auto play steps, and also the wait before the first step.
     */
    private int navigationDelay = 2500;
    private boolean textVisible = false;
    private ScrollView scrollView;
    private HorizontalScrollView horizontalScrollView;
    Bitmap bitmap;
    private HorizontalGridView horizontalGridView;
    /**
     * Translation bounds for AutoPlayAnimation; the from values are always 0 and the to values
     * come from the holder size.
     */
    float fromX, toX, fromY, toY;
    float screenWidth, screenHeight;
    View view;
    TranslateAnimation nextItemTranslation, currentItemTranslation;
    /**
     * Auto play timer; each startPlay call replaces this reference with a new Timer.
     */
    Timer timer;
    private boolean mNavigationButtonVisibility;
    /**
     * Index shown before the latest setSelectedIndex; onIndexChanged compares against it to choose
     * the side from which a touch-driven page enters.
     */
    int prevIndex = getSelectedIndex();

    public SfRotator(Context context) {
        super(context);
        con = context;
    }

    public SfRotator(Context context, AttributeSet attrs) {
        super(context, attrs);
        con = context;
    }

    public ArrayList<SfRotatorItem> getDataSource() {
        return DataSource;
    }

    /**
     * Before the first layout, the list is only stored. Afterwards, the view tree is rebuilt and
     * the current page is shown at once. A selected index past the new list's end goes back to 0.
     */
    public void setDataSource(ArrayList<SfRotatorItem> DataSource) {
        this.DataSource = DataSource;
        if (DataSource != null && selectedIndex >= DataSource.size())
            selectedIndex = 0;
        if (isLayoutUpdated) {
            wrapLayout(con);
            RefreshDataSource(DataSource);
        }
    }

    public RotatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * GetPageView prefers this adapter whenever its getItemView returns a view; setting it does
     * not redraw the current page.
     */
    public void setAdapter(RotatorAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean isEnableAutoPlay() {
        return enableAutoPlay;
    }

    /**
     * After layout, turning auto play on cancels both timers, resets the direction to MoveBackward
     * and starts a fresh timer, while turning it off only cancels them. Before the first layout
     * only the flag is stored, and onLayout decides whether to start.
     */
    public void setEnableAutoPlay(boolean AutoPlay) {
        enableAutoPlay = AutoPlay;

        if (isLayoutUpdated && AutoPlay == true) {
            if (holder != null && holder.holderTimer != null)
                holder.holderTimer.cancel();
            if (timer != null)
                timer.cancel();
            setPlayDirection(PlayDirection.MoveBackward);
            startPlay(true);
        } else if (isLayoutUpdated) {
            if (timer != null)
                timer.cancel();
            if (holder != null && holder.holderTimer != null)
                holder.holderTimer.cancel();
        }
    }

    public boolean isTextVisible() {
        return textVisible;
    }

    /**
     * After layout this always rebuilds, even for an unchanged value, because the caption band's
     * place in the tree depends on it.
     */
    public void setTextVisible(boolean textVisible) {
        this.textVisible = textVisible;
        if (isLayoutUpdated) {
            if (holder != null) {
                holder.removeAllViews();
            }
            removeAllViews();
            wrapLayout(con);
            RefreshDataSource(getDataSource());
        }
    }

    public NavigationStripMode getNavigationStripMode() {
        return navigationStripMode;
    }

    /**
     * A rebuild happens only after layout and only when the mode differs from prevMode, so setting
     * the same mode twice keeps the current views.
     */
    public void setNavigationStripMode(NavigationStripMode navigationStripMode) {
        this.navigationStripMode = navigationStripMode;
        if (isLayoutUpdated && prevMode != navigationStripMode) {
            prevMode = navigationStripMode;
            if (holder != null)
                holder.removeAllViews();
            removeAllViews();
            wrapLayout(con);
            RefreshDataSource(getDataSource());
        }

    }

    public boolean isEnableLooping() {
        return mEnableLooping;
    }

    /**
     * Next and Previous read this at each step, so a change applies from the next page change.
     */
    public void setEnableLooping(boolean EnableLooping) {
        mEnableLooping = EnableLooping;
    }

    public ImageSizingMode getImageSizingMode() {
        return mImageSizingMode;
    }

    public void setImageSizingMode(ImageSizingMode ImageSizingMode) {
        mImageSizingMode = ImageSizingMode;
    }

    public NavigationStripPosition getNavigationStripPosition() {
       return mNavigationStripPosition;
    }

    /**
     * Rebuilds under the same rule as the mode setter: only after layout, and only when the value
     * differs from prevPosition.
     */
    public void setNavigationStripPosition(NavigationStripPosition navigationStripPosition) {
        mNavigationStripPosition = navigationStripPosition;
        if (isLayoutUpdated && prevPosition != navigationStripPosition) {
            prevPosition = navigationStripPosition;
            if (holder != null) {
                holder.removeAllViews();
            }
            removeAllViews();
            wrapLayout(con);
            RefreshDataSource(getDataSource());
        }

    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * With data and a holder present, this runs the whole transition in onIndexChanged and only
     * then records the index in prevIndex; otherwise the index is only stored and shown at the
     * next rebuild. Callers must pass an index inside the data source.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if(getDataSource()!=null&&holder!=null) {
            onIndexChanged(selectedIndex);
            prevIndex = selectedIndex;
        }
    }

    public boolean isEnableSwiping() {
        return enableSwiping;
    }

    public void setEnableSwiping(boolean enableSwiping) {
        this.enableSwiping = enableSwiping;
    }


    PlayDirection getPlayDirection() {
        return playDirection;
    }

    /**
     * Only AutoPlayAnimation reads it. MoveForward reverses the slide, and the end of each slide
     * sets it back to MoveBackward while auto play is on.
     */
    void setPlayDirection(PlayDirection playDirection) {
        this.playDirection = playDirection;
    }


    public NavigationDirection getNavigationDirection() {
        return navigationDirection;
    }

    /**
     * Horizontal slides along x and any other value along y; after layout, a change rebuilds the
     * tree like the strip setters.
     */
    public void setNavigationDirection(NavigationDirection navigationDirection) {
        this.navigationDirection = navigationDirection;
        if (isLayoutUpdated && prevDirection != navigationDirection) {
            prevDirection = navigationDirection;
            if (holder != null) {
                holder.removeAllViews();
            }
            removeAllViews();
            wrapLayout(con);
            RefreshDataSource(getDataSource());
        }

    }

    int getNavigationDelay() {
        return navigationDelay;
    }

    /**
     * Read only when startPlay creates a timer, so a new delay takes effect at the next restart.
     */
    void setNavigationDelay(int navigationDelay) {
        this.navigationDelay = navigationDelay;
    }

    /**
     * Adds nothing for a null or empty list, or before wrapLayout has created the holder.
     */
    private void RefreshDataSource(ArrayList<SfRotatorItem> dataSource) {
        if (dataSource != null && holder != null)
            if (dataSource.size() > 0)
                holder.addView(GetPageView(getSelectedIndex()));
    }

    /**
     * Uses the current getHeight and getWidth to build a frame that holds the page holder and the
     * optional caption, then adds the strip. Each call replaces every child and creates a new
     * ImageHolder, so RefreshDataSource must add the current page again afterwards.
     */
    private void wrapLayout(Context con) {
        removeAllViews();
        FrameLayout imageFrame = new FrameLayout(con);
        // Vertical by default; side thumbnail strips switch to horizontal in
        // addImageFrameAndStrip.
        setOrientation(VERTICAL);
        holder = new ImageHolder(con, this);
        holder.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout textImageLayout = new FrameLayout(con);
        textImageLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textImageLayout.addView(holder);
        // When the text band is shown, it is laid over the image bottom, except for bottom dots.
        // In that case addImageFrameAndStrip stacks the text under the dot band instead.
        if (isTextVisible() && ((getNavigationStripMode() == NavigationStripMode.Dots && getNavigationStripPosition() != NavigationStripPosition.Bottom) ||
                getNavigationStripMode() == NavigationStripMode.Thumbnail)) {
            createTextView(con);
            textImageLayout.addView(imageText, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        imageFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageFrame.addView(textImageLayout);
        addImageFrameAndStrip(con, imageFrame);
    }

    /**
     * Caption band at least 55 px tall, with gray text centered on half-transparent black. Each
     * rebuild makes a new one, and GetPageView writes the caption into whichever band exists.
     */
    private void createTextView(Context con) {
        imageText = new TextView(con);
        imageText.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        imageText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        imageText.setMinHeight(55);
        imageText.setTextColor(Color.GRAY);
        imageText.setBackgroundColor(Color.parseColor("#80000000"));
    }

    /**
     * In dot mode the tab strip is laid over the image frame, placed by gravity at the chosen
     * edge, and the image frame takes the full height. Thumbnail mode splits the space 78.75%
     * image to 21.25% strip; for a height of 800 with a bottom strip, the image gets 630 px and
     * the strip 170.
     */
    private void addImageFrameAndStrip(Context con, FrameLayout imageFrame) {
        if (getNavigationStripMode() == NavigationStripMode.Dots) {
            FrameLayout dotFrame = new FrameLayout(con);
            dotFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getHeight() * 0.125)));
            tabStrip = new TabStrip(con, this);
            if (getNavigationStripPosition() == NavigationStripPosition.Bottom) {
                dotFrame.addView(tabStrip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                if (!isTextVisible()) {
                    imageFrame.addView(dotFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                } else {
                    // When text is shown with bottom dots, the dots and the caption stack in a
                    // vertical band at the image bottom, dots above the caption.
                    LinearLayout tabBottomLayout = new LinearLayout(con);
                    tabBottomLayout.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
                    tabBottomLayout.setOrientation(LinearLayout.VERTICAL);
                    tabBottomLayout.addView(dotFrame, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                    createTextView(con);
                    tabBottomLayout.addView(imageText, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                    imageFrame.addView(tabBottomLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                }
            } else if (getNavigationStripPosition() == NavigationStripPosition.Top) {
                dotFrame.addView(tabStrip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
                imageFrame.addView(dotFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            } else if (getNavigationStripPosition() == NavigationStripPosition.Left) {
                dotFrame.addView(tabStrip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
                imageFrame.addView(dotFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
            } else if (getNavigationStripPosition() == NavigationStripPosition.Right) {
                dotFrame.addView(tabStrip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
                imageFrame.addView(dotFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
            }
            // Dots float over the image rather than taking space of their own.
            addView(imageFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeight()));
        } else {
            imageFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getHeight() * 0.7875)));
            FrameLayout thumbFrame = new FrameLayout(con);
            // Top and bottom strips scroll sideways and side strips scroll vertically;
            // onIndexChanged later uses whichever scroll view matches the position.
            if ((getNavigationStripPosition() == NavigationStripPosition.Bottom) || (getNavigationStripPosition() == NavigationStripPosition.Top)) {
                thumbnailStrip = new ThumbnailStrip(con, this, getHeight() * 0.2125, getWidth());

                horizontalScrollView = new HorizontalScrollView(con);
                horizontalScrollView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
                horizontalScrollView.addView(thumbnailStrip, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
                horizontalScrollView.setHorizontalScrollBarEnabled(false);
                thumbFrame.addView(horizontalScrollView);
            } else {
                thumbnailStrip = new ThumbnailStrip(con, this, getHeight(), getWidth() * 0.2125);

                scrollView = new ScrollView(con);
                scrollView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
                scrollView.addView(thumbnailStrip, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
                scrollView.setVerticalScrollBarEnabled(false);
                thumbFrame.addView(scrollView);
            }
            if (getNavigationStripPosition() == NavigationStripPosition.Bottom) {
                addView(imageFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getHeight() * 0.7875)));
                addView(thumbFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getHeight() * 0.2125)));

            } else if (getNavigationStripPosition() == NavigationStripPosition.Top) {

                addView(thumbFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getHeight() * 0.2125)));
                addView(imageFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getHeight() * 0.7875)));
            }
            // Side strips place the image and the strip next to each other. For a width of 1000
            // the int cast truncates 787.5 to 787 and 212.5 to 212.
            if (getNavigationStripPosition() == NavigationStripPosition.Right) {
                setOrientation(HORIZONTAL);
                addView(imageFrame, new ViewGroup.LayoutParams((int) (getWidth() * 0.7875), ViewGroup.LayoutParams.MATCH_PARENT));
                addView(thumbFrame, new FrameLayout.LayoutParams((int) (getWidth() * 0.2125), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
            } else if (getNavigationStripPosition() == NavigationStripPosition.Left) {
                setOrientation(HORIZONTAL);
                addView(thumbFrame, new FrameLayout.LayoutParams((int) (getWidth() * 0.2125), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
                addView(imageFrame, new ViewGroup.LayoutParams((int) (getWidth() * 0.7875), ViewGroup.LayoutParams.MATCH_PARENT));

            }
        }
    }

     /**
      * Picks the page source in order: the adapter's view when it returns one, else the item's
      * content view, else an ImageView decoded from the drawable resource named by
      * getImageContent. The chosen view is detached from any parent and wrapped in a full-size
      * FrameLayout, so the same item view can be shown again after it has left the holder.
      */
     private View GetPageView(int index) {
         if(getAdapter()!=null&&getAdapter().getItemView(this,index)!=null){
             view = getAdapter().getItemView(this, index);
         }
         else if (getDataSource().size()>0&&getDataSource() != null) {
            if (getDataSource().get(index).getContent() != null)
                view = getDataSource().get(index).getContent();
            else {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (getDataSource().get(index).getImageContent() != null) {
                    int resID = this.getResources().getIdentifier(getDataSource().get(index).getImageContent(), "drawable",
                            getContext().getPackageName());
                    bitmap = BitmapFactory.decodeResource(getResources(), resID);
                    imageView.setImageBitmap(bitmap);
                    view = imageView;
                }
            }
        }
        // A view whose width or height param is 0 takes the layout params of a content item whose
        // params are both non-zero. The loop does not stop early, so the last such item in the
        // list wins.
        if(view.getLayoutParams()!=null&&(view.getLayoutParams().height==0||view.getLayoutParams().width==0)){
            for(int i=0;i<getDataSource().size();i++){
                if(getDataSource().get(i).getContent()!=null){
                    View contentView=getDataSource().get(i).getContent();
                    if(contentView.getLayoutParams().height!=0&&contentView.getLayoutParams().width!=0){
                        view.setLayoutParams(contentView.getLayoutParams());
                    }
                }
            }
        }
        // A view can have only one parent, so this must come before frameView.addView.
        removeItemFromParent(view);
        FrameLayout frameView = new FrameLayout(con);
        frameView.addView(view);
        frameView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The caption text is the item's getImageContent value.
        if (imageText != null)
            imageText.setText(getDataSource().get(index).getImageContent());
        return frameView;
    }

    /**
     * Advances by one; at the last index it wraps to 0 only with looping, and otherwise does
     * nothing. For three items at index 2 with looping on, the index becomes 0. holder.NEXT is set
     * after setSelectedIndex has already run the transition.
     */
    void Next() {
        if (getDataSource() != null && getDataSource().size() > 0) {
            if (getSelectedIndex() < getDataSource().size() - 1){
                setSelectedIndex(getSelectedIndex() + 1);
                holder.NEXT=true;
            }
            else if (isEnableLooping()){
                setSelectedIndex(0);
                holder.NEXT=true;
            }
        }
    }

    /**
     * Steps back by one; at index 0 it wraps to the last index only with looping. For four items
     * at index 0 with looping on, the index becomes 3.
     */
    void Previous() {
        if (getDataSource() != null && getDataSource().size() > 0) {
            if (getSelectedIndex() != 0) {
                setSelectedIndex(getSelectedIndex() - 1);
                holder.PREVIOUS=true;
            } else if (isEnableLooping()) {
                setSelectedIndex(getDataSource().size() - 1);
                holder.PREVIOUS=true;
            }
        }
    }

    /**
     * Order matters here. The holder size is read before the page is built, the listener sees the
     * new page before it is attached, and the strip update is posted so that it runs after this
     * call returns.
     */
    private void onIndexChanged(final int currentIndex) {

        screenWidth = holder.getWidth();
        screenHeight = holder.getHeight();

        View page = GetPageView(currentIndex);
        SelectionChanged(this, page);

        // Automatic and programmatic changes slide the pages; AutoPlayAnimation then removes the
        // old page, so the holder is back to one child.
        if (!isTouchInteracted) {
            holder.addView(page);
            AutoPlayAnimation(currentIndex);
        }

        else {
            // A touch change only places the new page at child 1, one holder size away, on a side
            // chosen by comparing with prevIndex. Looping from 2 to 0 counts as backward, so on a
            // 1080 px wide holder the page starts at x = -1080.
            if (currentIndex > prevIndex) {
                holder.addView(page);
                if(getNavigationDirection()==NavigationDirection.Horizontal)
                    holder.getChildAt(1).setX(screenWidth);
                else
                    holder.getChildAt(1).setY(screenHeight);
            }
            else {
                    holder.addView(page);
                if (getNavigationDirection() == NavigationDirection.Horizontal)
                    holder.getChildAt(1).setX(-screenWidth);
                else
                    holder.getChildAt(1).setY(-screenHeight);
            }
        }

        // Posted with zero delay, so the strip updates on a later pass of the message loop. It
        // relies on strip child i belonging to item i.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                for(int i=0;i<getDataSource().size();i++)
                {
                    if (getNavigationStripMode() == NavigationStripMode.Dots ) {
                        ButtonView dot = (ButtonView) tabStrip.getChildAt(i);
                        if (i == currentIndex)
                            dot.setSelectedImage(true);
                        else
                            dot.setSelectedImage(false);
                    }
                    else {

                        CustomImageView thumbnail = (CustomImageView) thumbnailStrip.thumbLayout.getChildAt(i);

                        if (i == currentIndex){
                            thumbnail.setSelectedImage(true);
                            // getLocalVisibleRect overwrites the hit rectangle and returns false
                            // when no part of the thumbnail is visible; only then does the strip
                            // scroll to the thumbnail's x or y.
                            Rect scrollBounds = new Rect();

                            if ((getNavigationStripPosition() == NavigationStripPosition.Bottom) ||(getNavigationStripPosition() == NavigationStripPosition.Top)) {
                                horizontalScrollView.getHitRect(scrollBounds);
                                if (!thumbnail.getLocalVisibleRect(scrollBounds))
                                     horizontalScrollView.smoothScrollTo((int)thumbnail.getX(), 0);
                            }
                            else {
                                scrollView.getHitRect(scrollBounds);

                                if (!thumbnail.getLocalVisibleRect(scrollBounds))
                                    scrollView.smoothScrollTo(0, (int) thumbnail.getY());
                            }
                        }
                        else
                            thumbnail.setSelectedImage(false);
                    }
                }


            }
        }, 0);
    }

    /**
     * Children 0 and 1 of the holder are the old and new pages. With MoveBackward on a 1080 px
     * holder, the new page slides from 1080 to 0 and the old one from 0 to -1080 over 350 ms. The
     * other direction moves child 0 off to the right and brings child 1 in from the left.
     */
    private void AutoPlayAnimation(final int currentIndex) {
        fromX = 0.0f;
        toX = screenWidth;
        fromY = 0.0f;
        toY = screenHeight;

        if (currentIndex >= 0) {
            if (getPlayDirection() == PlayDirection.MoveBackward) {
                if (getNavigationDirection() == NavigationDirection.Horizontal) {
                    nextItemTranslation = new TranslateAnimation(toX, fromX, 0, 0);
                    currentItemTranslation = new TranslateAnimation(fromX, -toX, 0, 0);
                }
                 else {
                    nextItemTranslation = new TranslateAnimation(0, 0, toY, fromY);
                    currentItemTranslation = new TranslateAnimation(0, 0, fromY, -toY);
                }

                holder.getChildAt(0).startAnimation(currentItemTranslation);
                holder.getChildAt(1).startAnimation(nextItemTranslation);
            }

            else {
                if (getNavigationDirection() == NavigationDirection.Horizontal) {
                    nextItemTranslation = new TranslateAnimation(fromX, toX, 0, 0);
                    currentItemTranslation = new TranslateAnimation(-toX, -fromX, 0, 0);
                } else {
                    nextItemTranslation = new TranslateAnimation(0, 0, fromY, toY);
                    currentItemTranslation = new TranslateAnimation(0, 0, -toY, -fromY);
                }
                holder.getChildAt(0).startAnimation(nextItemTranslation);
                holder.getChildAt(1).startAnimation(currentItemTranslation);

            }
            nextItemTranslation.setDuration(350);
            nextItemTranslation.setFillAfter(true);
            currentItemTranslation.setDuration(350);
            currentItemTranslation.setFillAfter(true);
            // The old page is removed right after its slide starts. ViewGroup keeps drawing a
            // removed child while its animation runs, so the page still slides out.
            holder.removeViewAt(0);

            // The listener is on currentItemTranslation, which animates the outgoing page under
            // MoveBackward and the incoming page otherwise.
            currentItemTranslation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // A user interaction at the start of a slide stops auto play until a strip
                    // sets dotStart or thumbStart again.
                    if (isAnimationinteracted || holder.isDown) {
                        if (timer != null)
                            timer.cancel();
                        if (holder.holderTimer != null)
                            holder.holderTimer.cancel();
                        isAnimationinteracted = false;
                    }

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if ( isEnableAutoPlay()) {
                        if (getPlayDirection() == PlayDirection.MoveForward) {
                            setPlayDirection(PlayDirection.MoveBackward);
                        }
                        // Auto play restarts here only when a strip asked for it through its start
                        // flag; clearing the flag means one request restarts play once.
                        if (tabStrip != null && tabStrip.dotStart==true && !isAnimationinteracted && !holder.isDown) {
                            startPlay(true);
                            tabStrip.dotStart = false;
                        }
                        if (thumbnailStrip != null && thumbnailStrip.thumbStart==true && !isAnimationinteracted && !holder.isDown) {
                            startPlay(true);
                            thumbnailStrip.thumbStart = false;
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Each tick posts to a Handler on the calling thread, so Next and every view change run there
     * rather than on the Timer thread. With the default 2500, the first step comes 2.5 s after the
     * call and then one every 2.5 s.
     */
    void startPlay(boolean start) {
        final Handler handler = new Handler();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {

                        // While a touch is in progress or auto play is off, ticks are skipped, not
                        // queued.
                        if (!isTouchInteracted) {
                            if (isEnableAutoPlay()) {
                                if (getDataSource() != null && getDataSource().size() > 0) {
                                    Next();
                                }
                            }
                        }
                    }
                });
            }
        }, getNavigationDelay(), getNavigationDelay());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!isLayoutUpdated) {
            if (isEnableAutoPlay()) {
                startPlay(true);
            }
            isLayoutUpdated = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto play stopped at detach starts again when the rotator is shown once more.
        if (isLayoutUpdated && isEnableAutoPlay()) {
            if (timer != null)
                timer.cancel();
            startPlay(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops both auto play timers, so a removed rotator no longer changes pages or stays
        // referenced by a running timer.
        if (timer != null)
            timer.cancel();
        if (holder != null && holder.holderTimer != null)
            holder.holderTimer.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (h > 10) {
            wrapLayout(con);
            RefreshDataSource(getDataSource());
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Detaches item from its current parent so it can be added elsewhere; a view without a parent
     * is left as is.
     */
    private void removeItemFromParent(View item) {
        ViewGroup parentItem = (ViewGroup) item.getParent();
        if (parentItem != null) {
            parentItem.removeView(item);
        }
    }

    /**
     * Only one listener is kept: setting another replaces it, and null turns notifications off.
     */
    protected SelectionChangedListener SelectionChangedListener;

    public interface SelectionChangedListener {
        void SelectionChanged(Object sender, Object value);
    }

    public void setSelectionChangedListener(SelectionChangedListener val) {
        this.SelectionChangedListener = val;
    }

    /**
     * onIndexChanged calls this with the rotator as sender and the wrapped page FrameLayout as
     * value.
     */
    private void SelectionChanged(Object sender, Object value) {
        if (this.SelectionChangedListener != null) {
            this.SelectionChangedListener.SelectionChanged(sender, value);
        }
    }

}
