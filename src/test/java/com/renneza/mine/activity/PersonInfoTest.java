/*
 * Edits every profile field on the personal info screen and checks that the values survive leaving
 * and reopening it, and that the mine tab shows the new nickname. all collects views of one type
 * so that pickers can be reached by their order. turn sets a wheel and fires its listener as a
 * swipe would. pickAvatar opens the gallery and hands back a chosen file as that screen's result.
 * A second test checks that confirming an empty height keeps the stored one.
 */
package com.renneza.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.mine.MineTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PersonInfoTest extends MineTestBase {

    /**
     * Depth-first, with each parent added before its children, so index 0 is the first such view
     * in layout order.
     */
    private <T extends View> List<T> all(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root)) {
            into.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), type, into);
            }
        }
        return into;
    }

    /** Turns a wheel of the picker on screen to this index, as a swipe does. */
    private void turn(int wheel, int index) {
        // setValue does not call the change listener, so the listener taken from the shadow is
        // called with the old and new values.
        NumberPicker picker = all(device.screen(), NumberPicker.class, new ArrayList<>()).get(wheel);
        int old = picker.getValue();
        picker.setValue(index);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, index);
    }

    private String picture() throws Exception {
        File file = new File(device.current().getCacheDir(), "face.png");
        // An 8x8 PNG of a single colour, written to the cache, gives the avatar upload a real file
        // to read.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Picks this file as the new avatar from the gallery. */
    private void pickAvatar(String path) {
        tap("ll_change_head_icon");
        // The popup is not part of the activity's views, so it is taken from the application
        // shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        device.tap(device.find(pop.getContentView(), "从相册选择"));
        Activity gallery = device.current();
        // The gallery is the picture library's activity; the test sets its result directly instead
        // of using its views.
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.getClass().getName());
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The library's putIntentResult builds the result, so the profile screen reads it as it
        // would read a real pick.
        gallery.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        gallery.finish();
        await(PersonInfoActivity.class);
    }

    @Test
    public void editsTheProfileFieldByFieldAndTheMineTabShowsIt() throws Exception {
        atMine("13800110011");
        tap("item_base_info");
        await(PersonInfoActivity.class);

        pickAvatar(picture());

        tap("ll_nick_name");
        type("edit", "小满");
        tap("确定");
        awaitToast("提交成功");
        assertTrue(shows("tv_nike_name", "小满"));

        tap("ll_sex");
        tap("tv_woman");
        assertTrue(shows("tv_sex", "女"));

        tap("ll_birthday");
        // DatePicker months start at zero, so month 4 is May and the field shows 1990-05-01.
        all(device.screen(), DatePicker.class, new ArrayList<>()).get(0).updateDate(1990, 4, 1);
        tap("tv_finish");
        assertTrue(shows("tv_brithday", "1990-05-01"));

        tap("ll_nation");
        turn(0, 2);
        tap("确定");
        assertTrue(shows("tv_nation", "回族"));

        tap("ll_city");
        // The three wheels are set in order, each by index, and together give the province, city
        // and district shown below.
        turn(0, 2);
        turn(1, 1);
        turn(2, 2);
        tap("确定");
        assertTrue(shows("tv_city", "广东省/深圳市/宝安区"));

        device.current().finish();
        device.settle();
        // Back on the mine tab, the nickname field shows the new name.
        assertTrue(shows("tv_nick_nime", "小满"));
        // The stored avatar path now ends in .png.
        assertTrue(SPUtil.read("userInfo", "userimg", "").endsWith(".png"));
        tap("item_base_info");
        await(PersonInfoActivity.class);
        assertTrue(shows("tv_city", "广东省/深圳市/宝安区"));
        assertTrue(shows("tv_brithday", "1990-05-01"));
        assertTrue(shows("tv_nation", "回族"));
        assertTrue(shows("tv_sex", "女"));

        // A picture that can no longer be read does not reach the server, and the user is told.
        pickAvatar(new File(device.current().getCacheDir(), "gone.png").getPath());
        awaitToast("头像上传失败");
    }

    @Test
    public void confirmingTheHeightDialogWithNothingTypedKeepsTheStoredHeight() {
        atMine("13800110012");
        tap("item_base_info");
        await(PersonInfoActivity.class);
        tap("ll_height");
        type("edit", "175");
        tap("确定");
        awaitToast("提交成功");
        assertTrue(shows("tv_height", "175cm"));

        tap("ll_height");
        // An empty entry must not replace the stored 175, either on screen or on the server after
        // reopening.
        type("edit", "");
        tap("确定");
        device.settle();
        assertTrue(shows("tv_height", "175cm"));

        device.current().finish();
        device.settle();
        tap("item_base_info");
        await(PersonInfoActivity.class);
        assertTrue(shows("tv_height", "175cm"));
    }
}
