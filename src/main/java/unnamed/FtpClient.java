/*
 * Minimal FTP client that opens a control connection, reads numbered replies and uploads one file
 * over a separate data connection. connect creates the socket and the line reader and writer,
 * which sendCommand and readReply then share. Each command writes one CRLF-terminated line, and
 * readReply refills replyLines and responseCode with the answer. storeFile sets up the data
 * connection in active or passive mode, sends STOR, streams the input, and reads the final reply
 * after the data socket is closed. connect must run first, since sendCommand refuses to write
 * while controlWriter is null.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.net.MalformedServerReplyException;
import org.apache.commons.net.ftp.FTPConnectionClosedException;
import org.apache.commons.net.io.CRLFLineReader;
import org.apache.commons.net.io.CopyStreamException;
import org.apache.commons.net.io.ToNetASCIIOutputStream;
import org.apache.commons.net.util.ListenerList;

public final class FtpClient extends ProtocolSocketClient {
    /**
     * Matches the six comma-separated numbers of a passive reply: group 1 is the four host parts,
     * and groups 2 and 3 are the high and low port bytes.
     */
    public static final Pattern PASV_PATTERN = Pattern.compile("(\\d{1,3},\\d{1,3},\\d{1,3},\\d{1,3}),(\\d{1,3}),(\\d{1,3})");
    /**
     * Control streams use ISO-8859-1 so each byte maps to exactly one char; both are created by
     * connect.
     */
    public CRLFLineReader controlReader;
    public BufferedWriter controlWriter;
    /**
     * 0 selects active mode and 2 passive mode in storeFile; any other value opens no data
     * connection, so storeFile returns false.
     */
    public int dataConnectionMode;
    /**
     * Timeout in milliseconds for accepting and reading the data socket; a negative value leaves
     * socket timeouts untouched.
     */
    public int dataTimeout;
    public CommandListeners eventRegistry;
    public String lastCommandText;
    /**
     * Set at the start of each readReply and cleared once a flushing read has gathered the lines.
     */
    public boolean replyPending;
    /**
     * When true, readReply rejects a reply of exactly three or four characters, or one whose
     * fourth character is neither a space nor a dash.
     */
    public boolean strictParsing;
    /**
     * 0 sends through a network-ASCII stream; any other value sends the bytes unchanged.
     */
    public int transferMode;
    /**
     * Holds only the lines of the latest reply; readReply clears it first, so element 0 is the
     * first line of the last reply read.
     */
    public ArrayList replyLines;
    /**
     * Three-digit code from the first line of the latest reply.
     */
    public int responseCode;
    /**
     * Target of the passive data connection, filled from a 229 or 227 reply.
     */
    public String passiveHost;
    public int passivePort;
    /**
     * When true, a data connection from any peer other than the control connection's peer is
     * closed and the upload fails.
     */
    public boolean verifyDataHost;
    /**
     * If set, its owner is cast to FtpClient, and that client's control peer replaces a site-local
     * passive host.
     */
    public OwnerHolder hostCheckListener;
    public CopyProgressListener progressListener;

    public FtpClient() {
        this.replyLines = new ArrayList();
        this.eventRegistry = new CommandListeners(this);
    }

    /** Opens the control connection and reads the server's greeting; returns its reply code. */
    public final int connect(String host, int port) throws IOException {
        this.socket = this.socketFactory.createSocket(host, port);
        // Both streams must exist before readReply, which reads the greeting through
        // controlReader.
        this.controlReader = new CRLFLineReader(new InputStreamReader(this.socket.getInputStream(), StandardCharsets.ISO_8859_1));
        this.controlWriter = new BufferedWriter(new OutputStreamWriter(this.socket.getOutputStream(), StandardCharsets.ISO_8859_1));
        readReply(true);
        return this.responseCode;
    }

    /**
     * Reads one complete reply into replyLines and responseCode. With shouldFlush true it also
     * calls fireReplyReceived. A 421 code throws only after the lines are stored and listeners
     * notified.
     */
    public final void readReply(boolean shouldFlush) throws IOException {
        this.replyPending = true;
        this.replyLines.clear();
        // A null line means the stream ended before any reply arrived.
        String currentLine = this.controlReader.readLine();
        if (currentLine == null) {
            throw new FTPConnectionClosedException("Connection closed without indication.");
        }
        int currentLen = currentLine.length();
        if (currentLen < 3) {
            throw new MalformedServerReplyException("Truncated server reply: ".concat(currentLine));
        }
        try {
            // The code is the first three characters, so "220 ready" gives 220; a non-numeric
            // prefix such as "2x0" is reported as a malformed reply.
            this.responseCode = Integer.parseInt(currentLine.substring(0, 3));
        } catch (NumberFormatException ex) {
            throw new MalformedServerReplyException("Could not parse response code.\nServer Reply: ".concat(currentLine));
        }
        this.replyLines.add(currentLine);
        if (currentLen > 3) {
            char separator = currentLine.charAt(3);
            // A dash after the code opens a multi-line reply such as "230-Welcome". Lines are
            // gathered until one longer than three characters starts with a digit and has no dash
            // at index 3, e.g. "230 done". Shorter lines and lines not starting with a digit count
            // as body text.
            if (separator == '-') {
                do {
                    currentLine = this.controlReader.readLine();
                    if (currentLine == null) {
                        throw new FTPConnectionClosedException("Connection closed without indication.");
                    }
                    this.replyLines.add(currentLine);
                }
                while (currentLine.length() <= 3 || currentLine.charAt(3) == '-' || !Character.isDigit(currentLine.charAt(0)));
            } else if (this.strictParsing) {
                if (currentLen == 4) {
                    throw new MalformedServerReplyException(MessageFormatter.concat("Truncated server reply: '", currentLine, "'"));
                }
                if (separator != ' ') {
                    throw new MalformedServerReplyException(MessageFormatter.concat("Invalid server reply: '", currentLine, "'"));
                }
            }
        } else if (this.strictParsing) {
            throw new MalformedServerReplyException(MessageFormatter.concat("Truncated server reply: '", currentLine, "'"));
        }
        if (shouldFlush) {
            if (this.replyPending) {
                StringBuilder sb = new StringBuilder(256);
                Iterator entries = this.replyLines.iterator();
                while (entries.hasNext()) {
                    String line = (String) entries.next();
                    sb.append(line);
                    sb.append("\r\n");
                }
                this.replyPending = false;
            }
            fireReplyReceived();
        }
        // Checked last, so the closing reply is still held in replyLines and responseCode when the
        // exception leaves.
        if (this.responseCode == 421) {
            throw new FTPConnectionClosedException("FTP response 421 received.  Server closed connection.");
        }
    }

    /**
     * Sends EPRT with an argument of the form |family|host|port|, where family is 1 for IPv4 and 2
     * for IPv6. An IPv4 address with port 5001 gives "|1|<address>|5001|". Returns the reply code
     * from sendCommand.
     */
    public final int sendExtendedPort(InetAddress address, int port) throws IOException {
        StringBuilder sb = new StringBuilder("|");
        String host = address.getHostAddress();
        // An IPv6 text address may end in a %zone suffix, which is cut off; the check pos > 0
        // leaves a string starting with % unchanged.
        int pos = host.indexOf("%");
        if (pos > 0) {
            host = host.substring(0, pos);
        }
        if (address instanceof Inet4Address) {
            sb.append("1");
        } else if (address instanceof Inet6Address) {
            sb.append("2");
        }
        sb.append("|");
        sb.append(host);
        sb.append("|");
        sb.append(port);
        sb.append("|");
        return sendCommand("EPRT", sb.toString());
    }

    /**
     * Writes the command, then a space and args (or the command alone when args is null), then
     * CRLF, and flushes. It then reads the reply and returns its code. When no connection is open
     * it logs and returns 0.
     */
    public final int sendCommand(String command, String args) throws IOException {
        String line;
        if (this.controlWriter != null) {
            StringBuilder sb = ConfigEditor.builderOf(command);
            if (args != null) {
                sb.append(' ');
                sb.append(args);
            }
            line = sb.append("\r\n").toString();
            try {
                this.controlWriter.write(line);
                this.controlWriter.flush();
            } catch (SocketException ex) {
                boolean connected = this.socket != null ? this.socket.isConnected() : false;
                if (!connected) {
                    throw new FTPConnectionClosedException("Connection unexpectedly closed.");
                }
                throw ex;
            }
            CommandListeners eventMulticaster = this.eventRegistry;
            ListenerList listenersList = eventMulticaster.listeners;
            if (listenersList.getListenerCount() > 0) {
                new CommandSentEvent((FtpClient) eventMulticaster.source);
                Iterator listener = listenersList.iterator();
                if (listener.hasNext()) {
                    listener.next();
                    ErrorLog.abort();
                    return 0;
                }
            }
            // The flushing read fires the reply event and applies the 421 check.
            readReply(true);
            return this.responseCode;
        }
        ErrorLog.error("Connection is not open");
        return 0;
    }

    /**
     * Uploads input to the remote path. Returns whether AddressUtils.isSuccess accepts the final
     * reply code, or false when no data connection was opened or it failed the host check. Any
     * exception, checked or not, propagates unchanged through rethrowUnchecked. The input stream
     * is read to its end but not closed here.
     */
    public final boolean storeFile(String remote, FileInputStream input) {
        try {
            // Alias of replyLines, so after each sendCommand it shows that command's reply.
            ArrayList replies = this.replyLines;
            int timeout = this.dataTimeout;
            Socket dataSocket = null;
            // Only modes 0 and 2 open a data socket; whether the control peer is IPv6 picks the
            // extended commands.
            if (this.dataConnectionMode == 0 || this.dataConnectionMode == 2) {
                boolean ipv6 = this.socket.getInetAddress() instanceof Inet6Address;
                if (this.dataConnectionMode == 0) {
                    // Active mode: listen locally and wait for the server to connect back
                    ServerSocket listener = serverSocketFactory.createServerSocket(0, 1, this.socket.getLocalAddress());
                    Socket control = this.socket;
                    try {
                        boolean portAccepted;
                        if (ipv6) {
                            portAccepted = AddressUtils.isSuccess(sendExtendedPort(control.getLocalAddress(), listener.getLocalPort()));
                        } else {
                            InetAddress localAddress = control.getLocalAddress();
                            int localPort = listener.getLocalPort();
                            // PORT takes the address with dots replaced by commas, plus the port
                            // split into bytes. Port 5001 gives 19,137, since 5001 >>> 8 = 19 and
                            // 5001 & 255 = 137.
                            portAccepted = AddressUtils.isSuccess(sendCommand("PORT", new StringBuilder(24)
                                    .append(localAddress.getHostAddress().replace('.', ',')).append(',')
                                    .append(localPort >>> 8).append(',').append(localPort & 255).toString()));
                        }
                        if (portAccepted) {
                            int reply = sendCommand("STOR", remote);
                            // Only a 1xx preliminary reply means the server will connect, so
                            // accept runs only then; otherwise dataSocket stays null.
                            if (reply >= 100 && reply < 200) {
                                if (timeout >= 0) {
                                    listener.setSoTimeout(timeout);
                                }
                                // Blocks until the server connects or the timeout set above
                                // expires.
                                dataSocket = listener.accept();
                                if (timeout >= 0) {
                                    dataSocket.setSoTimeout(timeout);
                                }
                            }
                        }
                    } finally {
                        // Closing the listening socket does not close an accepted dataSocket.
                        listener.close();
                    }
                } else {
                    // Passive mode: ask the server for an address and connect to it
                    boolean passiveReady = true;
                    // Sent only for an IPv6 control peer, because && short-circuits. Reply 229
                    // carries just a port between parentheses, e.g. "(|||6446|)".
                    if (ipv6 && sendCommand(ConfigEditor.commandName(9), null) == 229) {
                        String reply = (String) replies.get(0);
                        // indexOf(40) and indexOf(41) find '(' and ')'; the text between them is
                        // trimmed.
                        String hostInfo = reply.substring(reply.indexOf(40) + 1, reply.indexOf(41)).trim();
                        char first = hostInfo.charAt(0);
                        char second = hostInfo.charAt(1);
                        char third = hostInfo.charAt(2);
                        char last = hostInfo.charAt(hostInfo.length() - 1);
                        // The first three and the last characters must be one repeated delimiter.
                        // For "|||6446|" they are all '|', and the port text is "6446".
                        if (first != second || second != third || third != last) {
                            throw new MalformedServerReplyException(
                                    "Could not parse extended passive host information.\nServer Reply: ".concat(hostInfo));
                        }
                        int port;
                        try {
                            port = Integer.parseInt(hostInfo.substring(3, hostInfo.length() - 1));
                        } catch (NumberFormatException ex) {
                            throw new MalformedServerReplyException(
                                    "Could not parse extended passive host information.\nServer Reply: ".concat(hostInfo));
                        }
                        // The extended reply names no host, so the control connection's peer
                        // address is used.
                        this.passiveHost = this.socket.getInetAddress().getHostAddress();
                        this.passivePort = port;
                    } else if (ipv6 || sendCommand(ConfigEditor.commandName(22), null) != 227) {
                        passiveReady = false;
                    } else {
                        String reply = (String) replies.get(0);
                        Matcher matcher = PASV_PATTERN.matcher(reply);
                        if (!matcher.find()) {
                            throw new MalformedServerReplyException(
                                    ConfigEditor.concat("Could not parse passive host information.\nServer Reply: ", reply));
                        }
                        // Commas in group 1 become dots. The port is the high byte times 256 plus
                        // the low byte, so groups 19 and 137 give 5001.
                        this.passiveHost = matcher.group(1).replace(',', '.');
                        try {
                            this.passivePort = Integer.parseInt(matcher.group(2)) << 8 | Integer.parseInt(matcher.group(3));
                        } catch (NumberFormatException ex) {
                            throw new MalformedServerReplyException(
                                    ConfigEditor.concat("Could not parse passive port information.\nServer Reply: ", reply));
                        }

                        OwnerHolder resolver = this.hostCheckListener;
                        if (resolver != null) {
                            try {
                                String host = this.passiveHost;
                                // A site-local address in the reply is swapped for the server's
                                // control address when that one is not site-local, so the data
                                // connection goes to the control peer instead.
                                if (InetAddress.getByName(host).isSiteLocalAddress()) {
                                    InetAddress serverAddress = ((FtpClient) resolver.owner).socket.getInetAddress();
                                    if (!serverAddress.isSiteLocalAddress()) {
                                        host = serverAddress.getHostAddress();
                                    }
                                }

                                if (!this.passiveHost.equals(host)) {
                                    fireReplyReceived();
                                    this.passiveHost = host;
                                }
                            } catch (UnknownHostException ex) {
                                // A host that cannot be resolved is reported as a malformed
                                // passive reply.
                                throw new MalformedServerReplyException(
                                        ConfigEditor.concat("Could not parse passive host information.\nServer Reply: ", reply));
                            }
                        }
                    }

                    if (passiveReady) {
                        // The data socket is connected before STOR is sent. A non-1xx reply closes
                        // it and leaves dataSocket null.
                        Socket passiveSocket = this.socketFactory.createSocket();
                        try {
                            if (timeout >= 0) {
                                passiveSocket.setSoTimeout(timeout);
                            }
                            // A connect timeout of 0 waits without limit; dataTimeout only governs
                            // reads.
                            passiveSocket.connect(new InetSocketAddress(this.passiveHost, this.passivePort), 0);
                            int reply = sendCommand("STOR", remote);
                            if (reply < 100 || reply >= 200) {
                                passiveSocket.close();
                            } else {
                                dataSocket = passiveSocket;
                            }
                        } catch (IOException ex) {
                            try {
                                // A failed connect or STOR closes the socket before rethrowing, so
                                // it is not left open.
                                passiveSocket.close();
                            } catch (IOException ignored) {
                            }
                            throw ex;
                        }
                    }
                }

                // The same peer check applies to both active and passive sockets.
                if (dataSocket != null && this.verifyDataHost
                        && !dataSocket.getInetAddress().equals(this.socket.getInetAddress())) {
                    dataSocket.close();
                    Logger2.log("Host attempting data connection " + dataSocket.getInetAddress().getHostAddress()
                            + " is not same as server " + this.socket.getInetAddress().getHostAddress());
                    return false;
                }
            }

            if (dataSocket == null) {
                return false;
            }

            FilterOutputStream output;
            if (this.transferMode == 0) {
                OutputStream socketOutput = dataSocket.getOutputStream();
                // ToNetASCIIOutputStream turns bare line feeds into CRLF pairs for ASCII
                // transfers.
                ToNetASCIIOutputStream asciiOutput = new ToNetASCIIOutputStream(new BufferedOutputStream(socketOutput));
                output = asciiOutput;
            } else {
                OutputStream socketOutput = dataSocket.getOutputStream();
                output = new BufferedOutputStream(socketOutput);
            }

            try {
                CopyProgressListener listener = this.progressListener;
                // Copies in 1024-byte chunks and reports each chunk size and the running total to
                // progressListener.
                byte[] buffer = new byte[1024];
                long total = 0L;
                try {
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }

                        // A read of 0 bytes falls back to a single-byte read so the loop still
                        // advances; -1 from that read also ends the copy.
                        if (read == 0) {
                            int single = input.read();
                            if (single < 0) {
                                break;
                            }

                            output.write(single);
                            total += 1L;
                            if (listener != null) {
                                listener.bytesTransferred(1, total);
                            }
                        } else {
                            output.write(buffer, 0, read);
                            total += (long) read;
                            if (listener != null) {
                                listener.bytesTransferred(read, total);
                            }
                        }
                    }
                } catch (IOException ex) {
                    // Copy failures become CopyStreamException carrying the bytes sent so far. It
                    // is an IOException, so the outer catch closes the data socket and rethrows
                    // it.
                    throw new CopyStreamException("IOException caught while copying.", total, ex);
                }
            } catch (IOException ex) {
                try {
                    dataSocket.close();
                } catch (IOException ignored) {
                }
                throw ex;
            }

            // Closing output flushes the buffered bytes, and closing the socket ends the data
            // stream; the completion reply is read only after both.
            output.close();
            dataSocket.close();
            readReply(true);
            return AddressUtils.isSuccess(this.responseCode);
        } catch (Throwable thrown) {
            // Checked exceptions leave unwrapped even though the method declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, including checked exceptions, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased, so the throwable is thrown unchanged; the RuntimeException return
        // type lets callers write throw.
        throw (T) thrown;
    }
}
