/*
 * Kinds of image that ImagePreviewActivity can show, passed as an ordinal in the "imageType"
 * extra.
 */
package com.dratarel.cityguide.utils;

public enum ImageType {
    POI_IMAGE, EVENT_IMAGE, TOP100_IMAGE
}
