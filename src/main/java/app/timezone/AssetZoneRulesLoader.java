/*
 * Loads ThreeTenBP time-zone rules from an app asset instead of a bundled resource.
 * initializeProviders opens the named asset, parses it into a TzdbZoneRulesProvider, closes the
 * stream, and then registers the provider with ZoneRulesProvider. A missing or unreadable asset
 * becomes an IllegalStateException naming the file.
 */
package app.timezone;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

final class AssetZoneRulesLoader extends ZoneRulesInitializer {

    private final Context context;
    private final String fileName;

    AssetZoneRulesLoader(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    protected void initializeProviders() {
        InputStream inputStream = null;
        TzdbZoneRulesProvider zoneRules;
        try {
            inputStream = context.getAssets().open(fileName);
            zoneRules = new TzdbZoneRulesProvider(inputStream);
        } catch (IOException e) {
            throw new IllegalStateException(fileName + " missing from assets", e);
        } finally {
            // The stream is closed whether parsing succeeded or failed; a failure while closing is
            // ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Reached only when parsing succeeded, since the catch block always throws.
        ZoneRulesProvider.registerProvider(zoneRules);
    }
}
