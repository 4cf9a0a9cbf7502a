/*
 * Renders a checklist of navigation keys, each row showing an icon, a label and a checkbox bound
 * to a KeyItem. getView picks the icon and label from the item's key string, choosing between two
 * drawable sets by the navbar style read from AppPreferences at construction. Each bind installs a
 * fresh CheckChangeListener, which calls setItemChecked to write the toggle into that KeyItem and
 * refresh the list. Because items are changed in place, the list passed to the constructor
 * reflects the user's choices.
 */
package com.sollazo.softkeyapplication.adapater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.customview.TintImageView;
import com.sollazo.softkeyapplication.helper.AppPreferences;

import java.util.List;

public class KeyItemAdapter extends ArrayAdapter<KeyItem> {

    /**
     * Caches the row's three child views in the view's tag so recycled rows skip the findViewById
     * lookups.
     */
    private static class KeyViewHolder {
        TintImageView icon;
        TextView label;
        CheckBox checkBox;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private LayoutInflater inflater;
    /**
     * Navbar style, read once in the constructor, so a later preference change is seen only by a
     * new adapter. 0 selects the plain drawables and any other value selects the "_l" variants.
     */
    private int themeMode;

    public KeyItemAdapter(Context context, List<KeyItem> objects) {
        // The simple_list_item_2 layout given to super is never inflated, because getView inflates
        // list_item_apps_choose itself.
        super(context, android.R.layout.simple_list_item_2, objects);
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        themeMode = new AppPreferences(context).getNavbarStyle();
    }

    /**
     * Sets the flag on the shared KeyItem object, then notifyDataSetChanged rebinds the visible
     * rows so each checkbox redraws from its item.
     */
    final void setItemChecked(KeyItem item, CompoundButton cb,
                              boolean isChecked) {
        item.enabled = isChecked;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyViewHolder holder;
        if (convertView == null) {
            holder = new KeyViewHolder();
            convertView = inflater.inflate(R.layout.list_item_apps_choose, parent, false);

            holder.icon = convertView.findViewById(R.id.imgAppIcon);
            holder.label = convertView.findViewById(R.id.txtAppName);
            holder.checkBox = convertView.findViewById(R.id.cbHide);
            convertView.setTag(holder);
        }
        else {
            holder = (KeyViewHolder) convertView.getTag();
        }

        KeyItem item = getItem(position);
        if (item != null) {

            // The string must match one of these constants exactly. NOTIFICATION_KEY and
            // SCREEN_OFF_KEY use a single drawable whatever themeMode is.
            switch (item.key) {
                case "BACK_KEY":
                    if (themeMode == 0) {
                        holder.icon.setImageResource(R.drawable.ic_action_back);
                    }
                    else {
                        holder.icon.setImageResource(R.drawable.ic_action_back_l);
                    }

                    holder.label.setText(R.string.back_key);
                    break;
                case "HOME_KEY":
                    if (themeMode == 0) {
                        holder.icon.setImageResource(R.drawable.ic_action_home);
                    }
                    else {
                        holder.icon.setImageResource(R.drawable.ic_action_home_l);
                    }
                    holder.label.setText(R.string.home_key);
                    break;
                case "RECENT_TASK_KEY":
                    if (themeMode == 0) {
                        holder.icon.setImageResource(R.drawable.ic_action_recent_task);
                    }
                    else {
                        holder.icon.setImageResource(R.drawable.ic_action_recent_task_l);
                    }
                    holder.label.setText(R.string.recent_task_key);
                    break;
                case "NOTIFICATION_KEY":
                    holder.icon.setImageResource(R.drawable.ic_action_notifications);
                    holder.label.setText(R.string.notification_key);
                    break;
                case "SCREEN_OFF_KEY":
                    holder.icon.setImageResource(R.drawable.ic_action_lock);
                    holder.label.setText(R.string.lock_screen_key);
                    break;
            }

            // detach the recycled view's old listener before updating the check state
            holder.checkBox.setOnCheckedChangeListener(null);
            // Without the detach above, setChecked on a recycled row would fire the listener of
            // the item the row showed before and overwrite that item's enabled flag.
            holder.checkBox.setChecked(item.enabled);
            // A new listener is made on each bind so that the box always writes to the item now
            // shown at this position.
            holder.checkBox.setOnCheckedChangeListener(
                    new CheckChangeListener(this, item));
        }
        return convertView;
    }

}
