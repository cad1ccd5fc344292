// Stand-in for the AMap SDK's Photo (not served here): a place's photo (title, URL), as given to it;
// the stand-in's searches never have photos.
package com.amap.api.services.poisearch;

public class Photo {
    private final String mTitle;
    private final String mUrl;

    public Photo(String title, String url) {
        mTitle = title;
        mUrl = url;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }
}
