/*
 * Renders a paged list of reminder messages in two layouts, picked from each item's type. The
 * medication layout nests its own list of medicines, and the visit layout shows time, disease,
 * place and an optional remark. One shared flag shows or hides a selection checkbox on every row
 * for delete mode. Each row's checkbox icon follows its item's selected state, and convert reads
 * both values only at bind time.
 */
package com.renneza.message.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.widght.NoScrollRecyclerView;
import com.renneza.message.R;
import com.renneza.message.bean.ReminderMessageBean;

import java.util.List;

public class ReminderMessageAdapter extends BaseMultiItemQuickAdapter<ReminderMessageBean, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Read during every bind, so changing it affects a row only once that row is bound again.
     */
    private boolean showDelete;

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public ReminderMessageAdapter(List<ReminderMessageBean> data) {
        super(data);
        // 0: medication reminder, 1: visit reminder
        addItemType(0, R.layout.item_reminder_message);
        addItemType(1, R.layout.item_visit_message);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ReminderMessageBean item) {
        // setGone(id, true) hides the view, so the checkbox appears only in delete mode.
        if (showDelete) {
            helper.setGone(R.id.ivSelect, false);
        } else {
            helper.setGone(R.id.ivSelect, true);
        }
        // Both branches set an icon, so a recycled view never keeps the icon of the item it showed
        // before.
        if (item.isSelected()) {
            helper.setImageResource(R.id.ivSelect, R.mipmap.check_yes_chose);
        } else {
            helper.setImageResource(R.id.ivSelect, R.mipmap.check_no_chose);
        }

        switch (item.getItemType()) {
            case 0:
                // A new MedicationAdapter is built on every bind and replaces whatever adapter the
                // recycled nested list held.
                final NoScrollRecyclerView recyclerView = helper.getView(R.id.recyclerView);
                recyclerView.setHasFixedSize(true);
                helper.setText(R.id.tvMessageTime, item.getPushTime());
                helper.setText(R.id.tvTime, item.getSnapshotJSON().getTake_time());
                // Any repeat value other than "everyday" gets the second label.
                helper.setText(R.id.tvType, item.getSnapshotJSON().getRepeat().equals("everyday") ? "每日用药" :
                        "隔日用药");
                MedicationAdapter medicationAdapter = new MedicationAdapter(R.layout.item_message_medication,
                        item.getSnapshotJSON().getMedicineList());
                // Taps on a medicine row are passed on as a click on this outer row's checkbox.
                // The position is read when the tap happens, so the nested list does not swallow
                // selection taps.
                medicationAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        setOnItemClick(helper.getView(R.id.ivSelect), helper.getAdapterPosition());
                    }
                });
                recyclerView.setAdapter(medicationAdapter);

                break;
            case 1:
                helper.setText(R.id.tvMessageTime, item.getPushTime());
                // Every "T" becomes a space, so a value shaped like dateTtime is shown as date
                // time.
                helper.setText(R.id.tvTime, item.getSnapshotJSON().getDiagTime().replace("T", " "));
                helper.setText(R.id.tvName, item.getSnapshotJSON().getDisease());
                helper.setText(R.id.tvPos, item.getSnapshotJSON().getDiagAddr());
                // The remark block shows only for a non-empty remark and is hidden otherwise, so a
                // recycled row never keeps a previous remark.
                if (item.getSnapshotJSON().getRemark() != null
                        && !TextUtils.isEmpty(item.getSnapshotJSON().getRemark())) {
                    helper.setGone(R.id.linearTips, false);
                    helper.setText(R.id.tvTips, item.getSnapshotJSON().getRemark());
                }else {
                    helper.setGone(R.id.linearTips, true);
                }
                break;
            // Types other than 0 and 1 get only the checkbox setup above, since those are the only
            // two types registered.
            default:
                break;
        }
    }
}
