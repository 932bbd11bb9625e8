// Stand-in for Annca's Size (io.github.memfis19:annca), which no registry serves: a preview size.
package io.github.memfis19.annca.internal.utils;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
