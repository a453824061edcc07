/*
 * Checks the doctor tab: the first category's doctors show, tapping another category swaps the
 * list and marks only that category as picked, and tapping a doctor opens a detail screen filled
 * from that doctor's record.
 */
package com.renneza.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.renneza.AppTestBase;
import com.renneza.doctor.activity.DoctorDetailActivity;

import org.junit.Test;

public class DoctorTest extends AppTestBase {

    /**
     * Reads the text of the TextView with this id on the detail screen.
     */
    private String text(DoctorDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void theDoctorTabListsEachCategorysDoctorsAndOpensTheTappedDoctor() {
        atMain("13800060001");
        tap("中医专家");
        view("李明");
        view("赵强");
        tap("中医科");
        view("张华");
        // A doctor of the first category is gone once another category is picked.
        assertNull(device.find("李明"));
        // Only the picked category is drawn picked.
        int picked = device.current().getColor(R.color.blue_4A71EB);
        assertEquals(picked, ((TextView) view("中医科")).getCurrentTextColor());
        assertNotEquals(picked, ((TextView) view("心血管内科")).getCurrentTextColor());
        tap("张华");
        DoctorDetailActivity detail = await(DoctorDetailActivity.class);
        assertEquals("张华", text(detail, R.id.tvDoctorName));
        assertEquals("失眠、脾胃病", text(detail, R.id.tvDoctorInfo));
        // Hospital and department share one line, joined by two spaces.
        assertEquals("示例市中医院  中医科", text(detail, R.id.tvDoctorHospital));
        assertEquals("擅长中医体质辨识与调理。", text(detail, R.id.tvDesc));
    }
}
