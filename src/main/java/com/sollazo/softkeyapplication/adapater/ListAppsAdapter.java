/*
 * Lists apps by name and cached icon, and backs fast scrolling with first-letter sections. The
 * constructor builds a map from each letter to the first position whose name starts with it, plus
 * an array of section titles, and getPositionForSection joins the two. getView fills reused rows
 * through a ButterKnife-bound ViewHolder and loads each icon from the path that IconCache
 * resolves, using Glide.
 */
package com.sollazo.softkeyapplication.adapater;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.helper.IconCache;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ListAppsAdapter extends ArrayAdapter<AppItem> implements SectionIndexer {

    static class ViewHolder {
        @BindView(R.id.appIcon)
        ImageView mAppIcon;
        @BindView(R.id.txtAppName)
        TextView mAppName;
        @BindView(R.id.cbCheck)
        SwitchCompat mCbCheck;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    private IconCache iconLoader;
    private LayoutInflater inflater;
    /**
     * Maps an upper-cased first letter to the index of the first item starting with it. It is
     * built only in the constructor, so later add or remove calls don't update it.
     */
    private ArrayMap<String, Integer> sectionIndexMap;
    private String[] sectionTitles;
    private RequestOptions imageOptions;

    public ListAppsAdapter(Context context, int textViewResourceId,
                           List<AppItem> objects, IconCache iconLoader) {
        super(context, textViewResourceId, objects);
        this.iconLoader = iconLoader;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        imageOptions = new RequestOptions().fitCenter();

        buildSectionIndex(objects);
    }

    /**
     * For example, the names "apple", "Bee", "avocado" give the map {A:0, B:1}. Each name must be
     * non-empty, because substring(0, 1) throws on an empty string.
     */
    private void buildSectionIndex(List<AppItem> objects) {
        sectionIndexMap =  new ArrayMap<>();
        int s = objects.size();
        for (int i = 0; i < s; i++) {
            AppItem item = objects.get(i);
            String name = item.getName();
            // Upper-casing with Locale.US puts "a" and "A" in one section, whatever the device
            // locale.
            String letter = name.substring(0, 1).toUpperCase(Locale.US);
            if (!sectionIndexMap.containsKey(letter)) {
                sectionIndexMap.put(letter, i);
            }
        }
        // ArrayMap keeps its keys ordered by hash, and a one-character String hashes to its char
        // value, so the titles come out in character order, for example "A" before "B".
        Set<String> sectionLetters = sectionIndexMap.keySet();
        sectionTitles = new String[sectionLetters.size()];
        sectionLetters.toArray(sectionTitles);
    }

    @Override
    public int getPositionForSection(int section) {
        // section must be a valid index into sectionTitles. The result is the first list position
        // for that letter.
        return sectionIndexMap.get(sectionTitles[section]);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.app_item_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        AppItem item = getItem(position);
        if (item != null) {
            viewHolder.mAppName.setText(item.getName());

            // IconCache derives the cache file name from the package and display name, then
            // resolves it to a full path.
            String fileName = iconLoader.buildFileName(item.getPackageName(),item.getName());

            String fullPath = iconLoader.getIconPath(fileName);

            // An icon load is started only when the cache yields a non-empty path. Otherwise a
            // recycled row's old icon is cleared.
            if (!TextUtils.isEmpty(fullPath)) {
                Glide.with(getContext()).load(fullPath).apply(imageOptions).into(viewHolder.mAppIcon);
            } else {
                viewHolder.mAppIcon.setImageDrawable(null);
            }
        }
        return convertView;
    }

}
