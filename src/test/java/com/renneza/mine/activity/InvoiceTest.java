/*
 * Checks the invoice screens reached from the mine tab: the list, one invoice shown as a PDF pager
 * from a cached file, and the e-mail dialog with its address checks. atInvoices verifies the
 * user's real name, then waits until the tab shows the points that verification gives before it
 * taps invoices. Sent mails are read back from the test server by phone number.
 */
package com.renneza.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.renneza.mine.MineTestBase;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Invoices: the list, one invoice's PDF and sending it by e-mail. */
public class InvoiceTest extends MineTestBase {

    /** Logs in a verified user and opens the invoices once the tab knows the verification. */
    private void atInvoices(String phone, String idCard) {
        realName(phone, idCard);
        atMine(phone);
        // "30" means the tab has reloaded after the verification; tapping earlier could take the
        // unverified path tested last.
        assertTrue(device.waitFor(() -> "30".contentEquals(((TextView) view("tv_integral")).getText()), 10000));
        tap("item_invoice");
        await(InvoiceListActivity.class);
    }

    @Test
    public void listsTheInvoicesShowsOnesPdfAndMailsIt() throws Exception {
        String phone = "13800121002";
        atInvoices(phone, "110105199001013107");
        view("示例市第一人民医院");
        tap("示例健康管理中心");
        InvoiceDetailActivity detail = await(InvoiceDetailActivity.class);
        String id = detail.getIntent().getStringExtra("invoiceId");
        ViewGroup root = (ViewGroup) view("rootView");
        // The PDF pager is added as the last child of rootView once the file is ready, so the wait
        // watches that slot.
        assertTrue(device.waitFor(() -> root.getChildAt(root.getChildCount() - 1) instanceof RemotePDFViewPager, 10000));
        assertEquals(1, ((RemotePDFViewPager) root.getChildAt(root.getChildCount() - 1)).getAdapter().getCount());
        // The file in the cache is named after the invoice id taken from the intent; ASCII
        // decoding is enough to find the header and the amount text.
        String pdf = new String(Files.readAllBytes(new File(detail.getCacheDir(), id + ".pdf").toPath()), StandardCharsets.US_ASCII);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Amount: 128.00 CNY"));

        tap("tvSendEmail");
        type("etEmail", "zhang.san@example.com");
        tap("tvSure");
        awaitToast("发送成功");
        // The server keeps each mail as the invoice id and the address joined by a space.
        assertEquals(List.of(id + " zhang.san@example.com"), server().mails(phone));
    }

    @Test
    public void theDialogSendsNoMissingOrMalformedAddress() {
        String phone = "13800121004";
        atInvoices(phone, "110105199001013289");
        tap("示例健康管理中心");
        await(InvoiceDetailActivity.class);
        tap("tvSendEmail");
        tap("tvSure");
        assertEquals("邮箱未输入", ((TextView) view("tvTips")).getText().toString());
        // An address with no dot after the at sign is rejected; neither attempt reaches the
        // server, as the empty list shows.
        type("etEmail", "zhang.san@example");
        tap("tvSure");
        assertEquals("邮箱格式不正确", ((TextView) view("tvTips")).getText().toString());
        assertEquals(List.of(), server().mails(phone));
    }

    @Test
    public void anUnverifiedUserIsSentToRealNameVerification() {
        atMine("13800121006");
        tap("item_invoice");
        tap("relaAuth");
        await(RealNameAuthenticationActivity.class);
    }
}
