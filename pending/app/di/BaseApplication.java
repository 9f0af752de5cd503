package app.di;

import android.app.Application;

import app.generated.Casts;
import app.generated.ComponentHolder;
import app.module.ApplicationModule;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;

import mx.com.rallaren.selsator.App;

/**
 * Application base that builds the root component lazily through the component manager.
 */
public abstract class BaseApplication extends Application implements ComponentHolder
{
    private final d_2 componentManager = new d_2(new e_2()
    {
        @Override
        public Object get()
        {

           // Builds the root component with this Application as its context source.
           return DaggerAppComponent.builder().appModule(new ApplicationModule(BaseApplication.this)).build();
        }
    });

    public final d_2 getComponentManager()
    {
        return this.componentManager;
    }

    @Override
    public final Object getComponent()
    {
        // Returns the component built on first access.
        return getComponentManager().m();
    }

    @Override
    public void onCreate()
    {
        ((AppInjector) getComponent()).inject((App) Casts.cast(this));
        super.onCreate();
    }
}
