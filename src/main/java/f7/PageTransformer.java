package f7;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The article pager's page transformer: the pages slide side by side as the pager lays them out,
 * each drawn whole and opaque while it moves.
 */
public final class PageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1.0F);
        page.setTranslationX(0.0F);
    }
}
