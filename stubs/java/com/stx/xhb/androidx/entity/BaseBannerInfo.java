// Stand-in for XBanner (com.stx.xhb.androidx): what a banner item provides.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {

    /** The image: a url, a resource id or anything the image loader takes. */
    Object getXBannerUrl();

    String getXBannerTitle();
}
