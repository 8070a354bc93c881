/*
 * Shared, stateless one-argument function that casts its argument to a MenuItem, checks it is
 * non-null, and returns the item's icon. The icon is null when the item has none.
 */
package app.gradient.ui;

import android.view.MenuItem;

import functions.Function1Wrapper;

import runtime.Lambda;
import runtime.Preconditions;

public final class MenuItemIconGetter extends Lambda implements Function1Wrapper {
    public static final MenuItemIconGetter INSTANCE = new MenuItemIconGetter(1);

    public MenuItemIconGetter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        MenuItem menuItem = (MenuItem) obj;
        Preconditions.checkParameter(menuItem, "it");
        return menuItem.getIcon();
    }
}
