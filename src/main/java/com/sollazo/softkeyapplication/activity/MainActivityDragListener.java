package com.sollazo.softkeyapplication.activity;

import com.mobeta.android.dslv.DragSortListView;
import com.sollazo.softkeyapplication.adapater.KeyItemAdapter;

/**
 * Hands a drop in the sort list to MainActivity.moveItem with the list's adapter.
 */
final class MainActivityDragListener implements DragSortListView.DropListener {
    private final KeyItemAdapter adapter;
    private final DragSortListView listView;

    MainActivityDragListener(KeyItemAdapter adapter, DragSortListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public void drop(int from, int to) {
        MainActivity.moveItem(adapter, listView, from, to);
    }
}
