/*
 * Opens an app's store page by giving the context's startActivity a market details URI built from
 * the package name.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store.
 */
public class PlayStoreLauncher {

    private final Context context;

    public PlayStoreLauncher(Context context) {
        this.context = context;
    }

    /**
     * If no installed app handles the market scheme, startActivity throws
     * ActivityNotFoundException, and nothing here catches it.
     */
    public void openStore(String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
