package scenario;

/**
 * A recognition scenario the core offers: its name and what it supports.
 */
public class ImageSizer {
    /**
     * ScenarioRegistry.find matches this exactly; a null name never matches.
     */
    public String name;
    public boolean manualCropSupported;
    /** Whether the scenario uses the BLE torch, and how the capture screen turns (ReaderConfigHelper's modes). */
    public boolean useTorch;
    public int orientationMode;
    /** 1: visual processing of each page on its own. */
    public int processingMode;
    /** Seconds until the capture screen offers to stop; 0 means none. */
    public double timeout;
    /** Whether faces on the frame are located and sent to the core as regions. */
    public boolean detectRegions;
    /** Frame ratios of the scenario's documents; 0 leaves the built-in ones. */
    public double documentAspectRatio;
    public double fallbackAspectRatio;
    public double passportAspectRatio;
    public double fallbackPassportAspectRatio;
}
