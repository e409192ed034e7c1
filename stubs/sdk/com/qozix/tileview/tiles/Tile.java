// Stand-in for TileView 2.x's Tile (com.qozix.tileview.tiles): one tile's row, column and the data
// of its detail level.
package com.qozix.tileview.tiles;

public class Tile {

    private final int row;
    private final int column;
    private final Object data;

    public Tile(int row, int column, Object data) {
        this.row = row;
        this.column = column;
        this.data = data;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public Object getData() {
        return data;
    }
}
