/*
 * Seeds backend data for a user, then drives two file screens on the simulated device. One opens a
 * three-picture report folder, taps the middle picture and checks the viewer's list, counter and
 * pager; the other downloads an invoice PDF, checks the saved file and the view intent sent to
 * another app.
 */
package com.renneza.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renneza.AppTestBase;
import com.renneza.baselib.customview.bigimage.BigImgActivity;
import com.renneza.healthmanagement.activity.MedicalReportDetailActivity;
import com.renneza.mine.activity.InvoiceDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ImageTest extends AppTestBase {

    /** The page the viewer shows now: the one the pager has scrolled to. */
    private static View shownPage(ViewPager pager) {
        // Pages lie side by side in the pager's scroll space, so the shown one is the child whose
        // left edge equals scrollX; e.g. with three pages of width w and scrollX 2w, the third
        // matches. Null if none lines up.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aReportPictureOpensTheViewerAtItsPlaceAmongTheFoldersPictures() {
        EarlierUse.verified("13800060031");
        EarlierUse.reportFolder("13800060031", "年度体检", "page-1.png", "page-2.png", "page-3.png");
        atMain("13800060031");
        openFromCenter("体检报告");
        tap("年度体检");
        MedicalReportDetailActivity folder = await(MedicalReportDetailActivity.class);
        RecyclerView list = folder.findViewById(R.id.recyclerView);
        assertTrue(device.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null, 10000));
        device.tap(list.findViewHolderForAdapterPosition(1).itemView);
        BigImgActivity viewer = await(BigImgActivity.class);
        assertEquals(3, viewer.getIntent().getStringArrayListExtra("imgData").size());
        // The pager is the first child of the counter's parent; the counter 2/3 means index 1 of 3
        // was opened.
        ViewPager pager = (ViewPager) ((ViewGroup) view("2/3").getParent()).getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
        // Jumps without animation, as no frame would finish a smooth scroll; settle then lets the
        // counter update.
        pager.setCurrentItem(2, false);
        device.settle();
        view("3/3");
        device.tap(shownPage(pager));
        await(MedicalReportDetailActivity.class);
    }

    @Test
    public void anInvoicesPdfIsDownloadedFromTheServerAndHandedToAPdfViewer() throws IOException {
        EarlierUse.verified("13800060032");
        atMain("13800060032");
        tap("我的");
        tap("item_invoice");
        tap("示例健康管理中心");
        await(InvoiceDetailActivity.class);
        tap("tvDownload");
        String saved = "PDF文件已下载到";
        assertTrue(device.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(saved), 10000));
        // The toast is the prefix followed by the saved path, so the path is whatever follows the
        // prefix.
        File pdf = new File(ShadowToast.getTextOfLatestToast().substring(saved.length()));
        // ISO-8859-1 maps each byte to one char, so the file's first four bytes are compared with
        // the PDF header.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        assertEquals(1, device.handedOut.size());
        Intent viewer = device.handedOut.get(0);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("com.renneza.cmai.fileprovider", viewer.getData().getAuthority());
        assertEquals(pdf.getName(), viewer.getData().getLastPathSegment());
    }
}
