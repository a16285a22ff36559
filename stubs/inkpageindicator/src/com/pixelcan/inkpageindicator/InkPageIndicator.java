// Stand-in for com.pixelcan.inkpageindicator.InkPageIndicator (com.pixelcan:inkpageindicator, not
// served here): a row of dots, one per page of the ViewPager it is given, the current one filled,
// in the colours of its ipi_ attributes (declared in the app's res/values/play_attrs.xml).
// The ink animation between dots is left out.
package com.pixelcan.inkpageindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cysanix.isg.predictor.R;

public class InkPageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotGap;
    private ViewPager viewPager;
    private int pageCount;
    private int currentPage;

    public InkPageIndicator(Context context) {
        this(context, null);
    }

    public InkPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InkPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 4 * density;
        // The dot size is fixed at 8dp across with a 12dp gap, where the library reads them from
        // its ipi_dotDiameter and ipi_dotGap attributes.
        dotGap = 12 * density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InkPageIndicator, defStyle, 0);
        selectedPaint.setColor(a.getColor(R.styleable.InkPageIndicator_ipi_currentPageIndicatorColor, Color.WHITE));
        unselectedPaint.setColor(a.getColor(R.styleable.InkPageIndicator_ipi_pageIndicatorColor, Color.GRAY));
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // The page count is refreshed only when the adapter is swapped; the library watches the
        // adapter's data set instead, so notifyDataSetChanged does not update the dots here.
        viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> updatePages());
        updatePages();
    }

    private void updatePages() {
        PagerAdapter adapter = viewPager.getAdapter();
        pageCount = adapter == null ? 0 : adapter.getCount();
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (pageCount * 2 * dotRadius + Math.max(0, pageCount - 1) * dotGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * dotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        float cy = getPaddingTop() + dotRadius;
        for (int i = 0; i < pageCount; i++) {
            // The row of dots starts at the left padding, whereas the library centres it in the
            // view's width.
            float cx = getPaddingLeft() + dotRadius + i * (2 * dotRadius + dotGap);
            canvas.drawCircle(cx, cy, dotRadius, i == currentPage ? selectedPaint : unselectedPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
