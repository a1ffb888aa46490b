/*
 * Lists notification messages in the side menu, one row per record from a list of nested Maps.
 * Each record carries "notifyUser" then "notifyVo" with creatorType, createDate and content, and
 * "feeUser" then "feeUnit" with id and name; getView walks these paths on every bind. The row
 * image is the bundled logo when creatorType is "01" and otherwise the fee unit's image from the
 * platform server. The date passes through FormatUtils.formatDate, and rows are recycled through
 * the ViewHolder in the view's tag.
 */
package com.draneza.fpsd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.utils.FormatUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeftMenuMessageAdapter extends BaseAdapter {

    private List list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Overwritten in each getView and only read there, so it holds the creator type of the row
     * bound most recently.
     */
    private String creatorType;

    public LeftMenuMessageAdapter(Context context, List list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.left_menu_my_message_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // toString() requires creatorType to be present: a record missing it, notifyUser or
        // notifyVo throws NullPointerException. A numeric value becomes its decimal text, so 1
        // gives "1", which does not equal "01".
        creatorType = ((Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) list.get(position)).get("notifyUser")).get("notifyVo")).get("creatorType").toString();
        // The URL is built before the branch, even for rows that then show the default logo, and
        // feeUnit's id must be a String or the cast throws.
        String imageUrl = AppConfig.platformUrl + "LoadFeeUnitImage.do?id=" + (String) ((Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) list.get(position)).get("feeUser")).get("feeUnit")).get("id");
        //创建者类型为01时只显示默认图标
        if ("01".equals(creatorType)) {
            // Loading the resource id through Picasso rather than setting it directly also
            // replaces any pending URL request from the row's previous binding, so a recycled view
            // does not later receive the old unit's image.
            Picasso.with(context).load(R.mipmap.logo_boc).into(holder.leftMenuMessageImage);
        } else {
            // The logo is shown as a placeholder while the download is pending.
            Picasso.with(context).load(imageUrl).placeholder(R.mipmap.logo_boc).into(holder.leftMenuMessageImage);
        }
        holder.leftMenuMessageNameText.setText((CharSequence) ((Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) list.get(position)).get("feeUser")).get("feeUnit")).get("name"));
        // createDate must be a String, and FormatUtils.formatDate turns it into the displayed date
        // text.
        holder.leftMenuMessageDateText.setText(FormatUtils.formatDate((String) ((Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) list.get(position)).get("notifyUser")).get("notifyVo")).get("createDate")));
        // The CharSequence cast accepts only text values, so a numeric content throws
        // ClassCastException, while a null content leaves the view empty.
        holder.leftMenuMessageDetailsText.setText((CharSequence) ((Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) list.get(position)).get("notifyUser")).get("notifyVo")).get("content"));
        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.left_menu_message_image)
        CircleImageView leftMenuMessageImage;
        @InjectView(R.id.left_menu_message_name_text)
        TextView leftMenuMessageNameText;
        @InjectView(R.id.left_menu_message_date_text)
        TextView leftMenuMessageDateText;
        @InjectView(R.id.left_menu_message_details_text)
        TextView leftMenuMessageDetailsText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
