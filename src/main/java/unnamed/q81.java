package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager adapter: a destroys the page object, b is the page count, c the position of a page
 * object (-2 when it must be made again), d makes the page at a position, and e tells whether a
 * view shows a page object; f is a page's title, none by default.
 */
public abstract class q81 {
    public abstract void a(ViewPager container, Object object);

    public abstract int b();

    public int c(Object object) {
        return -1;
    }

    public abstract Object d(ViewPager container, int position);

    public abstract boolean e(View view, Object object);

    public CharSequence f(int position) {
        return null;
    }
}
