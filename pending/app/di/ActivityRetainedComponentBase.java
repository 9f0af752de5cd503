package app.di;

import app.components.Scanner;
import app.generated.ComponentMarker;

import dagger.hilt.android.internal.managers.a_2;

/**
 * Component contract for objects retained across activity recreation.
 */
public abstract class  ActivityRetainedComponentBase implements Scanner,
        a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2, ComponentMarker{
}
