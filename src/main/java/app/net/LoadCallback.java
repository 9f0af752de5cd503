/*
 * Declares submit and dispatch, which hand a LoadResult back with integer status values.
 */
package app.net;

public interface LoadCallback<T> {

	@SuppressWarnings("rawtypes")
	public void submit(int returnStatus, LoadResult<T> data, int destroyContextValue);
	
	@SuppressWarnings("rawtypes")
	public void dispatch(int dispatchStatus, LoadResult result, int statusCode);
}
