/*
 * Declares no type converters: getRequiredConverters returns an immutable empty list.
 */
package app.license;

import java.util.Collections;
import java.util.List;

public final class DaoConverterSpec implements BaseDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
