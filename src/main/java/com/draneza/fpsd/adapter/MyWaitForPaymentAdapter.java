/*
 * Lists pending fee items, one row per map in list, showing the needed amount, the fee project's
 * name, a fee-number label with the customer code, and a project image loaded with Picasso. Rows
 * reuse home_service_item_layout and a ViewHolder kept in the view's tag. Each field is read
 * afresh from the item map on every getView call.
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

public class MyWaitForPaymentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list of maps, each needing the keys amountNeed, feeProject and feeUser.
     */
    private List list;

    public MyWaitForPaymentAdapter(Context context,List list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder myWaitForPaymentViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_service_item_layout, parent, false);
            myWaitForPaymentViewHolder = new ViewHolder(convertView);
            convertView.setTag(myWaitForPaymentViewHolder);
        }else {
            myWaitForPaymentViewHolder = (ViewHolder) convertView.getTag();
        }
        // The +"" turns amountNeed of any type into text; a missing key shows as "null".
        myWaitForPaymentViewHolder.serviceMoneyText.setText(((Map)this.list.get(position)).get("amountNeed")+"");
        // feeProject must be a map with a name; a missing feeProject throws NullPointerException.
        myWaitForPaymentViewHolder.serviceNameText.setText((CharSequence)((Map)((Map)this.list.get(position)).get("feeProject")).get("name"));
        String text = context.getResources().getString(R.string.fee_number);
        // feeUser must be a map with a String customerCode, shown after the fee_number label.
        myWaitForPaymentViewHolder.serviceDetailsText.setText(text+(String)((Map)((Map)this.list.get(position)).get("feeUser")).get("customerCode"));
        // The image URL is AppConfig.platformUrl plus LoadFeeProjectImage.do with the feeProject
        // id as the id parameter; the id must be a String.
        String url = AppConfig.platformUrl + "LoadFeeProjectImage.do?id="+((String)((Map)((Map)this.list.get(position)).get("feeProject")).get("id"));
        // Picasso shows logo_boc until the image loads, and into() on a recycled ImageView
        // replaces its earlier request, so an older item's image does not land in this row.
        Picasso.with(context)
                .load(url)
                .placeholder(R.mipmap.logo_boc)
                .into(myWaitForPaymentViewHolder.serviceImage);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.service_image)
        ImageView serviceImage;

        @InjectView(R.id.service_money_text)
        TextView serviceMoneyText;

        @InjectView(R.id.service_name_text)
        TextView serviceNameText;

        @InjectView(R.id.service_details_text)
        TextView serviceDetailsText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
