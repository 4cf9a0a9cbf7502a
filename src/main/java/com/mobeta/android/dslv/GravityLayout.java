/*
 * Lays out only its first child, at full width, pinned to the top edge when gravity is Gravity.TOP
 * and to the bottom edge for any other value. Measuring takes the width from the parent's spec.
 * When the height is unconstrained, the height is a positive fixed layout height if one is set, or
 * else the child's measured height.
 */
package com.mobeta.android.dslv;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * ViewGroup that does nothing more than house a single View,
 * and give it a Gravity.
 */
public class GravityLayout extends ViewGroup {

	private int gravity = Gravity.TOP;
	
	public GravityLayout(Context context) {
		super(context);
		setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}
	
	public int getGravity() {
		return gravity;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		View child = getChildAt(0);
		if (child == null) {
			return;
		}
		if (gravity == Gravity.TOP) {
			child.layout(0, 0, getMeasuredWidth(), child.getMeasuredHeight());
		} else { //bottom
			// Any gravity other than TOP aligns the child's bottom with ours: a 100-pixel-tall
			// layout holding a 40-pixel child places it from 60 to 100.
			child.layout(0, getMeasuredHeight() - child.getMeasuredHeight(),
					getMeasuredWidth(), getMeasuredHeight());
		}
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int hMode = MeasureSpec.getMode(heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		View child = getChildAt(0);
		
		if (child == null) {
			setMeasuredDimension(width, 0);
			return;
		}
		
		if (child.isLayoutRequested()) {
			// The child is measured with no height limit, so it reports its natural height, and it
			// is remeasured only after requesting layout.
			measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		
		// Without a height constraint, use our own fixed height or else the child's
		if (hMode == MeasureSpec.UNSPECIFIED) {
			ViewGroup.LayoutParams lp = getLayoutParams();
			height = lp.height > 0 ? lp.height : child.getMeasuredHeight();
		}
		
		setMeasuredDimension(width, height);
		
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}
	
	
}
