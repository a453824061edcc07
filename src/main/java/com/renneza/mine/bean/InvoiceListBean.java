package com.renneza.mine.bean;

import java.util.List;

/**
 * One page of the user's invoices.
 */
public class InvoiceListBean {

    private int pages;
    private List<InvoiceBean> records;

    public int getPages() {
        return pages;
    }

    public List<InvoiceBean> getRecords() {
        return records;
    }

    /**
     * One invoice: issuer (kpdwmc), total amount (zje), business date (ywrq) and its PDF.
     */
    public static class InvoiceBean {

        private String invoiceId;
        private String kpdwmc;
        private String zje;
        private String ywrq;
        private String pdfurl;

        public String getInvoiceId() {
            return invoiceId;
        }

        public String getKpdwmc() {
            return kpdwmc;
        }

        public String getZje() {
            return zje;
        }

        public String getYwrq() {
            return ywrq;
        }

        public String getPdfurl() {
            return pdfurl;
        }
    }
}
