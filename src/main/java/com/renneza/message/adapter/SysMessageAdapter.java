/*
 * Shows each system message record as one row with push time, title and text. A selection checkbox
 * appears on every row only while delete mode is on, and its icon follows the record's selected
 * flag. The class implements LoadMoreModule so the list can page in further records.
 */
package com.renneza.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.message.R;
import com.renneza.message.bean.SysMessageBean;

import java.util.List;

public class SysMessageAdapter extends BaseQuickAdapter<SysMessageBean.RecordsBean, BaseViewHolder>
        implements LoadMoreModule {

    private boolean showDelete;

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    /**
     * The list parameter is raw-typed, so the compiler does not check its elements against
     * RecordsBean.
     */
    public SysMessageAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysMessageBean.RecordsBean item) {
        helper.setText(R.id.tvTime, item.getPushTime());
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent, item.getText());
        if (showDelete) {
            helper.setGone(R.id.ivSelect, false);
        } else {
            helper.setGone(R.id.ivSelect, true);
        }
        // Both branches set an icon, so recycled rows never keep a previous record's checked
        // state.
        if (item.isSelected()) {
            helper.setImageResource(R.id.ivSelect, R.mipmap.check_yes_chose);
        } else {
            helper.setImageResource(R.id.ivSelect, R.mipmap.check_no_chose);
        }

    }
}
