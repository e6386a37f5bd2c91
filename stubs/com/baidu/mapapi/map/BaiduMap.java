// Stand-in for the Baidu map SDK: a plain replacement written from this app's calls (no map is drawn).
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The map state: markers, my location, the status (centre, zoom) and the open info window. */
public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final List<Marker> overlays = new ArrayList<Marker>();
    private OnMarkerClickListener markerClickListener;
    private MapStatus status = new MapStatus(null, 12.0f);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private InfoWindow infoWindow;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
    }

    /** Applied at once: the stand-in has no animation. */
    public void animateMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
    }

    public Marker addOverlay(OverlayOptions options) {
        // Only MarkerOptions work here; other overlay types, which the real SDK draws, throw
        // ClassCastException.
        Marker marker = new Marker(((MarkerOptions) options).getPosition());
        overlays.add(marker);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The markers now on the map, for a test to pick the one it taps. */
    public List<Marker> getMarkers() {
        return new ArrayList<Marker>(overlays);
    }

    /** The stand-in's way to play a tap on a marker: hands it to the marker click listener. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** Shows the window's view in the map view (replacing any open one). */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view.getParent() != null) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        mapView.addView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    /** Removes every marker and the open info window. */
    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }
}
