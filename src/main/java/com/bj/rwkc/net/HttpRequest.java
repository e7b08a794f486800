/*
 * Sends blocking POST requests through plain HttpURLConnection to the address ConnectLogic held
 * when the singleton was first built. request serialises a map to JSON, writes it, and returns the
 * response body or an empty string. postParams separately writes a map as URL-encoded form data to
 * any given stream. Both block on network I/O, so they belong off Android's main thread.
 */
package com.bj.rwkc.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norbenor.utils.YLog;
import com.bj.rwkc.logic.ConnectLogic;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpRequest {
    /**
     * Double-checked locking in getInstance relies on this being volatile, so no thread sees a
     * partly built instance.
     */
    static volatile HttpRequest request;
    /**
     * Read once, when the singleton is constructed. Later changes to ConnectLogic's IP reach
     * requests only through setBaseUrl.
     */
    String baseUrl = "http://" + ConnectLogic.getInstance().getConnectIp() + ":" + ConnectLogic.PORT;
    Handler mhandler = new Handler(Looper.getMainLooper()) {

    };

    public static HttpRequest getInstance() {
        if (request == null) {
            synchronized (HttpRequest.class) {
                if (request == null)
                    request = new HttpRequest();
            }
        }
        return request;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Every later request call concatenates its url argument directly onto this value, so exactly
     * one side should supply the joining slash.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * POST 请求，参数以 JSON 提交，失败时返回空串
     */
    public String request(String url, Map map) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        // Stays empty unless a 200 reply is read to the end, so callers cannot tell a failure from
        // an empty body.
        String response = "";
        try {
            URL mUrl = new URL(baseUrl + url);
            connection = (HttpURLConnection) mUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setUseCaches(false);
            connection.addRequestProperty("Connection", "close");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // A map holding id=1 becomes {"id":"1"}, which is sent as the raw request body.
            String param = (new Gson()).toJson(map);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(param.getBytes());
            out.flush();
            out.close();
            // getResponseCode sends the request and waits for the reply. Any code other than 200,
            // 201 and 204 included, leaves response empty.
            int code = connection.getResponseCode();
            if (code == 200) {
                InputStream input = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(input));
                StringBuilder result = new StringBuilder();
                String line;
                // readLine strips line endings, so a multi-line body comes back with its lines
                // joined with no separator.
                while ((line = reader.readLine()) != null)
                    result.append(line);
                String body = result.toString();
                YLog.d("response =" + body);
                response = body;
            }
        } catch (Exception e) {
            Log.d("stbmactool", e.toString());
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                Log.d("stbmactool", e.toString());
            }
            if (connection != null)
                connection.disconnect();
        }
        return response;
    }

    /**
     * Encodes each entry as key=value in UTF-8 and joins the entries with & in the map's iteration
     * order. For example, {a=1, b=x y} becomes a=1&b=x+y. Closing the writer also closes out, so
     * nothing more can be written to it. An IOException is printed, not rethrown.
     */
    public static void postParams(OutputStream out, Map<String, String> params) {
        try {
            StringBuilder builder = new StringBuilder();
            for (String key : params.keySet()) {
                if (!builder.toString().isEmpty())
                    builder.append("&");
                builder.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(params.get(key), "UTF-8"));
            }
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
            writer.write(builder.toString());
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
