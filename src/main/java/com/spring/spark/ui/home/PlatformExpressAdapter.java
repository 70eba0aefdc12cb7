/*
 * Renders banner entries as list rows showing title, publish time, image, astitle and an HTML
 * digest. The adapter holds the caller's list directly, so the activity can change that list and
 * call notifyDataSetChanged, or call setData to replace its contents. Rows reuse convertView, and
 * child views are looked up through ViewHolder.get on every bind.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

public class PlatformExpressAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<BannerListEntity.DataBean> itemList;

    public PlatformExpressAdapter(Context context,List<BannerListEntity.DataBean> dataList) {
        mContext = context;
        itemList = dataList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears and refills the held list in place, so the caller's list object, which is the same
     * one, sees the new contents as well.
     */
    public void setData(List<BannerListEntity.DataBean> list) {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays null when the entry at this position is null, so such a position yields no row
        // view.
        View itemView = null;
        final BannerListEntity.DataBean entity = itemList.get(position);
        if (entity != null) {
            if (convertView == null) {
                // Inflating with a null parent means the root layout params from the row layout
                // are not applied.
                convertView = inflater.inflate(R.layout.item_platform_listview, null);
            }

            MTextView tvPlatformHead = (MTextView) ViewHolder.get(convertView, R.id.tv_platform_head);
            MTextView tvPlatformTime = (MTextView) ViewHolder.get(convertView, R.id.tv_platform_time);
            ImageView imgPlatformImage = (ImageView) ViewHolder.get(convertView, R.id.img_platform_image);
            MTextView tvPlatformContent = (MTextView) ViewHolder.get(convertView, R.id.tv_platform_content);
            RTextView tvPlatformIntroduce = (RTextView) ViewHolder.get(convertView, R.id.tv_platform_introduce);

            tvPlatformHead.setText(entity.getTitle());
            tvPlatformTime.setText(entity.getPubTime());
            // A recycled row with no file path has its old image cleared.
            if (!Utils.isStringEmpty(entity.getFilePath())) {
                Glide.with(mContext).load(Utils.getImagePath(entity.getFilePath())).into(imgPlatformImage);
            } else {
                Glide.with(mContext).load((String) null).into(imgPlatformImage);
            }
            tvPlatformContent.setText(entity.getAstitle());

            if (!Utils.isStringEmpty(entity.getDigest())) {
                // FROM_HTML_MODE_LEGACY needs API 24 or later; older devices use the
                // single-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvPlatformIntroduce.setText(Html.fromHtml(entity.getDigest(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvPlatformIntroduce.setText(Html.fromHtml(entity.getDigest()));
                }
            } else {
                // Clearing the text stops a recycled row from showing the previous entry's digest.
                tvPlatformIntroduce.setText("");
            }

            convertView.setId(position);
            itemView = convertView;
        }
        return itemView;
    }
}
