/*
 * Checks the medicine kit: a medicine found by search is added with its dose and deleted after a
 * long tap. A name that is not found is added as a custom medicine, which needs a name, a unit and
 * a dose, checked in that order on save.
 */
package com.renneza.healthmanagement;

import static org.junit.Assert.assertNull;

import com.renneza.healthmanagement.activity.MedicationAddKitActivity;
import com.renneza.healthmanagement.activity.MedicationKitActivity;

import org.junit.Test;

public class MedicationKitTest extends HealthTestBase {

    @Test
    public void aMedicineFoundByNameIsAddedWithItsDosageAndDeleted() {
        atMain("13800090001");
        openFromCenter("用药提醒");
        addToKit("阿司匹林", "阿司匹林肠溶片", "2");
        tap("我的药盒");
        // The dose of 2 is shown with its unit per intake.
        view("2片/次");
        longTap("阿司匹林肠溶片");
        tap("tvSure");
        // Half a second lets the list drop the deleted row.
        device.pass(500);
        assertNull(device.find("阿司匹林肠溶片"));
    }

    @Test
    public void aMedicineNotFoundIsAddedUnderTheNameSearchedOnlyWithNameUnitAndDose() {
        atMain("13800090002");
        openFromCenter("用药提醒");
        tap("我的药盒");
        await(MedicationKitActivity.class);
        tap("tvAddMedication");
        tap("自定义");
        await(MedicationAddKitActivity.class);
        tap("tvSave");
        // 自定义 opened without a search word carries no name.
        awaitToast("请输入药品名称");
        device.back();
        type("etSearch", "维生素");
        tap("添加\"维生素\"");
        await(MedicationAddKitActivity.class);
        tap("tvSave");
        awaitToast("请选择药品单位");
        tap("tvUnit");
        // Confirming the unit picker untouched takes its selected unit, shown later as mg.
        tap("tvSure");
        tap("tvSave");
        awaitToast("请输入每次用药剂量");
        type("etNum", "1");
        tap("tvSave");
        await(MedicationKitActivity.class);
        view("维生素");
        view("1mg/次");
    }
}
