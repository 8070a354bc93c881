/*
 * Stateless function, shared through INSTANCE, that maps a MenuItem to its icon drawable; the
 * argument is cast to MenuItem, and a null argument fails the not-null check.
 */
package assets;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.MenuItem;

public final class MenuIconGetter extends Lambda implements Function1 {
    public static final MenuIconGetter INSTANCE = new MenuIconGetter(1);

    @Override
    public final Object invoke(Object obj) {
        MenuItem menuItem = (MenuItem) obj;
        Intrinsics.checkNotNullParameter(menuItem, "it");
        return menuItem.getIcon();
    }

    public MenuIconGetter(int i) {
        super(i);
    }
}
