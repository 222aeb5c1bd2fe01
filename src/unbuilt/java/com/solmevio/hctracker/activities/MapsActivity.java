package com.solmevio.hctracker.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.data.Geometry;
import com.google.maps.android.data.geojson.GeoJsonFeature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.utils.SdCardMapTileProvider;

import org.json.JSONObject;

/**
 * Hybrid map with tiles from the SD card drawn on top and the last track of the current project.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called on the main thread once the map can be used.
        mapFragment.getMapAsync(this);
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Adds the SD card tile overlay and shows the last track of the current project.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        tileOverlayOptions.tileProvider(new SdCardMapTileProvider());
        TileOverlay tileOverlay = mMap.addTileOverlay(tileOverlayOptions);
        tileOverlay.setZIndex(0);
        // The current project is the database name stored under "dws", which
        // NewProjectDialogFragment writes when it creates a project. It is null if none was ever
        // chosen.
        String dbName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("dws",null);
        DbHelper.getLastTrack(getBaseContext(),dbName);
        JSONObject geoJson = DbHelper.getLastTrack2(getBaseContext(),dbName);
        if(geoJson!=null) {
            GeoJsonLayer layer = new GeoJsonLayer(mMap, geoJson);
            layer.addLayerToMap();
            LatLngBounds bounds = layer.getBoundingBox();
            if(bounds==null) bounds = boundsOf(layer);
            // The declared bounding box is usually absent, so it is computed from the features. It is
            // null when the layer has no geometry, so the camera is moved only when there is
            // something to frame. The padding is 0 pixels.
            if(bounds!=null) mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
        }
    }

    private static LatLngBounds boundsOf(GeoJsonLayer layer) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        int count = 0;
        for (GeoJsonFeature feature : layer.getFeatures()) {
            count += include(feature.getGeometry(), builder);
        }
        return count > 0 ? builder.build() : null;
    }

    private static int include(Object o, LatLngBounds.Builder builder) {
        int count = 0;
        if (o instanceof LatLng) {
            builder.include((LatLng) o);
            count = 1;
        } else if (o instanceof Geometry) {
            count = include(((Geometry) o).getGeometryObject(), builder);
        } else if (o instanceof Iterable) {
            for (Object item : (Iterable<?>) o) count += include(item, builder);
        }
        return count;
    }
}
