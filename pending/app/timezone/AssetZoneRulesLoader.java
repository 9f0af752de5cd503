package app.timezone;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import zonerules.ZoneRulesLoadTask;
import zonerules.ZoneRulesRegistry;

/**
 * Loads time-zone rules from an app asset and registers them. A missing or unreadable asset is
 * fatal and is raised as IllegalStateException.
 */
final class AssetZoneRulesLoader extends ZoneRulesLoadTask {

    private final Context context;
    private final String fileName;

    AssetZoneRulesLoader(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    protected void loadRules() {
        InputStream inputStream = null;
        org.threeten.bp.zone.a_2 zoneRules;
        try {
            inputStream = context.getAssets().open(fileName);
            zoneRules = new org.threeten.bp.zone.a_2(inputStream);
        } catch (IOException e) {
            throw new IllegalStateException(fileName + " missing from assets", e);
        } finally {
            // The stream is closed whether or not parsing succeeded. An error while closing is
            // dropped.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Registration happens only after parsing succeeded and the stream is closed.
        ZoneRulesRegistry.register(zoneRules);
    }
}
