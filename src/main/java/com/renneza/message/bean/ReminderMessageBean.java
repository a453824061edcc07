package com.renneza.message.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One reminder notice. itemType 0 is a medication reminder, 1 a return-visit reminder; the
 * snapshot holds the reminder as it was when pushed. Serializable because the list is deep-copied.
 */
public class ReminderMessageBean implements MultiItemEntity, Serializable {

    private int itemType;
    private int noticeId;
    private String pushTime;
    private SnapshotJSONBean snapshotJSON;
    /**
     * Local selection state in delete mode.
     */
    private boolean selected;

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public SnapshotJSONBean getSnapshotJSON() {
        return snapshotJSON;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Medication fields (take_time, repeat, medicineList) or visit fields (diagTime, disease,
     * diagAddr, remark), by the notice's item type.
     */
    public static class SnapshotJSONBean implements Serializable {

        private String take_time;
        private String repeat;
        private List<MedicationKitBean> medicineList;
        private String diagTime;
        private String disease;
        private String diagAddr;
        private String remark;

        public String getTake_time() {
            return take_time;
        }

        public String getRepeat() {
            return repeat;
        }

        public List<MedicationKitBean> getMedicineList() {
            return medicineList;
        }

        public String getDiagTime() {
            return diagTime;
        }

        public String getDisease() {
            return disease;
        }

        public String getDiagAddr() {
            return diagAddr;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * One medicine of a medication reminder.
     */
    public static class MedicationKitBean implements Serializable {

        private String medicineName;
        private String medicineNum;
        private String medicineUnit;

        public String getMedicineName() {
            return medicineName;
        }

        public String getMedicineNum() {
            return medicineNum;
        }

        public String getMedicineUnit() {
            return medicineUnit;
        }
    }
}
