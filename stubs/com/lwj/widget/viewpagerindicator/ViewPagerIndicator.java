// Stand-in for ViewPagerIndicator (com.lwj.widget.viewpagerindicator), not served on Maven Central: only the members this app calls.
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page, with the current page's dot filled white and
 * the others half transparent. It follows the pager through a page change listener.
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private static final int COLOR_SELECTED = Color.WHITE;
    private static final int COLOR_NORMAL = 0x80FFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    /** Number of dots, or -1 to take the pager adapter's page count. */
    private int count = -1;
    private int selected;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    /**
     * Follows the pager, with one dot per page of its adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, -1);
    }

    /**
     * Follows the pager with count dots; page p lights dot p % count.
     */
    public void setViewPager(ViewPager viewPager, int count) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        this.count = count;
        viewPager.addOnPageChangeListener(this);
        selected = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getDotCount() {
        if (count >= 0) {
            return count;
        }
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private float getDotsWidth(int dots) {
        return dots == 0 ? 0 : dots * 2 * radius + (dots - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(getDotsWidth(getDotCount())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int dots = getDotCount();
        if (dots == 0) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (contentWidth - getDotsWidth(dots)) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < dots; i++) {
            paint.setColor(i == selected % dots ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
