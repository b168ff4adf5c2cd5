/*
 * Builds Retrofit service proxies that share one OkHttp client, with a one-minute connect and read
 * timeout, a Gson converter and an RxJava call adapter. Every request passes through
 * TokenInterceptor. It refuses to start without a network, adds the stored token to GET query
 * strings or POST bodies, and sets the User-agent and Accept headers. It then turns send failures
 * and 404 or 500 replies into IOExceptions whose message is one of the error codes below. Callers
 * reach all of this through create(), which lazily builds the single client on first use.
 */
package com.dalvotor.xzhiliaoenterprise.tools;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.dalvotor.xzhiliaoenterprise.base.App;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiClient {
    private static final String LOG_TAG = "Request";
    private static final String API_VERSION = "v1";
    /**
     * Setting: the system property xzl.api.url, else the company's server.
     */
    public static final String BASE_URL = System.getProperty("xzl.api.url", "https://appapi.acme.example/api/");

    /**
     * These codes travel as the message of IOExceptions thrown by the interceptor, so the kind of
     * failure can be read back from getMessage() and compared with these strings.
     */
    public static final String ERROR_NO_NETWORK = "10000";

    public static final String ERROR_CODE_10001 = "10001";


    public static final String ERROR_REQUEST_FAILED = "10005";

    public static final String ERROR_SERVER = "10500";

    public static final String ERROR_NOT_FOUND = "10404";

    /**
     * Created once by getInstance(); it holds the builder that every service proxy is built from.
     */
    private static ApiClient instance;

    private Retrofit.Builder retrofitBuilder;

    /**
     * Double-checked lazy creation: the outer check skips the lock once the instance exists, and
     * the inner one stops two threads that both saw null from each making a client.
     */
    private static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * addInterceptor installs an application interceptor, so it runs once per call, before
     * OkHttp's own redirects and retries.
     */
    private ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置超时
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(1, TimeUnit.MINUTES);
        builder.addInterceptor(new TokenInterceptor());
        OkHttpClient client = builder.build();

        // The builder is kept unbuilt, and create() builds a Retrofit from it each time; all of
        // those share this client and converter. serializeNulls makes Gson write null fields as
        // JSON null instead of dropping them.
        retrofitBuilder = new Retrofit.Builder()
                .client(client)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        // 排除protected、final、transient和static修饰的字段
                        .excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .serializeNulls()
                        .create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    /**
     * Supplies response conversion only. A String return type gets the raw body text, and any
     * other type is parsed by Gson's adapter for that type.
     */
    private final static class GsonConverterFactory extends Converter.Factory {

        public static GsonConverterFactory create() {
            return create(new Gson());
        }

        public static GsonConverterFactory create(Gson gson) {
            return new GsonConverterFactory(gson);
        }

        private final Gson gson;

        private GsonConverterFactory(Gson gson) {
            if (gson == null) throw new NullPointerException("gson == null");
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            // Checked before the Gson path so that a String result is the body verbatim rather
            // than the body parsed as JSON.
            if (type == String.class) {
                return new Converter<ResponseBody, String>() {
                    @Override
                    public String convert(ResponseBody responseBody) throws IOException {
                        return responseBody.string();
                    }
                };
            }
            return new GsonResponseConverter<>(adapter);
        }

        /**
         * Reads the whole body into memory as text and then parses it; string() also closes the
         * body.
         */
        final class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
            private final TypeAdapter<T> adapter;

            GsonResponseConverter(TypeAdapter<T> adapter) {
                this.adapter = adapter;
            }

            @Override
            public T convert(ResponseBody body) throws IOException {
                String value = body.string();
                return adapter.fromJson(value);
            }
        }
    }

    /**
     * A new Retrofit is built on each call, so every service proxy is separate, but all of them go
     * over the same OkHttp client and interceptor.
     */
    public static <T> T create(final Class<T> service) {
        return getInstance().retrofitBuilder.build().create(service);
    }


    private class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
                throw new IOException(ERROR_NO_NETWORK);
            }
            return proceedWithTiming(rewriteRequest(chain.request()), chain);
        }

        /**
         * A GET gets a token query parameter, and a POST gets a token form part or a token=...
         * pair; other methods keep their body as it is. An unset token is sent as an empty value,
         * because AppPreferences returns "" for it. Every request then gets the fixed User-agent
         * and an Accept header that carries API_VERSION; header() replaces any value already set.
         */
        private Request rewriteRequest(Request request) throws IOException {
            switch (request.method()) {
                case "GET": {
                    HttpUrl.Builder builder = request.url().newBuilder();
                    builder.addQueryParameter("token", AppPreferences.getToken());
                    request = request.newBuilder().url(builder.build()).build();
                    break;
                }
                case "POST": {
                    if (request.body() instanceof MultipartBody) {
                        MultipartBody oldBody = (MultipartBody) request.body();
                        MultipartBody newBody;
                        {
                            // Parts are copied in order and the token is appended last. The
                            // rebuilt body is always multipart/form-data, whatever type the
                            // original used.
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);
                            for (MultipartBody.Part part : oldBody.parts()) {
                                builder.addPart(part);
                            }
                            builder.addFormDataPart("token", AppPreferences.getToken());
                            newBody = builder.build();
                        }
                        request = request.newBuilder().post(newBody).build();
                    } else {
                        // The body is serialized into a buffer to read its text, and readUtf8
                        // drains that buffer. So it is empty again when the new text is written
                        // and read back below. Example: a=1&b=2 becomes a=1&b=2&token=abc, and an
                        // empty body becomes token=abc.
                        BufferedSink sink = new Buffer();
                        request.body().writeTo(sink);
                        String body = sink.buffer().readUtf8();
                        StringBuilder sb = new StringBuilder();
                        sb.append(body);
                        if (!TextUtils.isEmpty(sb.toString())) {
                            sb.append("&");
                        }
                        sb.append("token=").append(AppPreferences.getToken());

                        sink.writeString(sb.toString(), Charset.defaultCharset());
                        MediaType contentType = request.body().contentType();
                        // A body with no content type is sent as form-urlencoded, so the appended
                        // pair is read as a form field.
                        if (contentType == null) {
                            contentType = MediaType.parse("application/x-www-form-urlencoded");
                        } else {
                            contentType = request.body().contentType();
                        }
                        RequestBody newBody = RequestBody.create(contentType, sink.buffer().readUtf8());
                        request = request.newBuilder().post(newBody).build();
                    }
                    break;
                }
            }
            // 重写req
            return request.newBuilder()
                    .url(request.url().newBuilder().build())
                    .header("User-agent", "acme_e_Android")
                    .header("Accept", "application/vnd.acme." + API_VERSION + "+json")
                    .build();
        }

        private void printRequest(String content) {
            Log.d(LOG_TAG, "-> " + content);
        }

        private void ignoreRequest(Request request) {

        }

        /**
         * Any exception from the chain, timeouts included, becomes an IOException with
         * ERROR_REQUEST_FAILED, and the original is only printed. A 404 becomes ERROR_NOT_FOUND
         * and a 500 becomes ERROR_SERVER; every other status, including other 4xx and 5xx codes,
         * is passed on.
         */
        private Response proceedWithTiming(Request request, Chain chain) throws IOException {
            long startTime = System.nanoTime();

            // 发起请求
            Response response;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                e.printStackTrace();
                throw new IOException(ERROR_REQUEST_FAILED);
            }
            long endTime = System.nanoTime();

            // string() reads and closes the body, so a fresh body holding the same text is built
            // below; without it the converters could not read the reply. The body is read before
            // the status check, so it is consumed even for a 404 or 500.
            String responseMessage = response.body().string();
            switch (response.code()) {
                case HttpURLConnection.HTTP_NOT_FOUND:
                    throw new IOException(ERROR_NOT_FOUND);
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    throw new IOException(ERROR_SERVER);
            }

            ResponseBody responseBody = ResponseBody.create(response.body().contentType(),
                    responseMessage
            );
            response = response.newBuilder().request(response.request()).body(responseBody).build();
            return response;
        }

        private void logResponse(Response response, long costTime, String content) {
        }

        /**
         * Counterpart of printRequest: outgoing content is marked -> and incoming content <-, both
         * under the Request tag.
         */
        private void printResponse(String content) {
            Log.d(LOG_TAG, "<- " + content);
        }
    }
}
