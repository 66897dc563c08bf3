package key.lkasd.network.entity;

/**
 * A file found by the large-file scan: its name, where it is, and its size as text.
 */
public class LargeFileModel {
    private String name;
    private String path;
    /**
     * Kept as text ready for display, not as a byte count.
     */
    private String size;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    /**
     * Setters return the model, so one can be built in a single chain.
     */
    public LargeFileModel setName(String name) {
        this.name = name;
        return this;
    }

    public LargeFileModel setPath(String path) {
        this.path = path;
        return this;
    }

    public LargeFileModel setSize(String size) {
        this.size = size;
        return this;
    }
}
