/*
 * Builds a fixed settings menu from a list whose first element is a map of drawable resource ids.
 * Each row position picks one icon from that map under a fixed key and pairs it with a matching
 * string resource. The row count is the number of keys in that map, and rows are recycled through
 * a ViewHolder kept in each view's tag.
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

public class MySettingAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Only list.get(0) is read for counting and drawing; it must be a Map with Integer values.
     */
    private List list;

    public MySettingAdapter(Context context,List list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count comes from the first map's key count, not list.size(): a list holding one map
        // with three keys yields three rows. An empty list throws IndexOutOfBoundsException.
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
        ViewHolder mySettingViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.left_menu_my_setting_item_layout, parent, false);
            mySettingViewHolder = new ViewHolder(convertView);
            convertView.setTag(mySettingViewHolder);
        }else {
            mySettingViewHolder = (ViewHolder) convertView.getTag();
        }

        // Each of positions 0, 1 and 2 reads its icon from the first map under a fixed key; the
        // value is cast to Integer and unboxed, so a missing key throws NullPointerException.
        if (position == 0) {
            mySettingViewHolder.leftMenuMySettingImage.setImageResource((Integer)((Map)list.get(0)).get("个人信息"));
            mySettingViewHolder.leftMenuMySettingText.setText(R.string.user_info);
        }else if (position == 1) {
            mySettingViewHolder.leftMenuMySettingImage.setImageResource((Integer)((Map)list.get(0)).get("修改密码"));
            mySettingViewHolder.leftMenuMySettingText.setText(R.string.update_password);
        }else if (position == 2) {
            mySettingViewHolder.leftMenuMySettingImage.setImageResource((Integer)((Map)list.get(0)).get("修改手势密码"));
            mySettingViewHolder.leftMenuMySettingText.setText(R.string.update_ges_password);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.left_menu_my_setting_image)
        ImageView leftMenuMySettingImage;

        @InjectView(R.id.left_menu_my_setting_text)
        TextView leftMenuMySettingText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
