/*
 * records stays null unless the reply sets it, so check before iterating.
 */
package com.renneza.healthmanagement.bean;

import java.util.List;

/**
 * One page of medication reminders.
 */
public class MedicationReminderListBean {

    private List<MedicationReminderBean> records;

    public List<MedicationReminderBean> getRecords() {
        return records;
    }
}
