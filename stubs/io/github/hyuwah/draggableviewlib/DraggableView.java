// Stand-in for the DraggableView library (not served): the view follows a finger inside its
// parent; a sticky mode snaps it to the nearer parent edge on release.
package io.github.hyuwah.draggableviewlib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class DraggableView<T extends View> {
    public enum Mode { NON_STICKY, STICKY_X, STICKY_Y, STICKY_XY }

    private final T view;
    private final Mode mode;
    private final boolean animated;
    private float dx, dy;

    @SuppressLint("ClickableViewAccessibility")
    DraggableView(T view, Mode mode, boolean animated) {
        this.view = view;
        this.mode = mode;
        this.animated = animated;
        view.setOnTouchListener((v, event) -> onTouch(event));
    }

    private boolean onTouch(MotionEvent event) {
        View parent = (View) view.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dx = view.getX() - event.getRawX();
                dy = view.getY() - event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setX(clamp(event.getRawX() + dx, parent.getWidth() - view.getWidth()));
                view.setY(clamp(event.getRawY() + dy, parent.getHeight() - view.getHeight()));
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == Mode.STICKY_X || mode == Mode.STICKY_XY) {
                    float x = view.getX() + view.getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - view.getWidth();
                    if (animated) view.animate().x(x); else view.setX(x);
                }
                if (mode == Mode.STICKY_Y || mode == Mode.STICKY_XY) {
                    float y = view.getY() + view.getHeight() / 2f < parent.getHeight() / 2f ? 0 : parent.getHeight() - view.getHeight();
                    if (animated) view.animate().y(y); else view.setY(y);
                }
                return true;
            default:
                return false;
        }
    }

    private static float clamp(float value, float max) {
        return Math.max(Math.min(value, Math.max(max, 0)), Math.min(max, 0));
    }

    public static class Builder<T extends View> {
        private final T view;
        private Mode mode = Mode.NON_STICKY;
        private boolean animated = true;

        public Builder(T view) {
            this.view = view;
        }

        public Builder<T> setStickyMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder<T> setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public DraggableView<T> build() {
            return new DraggableView<>(view, mode, animated);
        }
    }
}
