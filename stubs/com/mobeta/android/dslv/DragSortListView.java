// Stand-in for DragSortListView: a list view in which a drag from one row to another (down on the
// first, up on the second) is handed to the DropListener as drop(from, to). While the finger moves,
// the float view that DragFloatViewFactory makes from the dragged row follows it.
package com.mobeta.android.dslv;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDragFloatView(View floatView, Point location, Point touch);

        void onDestroyFloatView(View floatView);
    }

    private final FloatViewManager floatViewManager = new DragFloatViewFactory(this);
    private DropListener dropListener;
    private int dragFrom = INVALID_POSITION;
    private boolean dragging;
    private View floatView;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    /** Moves the checked state along with a row moved from one position to another. */
    public void moveCheckState(int from, int to) {
        // Only the single checked position is read, so in multiple-choice mode nothing moves,
        // whereas the library shifts every checked row.
        int checked = getCheckedItemPosition();
        if (checked == INVALID_POSITION) {
            return;
        }
        if (checked == from) {
            setItemChecked(to, true);
        } else if (from < checked && checked <= to) {
            setItemChecked(checked - 1, true);
        } else if (to <= checked && checked < from) {
            setItemChecked(checked + 1, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int position = pointToPosition(x, y);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragFrom = position;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts as soon as the finger reaches another row, with no drag handle,
                // which the library's controller watches for.
                if (!dragging && dragFrom != INVALID_POSITION && position != dragFrom) {
                    dragging = true;
                    floatView = floatViewManager.onCreateFloatView(dragFrom);
                    if (floatView != null) {
                        getOverlay().add(floatView);
                    }
                }
                if (dragging) {
                    if (floatView != null) {
                        floatView.layout(0, y - floatView.getLayoutParams().height / 2, getWidth(), y + floatView.getLayoutParams().height / 2);
                        floatViewManager.onDragFloatView(floatView, new Point(0, floatView.getTop()), new Point(x, y));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (floatView != null) {
                        getOverlay().remove(floatView);
                        floatViewManager.onDestroyFloatView(floatView);
                        floatView = null;
                    }
                    // Releasing outside every row drops nothing here, whereas the library drops at
                    // the row the float view was last over.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && position != INVALID_POSITION && dropListener != null) {
                        dropListener.drop(dragFrom, position);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
