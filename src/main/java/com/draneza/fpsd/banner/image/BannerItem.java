/*
 * Plain data holder for one banner page: image URL and title.
 */
package com.draneza.fpsd.banner.image;

public class BannerItem {

    public String imageUrl;
    public String title;
}
