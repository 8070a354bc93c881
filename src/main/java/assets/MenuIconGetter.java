package assets;

import Q7.l_2;

import R7.m_2;

import android.view.MenuItem;

public final class MenuIconGetter extends m_2 implements l_2 {
    /**
     * Single shared instance; it keeps no state, and the returned icon can be null.
     */
    public static final MenuIconGetter INSTANCE = new MenuIconGetter(1);

    @Override
    public final Object invoke(Object obj) {
        MenuItem menuItem = (MenuItem) obj;
        R7.l_2.f(menuItem, "it");
        return menuItem.getIcon();
    }

    public MenuIconGetter(int i) {
        super(i);
    }
}
