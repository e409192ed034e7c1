// Stand-in for TileView 2.x's BitmapProvider (com.qozix.tileview.graphics): gives the bitmap of a tile.
package com.qozix.tileview.graphics;

import android.content.Context;
import android.graphics.Bitmap;

import com.qozix.tileview.tiles.Tile;

public interface BitmapProvider {
    Bitmap getBitmap(Tile tile, Context context);
}
