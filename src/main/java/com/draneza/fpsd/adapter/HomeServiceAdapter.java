/*
 * Renders the home list of fee services, one row per payment record taken from a list of nested
 * Maps. Each row shows the amount due followed by the yuan suffix, the fee project's name, the fee
 * user's customer code, and the project image, which Picasso loads from the platform server by the
 * project's id. Labels come from string resources, and rows are recycled through a ViewHolder kept
 * in the view's tag.
 */
package com.draneza.fpsd.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class HomeServiceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list of Map records held by reference; getCount and getItem read it directly.
     */
    private List list;
    private LayoutInflater inflater;

    public HomeServiceAdapter(Context context, List list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder holder;
        // Inflate and build a holder only when no recycled row is passed in; otherwise reuse the
        // holder stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_service_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The amount text is label, then amountNeed, then the yuan string; for example amountNeed
        // 120.5 yields the label followed by "120.5" and the suffix. A null amountNeed prints as
        // "null".
        String fee = context.getResources().getString(R.string.fee_money);
        // Size and grey colour are set on every bind, so each row leaves here styled the same
        // whether it was new or recycled.
        holder.serviceMoneyText.setTextSize(15);
        holder.serviceMoneyText.setTextColor(Color.rgb(128, 128, 128));
        holder.serviceMoneyText.setText(fee + ((Map<String, Object>) list.get(position)).get("amountNeed")+"" +context.getResources().getString(R.string.yuan));

        String project = context.getResources().getString(R.string.fee_Project);
        // The record's "feeProject" must be a Map: if it is missing, this throws
        // NullPointerException, while a missing "name" prints as "null" through string
        // concatenation.
        holder.serviceNameText.setText(project + (String) ((Map<String, Object>)((Map<String, Object>) list.get(position)).get("feeProject")).get("name"));

        String number = context.getResources().getString(R.string.fee_number);
        // The same shape rule applies to "feeUser": its nested "customerCode" must be a String, or
        // the cast throws. The image request below also reads feeProject's "id" as a String.
        holder.serviceDetailsText.setText(number + (String) ((Map<String, Object>) ((Map<String, Object>) list.get(position)).get("feeUser")).get("customerCode"));
         /*图片保存的路径从后台获得*/
        Picasso.with(context)
                .load(AppConfig.platformUrl + "LoadFeeProjectImage.do?id=" + (String) ((Map<String, Object>) ((Map<String, Object>) list.get(position)).get("feeProject")).get("id"))
                .placeholder(R.mipmap.logo_boc)
                .into(holder.serviceImage);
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
