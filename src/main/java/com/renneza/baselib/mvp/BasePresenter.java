package com.renneza.baselib.mvp;

import com.renneza.baselib.R;
import com.renneza.baselib.base.BaseApplication;
import com.renneza.baselib.base.BaseObserver;
import com.renneza.baselib.http.HeaderInterceptor;
import com.renneza.baselib.http.HttpBaseParamsInterceptor;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the view and the requests made for it. Services are made by Retrofit on the base URL
 * setting (R.string.base_url); every request goes through the header and logging interceptors.
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {

    private static Retrofit retrofit;

    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        disposables.clear();
        view = null;
    }

    public V getView() {
        return view;
    }

    protected <S> S create(Class<S> service) {
        return retrofit().create(service);
    }

    /**
     * Runs the request off the main thread and hands its envelope to the observer on the main
     * thread. Observers may take the data under a wider type than the service names.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void addSubscribe(Observable observable, BaseObserver observer) {
        disposables.add((BaseObserver) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new HttpBaseParamsInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseApplication.getApplication().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
