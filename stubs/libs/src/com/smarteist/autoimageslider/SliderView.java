package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

/**
 * Stand-in for com.smarteist.autoimageslider.SliderView (autoimageslider, which no registry here
 * serves): a ViewPager showing the adapter's pages, turned every few seconds by a Handler, with a
 * row of indicator dots at the bottom whose taps go to the click listener. Only the members the
 * app calls.
 */
public class SliderView extends FrameLayout {
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final ViewPager pager;
    private final Dots dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter<?> adapter;
    private DrawController.ClickListener indicatorClickListener;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private int scrollTimeInSec = 2;
    private int direction = AUTO_CYCLE_DIRECTION_RIGHT;
    private boolean autoCycle;
    private boolean forward = true;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int page = pager.getCurrentItem();
                if (direction == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH && (page == 0 || page == count - 1)) {
                    forward = page == 0;
                }
                boolean right = direction == AUTO_CYCLE_DIRECTION_RIGHT
                        || (direction == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH && forward);
                pager.setCurrentItem((page + (right ? 1 : count - 1)) % count, true);
            }
            if (autoCycle) {
                handler.postDelayed(this, scrollTimeInSec * 1000L);
            }
        }
    };

    /**
     * Only the attributes are passed to FrameLayout. The library reads slider settings such as
     * sliderScrollTimeInSec, sliderAutoCycleEnabled and sliderIndicatorSelectedColor from XML, but
     * this stub ignores them and takes its settings only through the setters.
     */
    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new Dots(context);
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dots.invalidate();
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                dots.invalidate();
            }
        });
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        pager.setPageTransformer(false, animation.transformer);
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        dots.invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        dots.invalidate();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public void setOnIndicatorClickListener(DrawController.ClickListener listener) {
        indicatorClickListener = listener;
    }

    public void setCurrentPagePosition(int position) {
        pager.setCurrentItem(position);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    /** One dot per page, the current one in the selected colour. */
    private class Dots extends View {
        /**
         * The dots are fixed circles of 4dp radius with centres 16dp apart, in a 24dp row at the
         * bottom, and they have no animation. The library's indicator is animated, and its radius,
         * padding and gravity can be set, which this stub does not allow.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float radius = 4 * getResources().getDisplayMetrics().density;

        Dots(Context context) {
            super(context);
        }

        private int count() {
            return adapter == null ? 0 : adapter.getCount();
        }

        private float firstX() {
            return (getWidth() - (count() - 1) * 4 * radius) / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < count(); i++) {
                paint.setColor(i == pager.getCurrentItem() ? selectedColor : unselectedColor);
                canvas.drawCircle(firstX() + i * 4 * radius, getHeight() / 2f, radius, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && indicatorClickListener != null && count() > 0) {
                int position = Math.round((event.getX() - firstX()) / (4 * radius));
                indicatorClickListener.onIndicatorClicked(Math.max(0, Math.min(count() - 1, position)));
            }
            return true;
        }
    }
}
