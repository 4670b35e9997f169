/*
 * Relays HTTP traffic between a local client socket and the destination socket, with one thread
 * per direction. connect starts a Connection for each direction and waits for both to finish. Each
 * thread reads from its source socket, writes to the other socket, and picks its behaviour from
 * the source socket's role. The client side rewrites the Host header and adds the destination's
 * extra headers on each request. The server side reports a 403 or 404 status and the header block
 * to the callback, then copies the rest of the stream raw.
 */
package com.m2m.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class Connection extends Thread {

    public static final String TAG = Connection.class.getName();
    public static long readWriteTime = 0;
    public static final String ERR_1_0_403 = "HTTP/1.0 403";
    public static final String ERR_1_1_403 = "HTTP/1.1 403";
    public static final String ERR_1_0_404 = "HTTP/1.0 404";
    public static final String ERR_1_1_404 = "HTTP/1.1 404";


    InputStream from;
    OutputStream to;
    ProxyCallback mCallback;
    int mRole;
    DestinationDetails mDetails;

    /**
     * Starts the thread at once; the role, callback and details all come from the source socket.
     */
    Connection(InterceptableSocket from, InterceptableSocket to) throws IOException {
        this.from = from.getSocket().getInputStream();
        this.to = to.getSocket().getOutputStream();
        this.mCallback = from.getDetails().getCallback();
        this.mDetails = from.getDetails();
        this.mRole = from.getRole();
        start();
    }

    public void run() {
        try {
            switch (mRole) {
                case InterceptableSocket.ROLE_BINDED_CLIENT:
                    playClientRoleNew();
                    return;
                case InterceptableSocket.ROLE_BINDED_SERVER:
                    playServerRoleNew();
                    return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing a socket's output stream closes the socket, so the opposite direction's
                // blocking read also fails and its thread ends.
                to.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * New Client Role
     * @throws IOException
     */
    private void playClientRoleNew() throws IOException {
        String line = "";

        long contentLength = 0;

        // Runs until end of stream; a request body sized by Content-Length is copied raw after its headers.
        while (true) {
            line = readLine(from);

            if (line.isEmpty()) {
                break;
            }

            // Matches case-insensitively, so "content-length: 42\r\n" leaves " 42\r\n", which
            // trims to 42; an unparsable value means no body.
            if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) {
                try {
                    contentLength = Long.parseLong(line.substring(15).trim());
                } catch (NumberFormatException e) {
                    contentLength = 0;
                }
            }

            // Replace the Host header with the destination host and append the additional headers
            if (line.startsWith("Host")) {
                line = String.format("Host: %s \r\n", mDetails.getHost());
                if (mDetails.getAdditionHeaders() != null) {
                    for (String key : mDetails.getAdditionHeaders().keySet()) {
                        line += String.format("%s: %s \r\n", key, mDetails.getAdditionHeaders().get(key));
                    }
                }
            }
            to.write(line.getBytes());
            // A bare CRLF ends the headers, and exactly contentLength body bytes follow; resetting
            // it lets the next request on this connection start from zero.
            if (line.equals("\r\n")) {
                copyBytes(contentLength);
                contentLength = 0;
            }
        }
    }

    /**
     * Stops early at end of stream; each read asks for at most the buffer size or what remains, so
     * a count of 5000 is read as up to 4096 bytes and then the rest.
     */
    private void copyBytes(long count) throws IOException {
        byte[] buffer = new byte[4096];
        while (count > 0) {
            int n = from.read(buffer, 0, (int) Math.min(buffer.length, count));
            if (n == -1) {
                return;
            }
            to.write(buffer, 0, n);
            count -= n;
        }
    }

    /**
     * Returns one line with its CRLF, or the bytes read before end of stream, so an empty result
     * means the stream ended; the bytes are decoded with the platform default charset.
     */
    private String readLine(InputStream from) throws IOException {
        int idx = 0;
        int next = 0;
        byte[] buffer = new byte[8182];

        while (true) {
            if (idx >= buffer.length) {
                throw new IOException("Line exceeds " + buffer.length + " bytes");
            }
            int b = from.read();
            if(b == -1) {
                next = idx;
                break;
            }
            buffer[idx] = (byte) b;
            // Line ends with CR (13) followed by LF (10)
            if(buffer[idx] == 10 && buffer[(idx==0?1:idx)-1] == 13){
                next = idx+1;
                break;
            } else {
                idx++;
            }
        }

        return new String(Arrays.copyOfRange(buffer, 0, next));
    }

    /**
     * New Server Role
     * @throws IOException
     */
    private void playServerRoleNew() throws IOException {
        String line = "";
        byte[] buffer = new byte[4096];
        int idx = 0;
        StringBuilder sb = new StringBuilder();
        while (true) {
            line = readLine(from);
            if (line.isEmpty()) {
                break;
            }

            // Only the status line, the first one read, is checked; idx is later reused as the
            // body read count.
            if (idx == 0) {
                int responseCode = checkResponseCode(line);
                if (responseCode > 0) {
                    mCallback.onErrorStatus(responseCode);
                }
            }

            to.write(line.getBytes());

            sb = sb.append(line);


            // The callback gets the status line and all headers, including the blank line, once
            // per connection; everything after that is copied unparsed until end of stream.
            if (line.equals("\r\n")) {
                mCallback.onHeadersReceived(sb.toString(), mDetails);
                break;
            }
            idx++;
        }

        while (true) {

            idx = from.read(buffer);

            if (idx == -1) {
                break;
            }

            to.write(buffer, 0, idx);
        }
    }

    /**
     *
     * @param firstLine
     * @return responseCode
     */
    private int checkResponseCode(String firstLine) {

        if (firstLine.startsWith(ERR_1_0_403) || firstLine.startsWith(ERR_1_1_403)) {
            return 403;
        }

        if (firstLine.startsWith(ERR_1_0_404) || firstLine.startsWith(ERR_1_1_404)) {
            return 404;
        }

        return 0;
    }


    /**
     * Blocks the caller until both directions finish; if building the second Connection fails, the
     * first is already running.
     */
    public static void connect(InterceptableSocket one, InterceptableSocket another) {
        try {
            Connection t1 = null;
            t1 = new Connection(one, another);
            Connection t2 = new Connection(another, one);
            try {
                t1.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                t2.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
