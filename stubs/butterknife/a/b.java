// Stand-in for ButterKnife's view lookup under its shrunk name butterknife.a.b.
package butterknife.a;

import android.view.View;

import butterknife.internal.Utils;

public final class b {
    /** Finds the required view and checks its type. */
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
