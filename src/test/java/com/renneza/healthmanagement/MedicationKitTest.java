package com.renneza.healthmanagement;

import static org.junit.Assert.assertNull;

import android.view.View;

import com.renneza.AppTestBase;
import com.renneza.healthmanagement.activity.MedicationAddKitActivity;
import com.renneza.healthmanagement.activity.MedicationAddKitSearchActivity;
import com.renneza.healthmanagement.activity.MedicationKitActivity;
import com.renneza.healthmanagement.activity.MedicationReminderActivity;

import org.junit.Test;

public class MedicationKitTest extends AppTestBase {

    private void longTap(String text) {
        View row = view(text);
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        device.settle();
    }

    @Test
    public void aMedicineFoundByNameIsAddedWithItsDosageAndDeleted() {
        atMain("13800090001");
        tap("center");
        device.pass(1000);
        tap("用药提醒");
        await(MedicationReminderActivity.class);
        tap("我的药盒");
        await(MedicationKitActivity.class);
        tap("tvAddMedication");
        await(MedicationAddKitSearchActivity.class);
        type("etSearch", "阿司匹林");
        tap("阿司匹林肠溶片");
        await(MedicationAddKitActivity.class);
        type("etNum", "2");
        tap("tvSave");
        await(MedicationKitActivity.class);
        view("2片/次");
        longTap("阿司匹林肠溶片");
        tap("tvSure");
        device.pass(500);
        assertNull(device.find("阿司匹林肠溶片"));
    }

    @Test
    public void aMedicineNotFoundIsAddedUnderTheNameSearchedOnlyWithNameUnitAndDose() {
        atMain("13800090002");
        tap("center");
        device.pass(1000);
        tap("用药提醒");
        tap("我的药盒");
        await(MedicationKitActivity.class);
        tap("tvAddMedication");
        tap("自定义");
        await(MedicationAddKitActivity.class);
        tap("tvSave");
        awaitToast("请输入药品名称");
        device.back();
        type("etSearch", "维生素");
        tap("添加\"维生素\"");
        await(MedicationAddKitActivity.class);
        tap("tvSave");
        awaitToast("请选择药品单位");
        tap("tvUnit");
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
