/*
 * Shows details of a poi, an event or a top100 item on top of the base details screen, adding a
 * photo pager, an HTML description, a tappable phone number and a navigation launcher. onCreate
 * takes the first of poi, event and top100 that is set and records its description, ID, image type
 * and external image URL. It then builds the photo list and fills the web view. setPhoto, the
 * next/previous handlers and the photo tap share photos and photoIndex, and the tap opens the
 * image preview at the current index. onNavigate passes the chosen item's coordinates to a
 * navigation intent.
 */
package com.dratarel.cityguide.controllers.v2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratarel.cityguide.R;
import com.dratarel.cityguide.models.Photo;
import com.dratarel.cityguide.models.PhotoDao;
import com.dratarel.cityguide.models.Poi;
import com.dratarel.cityguide.utils.CommonHelper;
import com.dratarel.cityguide.utils.ImageType;
import com.dratarel.cityguide.views.CustomWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationDetailsActivity extends com.dratarel.cityguide.controllers.LocationDetailsActivity {
    /**
     * Position in photos of the picture on screen; set to 0 in onCreate before preparePhotos calls
     * setPhoto.
     */
    protected Integer photoIndex;
    /**
     * photos holds the main photo at 0, then one bitmap per entry of photoModels, so gallery entry
     * i sits at i+1.
     */
    protected List<Bitmap> photos;
    protected List<Photo> photoModels;
    protected String externalUrl;
    protected ImageType imageType;
    /**
     * ID of the shown item, used both to find gallery photos and as the preview's "poiId" extra
     * whatever the item type.
     */
    protected Long extraId;
    /**
     * Set for poi and event only; stays null for top100.
     */
    protected String extraTag;

    /**
     * Read in onCreate after preparePhotos, so values a subclass assigns earlier take effect.
     */
    public int WEBVIEW_TEXT_COLOR = R.color.white;
    public int WEBVIEW_BACKGROUND_COLOR = Color.TRANSPARENT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String descriptionString = "";
        photoIndex = 0;
        // Checked in the order poi, event, top100; only the first one set is used.
        if (poi != null) {
            descriptionString = poi.getDescription(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage());
            this.extraId = poi.getId();
            this.imageType = ImageType.POI_IMAGE;
            this.externalUrl = poi.getExternalImageUrl();
            this.extraTag = "POI_ID";
        } else if (event != null) {
            descriptionString = event.getDescription(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage());
            this.extraId = event.getId();
            this.imageType = ImageType.EVENT_IMAGE;
            this.externalUrl = event.getExternalImageUrl();
            this.extraTag = "EVENT_ID";
        } else if (top100 != null) {
            descriptionString = top100.getDescription(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage());
            this.extraId = top100.getId();
            this.imageType = ImageType.TOP100_IMAGE;
            this.externalUrl = top100.getExternalImageUrl();
        }
        preparePhotos();
        CustomWebView htmlView = (CustomWebView) findViewById(R.id.detailsWebView);
        htmlView.setContent(descriptionString, this.WEBVIEW_TEXT_COLOR);
        htmlView.setBackgroundColor(this.WEBVIEW_BACKGROUND_COLOR);
        // Runs last, so the route button's visibility as it stands at the end of onCreate decides
        // whether its label shows.
        hideShowRoute();
    }

    @Override
    protected void fillViewWithData() {
        super.fillViewWithData();

        View detailWrap = findViewById(R.id.details_table_wrap);
        // The table is hidden when the inherited isAllFieldsEmpty flag is set.
        if (this.isAllFieldsEmpty) {
            detailWrap.setVisibility(View.GONE);
        }
        final TextView phone = (TextView) findViewById(R.id.phone);
        // The number becomes a link only if it is visible and the device has telephony.
        if (phone.getVisibility() == View.VISIBLE && getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            phone.setClickable(true);
            phone.setPaintFlags(phone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // ACTION_CALL places the call directly rather than opening the dialer and
                    // needs the CALL_PHONE permission; the number is the view's text as shown.
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phone.getText()));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Index 0 always holds the main photo, which may be null. Gallery photos follow, matched on
     * the PoiId column with extraId whatever the item type. The pager is hidden only when there is
     * no photo at all and no external URL.
     */
    protected void preparePhotos() {
        Bitmap mainPhoto = getMainPhoto();
        this.photos = new ArrayList<Bitmap>();
        this.photos.add(mainPhoto);

        this.photoModels = CommonHelper.photoDao.queryBuilder().where(PhotoDao.Properties.PoiId.eq(this.extraId)).build().list();
        for (Photo photoModel : this.photoModels) {
            this.photos.add(photoModel.getImage(this));
        }
        // With only an external URL and no bitmap, the pager stays visible and setPhoto(0) shows
        // the no-photo image with the external-URL text.
        if (!thereArePhotos() && !thereIsExternalUrl()) {
            hidePhotoWrap();
        } else {
            setPhoto(0);
            setOnClickPhoto();
        }
    }

    /**
     * Same poi, event, top100 priority as onCreate.
     */
    protected Bitmap getMainPhoto() {
        return (poi != null ? poi.getImage(this) :
                (event != null ? event.getImage(this) : top100.getImage(this)));
    }

    protected void hidePhotoWrap() {
        findViewById(R.id.image_wrap).setVisibility(View.GONE);
    }

    protected boolean thereIsExternalUrl() {
        // The literal text "null" counts as no URL, like null and empty.
        return this.externalUrl != null && !this.externalUrl.equals("") && !this.externalUrl.equals("null");
    }

    /**
     * The main photo at index 0 or any gallery photo counts.
     */
    protected boolean thereArePhotos() {
        return !this.photos.isEmpty() && (this.photos.get(0) != null || this.photos.size() > 1);
    }

    protected void hideShowRoute() {
        Button button = (Button) findViewById(R.id.showRoute);
        View routeText = findViewById(R.id.showRouteText);
        if (button.getVisibility() == View.GONE) {
            routeText.setVisibility(View.GONE);
        }
    }

    protected void setOnClickPhoto() {
        ImageView imgView = (ImageView) findViewById(R.id.image);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(LocationDetailsActivity.this, commonHelper.getClassForKey(CommonHelper.AvalibleActivities.ImagePreviewActivity));
                // The image type travels as its enum ordinal, so the receiver must decode it with
                // the same ImageType order; reordering the enum changes its meaning.
                intent.putExtra("imageType", LocationDetailsActivity.this.imageType.ordinal());
                intent.putExtra("poiId", LocationDetailsActivity.this.extraId);
                intent.putExtra("photoNumber", LocationDetailsActivity.this.photoIndex);
                intent.putExtra("imageUrl", LocationDetailsActivity.this.externalUrl);

                startActivity(intent);
            }
        });
    }

    /**
     * Public with a View argument, the shape a layout onClick attribute needs; the index moves
     * before setPhoto checks it.
     */
    public void onNextPhoto(View view){
        this.photoIndex++;
        setPhoto(this.photoIndex);
    }

    public void onPreviousPhoto(View view){
        this.photoIndex--;
        setPhoto(this.photoIndex);
    }

    /**
     * The bitmap shown comes from photoIndex, while the index argument only drives the arrows;
     * each caller passes photoIndex, so the two agree.
     */
    protected void setPhoto(Integer index) {
        if(this.photoIndex > this.photos.size() || this.photoIndex < 0){
            return;
        }
        ImageView imgView = (ImageView) findViewById(R.id.image);
        View nextPhoto = findViewById(R.id.next_photo);
        View prevPhoto = findViewById(R.id.prev_photo);
        TextView imageExternalText = (TextView) findViewById(R.id.image_extern_url);

        Bitmap bm = this.photos.get(this.photoIndex);
        // A null bitmap, such as a missing main photo, shows the no_photo drawable and reveals the
        // external-URL text.
        if (bm == null) {
            imageExternalText.setVisibility(View.VISIBLE);
            imgView.setImageResource(R.drawable.no_photo);
        } else {
            imgView.setImageBitmap(bm);
            imageExternalText.setVisibility(View.GONE);
        }

        // Both arrows are reset, then hidden at the ends: with three photos, index 2 hides next
        // and index 0 hides previous, and a single photo hides both. INVISIBLE keeps the layout
        // but takes no taps, so the index can't be stepped past the ends.
        nextPhoto.setVisibility(View.VISIBLE);
        prevPhoto.setVisibility(View.VISIBLE);
        if(index == this.photos.size() -1 ){
            nextPhoto.setVisibility(View.INVISIBLE);
        }
        if(index == 0 ){
            prevPhoto.setVisibility(View.INVISIBLE);
        }
    }

    public void onNavigate(View view) {
        // top100 is checked after poi and wins if both are set, unlike onCreate where poi wins;
        // event is used only when neither is set.
        Poi model = null;
        if (poi != null) {
            model = poi;
        }
        if (top100 != null) {
            model = top100;
        }
        if (model != null) {
            // Locale.US keeps a dot as the decimal separator: lat 50.06 and lon 19.94 with walking
            // on give "google.navigation:q=50.060000,19.940000&mode=w".
            final String url = String.format(Locale.US, "google.navigation:q=%f,%f" + (commonHelper.isUseWalkRout() ? "&mode=w" : ""), model.getLatitude(), model.getLongitude());
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        } else if (event != null) {
            final String url = String.format(Locale.US, "google.navigation:q=%f,%f" + (commonHelper.isUseWalkRout() ? "&mode=w" : ""), event.getLatitude(), event.getLongitude());
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }
    }
}
