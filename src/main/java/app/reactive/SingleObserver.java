/*
 * Receiver interface with three callbacks: subscription Disposable, success value, error.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

public interface SingleObserver<T> {

    void onSubscribe(Disposable d);

    void onSuccess(T t);

    void onError(Throwable e);
}
