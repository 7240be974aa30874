// Stand-in for com.suqi.commonutils's DividerItemDecorator.
package com.suqi.commonutils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.suqi.commonutils.utils.SizeUtils;

/**
 * A thin horizontal line under each item of a vertical list, except the last.
 */
public class DividerItemDecorator extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int inset;
    private final int height;

    /**
     * @param insetDp left and right inset in dp (0 = full width)
     * @param color   line colour as ARGB (0 = light grey, -1 = white)
     * @param height  line height in px (0 = 1 px)
     */
    public DividerItemDecorator(Context context, int insetDp, int color, int height) {
        this.inset = SizeUtils.dp2px(context, insetDp);
        this.height = height > 0 ? height : 1;
        paint.setColor(color != 0 ? color : Color.rgb(0xE5, 0xE5, 0xE5));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, position == state.getItemCount() - 1 ? 0 : height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight() - inset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
