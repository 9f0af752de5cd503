/*
 * Makes the application the holder of the root component. A Hilt ApplicationComponentManager
 * creates the component lazily from the supplier and returns it on later calls. The supplier
 * builds DaggerAppComponent around an ApplicationModule that wraps this application. onCreate
 * fetches that component and injects App before the rest of startup runs.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import app.module.ApplicationModule;


import mx.com.rallaren.selsator.App;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder
{
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier()
    {
        @Override
        public Object get()
        {

           // The module receives this application, so ProvideApplicationFactory can later resolve
           // the Application from it.
           return DaggerAppComponent.builder().appModule(new ApplicationModule(BaseApplication.this)).build();
        }
    });

    public final ApplicationComponentManager componentManager()
    {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate()
    {
        ((AppInjector) generatedComponent()).inject((App) UnsafeCasts.unsafeCast(this));
        super.onCreate();
    }
}
