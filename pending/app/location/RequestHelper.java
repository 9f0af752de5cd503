/*
 * Runs one asynchronous load through ItemLoader with loader id 1 and the query as its only extra
 * argument. It then passes the outcome to the listener: the first loaded item on success, or the
 * first item cast to ApiError on failure.
 */
package app.location;

import android.content.Context;

import response.ApiError;
import response.Query;
import response.ValueHolder;

import callback.Listener;

import loader.ItemLoader;
import loader.LoadCallback;
import loader.LoadResult;

public class RequestHelper {

    public static void fetch(final Context context,
                             final Query query,
                             final Listener listener) {
        ItemLoader loader = new ItemLoader((context));
        final Object[] extra = { query };
        final int FETCH_ALL_DATA = 1;
        LoadCallback<ValueHolder> loadCallback = new LoadCallback<ValueHolder>() {

            @Override
            public void onLoaded(int loader_id, final LoadResult<ValueHolder> value, int source) {
                listener.onSuccess(value.getItems().get(0));
            }

            @Override
            public void onFailed(int loader_id, LoadResult error, int source) {
                // Failure results must carry an ApiError as their first item, because any other
                // type there throws ClassCastException on this cast.
                listener.onError(((ApiError) error.getItems().get(0)));
            }
        };
        loader.load(FETCH_ALL_DATA, loadCallback, extra, null);
    }

}
