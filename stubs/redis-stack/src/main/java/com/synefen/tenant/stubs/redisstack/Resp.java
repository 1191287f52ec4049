/*
 * Reader decodes RESP2 frames and can copy every byte it consumes, which lets Upstream.forward
 * pass a reply back exactly as redis-server sent it.
 */
package com.synefen.tenant.stubs.redisstack;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Redis Stack's RedisJSON/RediSearch modules: the RESP2 codec and the connection to the real
 * redis-server. Parsed values: {@link Status}, {@link Err}, Long, byte[] (bulk), List (arrays) and null.
 */
final class Resp {

    record Status(String text) {
    }

    record Err(String message) {
    }

    static final Status OK = new Status("OK");

    private Resp() {
    }

    static final class Reader {
        private final InputStream in;

        Reader(InputStream in) {
            this.in = in instanceof BufferedInputStream ? in : new BufferedInputStream(in);
        }

        boolean hasBuffered() throws IOException {
            return in.available() > 0;
        }

        /** A client command: an array of bulk strings; its bytes are copied to raw. */
        List<byte[]> readCommand(ByteArrayOutputStream raw) throws IOException {
            int first = in.read();
            if (first < 0) {
                throw new EOFException();
            }
            // Only array-framed commands are read. redis-server also takes inline commands (plain
            // space-separated text lines), which fail here with a protocol error.
            if (first != '*') {
                throw new IOException("Protocol error: expected '*', got '" + (char) first + "'");
            }
            int n = Integer.parseInt(readLine(raw, first));
            List<byte[]> args = new ArrayList<>(Math.max(n, 0));
            for (int i = 0; i < n; i++) {
                Object arg = read(raw);
                args.add(arg instanceof byte[] b ? b : bytes(String.valueOf(arg)));
            }
            return args;
        }

        /** One value; its bytes are copied to raw when raw is not null. */
        Object read(ByteArrayOutputStream raw) throws IOException {
            int type = in.read();
            if (type < 0) {
                throw new EOFException();
            }
            String line = readLine(raw, type);
            switch (type) {
                case '+':
                    return new Status(line);
                case '-':
                    return new Err(line);
                case ':':
                    return Long.parseLong(line);
                case '$': {
                    int len = Integer.parseInt(line);
                    if (len < 0) {
                        return null;
                    }
                    byte[] data = in.readNBytes(len + 2);
                    if (data.length < len + 2) {
                        throw new EOFException();
                    }
                    if (raw != null) {
                        raw.write(data);
                    }
                    return Arrays.copyOf(data, len);
                }
                case '*': {
                    int n = Integer.parseInt(line);
                    if (n < 0) {
                        return null;
                    }
                    List<Object> items = new ArrayList<>(n);
                    for (int i = 0; i < n; i++) {
                        items.add(read(raw));
                    }
                    return items;
                }
                // RESP3 type bytes such as '%' or '_' are not parsed here; redis-server sends them
                // only after HELLO 3.
                default:
                    throw new IOException("Protocol error: unexpected type byte '" + (char) type + "'");
            }
        }

        private String readLine(ByteArrayOutputStream raw, int type) throws IOException {
            if (raw != null) {
                raw.write(type);
            }
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != '\n') {
                if (c < 0) {
                    throw new EOFException();
                }
                line.write(c);
            }
            if (raw != null) {
                raw.write(line.toByteArray());
                raw.write('\n');
            }
            String s = line.toString(StandardCharsets.UTF_8);
            return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
        }
    }

    /** One connection to the real redis-server. */
    static final class Upstream implements Closeable {
        private final Socket socket;
        private final Reader reader;
        private final OutputStream out;

        Upstream(String host, int port) throws IOException {
            socket = new Socket(host, port);
            socket.setTcpNoDelay(true);
            reader = new Reader(socket.getInputStream());
            out = new BufferedOutputStream(socket.getOutputStream());
        }

        /** Sends a command as the client sent it and returns the bytes of the reply. */
        byte[] forward(byte[] command) throws IOException {
            out.write(command);
            out.flush();
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            reader.read(raw);
            return raw.toByteArray();
        }

        /** Sends a command and returns the parsed reply. */
        Object call(Object... args) throws IOException {
            List<byte[]> parts = new ArrayList<>(args.length);
            for (Object arg : args) {
                parts.add(arg instanceof byte[] b ? b : bytes(String.valueOf(arg)));
            }
            writeCommand(out, parts);
            out.flush();
            return reader.read(null);
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    static void writeCommand(OutputStream out, List<byte[]> args) throws IOException {
        out.write(bytes("*" + args.size() + "\r\n"));
        for (byte[] arg : args) {
            writeBulk(out, arg);
        }
    }

    static void write(OutputStream out, Object value) throws IOException {
        if (value == null) {
            out.write(bytes("$-1\r\n"));
        } else if (value instanceof Status s) {
            out.write(bytes("+" + s.text() + "\r\n"));
        } else if (value instanceof Err e) {
            out.write(bytes("-" + e.message().replace('\r', ' ').replace('\n', ' ') + "\r\n"));
        } else if (value instanceof Long || value instanceof Integer) {
            out.write(bytes(":" + value + "\r\n"));
        } else if (value instanceof byte[] b) {
            writeBulk(out, b);
        } else if (value instanceof List<?> list) {
            out.write(bytes("*" + list.size() + "\r\n"));
            for (Object item : list) {
                write(out, item);
            }
        } else {
            writeBulk(out, bytes(String.valueOf(value)));
        }
    }

    private static void writeBulk(OutputStream out, byte[] data) throws IOException {
        out.write(bytes("$" + data.length + "\r\n"));
        out.write(data);
        out.write('\r');
        out.write('\n');
    }

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static String text(Object value) {
        if (value instanceof byte[] b) {
            return new String(b, StandardCharsets.UTF_8);
        }
        return value == null ? null : value.toString();
    }
}
