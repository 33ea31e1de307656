/*
 * Click listener whose every mode does nothing. Setting it on a view makes that view clickable
 * while the click itself has no effect.
 */
package app.ui.actions;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * These are shared instances; mode only picks an empty branch, so all three behave the same.
     */
    public static final NoOpClickListener first = new NoOpClickListener(0);
    public static final NoOpClickListener second = new NoOpClickListener(1);
    public static final NoOpClickListener third = new NoOpClickListener(2);
    public final int mode;

    public NoOpClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // None of these clicks has an action
        switch (mode) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            default:
                break;
        }
    }
}
