/*
 * Gallery adapter that cycles through a list of Advertisement banners without end: the count is
 * reported as huge and each position is wrapped onto the list by modulo. Rows are inflated from
 * ads_item, sized to fill the gallery, and keep their ImageView in an AdsHolder tag. An ad with an
 * image URL loads through UrlImageLoader. Otherwise a bundled banner is chosen by the type string
 * given to the constructor.
 */
package com.owen.xyonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.owen.xyonline.R;
import com.owen.xyonline.model.Advertisement;
import com.owen.xyonline.util.UrlImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdsGalleryAdapter extends BaseAdapter {
    /**
     * Selects the fallback banner. life, find, zw, sn and lottery each have their own image, and
     * any other value, including null, uses the default banner.
     */
    private String type;
    private List<Advertisement> ads = new ArrayList<Advertisement>();
    private Context context;
    private UrlImageLoader imageLoader;

    public AdsGalleryAdapter(Context cx, List<Advertisement> ads, String type) {
        this.context = cx;
        // The list is held, not copied, so the caller's later changes appear after
        // notifyDataSetChanged. It must not be null, since getCount calls isEmpty on it.
        this.ads = ads;
        this.type = type;
        if (imageLoader == null) {
            this.imageLoader = new UrlImageLoader(context);
        }
    }

    @Override
    public int getCount() {
        // Reported as effectively unlimited so the gallery keeps scrolling, or 0 while there are no
        // ads; getItem and getItemId return the raw position.
        return ads.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class AdsHolder {
        ImageView image;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdsHolder holder;
        if (convertView == null) {
            holder = new AdsHolder();
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
                    R.layout.ads_item, null);
            // Gallery.LayoutParams makes each item fill the gallery's width and height.
            layout.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder.image = (ImageView) layout.findViewById(R.id.gallery_image);

            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (AdsHolder) convertView.getTag();
        }
        // Position 7 with three ads shows ads[1].
        String imgUrl = ads.get(position % ads.size()).getImgUrl();
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null or empty URL skips the network load and shows a bundled banner instead.
        if (imgUrl != null && !"".equals(imgUrl))
            imageLoader.loadImage(imgUrl, holder.image, false);
        else {
            if ("life".equals(type)) {
                holder.image.setImageResource(R.mipmap.banner_live);
            } else if ("find".equals(type)) {
                holder.image.setImageResource(R.mipmap.banner_find);
            } else if ("zw".equals(type)) {
                holder.image.setImageResource(R.mipmap.banner_zw_bg);
            } else if ("sn".equals(type)) {
                holder.image.setImageResource(R.mipmap.banner_sn_bg);
            } else if ("lottery".equals(type)) {
                holder.image.setImageResource(R.mipmap.banner_lottery_bg);
            } else {
                holder.image.setImageResource(R.mipmap.banner);
            }
        }

        return convertView;
    }
}
