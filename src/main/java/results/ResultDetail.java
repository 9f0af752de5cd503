package results;

/** The progress of a chip reading: which file, at what percentage, with what status. */
public class ResultDetail {
    public int code;
    /**
     * value has no getter, unlike code, fileType and status.
     */
    public int value;
    public int fileType;
    public int status;

    public int getCode() {
        return code;
    }

    public int getFileType() {
        return fileType;
    }

    public int getStatus() {
        return status;
    }
}
