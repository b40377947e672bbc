/*
 * Shows one image full screen. The model is either the n-th photo of a POI or, by image type, the
 * event or POI itself. Its stored bitmap is shown if present; otherwise "imageUrl" is loaded in a
 * WebView if given, else the no_photo drawable appears.
 */
package com.dratarel.cityguide.controllers;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dratarel.cityguide.R;
import com.dratarel.cityguide.models.BaseModel;
import com.dratarel.cityguide.models.PhotoDao;
import com.dratarel.cityguide.utils.CommonHelper;
import com.dratarel.cityguide.utils.ImageType;

/** Photo "photoNumber" of an item (0 is its main one), else the image at "imageUrl". */
public class ImagePreviewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read from "poiId" whatever the item kind, events included.
        long id = getIntent().getLongExtra("poiId", 0L);
        int photoNumber = getIntent().getIntExtra("photoNumber", 0);
        String imageUrl = getIntent().getStringExtra("imageUrl");

        // photoNumber counts from 1 into the POI's photos in query order, so 2 picks index 1. With
        // 0 the "imageType" ordinal decides: only EVENT_IMAGE loads an event, while TOP100_IMAGE
        // and the default POI_IMAGE both load a POI.
        BaseModel model = photoNumber > 0 ? CommonHelper.photoDao.queryBuilder().where(PhotoDao.Properties.PoiId.eq(id)).list().get(photoNumber - 1)
                : ImageType.values()[getIntent().getIntExtra("imageType", 0)] == ImageType.EVENT_IMAGE ? CommonHelper.eventDao.load(id) : CommonHelper.poiDao.load(id);
        Bitmap bitmap = model.getImage(this);
        if (bitmap == null && imageUrl != null) {
            WebView webView = new WebView(this);
            webView.loadUrl(imageUrl);
            setContentView(webView);
        } else {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.no_photo);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            setContentView(imageView);
        }
    }
}
