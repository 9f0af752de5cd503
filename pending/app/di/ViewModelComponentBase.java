package app.di;

import app.components.LifecycleScanner;
import app.generated.ComponentMarker;
import app.viewmodels.ViewModelMapFactory;

/**
 * Component contract exposing the view model provider map.
 */
public abstract class ViewModelComponentBase implements LifecycleScanner, ViewModelMapFactory.MapEntry, ComponentMarker {
}
