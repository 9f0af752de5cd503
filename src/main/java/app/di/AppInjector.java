/*
 * Lets BaseApplication.onCreate inject App through the root component.
 */
package app.di;

import mx.com.rallaren.selsator.App;

public interface AppInjector {
    void inject(App app);
}
