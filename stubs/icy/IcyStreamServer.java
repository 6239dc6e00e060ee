// Stand-in for the radio stations' stream servers: a small ICY stream server on loopback. Any
// path answers with an endless body of silent audio bytes; a client that asks for ICY metadata
// (Icy-MetaData: 1) gets a metadata block after every 8192 bytes, carrying the StreamTitle values
// given as arguments, in turn.
package icy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class IcyStreamServer implements Runnable {
    public static final int META_INTERVAL = 8192;

    public final ServerSocket serverSocket;
    public final String[] titles;

    public IcyStreamServer(int port, String... titles) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.titles = titles;
    }

    /** Usage: IcyStreamServer PORT [TITLE...] */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("ICY stream server on http://localhost:" + args[0] + "/");
    }

    public static IcyStreamServer start(int port, String... titles) throws IOException {
        IcyStreamServer server = new IcyStreamServer(port, titles);
        new Thread(server, "IcyStreamServer").start();
        return server;
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "IcyStreamServer client").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    public void serve(Socket socket) {
        try (Socket client = socket) {
            BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            boolean metadata = false;
            for (String line; (line = request.readLine()) != null && !line.isEmpty(); ) {
                metadata |= line.toLowerCase().replace(" ", "").equals("icy-metadata:1");
            }
            OutputStream out = client.getOutputStream();
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\nicy-name: Loopback radio\r\n"
                    + (metadata ? "icy-metaint: " + META_INTERVAL + "\r\n" : "") + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            // The audio is all zero bytes, which hold no MPEG frame header, so a decoder finds
            // nothing to play, unlike a real station whose audio/mpeg body carries frames.
            byte[] audio = new byte[META_INTERVAL];
            for (int block = 0; !serverSocket.isClosed(); block++) {
                out.write(audio);
                if (metadata) {
                    out.write(metadataBlock(titles.length == 0 ? null : titles[block % titles.length]));
                }
                out.flush();
                // Blocks are paced by a fixed 250 ms sleep rather than by an audio bitrate, so
                // 8192 bytes go out four times a second.
                Thread.sleep(250);
            }
        } catch (IOException | InterruptedException e) {
            // The client went away.
        }
    }

    /** A length byte (in units of 16 bytes), then StreamTitle='title'; padded with zeros. */
    public static byte[] metadataBlock(String title) {
        byte[] text = title == null ? new byte[0] : ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
        int units = (text.length + 15) / 16;
        byte[] block = new byte[1 + units * 16];
        block[0] = (byte) units;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }
}
