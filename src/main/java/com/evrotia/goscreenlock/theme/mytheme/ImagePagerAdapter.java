/*
 * Shows one ImageView per drawable resource id in the list as the pages of a pager. The pager
 * calls instantiateItem to build a page's view and add it to the container, and destroyItem to
 * remove it again. The returned view doubles as the page key, which isViewFromObject compares by
 * identity.
 */
package com.evrotia.goscreenlock.theme.mytheme;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Held as passed and not copied, so getCount and instantiateItem follow later changes to this
     * list.
     */
    private List<Integer> images;
    private Context context;

    public ImagePagerAdapter(List<Integer> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
