// Stand-in for ButterKnife, serving both generations of binders the code holds: a target's
// <name>_ViewBinding class (constructed with the target and its view) and, failing that, its
// <name>$$ViewBinder class (bind through a Finder).
package butterknife;

import android.app.Activity;
import android.view.View;

public final class ButterKnife {

    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** Finds views in an activity or a view. */
    public static class Finder {
        public View findRequiredView(Object source, int id, String who) {
            View root = source instanceof Activity ? ((Activity) source).getWindow().getDecorView() : (View) source;
            return butterknife.internal.Utils.findRequiredView(root, id, who);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    public static Unbinder bind(final Object target, View source) {
        String name = target.getClass().getName();
        try {
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName(name + "_ViewBinding");
            } catch (ClassNotFoundException e) {
                final ViewBinder<Object> binder = (ViewBinder<Object>) Class.forName(name + "$$ViewBinder").getDeclaredConstructor().newInstance();
                binder.bind(new Finder(), target, source);
                return new Unbinder() {
                    @Override
                    public void unbind() {
                        binder.unbind(target);
                    }
                };
            }
            return (Unbinder) bindingClass.getConstructor(target.getClass(), View.class).newInstance(target, source);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind views for " + name, e);
        }
    }
}
