package pager;

import androidx.viewpager.widget.PagerAdapter;

/** The guide pager's base: a PagerAdapter. */
public abstract class BasePagerAdapter extends PagerAdapter {
}
