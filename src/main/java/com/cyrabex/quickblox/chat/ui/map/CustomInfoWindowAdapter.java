/*
 * Info-window adapter for a Google Map that shows a fixed title and photo for whichever marker is
 * opened. It keeps the default window frame and supplies only the contents.
 */
package com.cyrabex.quickblox.chat.ui.map;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.cyrabex.R;

public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    /**
     * Filled by ButterKnife.bind in getInfoContents.
     */
    @BindView(R.id.tvInfoTitle)
    TextView titleView;

    @BindView(R.id.ivInfoPhoto)
    ImageView userPic;

    private LayoutInflater inflater;
    private String title;
    private Bitmap photo;

    public CustomInfoWindowAdapter(LayoutInflater inflater, String title, Bitmap photo){
        this.inflater = inflater;
        this.title = title;
        this.photo = photo;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map keep its default window frame and call getInfoContents.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // A new view is inflated and bound on every call, so the fields always point at the latest
        // contents view.
        View v = inflater.inflate(R.layout.fragment_map_info_window,null);
        ButterKnife.bind(this, v);

        titleView.setText(title);
        // A null photo falls back to the default round user image.
        if(photo == null){
            userPic.setImageResource(R.drawable.default_user_round_image);
        } else{
            userPic.setImageBitmap(photo);
        }

        return v;
    }
}
