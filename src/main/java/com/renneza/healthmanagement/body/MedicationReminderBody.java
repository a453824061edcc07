package com.renneza.healthmanagement.body;

/**
 * A medication reminder to add, or to update when id is set. medicineListJSON is the medicine list
 * already turned into a JSON string.
 */
public class MedicationReminderBody {

    private String id;
    private String medicineListJSON;
    private String repeat;
    private String takeTime;
    private String startTime;
    private boolean onOff;

    public MedicationReminderBody(String medicineListJSON, String repeat, String takeTime, String startTime, boolean onOff) {
        this.medicineListJSON = medicineListJSON;
        this.repeat = repeat;
        this.takeTime = takeTime;
        this.startTime = startTime;
        this.onOff = onOff;
    }

    public void setId(String id) {
        this.id = id;
    }
}
