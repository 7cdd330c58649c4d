/*
 * Supplies grid cells that each show one drawable from the resource id array, sized relative to
 * the current screen. Both the item and the item id are just the position. A new tile is 190 dp
 * scaled by the ratio of this screen's size in dp to a reference screen of about 411 by 812 dp. A
 * recycled view keeps its earlier size and only gets a new image.
 */
package com.telmelix.tradingcalc.library;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
	
	int gridID = 0;

    private Context context;
    private Integer[] imageIDs;
    /**
     * These are the reference screen dimensions in dp that the tile scale is measured against.
     */
    float baseDeviceHeight = 811.8095f;
	float baseDeviceWidth = 411.42856f;

    public ImageAdapter(Context c, Integer[] ids, int idGrid) {
        context = c;        
        imageIDs = ids;
        gridID = idGrid;
    }

    public int getCount() {
        return imageIDs.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {        
        ImageView imageView = null;

        int hei = 0;
        int wid = 0;
        
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = ((WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(metrics);
        float logicalDensity = metrics.density;
        // Dividing pixels by density gives the screen size in dp.
        float screenWidth = metrics.widthPixels / logicalDensity;
		float screenHeight = metrics.heightPixels / logicalDensity;
        
        if (convertView == null) {        	
        	imageView = new ImageView(context);
            
            // Scale the tile relative to the base device size
            hei = (int)(logicalDensity * 190 * screenHeight / baseDeviceHeight);
            // Example: at density 2 on a 360 dp wide screen, 2 × 190 × 360 / 411.43 ≈ 332.5, which
            // truncates to 332 px. On the reference width the result is 380 px.
            wid = (int)(logicalDensity * 190 * screenWidth / baseDeviceWidth);
            imageView.setLayoutParams(new AbsListView.LayoutParams(wid, hei));
            // FIT_XY stretches the image to fill both dimensions without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            
        } else {        	
            // A recycled view keeps the size set when it was created.
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(imageIDs[position]);
        return imageView;
    }
    
}
