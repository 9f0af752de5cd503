package scenario;

/**
 * A recognition scenario the core offers: its name and what it supports.
 */
public class ImageSizer {
    public String name;
    public boolean manualCropSupported;
}
