/*
 * Binds each CenterBean to a menu row, setting the icon from a drawable resource id and the title
 * as text; the row layout passed in must contain menu_icon_iv and menu_text_tv.
 */
package com.renneza.cmai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.cmai.R;
import com.renneza.cmai.bean.CenterBean;

import java.util.List;

public class CenterAdapter extends BaseQuickAdapter<CenterBean, BaseViewHolder> {


    public CenterAdapter(int layoutResId, List<CenterBean> lists) {
        super(layoutResId, lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, CenterBean item) {
        //设置数据
        ImageView menu_icon_iv = helper.getView(R.id.menu_icon_iv);
        TextView menu_text_tv = helper.getView(R.id.menu_text_tv);
        menu_icon_iv.setImageResource(item.getIcon());
        menu_text_tv.setText(item.getTitle());
    }


}
