package com.galvotia.view.find;

/**
 * 头条详情: a news page; its callers hand the same "bannerUrl" and "type_title" as to
 * BannerDetailsActivity, which loads the page under the headline.
 */
public class HeadLinesDetailsActivity extends BannerDetailsActivity {
}
