package app.reactive;

import helpers.FunctionHelper;
import helpers.ObjectHelper;
import operators.ObservableBuffer;
import operators.ObservableHide;
import operators.ObservableSerialized;
import plugins.SchedulerPlugins;

public abstract class Observable<T> {

    /** The default buffer size, read from the "rx2.buffer-size" system property. */
    static final int bufferSize;

    static {
        // Values below 1 are raised to 1. For example, a property of 0 gives 1, and an unset
        // property gives 128.
        bufferSize = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));
    }


    /**
     * Returns the default internal buffer size.
     * @return the default internal buffer size.
     */
    public static int getBufferSize() {
        return bufferSize;
    }

    /**
     * Buffers items with the default buffer size, unbounded and without delaying errors.
     * @return the new instance
     */
    public final Observable<T> onBackpressureBuffer() {
        // delayError is false and unbounded is true.
        return onBackpressureBuffer(getBufferSize(), false, true);
    }

    /**
     * Buffers items until they can be emitted downstream.
     * @param capacity the capacity of the buffer
     * @param delayError whether errors are delayed
     * @param unbounded whether the buffer is unbounded
     * @return the new instance
     */
    public final Observable<T> onBackpressureBuffer(int capacity, boolean delayError, boolean unbounded) {
        ObjectHelper.validate(capacity, "capacity");
        // The operator takes unbounded before delayError, the reverse of this method's parameter
        // order.
        return SchedulerPlugins.onAssembly(new ObservableBuffer<>(this, capacity, unbounded, delayError, FunctionHelper.defaultAction));
    }

    /**
     * Wraps this instance in a hiding operator.
     * @return the wrapped instance
     */
    public final Observable<T> hide() {
        // Every operator is passed through onAssembly, so an installed plugin hook can replace the
        // returned instance.
        return SchedulerPlugins.onAssembly(new ObservableHide<>(this));
    }

    /**
     * Wraps this instance in a serializing operator.
     * @return the wrapped instance
     */
    public final Observable<T> serialize() {
        return SchedulerPlugins.onAssembly(new ObservableSerialized<>(this));
    }
}
