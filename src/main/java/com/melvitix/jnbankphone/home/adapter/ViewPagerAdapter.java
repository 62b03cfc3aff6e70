/*
 * Shows a fixed list of prebuilt page views in a ViewPager. When a page is attached, the bitmap at
 * the same index goes into its R.id.img image. The page count is the size of the page list, so the
 * bitmap list needs at least that many entries. The page view is also its own key object, so views
 * are matched by identity.
 */
package com.melvitix.jnbankphone.home.adapter;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages: page n is the n-th inflated image_viewpager view, showing bitmap n.
 */
public class ViewPagerAdapter extends PagerAdapter {

	private ArrayList<View> pages;
	private List<Bitmap> bitmaps;
	private BaseFragmentActivity activity;

	public ViewPagerAdapter(ArrayList<View> pages, List<Bitmap> bitmaps, BaseFragmentActivity activity) {
		this.pages = pages;
		this.bitmaps = bitmaps;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		((ImageView) page.findViewById(R.id.img)).setImageBitmap(bitmaps.get(position));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// This only detaches the view; it stays in pages, so a later instantiateItem at this
		// position adds the same view again.
		container.removeView((View) object);
	}
}
