package com.mobeta.android.dslv;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 
 * Define the behavior of the float view that follows 
 * your fingers on a drag.
 *
 */
public class DragFloatViewFactory implements DragSortListView.FloatViewManager {
	
	private int floatBackgroundColor = Color.BLACK;
	
	private Bitmap floatBitmap;
	private ListView listView;
	private ImageView floatView;
	
	public DragFloatViewFactory(ListView lv) {
		listView = lv;
	}
	
	@Override
	public View onCreateFloatView(int position) {
		
		View v = listView.getChildAt(position + listView.getHeaderViewsCount() - 
				listView.getFirstVisiblePosition());
		
		if (v == null) {
			return null;
		}
		
		v.setPressed(false);

		// Copy the drawing cache so the bitmap stays valid after the cache is disabled
		v.setDrawingCacheEnabled(true);
		floatBitmap = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false);

		if (floatView == null) {
			floatView = new ImageView(listView.getContext());
		}
		floatView.setBackgroundColor(floatBackgroundColor);
		floatView.setPadding(0, 0, 0, 0);
		floatView.setImageBitmap(floatBitmap);
		floatView.setLayoutParams(new ViewGroup.LayoutParams(v.getWidth(), v.getHeight()));
		
		return floatView;
		
	}
	
	/**
	 * Does nothing while the float view is dragged.
	 */
	@Override
	public void onDragFloatView(View floatView, Point location, Point touch) {
	}
	
	@Override
	public void onDestroyFloatView(View floatView) {
		((ImageView) floatView).setImageDrawable(null);
		
		floatBitmap.recycle();
		floatBitmap = null;
	}
	
	/**
	 * Set the background color of the floating View.
	 */
	public void setFloatBackgroundColor(int color) {
		floatBackgroundColor = color;
	}
	
}
