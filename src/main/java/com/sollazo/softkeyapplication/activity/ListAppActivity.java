/*
 * Lists the launchable apps so the user can choose one; the choice's package name is stored in
 * AppPreferences and the activity closes. onCreate starts an AppLoadTask. Its pre-step creates the
 * IconCache on the main thread, its background step scans launcher activities, caches their icons
 * and builds the sorted apps list, and its post-step hides the progress bar and attaches the
 * adapter. The apps and iconStore fields are shared by these steps and the item click handler, and
 * onDestroy cancels the task.
 */
package com.sollazo.softkeyapplication.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.adapater.AppItem;
import com.sollazo.softkeyapplication.adapater.ListAppsAdapter;
import com.sollazo.softkeyapplication.helper.AppPreferences;
import com.sollazo.softkeyapplication.helper.IconCache;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListAppActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.cbOn)
    SwitchCompat cbOn;

    private AppLoadTask loadTask;
    private List<AppItem> apps;
    private IconCache iconStore;
    private int iconSize;
    private AppPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.prepareWindow();
        setContentView(R.layout.activity_list_app);
        ButterKnife.bind(this);

        // Cached icons are scaled to the platform launcher icon size, in pixels.
        iconSize = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        settings = new AppPreferences(this);
        loadTask = new AppLoadTask();
        loadTask.execute();
    }

    /**
     * Takes no input and returns nothing; its results go into the outer apps and iconStore fields.
     */
    private class AppLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ListAppActivity.this.iconStore = new IconCache(ListAppActivity.this.getApplicationContext());
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                PackageManager packageManager = ListAppActivity.this.getPackageManager();
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Returns one ResolveInfo per launcher activity, so an app with two launcher
                // entries appears twice here.
                List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(mainIntent, 0);

                // keyed by package name so each app appears once
                ArrayMap<String, AppItem> map = new ArrayMap<>();
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    // On cancel the loop stops, but the partial map is still turned into a sorted
                    // apps list.
                    if (isCancelled()) {
                        break;
                    }
                    AppItem appItem = new AppItem();
                    appItem.setPackageName(resolveInfo.activityInfo.applicationInfo.packageName);
                    appItem.setName(resolveInfo.activityInfo.applicationInfo.loadLabel(packageManager).toString());

                    // Icons are cached under a name built from the package and the label. Only
                    // icons not already stored are loaded, converted, scaled and saved, so later
                    // runs skip that work.
                    String iconId = ListAppActivity.this.iconStore.buildFileName(appItem.getPackageName(), appItem.getName());
                    if (!ListAppActivity.this.iconStore.hasIcon(iconId)) {
                        Drawable drawable = resolveInfo.activityInfo.loadIcon(packageManager);
                        Bitmap bitmap = iconStore.drawableToBitmap(drawable);
                        // Filtered scaling to iconSize by iconSize gives every cached icon the
                        // same square size; for example, a 192 px icon with iconSize 144 becomes
                        // 144 x 144.
                        bitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);
                        ListAppActivity.this.iconStore.saveIcon(bitmap, iconId);
                    }
                    // A second activity from the same package replaces the first under the same
                    // key. The label comes from applicationInfo, so both entries carry the same
                    // name.
                    map.put(appItem.getPackageName(), appItem);
                }
                ListAppActivity.this.apps = new ArrayList<>(map.values());
                // Collator orders names by the default locale's rules rather than by raw char
                // codes.
                Collections.sort(ListAppActivity.this.apps, comparator);
            } catch (Exception e) {
            }
            // Any exception in the scan is caught above and ignored. If it is thrown inside the
            // loop, apps stays null and no list is shown.
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            progressBar.setVisibility(View.GONE);
            // AsyncTask skips this after cancel(), so a destroyed activity is not touched here. A
            // failed scan or an empty list leaves the ListView without an adapter.
            if (ListAppActivity.this.apps != null && !ListAppActivity.this.apps.isEmpty()) {
                ListAppsAdapter adapter = new ListAppsAdapter(ListAppActivity.this, R.layout.app_item_layout, ListAppActivity.this.apps, ListAppActivity.this.iconStore);
                ListAppActivity.this.listView.setAdapter(adapter);
                ListAppActivity.this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the same list that was handed to the adapter, so it
                        // selects the tapped app.
                        String packageName = ListAppActivity.this.apps.get(position).getPackageName();
                        settings.setPackageName(packageName);
                        ListAppActivity.this.finish();
                    }
                });
            }
        }

        /**
         * An instance field of the task, set when the task is constructed, so it exists before
         * doInBackground uses it.
         */
        private final Comparator<AppItem> comparator = new Comparator<AppItem>() {

            Collator collator = Collator.getInstance();

            @Override
            public int compare(AppItem object1, AppItem object2) {
                return collator.compare(object1.getName(), object2.getName());
            }
        };
    }

    @Override
    protected void onDestroy() {
        // cancel(true) lets AsyncTask interrupt the running scan, and the loop's isCancelled check
        // stops it at the next app.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }
}
