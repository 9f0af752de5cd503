package license;

import java.util.Collections;
import java.util.List;

/**
 * Type converters LicenseEntity needs from the database configuration: none, because LicenseDaoImpl
 * creates its DateConverter and ListConverter itself.
 */
public final class LicenseConverters {
  private LicenseConverters() {
  }

  public static List<Class<?>> getConverters() {
    // An empty, immutable list: callers cannot add to it.
    return Collections.emptyList();
  }
}
