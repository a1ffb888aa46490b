/*
 * Builds rows for a message list from nested Map records, using the same row layout and field
 * paths as the side menu message adapter. "notifyUser" then "notifyVo" supplies creatorType,
 * createDate and content, and "feeUser" then "feeUnit" supplies id and name. A creatorType of "01"
 * shows only the bundled logo; any other value loads the fee unit image from the platform server,
 * decoded as RGB_565. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.draneza.fpsd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

public class MessageAdapter extends BaseAdapter {

    private List list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Overwritten on every getView and read only within that call, so it reflects the row bound
     * most recently.
     */
    private String creatorType;

    public MessageAdapter(Context context, List list) {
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
        // No recycled row: inflate, create the holder once and store it in the tag for later
        // reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.left_menu_my_message_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A missing creatorType, notifyUser or notifyVo throws NullPointerException at toString().
        // A numeric 1 becomes "1" and so takes the URL branch rather than the logo-only one.
        creatorType = ((Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) list.get(position)).get("notifyUser")).get("notifyVo")).get("creatorType").toString();
        // feeUnit's id must be a String for this cast. The URL is built for every row, including
        // those that end up showing the logo.
        String imageUrl = AppConfig.platformUrl + "LoadFeeUnitImage.do?id=" + (String) ((Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) list.get(position)).get("feeUser")).get("feeUnit")).get("id");
        //创建者类型为01时只显示默认图标
        if ("01".equals(creatorType)) {
            // Routing the resource through Picasso also replaces a pending download started for
            // this view's previous row, so a recycled row does not later flip to the old image.
            Picasso.with(context).load(R.mipmap.logo_boc).into(holder.leftMenuMessageImage);
        } else {
            // RGB_565 decodes at two bytes per pixel instead of four and has no alpha, so each
            // downloaded image takes half the memory but loses any transparency.
            Picasso.with(context).load(imageUrl).placeholder(R.mipmap.logo_boc).config(Bitmap.Config.RGB_565).into(holder.leftMenuMessageImage);
        }
        // The name must be text for the CharSequence cast; a null name leaves the view blank.
        holder.leftMenuMessageNameText.setText((CharSequence) ((Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) list.get(position)).get("feeUser")).get("feeUnit")).get("name"));
        // createDate must be a String; FormatUtils.formatDate produces the shown date.
        holder.leftMenuMessageDateText.setText(FormatUtils.formatDate((String) ((Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) list.get(position)).get("notifyUser")).get("notifyVo")).get("createDate")));
        // content follows the same rule as the name: text or null, otherwise ClassCastException.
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
