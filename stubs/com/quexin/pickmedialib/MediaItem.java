// Replacement for com.quexin.pickmedialib, a library the registry does not serve: only the members
// this app calls, doing the work on Android's own media store and pickers.
package com.quexin.pickmedialib;

/** One picture, video or audio file of the media store. */
public class MediaItem {
    private final String path;
    private final String name;
    private final long id;
    private final long duration;
    private final String mimeType;
    private final int width;
    private final int height;
    private final long size;
    private final long dateAdded;
    private final long dateModified;

    public MediaItem(String path, String name, long id, long duration, String mimeType, int width, int height,
                     long size, long dateAdded, long dateModified) {
        this.path = path;
        this.name = name;
        this.id = id;
        this.duration = duration;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.size = size;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public long getDuration() {
        return duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public long getDateModified() {
        return dateModified;
    }
}
