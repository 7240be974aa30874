// stand-in for the device that EasyLink puts on the network (Wi-Fi provisioning is a device)
package io.fogcloud.sdk.easylink.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The provisioned device's TCP server on loopback port 8080; answers {"type":"aws"} with its id
 * (system property anxin.easylink.device, default an unbound seed device).
 */
final class ProvisionedDevice {
    private static final String DEVICE_PROPERTY = "anxin.easylink.device";
    private static final String DEFAULT_DEVICE = "AX1000000002";
    private static final int PORT = 8080;
    private static ServerSocket server;

    private ProvisionedDevice() {
    }

    /** Starts the server if it is not running and gives its address. */
    static synchronized String start() throws IOException {
        if (server == null || server.isClosed()) {
            ServerSocket socket = bind();
            server = socket;
            Thread thread = new Thread(() -> serve(socket), "easylink-device");
            thread.setDaemon(true);
            thread.start();
        }
        return server.getInetAddress().getHostAddress();
    }

    /** The device joins on the first loopback address (127.0.0.1, 127.0.0.2, …) whose port 8080 is free. */
    private static ServerSocket bind() throws IOException {
        IOException taken = null;
        for (int host = 1; host < 255; host++) {
            ServerSocket socket = new ServerSocket();
            socket.setReuseAddress(true);
            try {
                socket.bind(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, (byte) host}), PORT));
                return socket;
            } catch (IOException e) {
                socket.close();
                taken = e;
            }
        }
        throw taken;
    }

    private static void serve(ServerSocket serverSocket) {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                socket.setSoTimeout(5000);
                // the app ends its request by shutting its output down
                String request = readAll(socket.getInputStream());
                JSONObject json = JSON.parseObject(request);
                if (json != null && "aws".equals(json.getString("type"))) {
                    JSONObject data = new JSONObject();
                    data.put("deviceid", System.getProperty(DEVICE_PROPERTY, DEFAULT_DEVICE));
                    JSONObject reply = new JSONObject();
                    reply.put("data", data);
                    socket.getOutputStream().write((reply.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
                    socket.getOutputStream().flush();
                }
            } catch (IOException | RuntimeException e) {
                // a broken or unknown request gets no answer; the next connection is served
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
