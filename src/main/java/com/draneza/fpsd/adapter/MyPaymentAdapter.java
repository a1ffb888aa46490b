/*
 * Drives a fixed four-entry my-payment menu: waiting for payment, paid, pay for others, and
 * payment account management. The list's first element is a Map from four keys to drawable
 * resource ids. getCount returns the number of its keys, and getView picks each row's image by key
 * and its label from a string resource according to position.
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

import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class MyPaymentAdapter extends BaseAdapter {

    /**
     * Only element 0 is read by getCount and getView, and it must be a Map whose values are
     * Integer drawable ids.
     */
    private List list;
    private Context context;
    private LayoutInflater inflater;

    public MyPaymentAdapter(Context context, List list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count equals the key count of the first map, so four keys give four rows. An
        // empty list throws IndexOutOfBoundsException here.
        return ((Map) list.get(0)).keySet().size();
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.left_menu_my_payment_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions 0 to 3 are each tied to one fixed key and label. A position beyond 3, which
        // happens when the map has more than four keys, matches no branch, so a recycled row keeps
        // the image and text it last showed.
        if (position == 0) {
            // The map value is unboxed to an int, so a missing key yields null and throws
            // NullPointerException.
            holder.leftMenuMyPaymentImage.setImageResource((Integer) ((Map) list.get(0)).get("待缴费"));
            holder.leftMenuMyPaymentText.setText(R.string.waiting_for_payment);
        } else if (position == 1) {
            holder.leftMenuMyPaymentImage.setImageResource((Integer) ((Map) list.get(0)).get("已缴费"));
            holder.leftMenuMyPaymentText.setText(R.string.had_payment);
        } else if (position == 2) {
            holder.leftMenuMyPaymentImage.setImageResource((Integer) ((Map) list.get(0)).get("为他人缴费"));
            holder.leftMenuMyPaymentText.setText(R.string.pay_for_other);
        } else if (position == 3) {
            holder.leftMenuMyPaymentImage.setImageResource((Integer) ((Map) list.get(0)).get("签约缴费用户管理"));
            holder.leftMenuMyPaymentText.setText(R.string.payment_account_management);
        }

        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.left_menu_my_payment_image)
        ImageView leftMenuMyPaymentImage;
        @InjectView(R.id.left_menu_my_payment_text)
        TextView leftMenuMyPaymentText;

        ViewHolder(View view) {
            // Fills both annotated fields from the row view, as the matching injector defines.
            ButterKnife.inject(this, view);
        }
    }
}
