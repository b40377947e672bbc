/*
 * Shows an osmdroid map with one marker per POI of the category in the "CategoryId" extra. Each
 * marker is titled with the translated name and carries the address as its snippet. POIs missing
 * either coordinate are left off the map.
 */
package pl.torvabex.cityguide.cieszyn;

import android.os.Bundle;

import com.dratarel.cityguide.controllers.BaseActivity;
import com.dratarel.cityguide.models.Poi;
import com.dratarel.cityguide.models.PoiDao;
import com.dratarel.cityguide.utils.CommonHelper;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

import java.util.ArrayList;
import java.util.List;

/** The POIs of category "CategoryId", a marker each on the map. */
public class LocationsActivity extends BaseActivity {

    protected MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra name starts with a capital C, unlike the "categoryId" extra of
        // CategoriesActivity; when absent it defaults to 0.
        long categoryId = getIntent().getLongExtra("CategoryId", 0L);
        List<OverlayItem> markers = new ArrayList<OverlayItem>();
        for (Poi poi : CommonHelper.poiDao.queryBuilder().where(PoiDao.Properties.CategoryId.eq(categoryId)).list()) {
            if (poi.getLatitude() != null && poi.getLongitude() != null) {
                markers.add(new OverlayItem(poi.getName(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage()),
                        poi.getAddress(), new GeoPoint(poi.getLatitude(), poi.getLongitude())));
            }
        }
        mapView = new MapView(this, 256);
        // No tap listener is passed to the overlay.
        mapView.getOverlays().add(new ItemizedIconOverlay<OverlayItem>(this, markers, null));
        setContentView(mapView);
    }
}
