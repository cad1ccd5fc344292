package com.mitador.analytics.net;

import com.pridator.utils.network.NetConfig;
import com.mitador.analytics.utils.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Posts the parameters as one JSON object (UTF-8) through HttpURLConnection. A JSONArray or
 * JSONObject value is written as nested JSON, so "info_list" reaches the server as an array.
 */
public class HttpService implements RemoteService {

    private static final String LOGTAG = "HttpService";
    private static final int CONNECT_TIMEOUT_MS = 10 * 1000;
    private static final int READ_TIMEOUT_MS = 20 * 1000;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public byte[] performRequest(HttpMethod method, String endpointUrl, Map<String, Object> params,
                                 SSLSocketFactory socketFactory) throws IOException {
        Logger.v(LOGTAG, "Attempting request to " + endpointUrl);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(NetConfig.resolveUrl(endpointUrl)).openConnection();
            if (socketFactory != null && connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
            }
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setRequestMethod(method.name());
            connection.setUseCaches(false);

            if (params != null) {
                byte[] body = new JSONObject(params).toString().getBytes(UTF_8);
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                    out.flush();
                } finally {
                    out.close();
                }
            }

            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                // The error body is read and dropped so the connection can be reused.
                InputStream err = connection.getErrorStream();
                if (err != null) {
                    readFully(err);
                }
                Logger.w(LOGTAG, "Request to " + endpointUrl + " failed with status " + status);
                return null;
            }
            return readFully(connection.getInputStream());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readFully(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }
}
