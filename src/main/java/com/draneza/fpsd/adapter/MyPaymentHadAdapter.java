/*
 * Supplies one list row per map in list, showing a formatted pay time, the fee project's name and
 * the needed amount followed by a currency string. getView inflates payment_had_item_layout only
 * when no recycled view is passed in, and keeps a ViewHolder in the view's tag so later calls
 * reuse its bound TextViews. The constructor stores the caller's list reference, and every call
 * reads it directly.
 */
package com.draneza.fpsd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.utils.FormatUtils;

import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class MyPaymentHadAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list; each element must be a Map, which getView casts to read payTime, feeProject and
     * amountNeed.
     */
    private List list;

    public MyPaymentHadAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder myPaymentHadViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.payment_had_item_layout, parent, false);
            myPaymentHadViewHolder = new ViewHolder(convertView);
            convertView.setTag(myPaymentHadViewHolder);
        } else {
            myPaymentHadViewHolder = (ViewHolder) convertView.getTag();
        }

        // payTime is optional. Rows without it show no date, also in a recycled row.
        if (((Map) list.get(position)).get("payTime") != null) {
            // The "" + turns payTime of any stored type into its string form before
            // FormatUtils.formatDate gets it.
            String payTime = FormatUtils.formatDate("" + ((Map) list.get(position)).get("payTime"));
            myPaymentHadViewHolder.paymentHadDateText.setText(payTime);
        } else {
            myPaymentHadViewHolder.paymentHadDateText.setText("");
        }
        // feeProject must be a map holding a String name; an item without feeProject throws
        // NullPointerException here.
        String feeProjectName = (String) ((Map) ((Map) list.get(position)).get("feeProject")).get("name");
        myPaymentHadViewHolder.paymentHadNameText.setText(feeProjectName);
        // The amount is followed by the yuan string resource, so amountNeed 120 shows as "120"
        // plus that string.
        myPaymentHadViewHolder.paymentHadMoneyText.setText(((Map) list.get(position)).get("amountNeed") + context.getResources().getString(R.string.yuan));
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.payment_had_date_text)
        TextView paymentHadDateText;

        @InjectView(R.id.payment_had_name_text)
        TextView paymentHadNameText;

        @InjectView(R.id.payment_had_money_text)
        TextView paymentHadMoneyText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
