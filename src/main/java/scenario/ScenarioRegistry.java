package scenario;

import com.ralnevio.documentreader.api.DocumentReader;

import java.util.ArrayList;
import java.util.List;

/**
 * The scenarios the core offers once it is initialized, and the one the session parameters
 * name.
 */
public class ScenarioRegistry {

    private static final List<ImageSizer> scenarios = new ArrayList<>();

    /**
     * The live list, not a copy; whatever fills it changes what find and current see.
     */
    public static List<ImageSizer> getScenarios() {
        return scenarios;
    }

    public static ImageSizer find(String name) {
        for (ImageSizer scenario : scenarios) {
            if (scenario.name != null && scenario.name.equals(name)) {
                return scenario;
            }
        }
        return null;
    }

    public static ImageSizer current() {
        // Null when the session's scenario is unset or not in the list.
        return find(DocumentReader.getInstance().getSessionParams().getScenario());
    }
}
