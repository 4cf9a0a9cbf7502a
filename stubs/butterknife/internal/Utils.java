// Stand-in for ButterKnife's view lookups used by the generated binders.
package butterknife.internal;

import android.view.View;

public final class Utils {

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        // A null view throws here, unlike ButterKnife, where casting null gives null.
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View " + who + " with ID " + id + " was of the wrong type.");
        }
        return cls.cast(view);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }
}
