package upload;

import org.json.JSONObject;

/**
 * Where and how the capture screen sends its pictures for processing on a server: the online
 * processing settings of the reader.
 */
public class UploadOptions {

    public final JSONObject config;

    private UploadOptions(JSONObject config) {
        this.config = config;
    }

    public static class Builder {
        private final JSONObject config;

        public Builder(JSONObject config) {
            this.config = config;
        }

        /**
         * The options hold the builder's JSONObject itself, so later changes to that object show
         * through.
         */
        public UploadOptions build() {
            return new UploadOptions(config);
        }
    }
}
