// stand-in for wx WheelView WheelView
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;
import java.util.Map;

/**
 * A wheel of its adapter's items with the selection in the middle. A vertical drag turns it by one
 * item per row height; a joined wheel then gets the list that joinDatas maps the new item to.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter adapter;
    private int selection;
    private boolean loop;
    private Skin skin;
    private int wheelSize = 3;
    private WheelViewStyle style = new WheelViewStyle();
    private WheelView joined;
    private Map<String, ? extends List<?>> joinedData;
    private int pendingJoinedSelection = -1;
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setWheelData(List<?> data) {
        if (adapter == null) {
            adapter = new ArrayWheelAdapter(getContext());
        }
        adapter.setData(data);
        select(selection);
        requestLayout();
        invalidate();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setWheelSize(int wheelSize) {
        // Any size below 1 is raised to 1, and even sizes are accepted here, unlike the library,
        // which throws when the wheel size is even.
        this.wheelSize = Math.max(1, wheelSize);
        requestLayout();
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style == null ? new WheelViewStyle() : style;
        requestLayout();
        invalidate();
    }

    /**
     * Selects selection here; with applyToJoined the joined wheel (now or once joined) selects
     * joinedSelection.
     */
    public void setSelection(int selection, int joinedSelection, boolean applyToJoined) {
        select(selection);
        if (applyToJoined) {
            if (joined != null) {
                joined.select(joinedSelection);
            } else {
                pendingJoinedSelection = joinedSelection;
            }
        }
    }

    public int getSelection() {
        return selection;
    }

    public int getCurrentPosition() {
        return selection;
    }

    public Object getSelectionItem() {
        return adapter == null ? null : adapter.getItem(selection);
    }

    public void join(WheelView wheelView) {
        joined = wheelView;
        if (pendingJoinedSelection >= 0) {
            joined.select(pendingJoinedSelection);
            pendingJoinedSelection = -1;
        }
    }

    public void joinDatas(Map<String, ? extends List<?>> data) {
        joinedData = data;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void select(int position) {
        selection = count() == 0 ? 0 : Math.max(0, Math.min(count() - 1, position));
        invalidate();
    }

    private float rowHeight() {
        return Math.max(style.selectedTextSize, style.textSize) * getResources().getDisplayMetrics().scaledDensity * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (wheelSize * rowHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = (float) getHeight() / wheelSize;
        float centerTop = (getHeight() - row) / 2;
        if (skin == Skin.Holo) {
            paint.setColor(style.holoBorderColor);
            paint.setStrokeWidth(getResources().getDisplayMetrics().density);
            canvas.drawLine(0, centerTop, getWidth(), centerTop, paint);
            canvas.drawLine(0, centerTop + row, getWidth(), centerTop + row, paint);
        }
        float sp = getResources().getDisplayMetrics().scaledDensity;
        int half = wheelSize / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = selection + offset;
            if (loop && count() > 0) {
                index = Math.floorMod(index, count());
            }
            if (index < 0 || index >= count()) {
                continue;
            }
            float size = (offset == 0 ? style.selectedTextSize : style.textSize) * sp;
            paint.setTextSize(size);
            // Text colors are fixed black and grey here, whereas the library's WheelViewStyle also
            // carries the text colors it draws with.
            paint.setColor(offset == 0 ? 0xFF000000 : 0xFF888888);
            canvas.drawText(adapter.getText(index), getWidth() / 2f, centerTop + offset * row + row / 2 + size / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        // The selection moves only when the finger lifts, by the whole drag rounded to rows,
        // unlike the library's ListView-based wheel, which scrolls while the finger moves.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && count() > 0) {
            // dragging up brings the following items into the middle
            float row = getHeight() > 0 ? (float) getHeight() / wheelSize : rowHeight();
            int target = selection + Math.round((downY - event.getY()) / row);
            target = loop ? Math.floorMod(target, count()) : Math.max(0, Math.min(count() - 1, target));
            if (target != selection) {
                select(target);
                if (joined != null && joinedData != null) {
                    joined.setWheelData(joinedData.get(String.valueOf(getSelectionItem())));
                    joined.select(0);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public enum Skin {
        /**
         * Only Holo exists here; the library's Skin also has Common and None.
         */
        Holo
    }

    public static class WheelViewStyle {
        /** Text sizes in sp. */
        public int selectedTextSize = 16;
        public int textSize = 16;
        public int holoBorderColor = 0xFFCCCCCC;
    }
}
