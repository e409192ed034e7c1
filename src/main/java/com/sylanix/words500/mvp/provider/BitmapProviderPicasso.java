/*
 * Supplies tile bitmaps to a tile view, but getBitmap returns null for every tile, whatever the
 * tile's data holds.
 */
package com.sylanix.words500.mvp.provider;

import android.content.Context;
import android.graphics.Bitmap;

import com.qozix.tileview.graphics.BitmapProvider;
import com.qozix.tileview.tiles.Tile;

public class BitmapProviderPicasso implements BitmapProvider {

	@Override
	public Bitmap getBitmap(Tile tile, Context context) {
		if (tile.getData() instanceof String) {
			String.format((String) tile.getData(), tile.getColumn(), tile.getRow());
		}
		return null;
	}
}
