/*
 * Renders one history measurement row. The constructor's type picks an icon, a unit suffix and
 * which HistoryData fields fill tvData. A generic text and a day-only date are set first, then
 * each known type overwrites them, so an unmatched type keeps the bare measureData1 and the MM/dd
 * date.
 */
package com.renneza.homepage.provider;

import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.utils.DecimalUtil;
import com.renneza.homepage.R;
import com.renneza.homepage.bean.HistoryData;

public class HistoryDataProvider extends BaseNodeProvider {

    /**
     * Fixed for the provider's lifetime and read on every convert to choose the case below.
     */
    private int type;

    //0:运动，1：体重 2：睡眠 3：心率 4：血压 5：血糖 6：血氧 7：尿酸 8：胆固醇
    public HistoryDataProvider(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewType() {
        // Row view type 2, distinct from the 1 returned by HistoryDateProvider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_data;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        HistoryData item = (HistoryData) data;
        helper.setText(R.id.tvData, item.getMeasureData1())
                .setText(R.id.tvDate, item.getMeasureDate().substring(5, 10).replace("-", "/"));
        ImageView ivImg = helper.getView(R.id.ivImg);
        switch (type) {
            case 0:
                ivImg.setImageResource(R.mipmap.iv_running);
                helper.setText(R.id.tvData, item.getMeasureData1() + " 步");
                break;
            case 1:
                ivImg.setImageResource(R.mipmap.iv_weight);
                helper.setText(R.id.tvData, item.getMeasureData2() + " kg");
                break;
            case 2:
                ivImg.setImageResource(R.mipmap.iv_sleeping);
                helper.setText(R.id.tvData, item.getMeasureData1() + " 小时");
                break;
            case 3:
                ivImg.setImageResource(R.mipmap.iv_heart);
                helper.setText(R.id.tvData, item.getMeasureData1() + " 次/分");
                // Heart rate, blood pressure and blood sugar replace the day with measureTime
                // characters 5 to 15, so yyyy-MM-dd HH:mm becomes MM/dd HH:mm; this needs at least
                // 16 characters.
                helper.setText(R.id.tvDate, item.getMeasureTime().substring(5, 16).replace("-", "/"));
                break;
            case 4:
                ivImg.setImageResource(R.mipmap.iv_blood);
                // Joins two readings, e.g. data1 120 and data2 80 show as 120/80 mmHg.
                helper.setText(R.id.tvData, item.getMeasureData1() + "/" + item.getMeasureData2() + " mmHg");
                helper.setText(R.id.tvDate, item.getMeasureTime().substring(5, 16).replace("-", "/"));
                break;
            case 5:
                ivImg.setImageResource(R.mipmap.iv_sugar);
                helper.setText(R.id.tvData, item.getMeasureData1() + " mmol/L");
                helper.setText(R.id.tvDate, item.getMeasureTime().substring(5, 16).replace("-", "/"));
                break;
            case 6:
                ivImg.setImageResource(R.mipmap.iv_o2);
                // Blood oxygen is stored as a fraction and scaled by 100 through
                // DecimalUtil.multiply before the percent sign is added.
                helper.setText(R.id.tvData, DecimalUtil.multiply(item.getMeasureData1(), "100") + " %");
                break;
            case 7:
                ivImg.setImageResource(R.mipmap.iv_uric_acid);
                helper.setText(R.id.tvData, item.getMeasureData1() + " umol/L");
                break;
            case 8:
                ivImg.setImageResource(R.mipmap.iv_cholesterol);
                helper.setText(R.id.tvData, item.getMeasureData1() + " mmol/L");
                break;
            default:
                break;
        }
    }
}
