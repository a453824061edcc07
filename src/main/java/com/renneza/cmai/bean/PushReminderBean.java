package com.renneza.cmai.bean;

import java.util.List;

/**
 * Detail of a reminder notice. The title tells a medication reminder ("用药提醒") from a return
 * visit reminder; snapshotJSON holds the reminder as it was when the notice was sent.
 */
public class PushReminderBean {

    private String title;
    private SnapshotJSON snapshotJSON;

    public String getTitle() {
        return title;
    }

    public SnapshotJSON getSnapshotJSON() {
        return snapshotJSON;
    }

    /**
     * The reminder's fields: takeTime, repeat and medicineList for medication; disease, diagAddr,
     * diagTime and remark for a return visit. Times are ISO strings with a 'T'.
     */
    public static class SnapshotJSON {

        private String takeTime;
        private String repeat;
        private List<MedicineList> medicineList;
        private String disease;
        private String diagAddr;
        private String diagTime;
        private String remark;

        public String getTakeTime() {
            return takeTime;
        }

        public String getRepeat() {
            return repeat;
        }

        public List<MedicineList> getMedicineList() {
            return medicineList;
        }

        public String getDisease() {
            return disease;
        }

        public String getDiagAddr() {
            return diagAddr;
        }

        public String getDiagTime() {
            return diagTime;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * One medicine of a medication reminder: its name, dose and dose unit.
     */
    public static class MedicineList {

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
