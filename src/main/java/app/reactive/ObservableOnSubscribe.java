/*
 * Single-method interface: subscribe receives an Observer of T or a supertype.
 */
package app.reactive;

public interface ObservableOnSubscribe<T> {

    void subscribe(Observer<? super T> emitter);
}
