// Stands in for the one address of the real API host, which answers both its HTTP APIs and its WebSocket (/ws) on the
// same host and port: the JDK HttpServer cannot hand a connection over to a WebSocket, so this loopback listener takes
// the stand-in's public port, reads each connection's first request head and passes the whole connection on, byte for
// byte, to the chat WebSocket server (ChatSocketServer) when that request asks to upgrade to a WebSocket, else to the
// HTTP server. The program's ws/wss placeholder addresses thus reach the chat socket through the one API server setting.
package com.pridator.stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

final class LoopbackFront {

    /** A request head larger than this is passed on as it is (to the HTTP server, which refuses it). */
    private static final int MAX_HEAD = 16 * 1024;
    private static final byte[] HEAD_END = {'\r', '\n', '\r', '\n'};

    private final ServerSocket listener;
    private final int httpPort;
    private final int socketPort;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-front");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    /** Listens on loopback PORT (0: a free one) for the HTTP server at HTTP_PORT and the WebSocket server at SOCKET_PORT. */
    LoopbackFront(int port, int httpPort, int socketPort) throws IOException {
        this.listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.httpPort = httpPort;
        this.socketPort = socketPort;
        threads.execute(this::accept);
    }

    int port() {
        return listener.getLocalPort();
    }

    void close() {
        try {
            listener.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Socket s : open) {
            closeQuietly(s);
        }
        threads.shutdownNow();
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Socket client = listener.accept();
                open.add(client);
                threads.execute(() -> pass(client));
            } catch (IOException e) {
                return; // closed
            }
        }
    }

    /** Reads the first request head, connects to the server it is for and splices the two connections. */
    private void pass(Socket client) {
        Socket backend = null;
        try {
            byte[] head = readHead(client.getInputStream());
            if (head.length == 0) {
                closeQuietly(client);
                return;
            }
            backend = new Socket(InetAddress.getLoopbackAddress(), asksUpgrade(head) ? socketPort : httpPort);
            open.add(backend);
            backend.getOutputStream().write(head);
            backend.getOutputStream().flush();
            AtomicInteger ended = new AtomicInteger();
            Socket server = backend;
            threads.execute(() -> copy(server, client, ended));
            copy(client, server, ended);
        } catch (IOException e) {
            closeQuietly(client);
            if (backend != null) {
                closeQuietly(backend);
            }
        }
    }

    /** Copies FROM to TO until FROM ends, then ends TO's output; the second direction to end closes both. */
    private void copy(Socket from, Socket to, AtomicInteger ended) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // one side went away: the other goes too
            ended.set(1);
        }
        if (ended.incrementAndGet() >= 2) {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    /** The bytes read up to and including the end of the first request head (or all there were, up to MAX_HEAD). */
    private static byte[] readHead(InputStream in) throws IOException {
        byte[] buffer = new byte[MAX_HEAD];
        int length = 0;
        while (length < buffer.length) {
            int n = in.read(buffer, length, buffer.length - length);
            if (n < 0) {
                break;
            }
            length += n;
            if (indexOf(buffer, length, HEAD_END) >= 0) {
                break;
            }
        }
        return Arrays.copyOf(buffer, length);
    }

    /** Whether the request head carries "Upgrade: websocket". */
    private static boolean asksUpgrade(byte[] head) {
        int end = indexOf(head, head.length, HEAD_END);
        String text = new String(head, 0, end < 0 ? head.length : end, StandardCharsets.ISO_8859_1);
        for (String line : text.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Upgrade")
                    && line.substring(colon + 1).toLowerCase(Locale.ROOT).contains("websocket")) {
                return true;
            }
        }
        return false;
    }

    private static int indexOf(byte[] data, int length, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void closeQuietly(Socket socket) {
        open.remove(socket);
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
