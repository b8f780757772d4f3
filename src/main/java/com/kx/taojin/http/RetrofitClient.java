package com.kx.taojin.http;

import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.http.api.ApiService;
import com.kx.taojin.util.NetworkUtils;
import com.kx.taojin.util.NetworkUtils2;
import com.kx.taojin.util.toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {

    public static final String DATA_DIR = ApplicationEntrance.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";
    public static final String NET_CACHE_DIR = DATA_DIR+"/NetCache";

    private static RetrofitClient instance;

    private OkHttpClient client;
    private Retrofit retrofit;

    public static RetrofitClient getInstance(){
        synchronized (RetrofitClient.class) {
            if(instance == null)
                instance = new RetrofitClient();
        }
        return instance;
    }

    public RetrofitClient(){
        initClient();
        initRetrofit();
    }

    private void initClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.proxy(Proxy.NO_PROXY);

        // 占位主机指向本机的服务器
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                return chain.proceed(request.newBuilder().url(ServerAddress.of(request.url().toString())).build());
            }
        });

        //设置缓存
        File httpCacheDirectory = new File(NET_CACHE_DIR);
        int cacheSize = 50 * 1024 * 1024; // 50 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // 有网络时的 max-age
                int maxAge = 0;
                // 无网络时的 max-stale，4周
                int maxStale = 60 * 60 * 24 * 4 * 7;
                Request request = chain.request();
                if (!NetworkUtils2.isNetworkAvailable()) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                    HttpUrl httpUrl = request.url();
                    httpUrl.newBuilder().addQueryParameter("", "1");
                }

                Response response = chain.proceed(request);
                if (!NetworkUtils.isConnected(ApplicationEntrance.getInstance())) {
                    ToastHelper.showMessage("");
                    ToastUtils.show((CharSequence) "");
                }

                if (NetworkUtils2.isNetworkAvailable()) {
                    response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };
        builder.addNetworkInterceptor(cacheInterceptor);

        builder.addInterceptor(new HeaderInterceptor(ApplicationEntrance.getInstance()));
        builder.addInterceptor(new CookieInterceptor(ApplicationEntrance.getInstance()));

        builder.sslSocketFactory(SslUtils.createSslSocketFactory(), SslUtils.createTrustManager());
        builder.hostnameVerifier(SslUtils.createHostnameVerifier());

        builder.addInterceptor(cacheInterceptor);
        builder.cache(cache);

        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);


        builder.retryOnConnectionFailure(true); //错误重试

        client = builder.build();
    }


    private void initRetrofit(){
        retrofit = new Retrofit.Builder()
                .baseUrl("http://backend.example:8853/trade-api/")
                .client(client)
                .addConverterFactory(ApiConverterFactory.createWithDateAdapter())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    public ApiService getApiService() {
        return retrofit.create(ApiService.class);
    }
}
