/*
 * A ListView adapter that builds each row in code: an image on the left and a name on the right,
 * taken from a list of ShopsConnectResDTO. The list can be replaced through the setter. Rows are
 * reused through a ViewHolder stored as the view's tag, so the views are created once and are only
 * rebound after that.
 */
package com.jh.qgp.shopsconnect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.qgp.shopsconnect.dto.ShopsConnectResDTO;
import com.jinher.commonlib.qgpshopsconnectcomponent.R;

import java.util.List;

/**
 * 馆馆互联列表: 每行显示馆的图片(ESPic)和名称(ESName)
 */
public class ShopsConnectAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShopsConnectResDTO> shopsConnectResDTOs;

    public ShopsConnectAdapter(Context context, List<ShopsConnectResDTO> shopsConnectResDTOs) {
        this.mContext = context;
        this.shopsConnectResDTOs = shopsConnectResDTOs;
    }

    public List<ShopsConnectResDTO> getShopsConnectResDTOs() {
        return shopsConnectResDTOs;
    }

    /**
     * Swapping the list does not redraw it. The caller has to call notifyDataSetChanged.
     */
    public void setShopsConnectResDTOs(List<ShopsConnectResDTO> shopsConnectResDTOs) {
        this.shopsConnectResDTOs = shopsConnectResDTOs;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never asks getItem for a row in that case.
        return shopsConnectResDTOs == null ? 0 : shopsConnectResDTOs.size();
    }

    @Override
    public ShopsConnectResDTO getItem(int position) {
        return shopsConnectResDTOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item ID, so IDs are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is built only when there is no recycled view. Otherwise the holder stored in
        // the tag is reused, which avoids looking views up again.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(mContext);
            // setPadding and the 120 by 120 LayoutParams take raw pixels, not density-independent
            // units.
            row.setPadding(24, 16, 24, 16);
            holder = new ViewHolder();
            holder.pic = new ImageView(mContext);
            holder.name = new TextView(mContext);
            // 0xFF2F3856 is an ARGB colour with full alpha.
            holder.name.setTextColor(0xFF2F3856);
            holder.name.setPadding(24, 0, 0, 0);
            row.addView(holder.pic, new LinearLayout.LayoutParams(120, 120));
            row.addView(holder.name);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopsConnectResDTO dto = getItem(position);
        holder.name.setText(dto.getESName());
        // The grey placeholder stays until the image at the given URL loads, which also covers a
        // recycled row still showing an earlier image.
        JHImageLoader.with(mContext).url(dto.getESPic()).placeHolder(R.drawable.icon_atlas_bg_grey).into(holder.pic);
        return convertView;
    }

    private static class ViewHolder {
        ImageView pic;
        TextView name;
    }
}
