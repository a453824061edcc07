/*
 * Checks the medical report folders: a folder is added, opened, filled with a photo picked in the
 * gallery, renamed and deleted, while the folder list shows the storage used. pickPhoto writes a
 * noise image into the gallery's cache and hands it back through the gallery's own result method,
 * and popupItem finds entries of the folder menu. addAndOpen must be called on the folder list and
 * rename on an open folder. Empty names and deletes with nothing chosen are refused with toasts.
 */
package com.renneza.healthmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renneza.baselib.customview.bigimage.BigImgActivity;
import com.renneza.healthmanagement.activity.MedicalReportActivity;
import com.renneza.healthmanagement.activity.MedicalReportDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class MedicalReportTest extends HealthTestBase {

    /** The user picks a photo of this many pixels square in the gallery (a noisy one: about 3 bytes a pixel). */
    private void pickPhoto(int side) throws Exception {
        // The gallery opens after tvAddReport, and the photo can only be handed back once it is in
        // front.
        assertTrue(device.waitFor(() -> device.current() instanceof PictureBaseActivity, 10000));
        Activity gallery = device.current();
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        // Seeding with the side gives the same pixels on every run, and random pixels barely
        // compress: 700 by 700 pixels at about 3 bytes each is about 1.47 million bytes.
        Random random = new Random(side);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        // The file goes into the gallery's cache directory, named by its side, as in
        // report700.png.
        File file = new File(gallery.getCacheDir(), "report" + side + ".png");
        ImageIO.write(image, "png", file);
        LocalMedia media = new LocalMedia(side, "content://media/external/images/media/" + side, file.getPath(),
                file.getName(), "Camera", 0, PictureMimeType.ofImage(), "image/png", side, side, file.length(), 1, 0);
        // As the gallery's confirm does: hands the choice to the caller and closes.
        Method onResult = PictureBaseActivity.class.getDeclaredMethod("onResult", List.class);
        // onResult is taken from PictureBaseActivity itself and opened with setAccessible, so it
        // can be invoked whatever its access.
        onResult.setAccessible(true);
        onResult.invoke(gallery, List.of(media));
        device.settle();
    }

    private View popupItem(String text) {
        // The menu is a PopupWindow, so its entries are looked up in the latest popup's content
        // view, not in the activity.
        return device.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    /** Adds a folder of this name on the folder list and opens it. */
    private RecyclerView addAndOpen(String name) {
        tap("tvAddReport");
        type("etName", name);
        tap("tvSure");
        // Waits for the add to succeed, so the new folder is listed before it is tapped.
        awaitToast("添加成功");
        tap(name);
        await(MedicalReportDetailActivity.class);
        // The folder's image grid, which callers watch for uploads.
        return (RecyclerView) view("recyclerView");
    }

    /** Renames the open folder through its menu. */
    private void rename(String name) {
        tap("rl_iv_right");
        device.tap(popupItem("编辑"));
        type("etName", name);
        tap("tvSure");
        awaitToast("修改成功");
        // Waits until the title bar shows the new name.
        awaitText("tv_title", name);
    }

    @Test
    public void foldersAreAddedRenamedAndDeletedAndHoldTheImagesPickedForThem() throws Exception {
        realName("13800080401");
        openFromPanel("13800080401", "体检报告");
        await(MedicalReportActivity.class);
        // A new account starts with nothing stored.
        awaitText("tvCapacity", "储存空间已使用 0 MB/200 MB");
        view("暂无体检报告");
        RecyclerView grid = addAndOpen("年度体检");
        tap("tvAddReport");
        pickPhoto(700);
        awaitToast("上传成功");
        // The grid gets its one image only after the upload reply, so the count is polled.
        assertTrue(device.waitFor(() -> grid.getChildCount() == 1, 10000));
        tap("ivReport");
        BigImgActivity big = await(BigImgActivity.class);
        view("1/1");
        // The viewer is handed the uploaded image's http address, not the local file.
        assertTrue(big.getIntent().getStringArrayListExtra("imgData").get(0).startsWith("http://127.0.0.1:8765/files/"));
        device.back();

        rename("复查报告");
        device.back();
        MedicalReportActivity folders = await(MedicalReportActivity.class);
        // About 1.4 MB of noise went up.
        awaitText("tvCapacity", "储存空间已使用 1 MB/200 MB");
        // The folder list shows a heading for the current year.
        view(LocalDate.now().getYear() + "年");

        tap("复查报告");
        await(MedicalReportDetailActivity.class);
        // Counts reloads of the folder list, whose screen is still alive under the open folder.
        AtomicInteger reloads = new AtomicInteger();
        ((RecyclerView) folders.findViewById(R.id.recyclerView)).getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        reloads.incrementAndGet();
                    }
                });
        // The menu's 删除 turns on choosing; an image is picked, deleted, and the delete is
        // confirmed.
        tap("rl_iv_right");
        device.tap(popupItem("删除"));
        tap("ivReport");
        tap("tvDelete");
        tap("tvSure");
        awaitToast("删除成功");
        view("暂无体检报告");
        // Only reloads after the folder is left are counted.
        reloads.set(0);
        device.back();
        // With its image gone, the folder list reports nothing stored again.
        awaitText("tvCapacity", "储存空间已使用 0 MB/200 MB");
        // The folder list comes in its own reply; a reload after the choice below would undo it.
        assertTrue(device.waitFor(() -> reloads.get() > 0, 10000));

        // On the folder list, rl_iv_right turns on choosing, so the folder can be picked and
        // deleted.
        tap("rl_iv_right");
        tap("复查报告");
        tap("tvDelete");
        tap("tvSure");
        awaitToast("删除成功");
        view("暂无体检报告");
    }

    @Test
    public void editingARenamedFolderAgainKeepsItsNewName() {
        realName("13800080403");
        openFromPanel("13800080403", "体检报告");
        await(MedicalReportActivity.class);
        addAndOpen("年度体检");
        rename("复查报告");

        tap("rl_iv_right");
        device.tap(popupItem("编辑"));
        // Clears the toast the rename left, so the wait below needs a new 修改成功.
        ShadowToast.reset();
        // Confirming with the name left as it is must keep 复查报告, not bring back the first name.
        tap("tvSure");
        awaitToast("修改成功");
        assertEquals("复查报告", text("tv_title"));
        device.back();
        await(MedicalReportActivity.class);
        view("复查报告");
    }

    @Test
    public void anEmptyNameAndADeleteWithNoneChosenAreRefused() {
        realName("13800080402");
        openFromPanel("13800080402", "体检报告");
        await(MedicalReportActivity.class);
        tap("tvAddReport");
        tap("tvSure");
        awaitToast("请输入体检报告文件夹名称");
        device.back();
        RecyclerView grid = addAndOpen("门诊报告");
        tap("rl_iv_right");
        device.tap(popupItem("编辑"));
        // A name of a single space counts as empty.
        type("etName", " ");
        // The same refusal toast has already shown once, so it is cleared before the test waits
        // for it again.
        ShadowToast.reset();
        tap("tvSure");
        awaitToast("请输入体检报告文件夹名称");
        device.back();
        // Leaving the refused dialog keeps the folder's name as it was.
        awaitText("tv_title", "门诊报告");
        tap("rl_iv_right");
        device.tap(popupItem("删除"));
        tap("tvDelete");
        // Deleting with no image chosen is refused.
        awaitToast("请选择要删除的图片");
        device.back();

        await(MedicalReportActivity.class);
        tap("rl_iv_right");
        tap("tvDelete");
        // On the folder list too, deleting with no folder chosen is refused.
        awaitToast("请选择要删除的体检报告");
        tap("rl_tv_right");
        // rl_tv_right leaves choosing, and the folder is still listed.
        view("门诊报告");
    }
}
