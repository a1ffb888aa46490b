/*
 * Builds a fixed wallet menu: the first element of list is a map of drawable resource ids, and
 * each row position takes one icon from it under a fixed key plus a matching string resource. The
 * row count is that map's key count, and rows are recycled through a ViewHolder kept in each
 * view's tag.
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

public class MyWalletAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Only list.get(0) is read for counting and drawing; it must be a Map with Integer values.
     */
    private List list;

    public MyWalletAdapter(Context context,List list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A first map with two keys yields two rows; an empty list throws
        // IndexOutOfBoundsException.
        return ((Map)this.list.get(0)).keySet().size();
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
        ViewHolder myWalletViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.left_menu_my_wallet_item_layout, parent, false);
            myWalletViewHolder = new ViewHolder(convertView);
            convertView.setTag(myWalletViewHolder);
        }else {
            myWalletViewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions 0 and 1 each read their icon from the first map under a fixed key; the cast
        // Integer is unboxed, so a missing key throws NullPointerException.
        if (position == 0) {
            myWalletViewHolder.leftMenuMyWalletImage.setImageResource((Integer)((Map)list.get(0)).get("我的银行卡"));
            myWalletViewHolder.leftMenuMyWalletText.setText(R.string.my_card);
        }else if (position == 1) {
            myWalletViewHolder.leftMenuMyWalletImage.setImageResource((Integer)((Map)list.get(0)).get("我的积分"));
            myWalletViewHolder.leftMenuMyWalletText.setText(R.string.my_score);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.left_menu_my_wallet_image)
        ImageView leftMenuMyWalletImage;

        @InjectView(R.id.left_menu_my_wallet_text)
        TextView leftMenuMyWalletText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
