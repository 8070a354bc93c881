/*
 * A one-argument function that returns the given menu item's icon and rejects a null item; it has
 * no fields, so the single shared INSTANCE can serve all callers.
 */
package app.ui.listeners;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a menu item to its icon.
 */
public final class MenuIconLambda extends Lambda implements Function1 {
    public static final MenuIconLambda INSTANCE = new MenuIconLambda(1);

    public MenuIconLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        MenuItem menuItem = (MenuItem) obj;
        Intrinsics.checkNotNullParameter(menuItem, "it");
        return menuItem.getIcon();
    }
}
