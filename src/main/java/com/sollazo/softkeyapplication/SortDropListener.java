package com.sollazo.softkeyapplication;

import com.mobeta.android.dslv.DragSortListView;
import com.sollazo.softkeyapplication.adapater.KeyItem;
import com.sollazo.softkeyapplication.adapater.KeyItemAdapter;

/**
 * Moves a dragged key to where it is dropped, in the adapter and in the list's checked row.
 */
final class SortDropListener implements DragSortListView.DropListener {
    private final MainActivity owner;
    private final DragSortListView listView;
    private final KeyItemAdapter adapter;

    SortDropListener(MainActivity owner, DragSortListView listView, KeyItemAdapter adapter) {
        this.owner = owner;
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public void drop(int from, int to) {
        if (from == to) {
            return;
        }
        KeyItem moved = adapter.getItem(from);
        adapter.remove(moved);
        adapter.insert(moved, to);
        listView.moveCheckState(from, to);
    }
}
