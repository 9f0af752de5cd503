/*
 * Starts an activity for a result from a retained fragment and returns the outcome as a Single.
 * startForResult generates a request code, launches the intent and returns a view of
 * resultSubject, which onActivityResult feeds with (request code, result) pairs, filtered to that
 * code and ended at the first match. A PublishSubject passes on only the items that arrive after a
 * subscriber attaches, so callers must subscribe to the returned Single before the launched
 * activity returns.
 */
package com.evnovia.rxactivityresult;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import activityresult.ActivityResult;
import activityresult.RequestCodeGenerator;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

@SuppressWarnings("WeakerAccess")
public class RxActivityResultFragment extends Fragment {
    protected PublishSubject<Pair<Integer, ActivityResult>> resultSubject = PublishSubject.create();

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        resultSubject.onNext(Pair.create(requestCode, new ActivityResult(resultCode, data)));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps resultSubject and its pending subscribers across
        // configuration changes, so a result that arrives after a rotation still reaches the
        // waiting Single.
        setRetainInstance(true);
    }

    public Single<ActivityResult> startForResult(final Intent intent) {
        final int requestCode = RequestCodeGenerator.generate();
        startActivityForResult(intent, requestCode);

        return resultSubject.filter(filterByRequestCode(requestCode))
                .map(extractResult())
                .firstOrError();
    }

    private Function<Pair<Integer, ActivityResult>, ActivityResult> extractResult() {
        return new Function<Pair<Integer, ActivityResult>, ActivityResult>() {
            @Override
            public ActivityResult apply(final Pair<Integer, ActivityResult> result) throws Exception {
                return result.second;
            }
        };
    }

    private Predicate<Pair<Integer, ActivityResult>> filterByRequestCode(final int requestCode) {
        return new Predicate<Pair<Integer, ActivityResult>>() {
            @Override
            public boolean test(final Pair<Integer, ActivityResult> result) throws Exception {
                return result.first == requestCode;
            }
        };
    }
}
