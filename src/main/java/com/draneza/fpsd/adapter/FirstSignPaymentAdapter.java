/*
 * Feeds a ListView with one row per fee unit, each row showing the unit's name and an image
 * fetched from the platform server. Every element of the supplied list must be a Map holding
 * "name" and "id", which getView reads by position. Rows are recycled through the ViewHolder kept
 * in the view's tag, and Picasso loads the image, showing the bundled logo while the download is
 * pending.
 */
package com.draneza.fpsd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.config.AppConfig;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class FirstSignPaymentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Raw list held by reference, not copied, so changes the caller makes appear on the next
     * getView; getCount and getItem read it directly.
     */
    private List  feeUnitsList;
    private LayoutInflater inflater;

    public FirstSignPaymentAdapter(Context mContext, List  feeUnitsList) {
        this.mContext = mContext;
        this.feeUnitsList = feeUnitsList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return feeUnitsList.size();
    }

    @Override
    public Object getItem(int position) {
        return feeUnitsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row: inflate one, build its holder once
        // and keep it in the tag, so later reuse skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.first_sign_payment_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The unchecked cast requires each element to be a Map; any other element throws
        // ClassCastException here.
        Map<String, Object> units = (Map<String, Object>) feeUnitsList.get(position);
        // Concatenating with "" turns a missing name into the text "null" instead of throwing.
        holder.tvPayUtilName.setText(units.get("name")+"");
        //收缴单位图片从后台获得
        Picasso.with(mContext)
                .load(AppConfig.platformUrl + "LoadFeeUnitImage.do?id="+units.get("id"))
                .placeholder(R.mipmap.logo_boc)
                .into(holder.ivPayUtilImage);
        return convertView;
    }

    static class ViewHolder {

        /**
         * These ids must match the ones the injector looks up for the same fields.
         */
        @InjectView(R.id.iv_payUtil_image)
        ImageView ivPayUtilImage;
        @InjectView(R.id.tv_payUtil_name)
        TextView tvPayUtilName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
